package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;

import e.g.a.c.j.f.xd;

public final class PhoneVerificationInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = e.g.a.c.g.y.r0.b.h0(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        xd nestedInfo = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        // Fields are read by id rather than by position, so they may arrive in any order and any
        // may be absent.
        while (parcel.dataPosition() < end) {
            int header = e.g.a.c.g.y.r0.b.X(parcel);
            switch (e.g.a.c.g.y.r0.b.O(header)) {
                case 1:
                    str = e.g.a.c.g.y.r0.b.G(parcel, header);
                    break;
                case 2:
                    str2 = e.g.a.c.g.y.r0.b.G(parcel, header);
                    break;
                case 3:
                    str3 = e.g.a.c.g.y.r0.b.G(parcel, header);
                    break;
                case 4:
                    // Field 4 is a nested parcelable, read with the CREATOR of xd.
                    nestedInfo = e.g.a.c.g.y.r0.b.C(parcel, header, xd.CREATOR);
                    break;
                case 5:
                    str4 = e.g.a.c.g.y.r0.b.G(parcel, header);
                    break;
                case 6:
                    str5 = e.g.a.c.g.y.r0.b.G(parcel, header);
                    break;
                case 7:
                    str6 = e.g.a.c.g.y.r0.b.G(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    e.g.a.c.g.y.r0.b.g0(parcel, header);
                    break;
            }
        }
        // Checks that reading ended exactly at end.
        e.g.a.c.g.y.r0.b.N(parcel, end);
        // Argument order must match the constructor, not the ids; fields missing from the parcel
        // stay null.
        return new PhoneVerificationInfo(str, str2, str3, nestedInfo, str4, str5, str6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneVerificationInfo[size];
    }
}

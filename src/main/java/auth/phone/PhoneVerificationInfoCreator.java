package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import e.g.a.c.j.f.xd;

public final class PhoneVerificationInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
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
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Field 4 is a nested parcelable, read with the CREATOR of xd.
                    nestedInfo = SafeParcelReader.createParcelable(parcel, header, xd.CREATOR);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    str6 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the constructor, not the ids; fields missing from the parcel
        // stay null.
        return new PhoneVerificationInfo(str, str2, str3, nestedInfo, str4, str5, str6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneVerificationInfo[size];
    }
}

package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the parcel's object header; end is the data position where this object's fields
        // stop.
        int end = e.g.a.c.g.y.r0.b.h0(parcel);
        // The credential carries no fields, so every entry in the parcel is skipped.
        while (parcel.dataPosition() < end) {
            int header = e.g.a.c.g.y.r0.b.X(parcel);
            e.g.a.c.g.y.r0.b.O(header);
            e.g.a.c.g.y.r0.b.g0(parcel, header);
        }
        // Checks that reading ended exactly at end before the empty credential is built.
        e.g.a.c.g.y.r0.b.N(parcel, end);
        return new PhoneTokens.EmptyCredential();
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneTokens.EmptyCredential[size];
    }
}

/*
 * Rebuilds a PhoneTokens.EmptyCredential from a SafeParcel. The header gives the object's end
 * offset, every field inside it is stepped over, and a fresh empty instance is returned.
 */
package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmptyCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The credential carries no fields, so every entry in the parcel is skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            SafeParcelReader.getFieldId(header);
            SafeParcelReader.skipUnknownField(parcel, header);
        }
        // Throws unless reading stopped exactly at the end offset, so a parcel with a malformed
        // length is rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PhoneTokens.EmptyCredential();
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneTokens.EmptyCredential[size];
    }
}

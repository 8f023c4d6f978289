/*
 * A holder class with a private constructor that is never instantiated; it only nests
 * EmptyCredential.
 */
package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PhoneTokens {
    /**
     * A credential without fields: it parcels as an empty object header.
     */
    public static final class EmptyCredential extends AbstractSafeParcelable {
        /**
         * Parcelable looks this static CREATOR field up by name.
         */
        public static final Parcelable.Creator CREATOR = new EmptyCredentialCreator();

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Opening and closing the header right away writes an object with a zero-length body.
            SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
        }
    }

    private PhoneTokens() {
    }
}

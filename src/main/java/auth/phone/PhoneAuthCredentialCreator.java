/*
 * The creator reads a safe-parcel object written field by field, where each field carries its id
 * and size in a header. It rebuilds a PhoneAuthCredential from those fields. Fields can arrive in
 * any order, absent ones keep their defaults, and unknown ones are skipped.
 */
package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what PhoneAuthCredential.writeToParcel writes; the constructor checks the combination
 * again.
 */
public final class PhoneAuthCredentialCreator implements Parcelable.Creator<PhoneAuthCredential> {
    @Override
    public final PhoneAuthCredential createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults are used for any field the parcel leaves out: null for the strings and
        // false for the booleans.
        String sessionInfo = null;
        String smsCode = null;
        boolean hasVerificationProof = false;
        String phoneNumber = null;
        boolean autoCreate = false;
        String temporaryProof = null;
        String mfaEnrollmentId = null;
        // Reading stops at the end found from the header, not at the end of the parcel, so data
        // that follows this object is left alone.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessionInfo = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    smsCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    hasVerificationProof = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    autoCreate = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    temporaryProof = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    mfaEnrollmentId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // The size in the header lets an unknown field id be skipped without breaking
                    // the fields after it.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PhoneAuthCredential(sessionInfo, smsCode, hasVerificationProof, phoneNumber, autoCreate, temporaryProof, mfaEnrollmentId);
    }

    @Override
    public final PhoneAuthCredential[] newArray(int size) {
        // Needed by Parcelable.Creator for arrays; every element starts as null.
        return new PhoneAuthCredential[size];
    }
}

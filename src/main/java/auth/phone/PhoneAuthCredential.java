/*
 * Phone sign-in credential that a Parcel can carry as seven fields keyed by SafeParcel ids 1 to 7,
 * written by writeToParcel and read back by the PhoneAuthCredentialCreator registered as CREATOR.
 * withSmsCode, withPhoneAndProof and clone all build through the validating constructor. Fields
 * are public and mutable: disableAutoCreate changes an instance in place, while copy builds a new
 * one.
 */
package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "PhoneAuthCredentialCreator")
public class PhoneAuthCredential extends AuthCredential implements Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();
    @SafeParcelable.Field(getter = "getAutoCreate", id = 5)
    public boolean autoCreate;
    @SafeParcelable.Field(getter = "getHasVerificationProof", id = 3)
    public boolean hasVerificationProof;
    @SafeParcelable.Field(getter = "getMfaEnrollmentId", id = 7)
    @Nullable
    public String mfaEnrollmentId;
    @SafeParcelable.Field(getter = "getPhoneNumber", id = 4)
    public String phoneNumber;
    @SafeParcelable.Field(getter = "getSessionInfo", id = 1)
    public String sessionInfo;
    @SafeParcelable.Field(getter = "getSmsCode", id = 2)
    public String smsCode;
    @SafeParcelable.Field(getter = "getTemporaryProof", id = 6)
    public String temporaryProof;

    @SafeParcelable.Constructor
    public PhoneAuthCredential(@Nullable @SafeParcelable.Param(id = 1) String sessionInfo, @Nullable @SafeParcelable.Param(id = 2) String smsCode, @SafeParcelable.Param(id = 3) boolean hasVerificationProof, @Nullable @SafeParcelable.Param(id = 4) String phoneNumber, @SafeParcelable.Param(id = 5) boolean autoCreate, @Nullable @SafeParcelable.Param(id = 6) String temporaryProof, @Nullable @SafeParcelable.Param(id = 7) String mfaEnrollmentId) {
        // The check passes when any one of these holds: a proof flag with a phone number and no
        // enrollment id; a proof flag with an enrollment id and no phone number; both sessionInfo
        // and smsCode; or both phoneNumber and temporaryProof. TextUtils.isEmpty treats null and
        // "" alike. For example, ("s", "123", false, null, ...) passes on the session pair, while
        // a proof flag with both phone and enrollment id set passes only if a temporaryProof is
        // also given.
        boolean isValid = hasVerificationProof && !TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(mfaEnrollmentId);
        if ((hasVerificationProof && TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(mfaEnrollmentId)) || (!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode))) {
            isValid = true;
        }
        if (isValid || (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(temporaryProof))) {
            isValid = true;
        }
        // Throws IllegalArgumentException before any field is assigned.
        Preconditions.checkArgument(isValid, "Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.");
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.hasVerificationProof = hasVerificationProof;
        this.phoneNumber = phoneNumber;
        this.autoCreate = autoCreate;
        this.temporaryProof = temporaryProof;
        this.mfaEnrollmentId = mfaEnrollmentId;
    }

    /**
     * Validity rests on both strings being non-empty, because the proof flag is false and no phone
     * number is given.
     */
    public static PhoneAuthCredential withSmsCode(String sessionInfo, String smsCode) {
        return new PhoneAuthCredential(sessionInfo, smsCode, false, null, true, null, null);
    }

    /**
     * Passes only through the phone and temporary-proof pair, so an empty argument makes the
     * constructor throw.
     */
    public static PhoneAuthCredential withPhoneAndProof(@NonNull String phoneNumber, @NonNull String temporaryProof) {
        return new PhoneAuthCredential(null, null, false, phoneNumber, true, temporaryProof, null);
    }

    @Override
    @NonNull
    public String getProvider() {
        return "phone";
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return "phone";
    }

    @Override
    public final AuthCredential copy() {
        // clone re-runs constructor validation, so if the public fields were changed to an invalid
        // mix, copying throws IllegalArgumentException.
        try {
            return (PhoneAuthCredential) clone();
        } catch (CloneNotSupportedException ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Nullable
    public String getSmsCode() {
        return this.smsCode;
    }

    /**
     * Sets autoCreate to false whatever the argument and returns this same object.
     */
    public final PhoneAuthCredential disableAutoCreate(boolean z) {
        this.autoCreate = false;
        return this;
    }

    public final String getSessionInfo() {
        return this.sessionInfo;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final boolean getAutoCreate() {
        return this.autoCreate;
    }

    public final String getTemporaryProof() {
        return this.temporaryProof;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies by calling the validating constructor rather than super.clone. smsCode is read
        // through getSmsCode, so a subclass that overrides that getter changes what is copied.
        String sessionInfo = this.sessionInfo;
        String smsCode = getSmsCode();
        boolean hasVerificationProof = this.hasVerificationProof;
        String phoneNumber = this.phoneNumber;
        boolean autoCreate = this.autoCreate;
        String temporaryProof = this.temporaryProof;
        String mfaEnrollmentId = this.mfaEnrollmentId;
        return new PhoneAuthCredential(sessionInfo, smsCode, hasVerificationProof, phoneNumber, autoCreate, temporaryProof, mfaEnrollmentId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a size slot; finishObjectHeader back-fills it, and the reader
        // uses that size as its end offset. The ids written here must match those in the field
        // annotations.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.sessionInfo, false);
        SafeParcelWriter.writeString(parcel, 2, getSmsCode(), false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.hasVerificationProof);
        SafeParcelWriter.writeString(parcel, 4, this.phoneNumber, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.autoCreate);
        SafeParcelWriter.writeString(parcel, 6, this.temporaryProof, false);
        SafeParcelWriter.writeString(parcel, 7, this.mfaEnrollmentId, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    // Throws the given exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

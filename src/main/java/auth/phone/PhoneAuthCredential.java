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
    public PhoneAuthCredential(@Nullable @SafeParcelable.Param(id = 1) String str, @Nullable @SafeParcelable.Param(id = 2) String str2, @SafeParcelable.Param(id = 3) boolean z, @Nullable @SafeParcelable.Param(id = 4) String str3, @SafeParcelable.Param(id = 5) boolean z2, @Nullable @SafeParcelable.Param(id = 6) String str4, @Nullable @SafeParcelable.Param(id = 7) String str5) {
        // The credential is valid if any one holds: proof flag with a phone number and no
        // enrollment ID; proof flag with an enrollment ID and no phone number; session info with
        // an SMS code; or a phone number with a temporary proof.
        boolean z3 = z && !TextUtils.isEmpty(str3) && TextUtils.isEmpty(str5);
        if ((z && TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str5)) || (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2))) {
            z3 = true;
        }
        if (z3 || (!TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str4))) {
            z3 = true;
        }
        // Throws if none of the valid combinations holds, so a credential never holds only partial
        // input.
        Preconditions.checkArgument(z3, "Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.");
        this.sessionInfo = str;
        this.smsCode = str2;
        this.hasVerificationProof = z;
        this.phoneNumber = str3;
        this.autoCreate = z2;
        this.temporaryProof = str4;
        this.mfaEnrollmentId = str5;
    }

    public static PhoneAuthCredential withSmsCode(String str, String str2) {
        // Sets session info and SMS code, which passes the check when both are non-empty.
        return new PhoneAuthCredential(str, str2, false, null, true, null, null);
    }

    public static PhoneAuthCredential withPhoneAndProof(@NonNull String str, @NonNull String str2) {
        // Sets phone number and temporary proof, which passes the check when both are non-empty.
        return new PhoneAuthCredential(null, null, false, str, true, str2, null);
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
        try {
            // clone() builds through the constructor, so the copy is checked the same way as the
            // original.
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
     * The argument is ignored; autoCreate always becomes false.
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
        String str = this.sessionInfo;
        String smsCode2 = getSmsCode();
        boolean z = this.hasVerificationProof;
        String str2 = this.phoneNumber;
        boolean z2 = this.autoCreate;
        String str3 = this.temporaryProof;
        String str4 = this.mfaEnrollmentId;
        // Copies all seven fields; the strings are shared, not duplicated.
        return new PhoneAuthCredential(str, smsCode2, z, str2, z2, str3, str4);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Opens a header whose length is filled in by the closing call once all fields are
        // written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 7 must match the annotation ids and the creator's switch; changing one breaks
        // reading older parcels.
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

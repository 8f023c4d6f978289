package auth.phone;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

@e.g.a.c.g.y.r0.d_2.a(creator = "PhoneAuthCredentialCreator")
public class PhoneAuthCredential extends AuthCredential implements Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();
    @e.g.a.c.g.y.r0.d_2.c_2(getter = "getAutoCreate", id = 5)
    public boolean autoCreate;
    @e.g.a.c.g.y.r0.d_2.c_2(getter = "getHasVerificationProof", id = 3)
    public boolean hasVerificationProof;
    @e.g.a.c.g.y.r0.d_2.c_2(getter = "getMfaEnrollmentId", id = 7)
    @d.b.i0
    public String mfaEnrollmentId;
    @e.g.a.c.g.y.r0.d_2.c_2(getter = "getPhoneNumber", id = 4)
    public String phoneNumber;
    @e.g.a.c.g.y.r0.d_2.c_2(getter = "getSessionInfo", id = 1)
    public String sessionInfo;
    @e.g.a.c.g.y.r0.d_2.c_2(getter = "getSmsCode", id = 2)
    public String smsCode;
    @e.g.a.c.g.y.r0.d_2.c_2(getter = "getTemporaryProof", id = 6)
    public String temporaryProof;

    @e.g.a.c.g.y.r0.d_2.b
    public PhoneAuthCredential(@d.b.i0 @e.g.a.c.g.y.r0.d_2.e_2(id = 1) String str, @d.b.i0 @e.g.a.c.g.y.r0.d_2.e_2(id = 2) String str2, @e.g.a.c.g.y.r0.d_2.e_2(id = 3) boolean z, @d.b.i0 @e.g.a.c.g.y.r0.d_2.e_2(id = 4) String str3, @e.g.a.c.g.y.r0.d_2.e_2(id = 5) boolean z2, @d.b.i0 @e.g.a.c.g.y.r0.d_2.e_2(id = 6) String str4, @d.b.i0 @e.g.a.c.g.y.r0.d_2.e_2(id = 7) String str5) {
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
        e.g.a.c.g.y.e0.b(z3, "Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.");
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

    public static PhoneAuthCredential withPhoneAndProof(@d.b.h0 String str, @d.b.h0 String str2) {
        // Sets phone number and temporary proof, which passes the check when both are non-empty.
        return new PhoneAuthCredential(null, null, false, str, true, str2, null);
    }

    @Override
    @d.b.h0
    public String getProvider() {
        return "phone";
    }

    @Override
    @d.b.h0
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

    @d.b.i0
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
        int headerStart = e.g.a.c.g.y.r0.c_2.a(parcel);
        // Ids 1 to 7 must match the annotation ids and the creator's switch; changing one breaks
        // reading older parcels.
        e.g.a.c.g.y.r0.c_2.X(parcel, 1, this.sessionInfo, false);
        e.g.a.c.g.y.r0.c_2.X(parcel, 2, getSmsCode(), false);
        e.g.a.c.g.y.r0.c_2.g(parcel, 3, this.hasVerificationProof);
        e.g.a.c.g.y.r0.c_2.X(parcel, 4, this.phoneNumber, false);
        e.g.a.c.g.y.r0.c_2.g(parcel, 5, this.autoCreate);
        e.g.a.c.g.y.r0.c_2.X(parcel, 6, this.temporaryProof, false);
        e.g.a.c.g.y.r0.c_2.X(parcel, 7, this.mfaEnrollmentId, false);
        e.g.a.c.g.y.r0.c_2.b(parcel, headerStart);
    }

    // Throws the given exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

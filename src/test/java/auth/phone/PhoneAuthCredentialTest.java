/*
 * Tests PhoneAuthCredential and two Parcelable creators. Credentials from withSmsCode and
 * withPhoneAndProof are written to a Parcel and read back through CREATOR. The constructor is
 * tried with combinations it must refuse with IllegalArgumentException, and copy() must give a
 * distinct object with the same values. The second test reads a PhoneVerificationInfo back field
 * by field and shows EmptyCredentialCreator reading past every field of a credential.
 */
package auth.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.Parcelable;

import e.g.a.c.j.f.xd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneAuthCredentialTest {
    /**
     * Writes the value and rewinds the parcel so that a creator reads it from its first byte.
     */
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * The fifth argument is true in every call, so only the other arguments decide the rejection;
     * fail() runs only if the constructor returns.
     */
    private static void assertRejected(String sessionInfo, String smsCode, boolean proof, String phone, String temporaryProof, String enrollmentId) {
        try {
            new PhoneAuthCredential(sessionInfo, smsCode, proof, phone, true, temporaryProof, enrollmentId);
            fail("accepted an invalid combination");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void onlyValidCombinationsAreCreatedAndSurviveParcelling() {
        PhoneAuthCredential sms = PhoneAuthCredential.withSmsCode("session", "123456");
        PhoneAuthCredential read = PhoneAuthCredential.CREATOR.createFromParcel(written(sms));
        assertEquals("session", read.getSessionInfo());
        assertEquals("123456", read.getSmsCode());
        assertNull(read.getPhoneNumber());
        assertTrue(read.getAutoCreate());

        PhoneAuthCredential proof = PhoneAuthCredential.withPhoneAndProof("+966500000000", "temporary");
        read = PhoneAuthCredential.CREATOR.createFromParcel(written(proof));
        assertEquals("+966500000000", read.getPhoneNumber());
        assertEquals("temporary", read.getTemporaryProof());
        assertNull(read.getSessionInfo());

        // The verification proof goes with either a phone number or an enrollment id, not both.
        new PhoneAuthCredential(null, null, true, "+966500000000", false, null, null);
        new PhoneAuthCredential(null, null, true, null, false, null, "enrollment");
        assertRejected(null, null, true, "+966500000000", null, "enrollment");
        // Session info with an empty SMS code is refused, and so is a phone number whose proof
        // flag is false and which has no temporary proof.
        assertRejected("session", "", false, null, null, null);
        assertRejected(null, null, false, "+966500000000", null, null);

        PhoneAuthCredential copy = (PhoneAuthCredential) proof.copy();
        assertNotSame(proof, copy);
        assertEquals(proof.getPhoneNumber(), copy.getPhoneNumber());
        assertEquals(proof.getTemporaryProof(), copy.getTemporaryProof());
        assertEquals("phone", copy.getProvider());
    }

    @Test
    public void creatorsReadFieldsByIdAndSkipUnknownOnes() {
        PhoneVerificationInfo info = new PhoneVerificationInfo("a", null, "c", new xd("nested"), "e", "f", "g");
        PhoneVerificationInfo read = (PhoneVerificationInfo) new PhoneVerificationInfoCreator().createFromParcel(written(info));
        // The null second argument reads back as null, and the seventh value lands in field7 after
        // the fields between it are read.
        assertEquals("a", read.field1);
        assertNull(read.field2);
        assertEquals("c", read.field3);
        assertEquals("nested", read.nestedInfo.getValue());
        assertEquals("g", read.field7);

        // A parcel holding fields is read as an empty credential: every field is skipped.
        Parcel parcel = written(PhoneAuthCredential.withSmsCode("session", "123456"));
        Object empty = new EmptyCredentialCreator().createFromParcel(parcel);
        assertTrue(empty instanceof PhoneTokens.EmptyCredential);
        // A position equal to dataSize shows that the creator consumed the whole parcel, skipping
        // every field rather than stopping early.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}

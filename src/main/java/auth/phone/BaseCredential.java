package auth.phone;

/**
 * Adds nothing to TwoStringCredential beyond passing both strings through.
 */
public class BaseCredential extends TwoStringCredential {
    public BaseCredential(@d.b.h0 String str, @d.b.h0 String str2) {
        super(str, str2);
    }
}

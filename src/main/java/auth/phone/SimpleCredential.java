package auth.phone;

/**
 * Adds nothing to TwoStringCredential beyond passing both strings through.
 */
public final class SimpleCredential extends TwoStringCredential {
    public SimpleCredential(@d.b.h0 String str, @d.b.h0 String str2) {
        super(str, str2);
    }
}

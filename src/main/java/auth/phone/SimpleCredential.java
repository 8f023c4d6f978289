/*
 * A final credential that hands its two non-null strings to the TwoStringCredential constructor.
 */
package auth.phone;

import androidx.annotation.NonNull;

public final class SimpleCredential extends TwoStringCredential {
    public SimpleCredential(@NonNull String first, @NonNull String second) {
        super(first, second);
    }
}

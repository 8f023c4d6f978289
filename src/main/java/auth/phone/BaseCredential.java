/*
 * A non-final credential that passes its two required strings straight to the TwoStringCredential
 * constructor.
 */
package auth.phone;

import androidx.annotation.NonNull;

public class BaseCredential extends TwoStringCredential {
    public BaseCredential(@NonNull String first, @NonNull String second) {
        super(first, second);
    }
}

package auth.phone;

import androidx.annotation.NonNull;

/**
 * Holds the two strings that BaseCredential and SimpleCredential pass through.
 */
public class TwoStringCredential {
    @NonNull
    public final String first;
    @NonNull
    public final String second;

    /**
     * Both strings are stored as given; the annotations are not checked at run time.
     */
    public TwoStringCredential(@NonNull String first, @NonNull String second) {
        this.first = first;
        this.second = second;
    }
}

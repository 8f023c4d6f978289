package auth.phone;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A sign-in credential that can be parcelled; each kind names its provider and sign-in method.
 */
public abstract class AuthCredential extends AbstractSafeParcelable {
    /**
     * Every kind has to return a non-null provider and sign-in method.
     */
    @NonNull
    public abstract String getProvider();

    @NonNull
    public abstract String getSignInMethod();

    public abstract AuthCredential copy();
}

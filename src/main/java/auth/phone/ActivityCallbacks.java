/*
 * Abstract hooks a subclass implements to react when an Activity starts, resumes or stops.
 */
package auth.phone;

import android.app.Activity;

public abstract class ActivityCallbacks {
    public abstract void onActivityStarted(Activity activity);

    public abstract void onActivityResumed(Activity activity);

    public abstract void onActivityStopped(Activity activity);
}

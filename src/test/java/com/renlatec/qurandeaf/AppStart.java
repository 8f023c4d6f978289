/*
 * Launches the app's launcher activity under Robolectric and prints a text outline of its first
 * screen. It looks up the launch intent and builds that activity through its full setup. It then
 * alternates real sleeps with main-looper idles so work posted from background threads is applied.
 * After that it measures and lays the window out at a fixed 1080×1920 size. Finally it prints the
 * current destination of each NavHostFragment and walks the view tree for visible texts and list
 * sizes.
 */
package com.renlatec.qurandeaf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run (README): Robolectric starts the manifest's launcher activity, runs it
 * to resumed and prints what the screen shows. Run with {@code mvn -B -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The activity is resolved from the package manager rather than named, so the run follows
        // whichever activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass makes a launcher that is not an Activity fail here with a ClassCastException.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Lets the app's background loads (RxJava on its io threads) land on the main thread.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give about a second of wall time; idle alone only runs what
            // is already queued, so the sleep is what lets the other threads finish and post.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exact specs give every view a definite size, so lists lay out their rows and those rows'
        // texts can be printed.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof NavHostFragment) {
                    NavDestination d = ((NavHostFragment) f).getNavController().getCurrentDestination();
                    // The entry name prints the destination's id as its resource name rather than
                    // a number.
                    System.out.println("  destination: " + activity.getResources().getResourceEntryName(d.getId()));
                }
            }
        }
        printTexts(root, "  ");
    }

    private static void printTexts(View view, String indent) {
        // Returning early skips the whole subtree, so texts inside a hidden or gone group are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Blank texts, including ones of only spaces, are dropped; the untrimmed text is what gets
        // printed.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // This prints the adapter's item count, which can exceed the rows laid out; the rows
        // themselves are still walked by the ViewGroup branch.
        if (view instanceof RecyclerView) {
            System.out.println(indent + "list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items:");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the same indent, so the output is a flat depth-first list rather than
            // a nested tree.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}

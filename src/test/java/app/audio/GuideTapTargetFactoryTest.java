/*
 * Checks that GuideTapTargetFactory records a shown guide under its key. Any factory built later
 * for the same activity reads that record, while another guide's key stays unshown.
 */
package app.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTapTargetFactoryTest {
    @Test
    public void recordsThatAGuideWasShown() {
        // setup() takes the activity through create, start and resume before the factory uses it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuideTapTargetFactory factory = new GuideTapTargetFactory(activity);
        String key = factory.getUsersGuideLineKey();
        assertFalse(factory.isGuideShown(key));

        factory.writeGuideFlag(key, true);

        // A factory made later (another screen, another start) reads the same record.
        GuideTapTargetFactory later = new GuideTapTargetFactory(activity);
        assertTrue(later.isGuideShown(key));
        assertFalse(later.isGuideShown(later.getManhagGuideLineKey()));
    }
}

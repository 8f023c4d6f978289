/*
 * Checks DatabaseCopier under Robolectric. It copies an asset from databases/ to the app's
 * database path and stores the copied version in preferences named PREFS_PREFIX plus the file
 * name, so later calls copy again only when the version changes. Each test compares the file on
 * disk byte for byte with the asset, then reads the stored version back, where -1 means none was
 * stored.
 */
package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseCopierTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the whole asset into memory in 8 KB chunks as the expected contents; the loop ends
     * when read returns -1 at the end of the stream.
     */
    private byte[] asset(String name) throws Exception {
        try (InputStream in = context.getAssets().open("databases/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private int storedVersion(String name) {
        return context.getSharedPreferences(DatabaseCopier.PREFS_PREFIX + name, Context.MODE_PRIVATE)
                .getInt(DatabaseCopier.VERSION_KEY, -1);
    }

    @Test
    public void copiesTheAssetOncePerVersion() throws Exception {
        File file = context.getDatabasePath("Readers.db");
        DatabaseCopier.INSTANCE.copyDatabaseIfNeeded(context, "Readers.db", 4);
        assertArrayEquals(asset("Readers.db"), Files.readAllBytes(file.toPath()));
        assertEquals(4, storedVersion("Readers.db"));

        // Same version: the file on disk is kept as it is.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        DatabaseCopier.INSTANCE.copyDatabaseIfNeeded(context, "Readers.db", 4);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));

        // A new version replaces it with the asset again.
        DatabaseCopier.INSTANCE.copyDatabaseIfNeeded(context, "Readers.db", 5);
        assertArrayEquals(asset("Readers.db"), Files.readAllBytes(file.toPath()));
        assertEquals(5, storedVersion("Readers.db"));
    }

    @Test
    public void aFileLeftByAnUnfinishedCopyIsCopiedAgain() throws Exception {
        File file = context.getDatabasePath("Readers.db");
        // No copy has run yet in this test, so the databases folder may not exist before the stray
        // file is written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // With no version stored, the three stray bytes count as a leftover and the asset replaces
        // them.
        DatabaseCopier.INSTANCE.copyDatabaseIfNeeded(context, "Readers.db", 1);
        assertArrayEquals(asset("Readers.db"), Files.readAllBytes(file.toPath()));
        assertEquals(1, storedVersion("Readers.db"));
    }

    @Test
    public void aMissingAssetStoresNoVersion() {
        // When the asset cannot be opened, neither a file nor a version is left behind.
        DatabaseCopier.INSTANCE.copyDatabaseIfNeeded(context, "Missing.db", 2);
        assertFalse(context.getDatabasePath("Missing.db").exists());
        assertEquals(-1, storedVersion("Missing.db"));
    }
}

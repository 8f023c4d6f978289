/*
 * Copies a prebuilt database from the assets "databases/" folder into the app's database
 * directory. The copied version is recorded in a SharedPreferences file for each database. The
 * singleton INSTANCE exposes copyDatabaseIfNeeded, which compares the stored version with the
 * requested one and replaces the file only when they differ. The version is saved only after the
 * bytes are written and flushed, so a failed copy leaves no version behind and the next call
 * retries.
 */
package app.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseCopier {
    public static final DatabaseCopier INSTANCE = new DatabaseCopier();
    public static final String TAG = "DatabaseCopier";

    /**
     * The prefs file name is this prefix plus the database name, so each database tracks its own
     * version.
     */
    public static final String PREFS_PREFIX = "room_asset_database_setting_";
    public static final String VERSION_KEY = "database_version";

    // Copies the bundled database from assets unless a copy of the same version is already present.
    private void copyDatabase(Context context, String databaseName, int version) {
        File dbPath = context.getDatabasePath(databaseName);
        // A file whose stored version differs is deleted and copied again. Without a stored
        // version (a copy that never finished) the file is copied again too.
        if (dbPath.exists()) {
            if (isVersionCurrent(context, databaseName, version)) {
                return;
            }
            context.deleteDatabase(databaseName);
        }

        Intrinsics.checkNotNullExpressionValue(dbPath, "dbPath");
        File parentFile = dbPath.getParentFile();
        Intrinsics.checkNotNull(parentFile);
        // The database directory may not exist yet, and FileOutputStream does not create missing
        // parent directories.
        parentFile.mkdirs();

        try (InputStream inputStream = context.getAssets().open("databases/" + databaseName);
             FileOutputStream output = new FileOutputStream(dbPath)) {
            Intrinsics.checkNotNullExpressionValue(inputStream, "context.assets.open(\"databases/$databaseName\")");
            byte[] buffer = new byte[8192];

            // read returns -1 at end of stream, which ends the loop; each chunk holds at most 8192
            // bytes.
            for (int length = inputStream.read(buffer, 0, 8192); length > 0; length = inputStream.read(buffer, 0, 8192)) {
                output.write(buffer, 0, length);
            }

            output.flush();
            saveVersion(context, databaseName, version);
        } catch (IOException e) {
            Log.d(TAG, "Failed to open file", e);
            e.printStackTrace();
        }

    }

    private boolean isVersionCurrent(Context context, String databaseName, int version) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_PREFIX + databaseName, (Context.MODE_PRIVATE));
        // A missing entry reads as -1, so the check fails for any requested version other than -1.
        return prefs.getInt(VERSION_KEY, -1) == version;
    }

    private void saveVersion(Context context, String databaseName, int version) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_PREFIX + databaseName, (Context.MODE_PRIVATE)).edit();
        editor.putInt(VERSION_KEY, version);
        // commit writes synchronously, so the version is on disk before copyDatabase returns.
        editor.commit();
    }

    public void copyDatabaseIfNeeded(@NonNull Context context, @NonNull String databaseName, int version) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(databaseName, "databaseName");
        copyDatabase(context, databaseName, version);
    }

    private DatabaseCopier() {
    }
}

// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory: the library is served, but its
// native libraries load on no JVM. It hands on to androidx.sqlite's framework helper. An empty
// passphrase opens a plain database, as SQLCipher does; a non-empty one cannot be used here, so
// creating the helper fails plainly. The passphrase itself is neither kept nor written anywhere.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final boolean encrypted;

    public SupportFactory(byte[] passphrase) {
        this.encrypted = passphrase != null && passphrase.length > 0;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        if (encrypted) {
            throw new UnsupportedOperationException("Cannot open database '" + configuration.name
                    + "' with a non-empty SQLCipher key: SQLCipher's native libraries are not"
                    + " available here, only plain databases (empty key) can be opened");
        }
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}

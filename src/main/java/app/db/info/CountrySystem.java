/*
 * Mutable, serializable Room row of the countrySystem table that names each system id for a
 * country. It is keyed by the pair systemId and countryId, in that order. The string setter
 * refuses null; the int setters accept any value.
 */
package app.db.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Entity(
    tableName = "countrySystem",
    primaryKeys = {"systemId", "countryId"}
)
public final class CountrySystem implements Serializable {
    @ColumnInfo(name = "countryId")
    public int countryId;
    @ColumnInfo(name = "systemId")
    public int systemId;
    @ColumnInfo(name = "name")
    @NotNull
    public String name = "";

    public final int getCountryId() {
        return this.countryId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final int getSystemId() {
        return this.systemId;
    }

    public final void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public final void setName(@NotNull String name) {
        // Throws on null before the field is touched.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSystemId(int systemId) {
        this.systemId = systemId;
    }
}

/*
 * Mutable, serializable Room row of the countryTerm table that names each term id for a country.
 * It is keyed by the pair termId and countryId, in that order. The string setter refuses null; the
 * int setters accept any value.
 */
package app.db.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Entity(
    tableName = "countryTerm",
    primaryKeys = {"termId", "countryId"}
)
public final class CountryTerm implements Serializable {
    @ColumnInfo(name = "countryId")
    public int countryId;
    @ColumnInfo(name = "termId")
    public int termId;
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

    public final int getTermId() {
        return this.termId;
    }

    public final void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public final void setName(@NotNull String name) {
        // Throws on null before the field is touched.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setTermId(int termId) {
        this.termId = termId;
    }
}

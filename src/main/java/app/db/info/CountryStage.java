/*
 * Mutable, serializable Room row of the countryStage table that gives a name and a nameWithLevel
 * to a stage id within one country. The primary key is the pair countryId and stageId, so the same
 * stageId can occur once for each country. A second row with an existing pair collides with that
 * key.
 */
package app.db.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Entity(
    tableName = "countryStage",
    primaryKeys = {"countryId", "stageId"}
)
public final class CountryStage implements Serializable {
    @ColumnInfo(name = "countryId")
    public int countryId;
    @ColumnInfo(name = "stageId")
    public int stageId;
    @ColumnInfo(name = "name")
    @NotNull
    public String name = "";
    @ColumnInfo(name = "nameWithLevel")
    @NotNull
    public String nameWithLevel = "";

    public final int getCountryId() {
        return this.countryId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getNameWithLevel() {
        return this.nameWithLevel;
    }

    public final int getStageId() {
        return this.stageId;
    }

    public final void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public final void setName(@NotNull String name) {
        // Throws on null before assigning, so name stays non-null when set through this setter.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setNameWithLevel(@NotNull String nameWithLevel) {
        Intrinsics.checkNotNullParameter(nameWithLevel, "<set-?>");
        this.nameWithLevel = nameWithLevel;
    }

    public final void setStageId(int stageId) {
        this.stageId = stageId;
    }
}

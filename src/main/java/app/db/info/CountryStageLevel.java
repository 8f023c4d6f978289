/*
 * Mutable, serializable Room row of the countryStageLevel table that names a level inside a
 * country's stage under a given system. The primary key spans countryId, stageId, levelId and
 * systemId. levelNum and name are ordinary columns.
 */
package app.db.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Entity(
    tableName = "countryStageLevel",
    primaryKeys = {"countryId", "stageId", "levelId", "systemId"}
)
public final class CountryStageLevel implements Serializable {
    @ColumnInfo(name = "countryId")
    public int countryId;
    @ColumnInfo(name = "stageId")
    public int stageId;
    @ColumnInfo(name = "levelId")
    public int levelId;
    // levelNum is not part of the primary key, so two rows that differ only in levelNum share one
    // key and collide.
    @ColumnInfo(name = "levelNum")
    public int levelNum;
    @ColumnInfo(name = "systemId")
    public int systemId;
    @ColumnInfo(name = "name")
    @NotNull
    public String name = "";

    public final int getCountryId() {
        return this.countryId;
    }

    public final int getLevelId() {
        return this.levelId;
    }

    public final int getLevelNum() {
        return this.levelNum;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final int getStageId() {
        return this.stageId;
    }

    public final int getSystemId() {
        return this.systemId;
    }

    public final void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public final void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public final void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public final void setName(@NotNull String name) {
        // Throws on null, so the name field is not set to null through this setter.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public final void setSystemId(int systemId) {
        this.systemId = systemId;
    }
}

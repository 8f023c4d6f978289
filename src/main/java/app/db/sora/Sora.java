/*
 * Mutable Room entity with a getter and a setter for each column. Room can set the public fields
 * directly or go through the setters. soraName starts as the empty string and its setter throws on
 * null, so getSoraName never returns null.
 */
package app.db.sora;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * One row of the Sora table. Serializable, so it can be handed to the sora screen in a Bundle.
 */
@Entity(tableName = "Sora")
public final class Sora implements Serializable {
    /**
     * SoraNum is the primary key, so each sora number appears at most once in the table.
     */
    @ColumnInfo(name = "SoraNum")
    @PrimaryKey
    public int soraNum;
    @ColumnInfo(name = "SoraName")
    @NotNull
    public String soraName = "";
    /**
     * AyatCount is the number of ayat in the sora, as stored in the table.
     */
    @ColumnInfo(name = "AyatCount")
    public int ayatCount;
    /**
     * Compared with RevelationPlace values: 1 Makki, 2 Madani.
     */
    @ColumnInfo(name = "Type")
    public int type;

    public final int getSoraNum() {
        return this.soraNum;
    }

    public final void setSoraNum(int soraNum) {
        this.soraNum = soraNum;
    }

    @NotNull
    public final String getSoraName() {
        return this.soraName;
    }

    public final void setSoraName(@NotNull String soraName) {
        // Throws on null before assigning, so the old name is kept when the call fails.
        Intrinsics.checkNotNullParameter(soraName, "<set-?>");
        this.soraName = soraName;
    }

    public final int getAyatCount() {
        return this.ayatCount;
    }

    public final void setAyatCount(int ayatCount) {
        this.ayatCount = ayatCount;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}

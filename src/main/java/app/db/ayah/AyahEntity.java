/*
 * Immutable Room entity for one timing row; the constructor throws on a null file name before
 * assigning any field. Only the aya number and its start and end times have getters, so callers
 * that need the rest read the public fields directly.
 */
package app.db.ayah;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * One row of a reader's ZAYA table (a Core Data export): where one aya starts and ends in the
 * reader's sora audio file. The times are in seconds.
 */
@Entity(tableName = "ZAYA")
public final class AyahEntity {
    /**
     * Z_PK is the table's primary key; every other column is a plain value.
     */
    @ColumnInfo(name = "Z_PK")
    @PrimaryKey
    public final int pk;
    @ColumnInfo(name = "Z_ENT")
    public final int ent;
    @ColumnInfo(name = "Z_OPT")
    public final int opt;
    @ColumnInfo(name = "ZAYANUM")
    public final int ayaNum;
    @ColumnInfo(name = "ZID")
    public final int id;
    @ColumnInfo(name = "ZSTARTAYA")
    public final int startAya;
    @ColumnInfo(name = "ZSORANUM")
    public final int soraNum;
    @ColumnInfo(name = "ZBASMALAH")
    public final int basmalah;
    /**
     * startTime and endTime are floats, so a row can keep fractions of a second, e.g. 12.5 to
     * 17.25.
     */
    @ColumnInfo(name = "ZFROMTIME")
    public final float startTime;
    @ColumnInfo(name = "ZTOTIME")
    public final float endTime;
    /**
     * fileName cannot be null; a null value read from the database throws in the constructor
     * check.
     */
    @ColumnInfo(name = "ZFILENAME")
    @NotNull
    public final String fileName;

    public AyahEntity(int pk, int ent, int opt, int ayaNum, int id, int startAya, int soraNum, int basmalah, float startTime, float endTime, @NotNull String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.pk = pk;
        this.ent = ent;
        this.opt = opt;
        this.ayaNum = ayaNum;
        this.id = id;
        this.startAya = startAya;
        this.soraNum = soraNum;
        this.basmalah = basmalah;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fileName = fileName;
    }

    public final int getAyaNum() {
        return this.ayaNum;
    }

    public final float getStartTime() {
        return this.startTime;
    }

    public final float getEndTime() {
        return this.endTime;
    }
}

/*
 * Immutable Room row of the AyatVideo table, keyed by ID, that pairs an aya id, a sura number and
 * an aya number with a seek position. All five fields are final and set only by the constructor,
 * so a changed value means building a new instance through copy. The static copy takes a bit mask
 * that picks which fields keep their current values. equals and hashCode cover the same five
 * fields, so instances behave as set members or map keys.
 */
package app.db.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "AyatVideo")
public final class AyatVideo {
    @ColumnInfo(name = "ID")
    @PrimaryKey
    public final int id;
    @ColumnInfo(name = "AyaID")
    public final int ayaId;
    @ColumnInfo(name = "SuraNum")
    public final int suraNum;
    @ColumnInfo(name = "AyaNum")
    public final int ayaNum;
    @ColumnInfo(name = "SeekPosition")
    public final int seekPosition;

    /**
     * Stores every argument as given, with no range check, so zero or negative values are kept.
     */
    public AyatVideo(int id, int ayaId, int suraNum, int ayaNum, int seekPosition) {
        this.id = id;
        this.ayaId = ayaId;
        this.suraNum = suraNum;
        this.ayaNum = ayaNum;
        this.seekPosition = seekPosition;
    }

    // Every argument whose bit is set in mask falls back to the value of self
    public static AyatVideo copy(AyatVideo self, int id, int ayaId, int suraNum, int ayaNum, int seekPosition, int mask, Object marker) {
        // Mask bits follow parameter order: 1 id, 2 ayaId, 4 suraNum, 8 ayaNum, 16 seekPosition.
        // For example, mask 17 (1 + 16) keeps self.id and self.seekPosition and takes the other
        // three values from the arguments. marker is never read.
        return self.copy((mask & 1) != 0 ? self.id : id, (mask & 2) != 0 ? self.ayaId : ayaId, (mask & 4) != 0 ? self.suraNum : suraNum, (mask & 8) != 0 ? self.ayaNum : ayaNum, (mask & 16) != 0 ? self.seekPosition : seekPosition);
    }

    public final int getId() {
        return this.id;
    }

    public final int getAyaId() {
        return this.ayaId;
    }

    public final int getSuraNum() {
        return this.suraNum;
    }

    public final int getAyaNum() {
        return this.ayaNum;
    }

    public final int getSeekPosition() {
        return this.seekPosition;
    }

    /**
     * A same-reference call returns true at once. null or any other type gives false; otherwise
     * all five ints must match.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AyatVideo) {
                AyatVideo video = (AyatVideo)other;
                if (this.id == video.id && this.ayaId == video.ayaId && this.suraNum == video.suraNum && this.ayaNum == video.ayaNum && this.seekPosition == video.seekPosition) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @NotNull
    public final AyatVideo copy(int id, int ayaId, int suraNum, int ayaNum, int seekPosition) {
        return new AyatVideo(id, ayaId, suraNum, ayaNum, seekPosition);
    }

    public final int getAyaIdValue() {
        return this.ayaId;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and wraps on int overflow. For
        // example, id 1, ayaId 2, suraNum 3, ayaNum 4 and seekPosition 5 give 986115. It must use
        // the same fields as equals.
        return (((this.id * 31 + this.ayaId) * 31 + this.suraNum) * 31 + this.ayaNum) * 31 + this.seekPosition;
    }

    public final int getAyaNumValue() {
        return this.ayaNum;
    }

    public final int getIdValue() {
        return this.id;
    }

    public final int getSeekPositionValue() {
        return this.seekPosition;
    }

    public final int getSuraNumValue() {
        return this.suraNum;
    }

    @NotNull
    public String toString() {
        // suraNum is printed under the label soraNum, so any text matching on this output must use
        // that label.
        return "AyatVideo(id=" + this.id + ", ayaId=" + this.ayaId + ", soraNum=" + this.suraNum + ", ayaNum=" + this.ayaNum + ", seekPosition=" + this.seekPosition + ")";
    }
}

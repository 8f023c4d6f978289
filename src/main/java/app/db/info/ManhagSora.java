/*
 * Mutable, serializable Room row of the manhagSora table that attaches a sortId and a videoUrl to
 * a sora id, an ayaFrom value and an ayaTo value under a manhag id and type. The five-column
 * primary key leaves out sortId and videoUrl, so rows that differ only in those two share a key.
 * Objects come from the full constructor, from the masked constructor that fills chosen arguments
 * with defaults, or from copy. equals, hashCode and toString cover all seven fields.
 */
package app.db.info;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The code never checks that ayaFrom is not greater than ayaTo; both are simply key columns.
 */
@Entity(
    tableName = "manhagSora",
    primaryKeys = {"manhagId", "soraId", "manhagTypeId", "ayaFrom", "ayaTo"}
)
public final class ManhagSora implements Serializable {
    @ColumnInfo(name = "manhagId")
    public int manhagId;
    @ColumnInfo(name = "soraId")
    public int soraId;
    @ColumnInfo(name = "manhagTypeId")
    public int manhagTypeId;
    @ColumnInfo(name = "ayaFrom")
    public int ayaFrom;
    @ColumnInfo(name = "ayaTo")
    public int ayaTo;
    @ColumnInfo(name = "sortId")
    public int sortId;
    @ColumnInfo(name = "videoUrl")
    @NotNull
    public String videoUrl;

    // Mask 127 sets all seven bits, so every int becomes 0. The null url is replaced by an empty
    // string before the checked constructor sees it.
    public ManhagSora() {
        this(0, 0, 0, 0, 0, 0, null, 127, null);
    }

    public ManhagSora(int manhagId, int soraId, int manhagTypeId, int ayaFrom, int ayaTo, int sortId, @NotNull String videoUrl) {
        // Throws on a null url before any field is assigned.
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        this.manhagId = manhagId;
        this.soraId = soraId;
        this.manhagTypeId = manhagTypeId;
        this.ayaFrom = ayaFrom;
        this.ayaTo = ayaTo;
        this.sortId = sortId;
        this.videoUrl = videoUrl;
    }

    // Every argument whose bit is set in mask falls back to 0, or "" for the video url
    public ManhagSora(int manhagId, int soraId, int manhagTypeId, int ayaFrom, int ayaTo, int sortId, String videoUrl, int mask, DefaultConstructorMarker marker) {
        // Mask bits follow parameter order: 1 manhagId, 2 soraId, 4 manhagTypeId, 8 ayaFrom, 16
        // ayaTo, 32 sortId, 64 videoUrl. With mask 64 and a null url, the six ints are kept and
        // the url falls back. A null url without bit 64 reaches the checked constructor and
        // throws. marker is not read.
        this((mask & 1) != 0 ? 0 : manhagId, (mask & 2) != 0 ? 0 : soraId, (mask & 4) != 0 ? 0 : manhagTypeId, (mask & 8) != 0 ? 0 : ayaFrom, (mask & 16) != 0 ? 0 : ayaTo, (mask & 32) != 0 ? 0 : sortId, (mask & 64) != 0 ? "" : videoUrl);
    }

    // Every argument whose bit is set in mask falls back to the value of self
    public static ManhagSora copy(ManhagSora self, int manhagId, int soraId, int manhagTypeId, int ayaFrom, int ayaTo, int sortId, String videoUrl, int mask, Object marker) {
        // Uses the same bit order as the masked constructor, but a set bit keeps self's value
        // instead of a default. For example, mask 96 (32 + 64) keeps self.sortId and
        // self.videoUrl. The chosen url still passes the null check in copy.
        return self.copy((mask & 1) != 0 ? self.manhagId : manhagId, (mask & 2) != 0 ? self.soraId : soraId, (mask & 4) != 0 ? self.manhagTypeId : manhagTypeId, (mask & 8) != 0 ? self.ayaFrom : ayaFrom, (mask & 16) != 0 ? self.ayaTo : ayaTo, (mask & 32) != 0 ? self.sortId : sortId, (mask & 64) != 0 ? self.videoUrl : videoUrl);
    }

    public final int getManhagId() {
        return this.manhagId;
    }

    public final int getSoraId() {
        return this.soraId;
    }

    public final int getManhagTypeId() {
        return this.manhagTypeId;
    }

    public final int getAyaFrom() {
        return this.ayaFrom;
    }

    public final int getAyaTo() {
        return this.ayaTo;
    }

    public final int getSortId() {
        return this.sortId;
    }

    @NotNull
    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ManhagSora) {
                ManhagSora manhagSora = (ManhagSora)other;
                // The ints are compared with ==. videoUrl is compared with Intrinsics.areEqual,
                // which treats two nulls as equal and otherwise uses String.equals.
                if (this.manhagId == manhagSora.manhagId && this.soraId == manhagSora.soraId && this.manhagTypeId == manhagSora.manhagTypeId && this.ayaFrom == manhagSora.ayaFrom && this.ayaTo == manhagSora.ayaTo && this.sortId == manhagSora.sortId && Intrinsics.areEqual(this.videoUrl, manhagSora.videoUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getAyaFromValue() {
        return this.ayaFrom;
    }

    @NotNull
    public final ManhagSora copy(int manhagId, int soraId, int manhagTypeId, int ayaFrom, int ayaTo, int sortId, @NotNull String videoUrl) {
        // Same null check as the full constructor, so copy never yields an object with a null url.
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        return new ManhagSora(manhagId, soraId, manhagTypeId, ayaFrom, ayaTo, sortId, videoUrl);
    }

    public int hashCode() {
        // The six ints fold with multiplier 31, and the total is multiplied by 31 once more so the
        // url hash adds in last. With all ints 0, the result equals videoUrl.hashCode().
        int fieldsHash = (((((manhagId * 31 + soraId) * 31 + manhagTypeId) * 31 + ayaFrom) * 31 + ayaTo) * 31 + sortId) * 31;
        String videoUrlValue = videoUrl;
        // A null url adds 0 here instead of throwing.
        int result = (videoUrlValue != null ? videoUrlValue.hashCode() : 0) + fieldsHash;
        return result;
    }

    public final int getAyaToValue() {
        return ayaTo;
    }

    public final int getManhagIdValue() {
        return manhagId;
    }

    public final int getManhagTypeIdValue() {
        return manhagTypeId;
    }

    public final int getSoraIdValue() {
        return soraId;
    }

    public final int getSortIdValue() {
        return sortId;
    }

    @NotNull
    public final String getVideoUrlValue() {
        return videoUrl;
    }

    public final void setAyaFrom(int ayaFrom) {
        this.ayaFrom = ayaFrom;
    }

    public final void setAyaTo(int ayaTo) {
        this.ayaTo = ayaTo;
    }

    public final void setManhagId(int manhagId) {
        this.manhagId = manhagId;
    }

    public final void setManhagTypeId(int manhagTypeId) {
        this.manhagTypeId = manhagTypeId;
    }

    public final void setSoraId(int soraId) {
        this.soraId = soraId;
    }

    public final void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public final void setVideoUrl(@NotNull String videoUrl) {
        // Throws on null, so a url set through this setter is never null.
        Intrinsics.checkNotNullParameter(videoUrl, "<set-?>");
        this.videoUrl = videoUrl;
    }

    @NotNull
    public String toString() {
        // Several labels differ from the field names: manhagId prints as id, soraId as soraNum and
        // manhagTypeId as manhagType. Text matching on this output must use these labels.
        String text = "ManhagSora(id=" + manhagId + ", soraNum=" + soraId + ", manhagType=" + manhagTypeId + ", ayaFrom=" + ayaFrom + ", ayaTo=" + ayaTo + ", sortId=" + sortId + ", videoUrl=" + videoUrl + ")";
        return text;
    }
}

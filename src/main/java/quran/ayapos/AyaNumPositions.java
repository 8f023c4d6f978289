/*
 * Mutable Room row that places the box of one aya number on a page: the ayaId key, ayaNum, soraId,
 * pageNo and four bounds. @Entity gives no tableName, so the table takes the class name. left,
 * top, right and bottom live in columns X, Y, XMax and YMax, so queries must use those names. The
 * no-arg and masked constructors fill with zeros through the eight-argument constructor. copy
 * builds a new object, while the setters change this one in place, and that changes its hashCode.
 */
package quran.ayapos;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public final class AyaNumPositions {
    public AyaNumPositions() {
        // 255 sets all eight mask bits, so every field starts at 0.
        this(0, 0, 0, 0, 0, 0, 0, 0, 255, null);
    }

    // Every argument whose bit is set in mask falls back to 0
    public AyaNumPositions(int ayaId, int ayaNum, int soraId, int pageNo, int left, int top, int right, int bottom, int mask, DefaultConstructorMarker marker) {
        // Mask bits follow parameter order: 1 ayaId, 2 ayaNum, 4 soraId, 8 pageNo, 16 left, 32
        // top, 64 right, 128 bottom. For example, mask 240 (16 + 32 + 64 + 128) zeroes only the
        // four bounds. marker is not read.
        this((mask & 1) != 0 ? 0 : ayaId, (mask & 2) != 0 ? 0 : ayaNum, (mask & 4) != 0 ? 0 : soraId, (mask & 8) != 0 ? 0 : pageNo, (mask & 16) != 0 ? 0 : left, (mask & 32) != 0 ? 0 : top, (mask & 64) != 0 ? 0 : right, (mask & 128) != 0 ? 0 : bottom);
    }

    /**
     * ayaId alone is the key, so this table holds at most one box per aya id.
     */
    @PrimaryKey
    public int ayaId;
    public int ayaNum;
    public int soraId;
    public int pageNo;
    @ColumnInfo(
        name = "X"
    )
    public int left;
    @ColumnInfo(
        name = "Y"
    )
    public int top;
    @ColumnInfo(
        name = "XMax"
    )
    public int right;
    @ColumnInfo(
        name = "YMax"
    )
    public int bottom;

    /**
     * Stores values as given, with no check that left is at most right or top is at most bottom.
     */
    public AyaNumPositions(int ayaId, int ayaNum, int soraId, int pageNo, int left, int top, int right, int bottom) {
        this.ayaId = ayaId;
        this.ayaNum = ayaNum;
        this.soraId = soraId;
        this.pageNo = pageNo;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Every argument whose bit is set in mask falls back to the value of self
    public static AyaNumPositions copy(AyaNumPositions self, int ayaId, int ayaNum, int soraId, int pageNo, int left, int top, int right, int bottom, int mask, Object marker) {
        // Same bit order as the masked constructor, but a set bit keeps self's value. For example,
        // mask 15 keeps the four ids and takes all four bounds from the arguments.
        return self.copy((mask & 1) != 0 ? self.ayaId : ayaId, (mask & 2) != 0 ? self.ayaNum : ayaNum, (mask & 4) != 0 ? self.soraId : soraId, (mask & 8) != 0 ? self.pageNo : pageNo, (mask & 16) != 0 ? self.left : left, (mask & 32) != 0 ? self.top : top, (mask & 64) != 0 ? self.right : right, (mask & 128) != 0 ? self.bottom : bottom);
    }

    public final int getAyaId() {
        return this.ayaId;
    }

    public final int getAyaNum() {
        return this.ayaNum;
    }

    public final int getSoraId() {
        return this.soraId;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getLeft() {
        return this.left;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AyaNumPositions) {
                AyaNumPositions position = (AyaNumPositions)other;
                // Equal only when all eight ints match. A same-reference call short-circuits to
                // true.
                if (this.ayaId == position.ayaId && this.ayaNum == position.ayaNum && this.soraId == position.soraId && this.pageNo == position.pageNo && this.left == position.left && this.top == position.top && this.right == position.right && this.bottom == position.bottom) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public int hashCode() {
        // Folds the eight fields with multiplier 31 and wraps on int overflow. Every setter
        // changes a hashed field, so an instance must not be changed while it is a HashSet member
        // or a HashMap key.
        return ((((((this.ayaId * 31 + this.ayaNum) * 31 + this.soraId) * 31 + this.pageNo) * 31 + this.left) * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @NotNull
    public final AyaNumPositions copy(int ayaId, int ayaNum, int soraId, int pageNo, int left, int top, int right, int bottom) {
        return new AyaNumPositions(ayaId, ayaNum, soraId, pageNo, left, top, right, bottom);
    }

    public final int getAyaIdValue() {
        return this.ayaId;
    }

    public final int getAyaNumValue() {
        return this.ayaNum;
    }

    public final int getBottomValue() {
        return this.bottom;
    }

    public final int getLeftValue() {
        return this.left;
    }

    public final int getPageNoValue() {
        return this.pageNo;
    }

    public final int getRightValue() {
        return this.right;
    }

    public final int getSoraIdValue() {
        return this.soraId;
    }

    public final int getTopValue() {
        return this.top;
    }

    public final void setAyaId(int ayaId) {
        this.ayaId = ayaId;
    }

    public final void setAyaNum(int ayaNum) {
        this.ayaNum = ayaNum;
    }

    @NotNull
    public String toString() {
        // Labels such as AyaID and SoraID differ in case from the field names, so text matching on
        // this output must use these labels.
        return "AyaNumPositions(AyaID=" + this.ayaId + ", AyaNum=" + this.ayaNum + ", SoraID=" + this.soraId + ", PageNo=" + this.pageNo + ", left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }

    public final void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public final void setLeft(int left) {
        this.left = left;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setRight(int right) {
        this.right = right;
    }

    public final void setSoraId(int soraId) {
        this.soraId = soraId;
    }

    public final void setTop(int top) {
        this.top = top;
    }
}

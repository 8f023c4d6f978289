/*
 * Mutable Room row of the ExportLine table, keyed by RecID. It places one box of an aya on a page
 * using an aya number, a sora id, a page number, a line number and the corners x, y, xMax and
 * yMax. Some field names differ from their column names (id is RecID, lineNo is LineNum), so raw
 * queries must use the column names. PageRectGroup.Factory.groupRects reads the four corners of
 * these rows to build rectangles grouped by sora and aya number. equals and hashCode use all nine
 * fields.
 */
package quran.ayarect;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "ExportLine")
public final class AyaRect {

    /**
     * Stores all nine values as given, with no check that x is at most xMax or y is at most yMax.
     * This is the only constructor.
     */
    public AyaRect(int id, int ayaNum, int soraId, int pageNo, int lineNo, int x, int y, int xMax, int yMax) {
        this.id = id;
        this.ayaNum = ayaNum;
        this.soraId = soraId;
        this.pageNo = pageNo;
        this.lineNo = lineNo;
        this.x = x;
        this.y = y;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    @ColumnInfo(
        name = "RecID"
    )
    @PrimaryKey
    public int id;
    @ColumnInfo(
        name = "AyaNum"
    )
    public int ayaNum;
    @ColumnInfo(
        name = "SoraID"
    )
    public int soraId;
    @ColumnInfo(
        name = "PageNo"
    )
    public int pageNo;
    @ColumnInfo(
        name = "LineNum"
    )
    public int lineNo;
    @ColumnInfo(
        name = "X"
    )
    public int x;
    @ColumnInfo(
        name = "Y"
    )
    public int y;
    @ColumnInfo(
        name = "XMax"
    )
    public int xMax;
    @ColumnInfo(
        name = "YMax"
    )
    public int yMax;

    // Every argument whose bit is set in mask falls back to the value of self
    public static AyaRect copy(AyaRect self, int id, int ayaNum, int soraId, int pageNo, int lineNo, int x, int y, int xMax, int yMax, int mask, Object marker) {
        // Mask bits follow parameter order, from 1 for id up to 256 for yMax. For example, mask
        // 480 (32 + 64 + 128 + 256) keeps self's four corners and takes the five ids from the
        // arguments.
        return self.copy((mask & 1) != 0 ? self.id : id, (mask & 2) != 0 ? self.ayaNum : ayaNum, (mask & 4) != 0 ? self.soraId : soraId, (mask & 8) != 0 ? self.pageNo : pageNo, (mask & 16) != 0 ? self.lineNo : lineNo, (mask & 32) != 0 ? self.x : x, (mask & 64) != 0 ? self.y : y, (mask & 128) != 0 ? self.xMax : xMax, (mask & 256) != 0 ? self.yMax : yMax);
    }

    public final void setXMax(int xMax) {
        this.xMax = xMax;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setYMax(int yMax) {
        this.yMax = yMax;
    }

    public final int getId() {
        return this.id;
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

    public final int getLineNo() {
        return this.lineNo;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AyaRect) {
                AyaRect rect = (AyaRect)other;
                // Equal only when all nine ints match. null or another type gives false.
                if (this.id == rect.id && this.ayaNum == rect.ayaNum && this.soraId == rect.soraId && this.pageNo == rect.pageNo && this.lineNo == rect.lineNo && this.x == rect.x && this.y == rect.y && this.xMax == rect.xMax && this.yMax == rect.yMax) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getXMax() {
        return this.xMax;
    }

    public int hashCode() {
        // Folds the nine fields with multiplier 31 and wraps on overflow. Each setter changes a
        // hashed field, so instances must not be changed while held in hashed collections.
        return (((((((this.id * 31 + this.ayaNum) * 31 + this.soraId) * 31 + this.pageNo) * 31 + this.lineNo) * 31 + this.x) * 31 + this.y) * 31 + this.xMax) * 31 + this.yMax;
    }

    public final int getYMax() {
        return this.yMax;
    }

    @NotNull
    public final AyaRect copy(int id, int ayaNum, int soraId, int pageNo, int lineNo, int x, int y, int xMax, int yMax) {
        return new AyaRect(id, ayaNum, soraId, pageNo, lineNo, x, y, xMax, yMax);
    }

    public final int getAyaNumValue() {
        return this.ayaNum;
    }

    public final int getIdValue() {
        return this.id;
    }

    public final int getLineNoValue() {
        return this.lineNo;
    }

    public final int getPageNoValue() {
        return this.pageNo;
    }

    public final int getSoraIdValue() {
        return this.soraId;
    }

    public final int getXValue() {
        return this.x;
    }

    public final int getXMaxValue() {
        return this.xMax;
    }

    public final int getYValue() {
        return this.y;
    }

    public final int getYMaxValue() {
        return this.yMax;
    }

    @NotNull
    public String toString() {
        return "AyaRect(id=" + this.id + ", ayaNum=" + this.ayaNum + ", soraId=" + this.soraId + ", pageNo=" + this.pageNo + ", lineNo=" + this.lineNo + ", x=" + this.x + ", y=" + this.y + ", xMax=" + this.xMax + ", yMax=" + this.yMax + ")";
    }

    public final void setAyaNum(int ayaNum) {
        this.ayaNum = ayaNum;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setSoraId(int soraId) {
        this.soraId = soraId;
    }

    public final void setX(int x) {
        this.x = x;
    }
}

/*
 * Mutable Room entity for a row of the Quran table. Room fills the public fields, and the setters
 * mirror them. The two text fields start as the empty string and their setters throw on null, so
 * they are never null. Only the aya number and the page number have getters; the other values are
 * read from the fields.
 */
package app.quran.core.model.db.verse;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * One aya of the Quran table, with the page it is printed on.
 */
@Entity(tableName = "Quran")
public final class Verse {
    /**
     * ID is the primary key of the table.
     */
    @ColumnInfo(name = "ID")
    @PrimaryKey
    public int id;
    @ColumnInfo(name = "AyaNum")
    public int ayaNum;
    @ColumnInfo(name = "SoraNum")
    public int soraNum;
    @ColumnInfo(name = "AyaTextDiac")
    @NotNull
    public String ayaTextDiac = "";
    /**
     * SearchText is held apart from AyaTextDiac so each can be used for its own purpose.
     */
    @ColumnInfo(name = "SearchText")
    @NotNull
    public String searchText = "";
    /**
     * PageNum is the page the aya is printed on.
     */
    @ColumnInfo(name = "PageNum")
    public int pageNum;
    @ColumnInfo(name = "PartNum")
    public int partNum;

    public final void setId(int id) {
        this.id = id;
    }

    public final int getAyaNum() {
        return this.ayaNum;
    }

    public final void setAyaNum(int ayaNum) {
        this.ayaNum = ayaNum;
    }

    public final void setSoraNum(int soraNum) {
        this.soraNum = soraNum;
    }

    public final void setAyaTextDiac(@NotNull String ayaTextDiac) {
        // Throws on null before assigning, so the field keeps its old value.
        Intrinsics.checkNotNullParameter(ayaTextDiac, "<set-?>");
        this.ayaTextDiac = ayaTextDiac;
    }

    public final void setSearchText(@NotNull String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "<set-?>");
        this.searchText = searchText;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPartNum(int partNum) {
        this.partNum = partNum;
    }
}

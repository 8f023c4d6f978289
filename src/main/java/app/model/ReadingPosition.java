/*
 * Mutable, serializable record of a reading position by sora, page, aya and part number, with each
 * field at -1 until set; the fields are public and also reachable through getters and setters.
 */
package app.model;

import java.io.Serializable;

/**
 * Holds a reading position.
 */
public final class ReadingPosition implements Serializable {

    public int soraNum = -1;
    public int pageNum = -1;
    public int ayaNum = -1;
    public int partNum = -1;

    public final int getPartNum() {
        return this.partNum;
    }

    public final int getPageNum() {return pageNum;}

    public final int getSoraNum() {
        return this.soraNum;
    }

    public final int getAyaNum() {
        return ayaNum;
    }

    public final void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setSoraNum(int soraNum) {
        this.soraNum = soraNum;
    }

    public final void setAyaNum(int ayaNum){
        this.ayaNum = ayaNum;
    }
}

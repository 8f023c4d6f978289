package app.model;

import java.io.Serializable;

/**
 * Holds a reading position.
 */
public final class ReadingPosition implements Serializable {

    /**
     * Every field starts at -1 until a setter assigns it.
     */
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

    public final void setPartNum(int n) {
        this.partNum = n;
    }

    public final void setPageNum(int n) {
        this.pageNum = n;
    }

    public final void setSoraNum(int n) {
        soraNum = n;
    }

    public final void setAyaNum(int n){
        this.ayaNum = n;
    }
}

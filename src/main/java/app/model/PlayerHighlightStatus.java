/*
 * Holds a mutable sora, page and aya triple with value semantics. Equality, hashing and toString
 * use all three fields, while the component and copy methods allow destructuring and building
 * changed copies.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  Current highlight position: sora, page and aya.
 *  - Data class!
 */
public final class PlayerHighlightStatus {
    public int soraNum;
    public int pageNum;
    public int ayaNum;

    /**
     * Every value starts at -1.
     */
    public PlayerHighlightStatus() {
        this(0,0,0, 7, null);
    }
    public PlayerHighlightStatus(int soraNum, int pageNum, int ayaNum) {
        super();
        this.soraNum = soraNum;
        this.pageNum = pageNum;
        this.ayaNum = ayaNum;
    }
    // Each set bit of mask replaces the matching argument with -1
    public PlayerHighlightStatus(int soraNum, int pageNum, int ayaNum, int mask,  DefaultConstructorMarker marker) {
        // Example: mask 2 turns (4, 9, 7) into (4, -1, 7); the marker argument is ignored.
        this((mask & 1) != 0 ? -1 : soraNum, (mask & 2) != 0 ? -1 : pageNum, (mask & 4) != 0 ? -1 : ayaNum);
    }

    public final int component1() {
        return this.soraNum;
    }

    public final int component2() {
        return this.pageNum;
    }

    public final int component3() {
        return this.ayaNum;
    }

    @NotNull
    public final PlayerHighlightStatus copy(int soraNum, int pageNum, int ayaNum) {
        return new PlayerHighlightStatus(soraNum, pageNum, ayaNum);
    }

    // Each set bit of mask keeps the current value instead of the argument
    public static PlayerHighlightStatus copy$default(
            PlayerHighlightStatus self,
            int soraNum,
            int pageNum,
            int ayaNum,
            int mask,
            Object object) {
        // Example: on (1, 2, 3), copy$default(self, 0, 9, 0, 5, null) keeps sora and aya because
        // bits 1 and 4 are set, giving (1, 9, 3); the last argument is ignored.
        return self.copy((mask & 1) != 0 ? self.soraNum : soraNum,
                (mask & 2) != 0 ? self.pageNum : pageNum, (mask & 4) != 0 ? self.ayaNum : ayaNum);
    }

    @NotNull
    @Override
    public String toString(){
        return "PlayerHighlightStatus(soraNum=" + this.soraNum + ", pageNum=" + this.pageNum + ", ayaNum=" + this.ayaNum + ")";
    }

    @Override
    public int hashCode(){
        // Example: (1, 2, 3) hashes to (1 * 31 + 2) * 31 + 3 = 1026; equal objects get equal
        // hashes because both methods use the same three fields.
        return  (soraNum * 31 + pageNum) * 31 + ayaNum;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once; null or another type is unequal, since instanceof
        // is false for both.
        if (this != other) {
            if (other instanceof PlayerHighlightStatus) {
                PlayerHighlightStatus status = (PlayerHighlightStatus)other;
                return soraNum == status.soraNum &&
                        pageNum == status.pageNum &&
                        ayaNum == status.ayaNum;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public final int readSoraNum() {
        return this.soraNum;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final int readAyaNum() {
        return this.ayaNum;
    }

    /**
     * The setters change fields in place, which also changes equals and hashCode, so an instance
     * stored as a HashMap key or set element must not be changed while stored.
     */
    public final void setAyaNum(int ayaNum) {
        this.ayaNum = ayaNum;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setSoraNum(int soraNum) {
        this.soraNum = soraNum;
    }
}

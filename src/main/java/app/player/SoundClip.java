/*
 * Immutable value that names one clip by number, with a start time and an end time. Equality,
 * hashing, toString and copy use all three fields.
 */
package app.player;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SoundClip implements Serializable {

    public final int id;
    public final long timeFrom;
    public final long timeTo;

    public final int getClipNumber() {
        return id;
    }

    public final long getTimeFrom() {
        return this.timeFrom;
    }

    public final long getTimeTo() {
        return this.timeTo;
    }

    /**
     * Nothing checks that timeFrom comes before timeTo.
     */
    public SoundClip(int id, long timeFrom, long timeTo) {
        this.id = id;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
    }

    public final int component1() {
        return this.id;
    }

    public final long component2() {
        return this.timeFrom;
    }

    public final long component3() {
        return this.timeTo;
    }

    @NotNull
    public final SoundClip copy(int id, long timeFrom, long timeTo) {
        return new SoundClip(id, timeFrom, timeTo);
    }

    /**
     * Each set mask bit takes that value from clip: 1 is id, 2 is timeFrom and 4 is timeTo. Mask 6
     * keeps both times and uses the given id.
     */
    public static SoundClip copy$default(SoundClip clip, int id, long timeFrom, long timeTo, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = clip.id;
        }

        if ((mask & 2) != 0) {
            timeFrom = clip.timeFrom;
        }

        if ((mask & 4) != 0) {
            timeTo = clip.timeTo;
        }

        return clip.copy(id, timeFrom, timeTo);
    }

    @NotNull
    public String toString() {
        return "SoundClip(id=" + this.id + ", timeFrom=" + this.timeFrom + ", timeTo=" + this.timeTo + ")";
    }

    public int hashCode() {
        int result = this.id;
        long time = this.timeFrom;
        // Folds each long into an int by XOR of its high and low halves. For id 1, timeFrom 5 and
        // timeTo 10: 1*31+5=36, then 36*31+10=1126.
        result = result * 31 + (int)(time ^ time >>> 32);
        time = this.timeTo;
        return result * 31 + (int)(time ^ time >>> 32);
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof SoundClip) {
                SoundClip that = (SoundClip)other;
                if (this.id == that.id && this.timeFrom == that.timeFrom && this.timeTo == that.timeTo) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

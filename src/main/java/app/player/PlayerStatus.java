/*
 * Wraps one int playback status code: 1 is playing, 2 is paused, 3 is stopped and 4 is completed,
 * each reachable through static getters or the Companion object. Instances are immutable and
 * Serializable. Equality and hashing use only the code.
 */
package app.player;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public final class PlayerStatus implements Serializable {

    public final int status;
    public static final int STATUS_PLAYING;
    public static final int STATUS_PAUSED;
    public static final int STATUS_STOPPED;
    public static final int STATUS_COMPLETED;

    public static final PlayerStatus.Companion Companion = new PlayerStatus.Companion((DefaultConstructorMarker) null);

    public final int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; nothing checks that it is one of the four codes.
     */
    public PlayerStatus(int status) {
        this.status = status;
    }

    static {
        STATUS_PLAYING = 1;
        STATUS_PAUSED = 2;
        STATUS_STOPPED = 3;
        STATUS_COMPLETED = 4;
    }

    public static final int getStatusCompleted() {
        return STATUS_COMPLETED;
    }

    public static final int getStatusPlaying() {
        return STATUS_PLAYING;
    }

    public static final int getStatusStopped() {
        return STATUS_STOPPED;
    }

    public static final int getStatusPaused() {
        return STATUS_PAUSED;
    }

    public int hashCode() {
        // Returning the code itself gives equal statuses equal hashes; for example, paused hashes
        // to 2.
        return status;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PlayerStatus) {
                PlayerStatus that = (PlayerStatus) other;
                if (this.status == that.status) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @NotNull
    @Override
    public String toString() {
        return "PlayerStatus(status=" + status + ")";
    }

    @NotNull
    public final PlayerStatus withStatus(int status) {
        return new PlayerStatus(status);
    }

    /**
     * Mask bit 1 keeps playerStatus's own code and ignores the argument. With status 2 and mask 1,
     * the result is a new status with code 2.
     */
    public static PlayerStatus copy$default(PlayerStatus playerStatus, int status, int mask, Object marker) {
        if ((mask & 1) != 0) {
            status = playerStatus.status;
        }

        return playerStatus.withStatus(status);
    }

    public final int getStatusCode() {
        return this.status;
    }

    /**
     * Each getter delegates to the matching static getter, so both paths return the same codes.
     */
    public static final class Companion {
        public final int getStatusCompleted() {
            return PlayerStatus.getStatusCompleted();
        }

        public final int getStatusPlaying() {
            return PlayerStatus.getStatusPlaying();
        }

        public final int getStatusStopped() {
            return PlayerStatus.getStatusStopped();
        }

        public final int getStatusPaused() {
            return PlayerStatus.getStatusPaused();
        }

        public Companion() {
        }

        /**
         * The marker is ignored; this constructor only chains to the no-argument one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}

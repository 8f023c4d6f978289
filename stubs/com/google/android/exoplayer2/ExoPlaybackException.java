// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer is not
// served here): the one error type the player code names, a plain exception.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /**
     * ExoPlayer's exception also has an error type; this stub has none.
     */
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}

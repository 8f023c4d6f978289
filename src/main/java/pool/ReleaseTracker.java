package pool;

import androidx.annotation.NonNull;

/**
 * Keeps track of whether a pooled instance has been released to its pool or not.
 *
 * <p>{@link #setReleased(boolean)} is called when an object is acquired from or released to a
 * pool; {@link #assertNotReleased()} throws if the object is currently released.
 */
public abstract class ReleaseTracker {
    /**
     * Chooses the tracker type in createTracker; while false, every tracker is a FlagTracker.
     */
    public static final boolean DEBUG = false;

    /**
     * Marks whether or not the instance containing this tracker is currently in its pool.
     */
    public abstract void setReleased(boolean released);

    /**
     * Throws an {@link IllegalStateException} if the object has been returned to its pool.
     */
    public abstract void assertNotReleased();

    @NonNull
    public static ReleaseTracker createTracker() {
        // ExceptionTracker allocates an exception per release, but it can report where the release
        // happened.
        return DEBUG ? new ExceptionTracker() : new FlagTracker();
    }

    /**
     * A {@link ReleaseTracker} implementation that produces a {@link RuntimeException} to
     * generate a stack trace whenever {@link #setReleased(boolean)} is called and throws an
     * {@link IllegalStateException} from {@link #assertNotReleased()} with the relevant stack trace
     * if {@link #setReleased(boolean)} has been called and the instance has been returned to the
     * pool.
     */
    public static class ExceptionTracker extends ReleaseTracker {
        /**
         * Volatile so a release on one thread is seen by assertNotReleased on another. Null means
         * not released.
         */
        public volatile RuntimeException releaseException;

        @Override
        public void setReleased(boolean released) {
            // Created at release time so its stack trace records the releasing call; it becomes
            // the cause of the later IllegalStateException.
            releaseException = released ? new RuntimeException("Released") : null;
        }

        @Override
        public void assertNotReleased() {
            if (releaseException != null) {
                throw new IllegalStateException("Already released",
                        releaseException);
            }
        }
    }

    /**
     * A {@link ReleaseTracker} implementation that keeps a simple flag to indicate whether or
     * not the object has been released to its pool.
     */
    public static class FlagTracker extends ReleaseTracker {
        /**
         * Volatile for the same cross-thread visibility as releaseException.
         */
        public volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void assertNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}

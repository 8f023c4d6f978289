package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates pools that build new instances through a {@link Factory} when they are empty and
 * reset instances through a {@link Resetter} when they are released.
 *
 * <p>To create a new {@link Poolable} pool, use one of
 * {@link #threadSafe(int, Factory)}, {@link #simple(int, Factory)}. For pools of lists, use
 * {@link #defaultListPool()} or {@link #listPool(int)}.
 */
@SuppressWarnings("unused")
public final class FactoryPools {
    /**
     * Size of each list pool that defaultListPool creates.
     */
    public static final int DEFAULT_POOL_SIZE = 20;
    public static final String TAG = "FactoryPools";

    /**
     * One shared instance serves every element type through the unchecked cast in noOpResetter.
     * This works because reset never reads its argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // do nothing
        }
    };

    /**
     * Wraps the given pool so that the {@link ReleaseTracker} of each {@link Poolable} instance
     * is updated when it is acquired or released. Released instances are not otherwise reset.
     *
     * @param <T>     The type of {@link Poolable} stored in the pool.
     * @param pool    The pool to wrap.
     * @param factory A factory that can be used to construct new instances of T if
     *                the pool is empty.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> wrapPoolable(@NonNull Pools.Pool<T> pool,
                                                           @NonNull Factory<T> factory) {
        // Released instances keep their state. Only the ReleaseTracker flag changes, in
        // ResettingPool.acquire and ResettingPool.release.
        return createPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    /**
     * Wraps a pool in a {@link ResettingPool} that creates new instances as necessary and resets
     * instances before they are released.
     *
     * @param <T>      The type of object in the pool.
     * @param pool     The pool to wrap.
     * @param factory  The factory to use to create new instances when the pool is empty.
     * @param resetter The resetter to use to reset an instance before it is released.
     */
    @NonNull
    public static <T> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                                        @NonNull Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    /**
     * Returns NO_OP_RESETTER under the caller's type. The unchecked cast cannot fail at use, since
     * reset ignores the object.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * Creates a {@link Poolable} pool backed by {@link Pools.SimplePool} with the given size.
     *
     * @param <T>     The type of {@link Poolable} that will be stored in the pool.
     * @param size    The size of the backing pool.
     * @param factory The factory to use when constructing new objects.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> simple(int size,
                                                     @NonNull Factory<T> factory) {
        return FactoryPools.wrapPoolable(new Pools.SimplePool<T>(size), factory);
    }

    /**
     * Creates a {@link Poolable} pool backed by {@link Pools.SynchronizedPool} with the given size.
     *
     * @param <T>     The type of {@link Poolable} that will be stored in the pool.
     * @param size    The size of the backing pool.
     * @param factory The factory to use when constructing new objects.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size,
                                                         @NonNull Factory<T> factory) {
        return FactoryPools.wrapPoolable(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Returns a new pool per call that creates and clears List instances.
     *
     * @see #listPool(int)
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> defaultListPool() {
        return FactoryPools.listPool(DEFAULT_POOL_SIZE);
    }

    /**
     * Returns a new pool with the given {@code size}, backed by {@link Pools.SynchronizedPool}, that creates and
     * clears List instances.
     *
     * @param size size of the backing pool
     * @see #defaultListPool()
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> listPool(final int size) {
        // Each call builds its own factory and resetter, so separate list pools share no state.
        Factory<List<T>> listFactory = new Factory<List<T>>() {
            @NonNull
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        };
        Resetter<List<T>> listResetter = new Resetter<List<T>>() {
            @Override
            public void reset(@NonNull List<T> object) {
                // Lists are emptied on release so that acquire() hands out only empty lists.
                // ArrayList.clear keeps the backing array.
                object.clear();
            }
        };
        return FactoryPools.createPool(new Pools.SynchronizedPool<List<T>>(size), listFactory, listResetter);
    }

    /**
     * Implemented by pooled objects that keep track of whether they are currently in a pool.
     */
    public interface Poolable {
        /**
         * Returns an {@link ReleaseTracker} for this instance.
         */
        @NonNull
        ReleaseTracker getStateTracker();
    }

    /**
     * Interface used to create new instances if the pool is empty.
     *
     * @param <T> The type of the created instances.
     */
    public interface Factory<T> {
        /**
         * Create a new instance.
         */
        T create();
    }

    /**
     * Called before an instance is released to the pool.
     *
     * @param <T> The type of the instance to be reset.
     */
    public interface Resetter<T> {
        /**
         * Reset the data in the given object before it is released back to the pool.
         */
        void reset(@NonNull T object);
    }

    /**
     * Wraps a pool, creating instances with the factory when the pool is empty and resetting
     * them with the resetter when they are released.
     */
    public static final class ResettingPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                      @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null from the wrapped pool means nothing is available; only then is the factory
            // called.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Checking the log level first means the class name string is built only when it
                // will be printed.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }

            // The flag is cleared on every hand-out, whether the instance was reused or newly
            // created.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateTracker().setReleased(false /*released*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The instance is flagged and reset before it reaches the wrapped pool. Once there,
            // another caller's acquire() may take it and set the flag back to false.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateTracker().setReleased(true /*released*/);
            }
            resetter.reset(instance);
            // Returns what the wrapped pool's release reports. The instance has already been flagged and
            // reset even when this is false.
            return pool.release(instance);
        }
    }
}

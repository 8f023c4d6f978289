package pool;

import android.util.Log;

import d.b.h0;
import d.j.s.m;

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
        public void reset(@h0 Object object) {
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
    @h0
    public static <T extends Poolable> m.a<T> wrapPoolable(@h0 m.a<T> pool,
                                                           @h0 Factory<T> factory) {
        // Released instances keep their state. Only the ReleaseTracker flag changes, in
        // ResettingPool.b and ResettingPool.a.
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
    @h0
    public static <T> m.a<T> createPool(@h0 m.a<T> pool, @h0 Factory<T> factory,
                                        @h0 Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    /**
     * Returns NO_OP_RESETTER under the caller's type. The unchecked cast cannot fail at use, since
     * reset ignores the object.
     */
    @h0
    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * Creates a {@link Poolable} pool backed by {@link m.b} with the given size.
     *
     * @param <T>     The type of {@link Poolable} that will be stored in the pool.
     * @param size    The size of the backing pool.
     * @param factory The factory to use when constructing new objects.
     */
    @h0
    public static <T extends Poolable> m.a<T> simple(int size,
                                                     @h0 Factory<T> factory) {
        return FactoryPools.wrapPoolable(new m.b<T>(size), factory);
    }

    /**
     * Creates a {@link Poolable} pool backed by {@link m.c_2} with the given size.
     *
     * @param <T>     The type of {@link Poolable} that will be stored in the pool.
     * @param size    The size of the backing pool.
     * @param factory The factory to use when constructing new objects.
     */
    @h0
    public static <T extends Poolable> m.a<T> threadSafe(int size,
                                                         @h0 Factory<T> factory) {
        return FactoryPools.wrapPoolable(new m.c_2<T>(size), factory);
    }

    /**
     * Returns a new pool per call that creates and clears List instances.
     *
     * @see #listPool(int)
     */
    @h0
    public static <T> m.a<List<T>> defaultListPool() {
        return FactoryPools.listPool(DEFAULT_POOL_SIZE);
    }

    /**
     * Returns a new pool with the given {@code size}, backed by {@link m.c_2}, that creates and
     * clears List instances.
     *
     * @param size size of the backing pool
     * @see #defaultListPool()
     */
    @h0
    public static <T> m.a<List<T>> listPool(final int size) {
        // Each call builds its own factory and resetter, so separate list pools share no state.
        Factory<List<T>> listFactory = new Factory<List<T>>() {
            @h0
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        };
        Resetter<List<T>> listResetter = new Resetter<List<T>>() {
            @Override
            public void reset(@h0 List<T> object) {
                // Lists are emptied on release so that b() hands out only empty lists.
                // ArrayList.clear keeps the backing array.
                object.clear();
            }
        };
        return FactoryPools.createPool(new m.c_2<List<T>>(size), listFactory, listResetter);
    }

    /**
     * Implemented by pooled objects that keep track of whether they are currently in a pool.
     */
    public interface Poolable {
        /**
         * Returns an {@link ReleaseTracker} for this instance.
         */
        @h0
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
        void reset(@h0 T object);
    }

    /**
     * Wraps a pool, creating instances with the factory when the pool is empty and resetting
     * them with the resetter when they are released.
     */
    public static final class ResettingPool<T> implements m.a<T> {
        public final m.a<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(@h0 m.a<T> pool, @h0 Factory<T> factory,
                      @h0 Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T b() {
            // A null from the wrapped pool means nothing is available; only then is the factory
            // called.
            T result = pool.b();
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
        public boolean a(@h0 T instance) {
            // The instance is flagged and reset before it reaches the wrapped pool. Once there,
            // another caller's b() may take it and set the flag back to false.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateTracker().setReleased(true /*released*/);
            }
            resetter.reset(instance);
            // Returns what the wrapped pool's a reports. The instance has already been flagged and
            // reset even when this is false.
            return pool.a(instance);
        }
    }
}

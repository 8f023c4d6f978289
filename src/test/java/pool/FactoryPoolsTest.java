/*
 * Tests, under Robolectric, the pools FactoryPools builds on the AndroidX Pools.Pool interface. A
 * list pool must hand back the list it took in, emptied, and make a new one once it is empty. A
 * pool of Poolable items must flag a released item through its ReleaseTracker and clear the flag
 * on acquire. It must also keep the item's fields unchanged, and refuse an item released into a
 * full pool while still flagging it.
 */
package pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    /**
     * value is state the pool should carry over untouched, and tracker is what the pool flags on
     * release and clears on acquire.
     */
    static final class Item implements FactoryPools.Poolable {
        final ReleaseTracker tracker = ReleaseTracker.createTracker();
        int value;

        @NonNull
        @Override
        public ReleaseTracker getStateTracker() {
            return tracker;
        }
    }

    @Test
    public void listPoolHandsBackReleasedListsEmptied() {
        Pools.Pool<List<String>> pool = FactoryPools.listPool(1);
        List<String> list = pool.acquire();
        list.add("a");
        assertTrue(pool.release(list));
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
        // The pool is empty now, so the factory makes a new list.
        assertNotSame(list, pool.acquire());
    }

    @Test
    public void poolableIsTrackedAndReusedWithItsState() {
        // Capacity 1: once again is back in the pool, the pool is full, so releasing other further
        // down must fail.
        Pools.Pool<Item> pool = FactoryPools.simple(1, Item::new);
        Item item = pool.acquire();
        item.tracker.assertNotReleased();
        item.value = 7;
        assertTrue(pool.release(item));
        // assertNotReleased must throw IllegalStateException here; reaching fail means the release
        // left no flag on the tracker.
        try {
            item.tracker.assertNotReleased();
            fail("a released item passed the check");
        } catch (IllegalStateException expected) {
        }

        Item again = pool.acquire();
        assertSame(item, again);
        again.tracker.assertNotReleased();
        // Poolable pools do not reset: the released item keeps its value.
        assertEquals(7, again.value);

        // A full pool refuses the second item, which is still flagged as released.
        Item other = new Item();
        assertTrue(pool.release(again));
        assertFalse(pool.release(other));
        try {
            other.tracker.assertNotReleased();
            fail("a refused item passed the check");
        } catch (IllegalStateException expected) {
        }
    }
}

/*
 * Tests for ObjectPool as a bounded last-in-first-out store. Released instances come back from
 * acquire in reverse order, and an empty pool gives null. Releasing an instance the pool already
 * holds throws IllegalStateException and leaves the count unchanged; a release past capacity
 * returns false, and a size of zero is rejected when the pool is built.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ObjectPoolTest {

    @Test
    public void acquireReturnsTheLastReleasedFirst() {
        ObjectPool pool = new ObjectPool(3);
        Object first = new Object();
        Object second = new Object();
        // A fresh pool holds nothing, so acquire returns null rather than creating an instance.
        assertNull(pool.acquire());
        assertTrue(pool.release(first));
        assertTrue(pool.release(second));
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void releasingAPooledInstanceAgainThrows() {
        ObjectPool pool = new ObjectPool(3);
        Object item = new Object();
        pool.release(item);
        try {
            pool.release(item);
            fail("duplicate release was accepted");
        } catch (IllegalStateException expected) {
            assertEquals("Already in the pool!", expected.getMessage());
        }
        // The count field is read directly to show that the rejected duplicate was not counted.
        assertEquals(1, pool.count);
    }

    @Test
    public void fullPoolRefusesFurtherInstances() {
        ObjectPool pool = new ObjectPool(1);
        Object kept = new Object();
        assertTrue(pool.release(kept));
        // With its single slot taken, the pool refuses the second instance, and the kept one is
        // still what acquire returns.
        assertFalse(pool.release(new Object()));
        assertSame(kept, pool.acquire());
    }

    @Test(expected = IllegalArgumentException.class)
    public void sizeMustBePositive() {
        new ObjectPool(0);
    }
}

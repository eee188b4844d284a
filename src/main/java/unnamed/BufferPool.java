/*
 * Hands out Page2 buffers from a pool that is built lazily, and falls back to a separate allocator
 * when the pool cannot supply one. acquire sets the pool up with default sizes on first use and
 * asks the RecordPageFactory for a page. If that fails, it trims through the PoolTrimmer and
 * retries once, and only then uses the fallback allocator. The factory and the trimmer share one
 * PageSource2 store, so initialize has to run before either of them is used.
 */
package unnamed;

import java.nio.ByteBuffer;

public class BufferPool extends TypeToken2<ByteBuffer> {
    private PageSource2 store;
    private RecordPageFactory poolAllocator;
    private static BufferPool instance;
    private PoolTrimmer trimmer;
    private Allocator fallbackAllocator;
    private int acquireCount = 0;
    /**
     * Volatile, so a thread that reads true also sees the store, factory, trimmer and fallback
     * written before it in initialize.
     */
    private volatile boolean initialized = false;

    private BufferPool() {
    }

    public static BufferPool getInstance() {
        if (instance == null) {
            synchronized (BufferPool.class) {
                if (instance == null) {
                    instance = new BufferPool();
                }
            }
        }
        return instance;
    }

    public Page2 acquire(int bufferSize) {
        if (!initialized) {
            // Default setup: a 3 MiB (3,145,728 byte) initial size, a 4 KiB (4,096 byte)
            // increment, and a DefaultAllocator as the fallback because null is passed.
            initialize(3 * 1024 * 1024, 4 * 1024, null);
        }
        Page2 page = poolAllocator.createPage(bufferSize);
        if (page == null) {
            //没有申请到page回收一下看下
            trim();
            page = poolAllocator.createPage(bufferSize);
        }
        acquireCount++;
        trimmer.record(page);

        if (page == null) {
            if (fallbackAllocator != null) {
                page = fallbackAllocator.allocate(bufferSize);
                // A page from the fallback skips the wrap check below and restarts the counter at
                // 0.
                acquireCount = 0;
                return page;
            }
        }
        // The counter wraps to 0 once it passes 5, so between calls it stays in the range 0 to 5.
        if (acquireCount > 5) {
            acquireCount = 0;
        }
        return page;
    }


    public void initialize(int initSize, int incSize, Allocator fallbackAllocator) {
        if (initialized) {
            return;
        }
        synchronized (this) {
            // Checked again under the lock so that only the first of several racing callers builds
            // the pool. Every later call returns without change, even when it passes other sizes
            // or another allocator.
            if (initialized) {
                return;
            }
            store = new PageSource2(initSize, incSize);
            poolAllocator = new RecordPageFactory(store);
            trimmer = new PoolTrimmer(store);
            this.fallbackAllocator = fallbackAllocator;
            if (fallbackAllocator == null) {
                this.fallbackAllocator = new DefaultAllocator();
            }
            initialized = true;
        }
    }

    public void trim() {
        if (trimmer != null) {
            trimmer.trim();
        }
    }

    public static abstract class Allocator {
        public abstract Page2 allocate(int bufferSize);
    }

    public static class DefaultAllocator extends Allocator {

        @Override
        public Page2 allocate(int bufferSize) {
            // Builds a page outside the pool, sized to exactly bufferSize and backed by a segment
            // created for that size.
            Page2 page = Page2.obtain(bufferSize);
            page.setSegment(ByteBufferSegment.create(bufferSize));
            page.setSize(bufferSize);
            return page;
        }
    }
}

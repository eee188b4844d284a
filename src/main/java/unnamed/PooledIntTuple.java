/*
 * Recycles holders of four ints through a shared list of at most five spare instances, guarded by
 * locking on that list.
 */
package unnamed;

import java.util.ArrayList;

class PooledIntTuple {
    private static final int POOL_LIMIT = 5;
    
    private static ArrayList<PooledIntTuple> pool = new ArrayList<PooledIntTuple>(POOL_LIMIT);

    public int type;
    public int start;
    public int end;
    int flags;

    private PooledIntTuple() {

    }

    private static PooledIntTuple acquireFromPool() {
        PooledIntTuple instance;
        synchronized (pool) {
            if (pool.size() <= 0) return new PooledIntTuple();
            
            instance = pool.remove(0);
        }
        // The reset can run outside the lock because the instance has already been removed from
        // the pool.
        instance.reset();
        return instance;
    }
    
    static PooledIntTuple create(int type, int start, int end, int flags) {
        PooledIntTuple instance = PooledIntTuple.acquireFromPool();

        instance.type = type;
        instance.start = start;
        instance.end = end;
        instance.flags = flags;
        
        return instance;
    }
    
    private void reset() {
        start = 0;
        end = 0;
        flags = 0;
        type = 0;
    }

    /**
     * Release does not clear the fields, and a sixth spare is dropped. The caller must stop using
     * the instance, since a later create may hand it out again.
     */
    public void release() {
        synchronized (pool) {
            if (pool.size() < 5) {
                pool.add(this);
            }
        }
    }
}

/*
 * Pools fixed-size byte buffers. peek hands a buffer out and push or setAll return buffers. Free
 * buffers sit in a stack at the front of pool, and outstanding counts the buffers handed out. When
 * initialCount is positive, the first buffers are slices of one shared array. clear trims the free
 * stack to the byte budget in trimLevel and always keeps those shared slices. Every method that
 * touches state is synchronized on the pool, and setAll wakes waiters with notifyAll.
 */
package unnamed;

import java.util.Arrays;

public final class BufferPool2 implements ItemStack {
    private final int bufferSize;
    private final boolean trimOnRelease;
    /**
     * Holds one block of initialCount * bufferSize bytes backing the preallocated buffers, each at
     * offset i * bufferSize. Null when no buffers were preallocated.
     */
    private final byte[] sharedBytes;
    /**
     * Counts buffers handed out by peek and not yet returned. peek raises it and setAll lowers it
     * by the batch size.
     */
    private int outstanding;
    /**
     * Free buffers occupy pool[0..pooledCount). peek takes from the top, so the pool behaves as a
     * stack.
     */
    private int pooledCount;
    private PooledBuffer[] pool;
    /**
     * Byte budget that clear tries to keep pooled. It is zero until setTrimLevel changes it.
     */
    private int trimLevel;
    /**
     * Reused one-element array, so push can go through setAll without allocating.
     */
    private final PooledBuffer[] singleSlot;

    @Override
    public int size() {
        // Returns the byte length of each buffer, not the number of pooled buffers.
        return this.bufferSize;
    }

    @Override
    public synchronized PooledBuffer peek() {
        ++this.outstanding;
        PooledBuffer buffer;
        if (this.pooledCount > 0) {
            --this.pooledCount;
            buffer = this.pool[this.pooledCount];
            this.pool[this.pooledCount] = null;
        } else {
            // With no free buffer, a new standalone array at offset 0 is made. It counts as
            // outstanding like any other buffer.
            buffer = new PooledBuffer(new byte[this.bufferSize], 0);
        }

        return buffer;
    }

    @Override
    public synchronized void push(PooledBuffer buffer) {
        this.singleSlot[0] = buffer;
        this.setAll(this.singleSlot);
    }

    @Override
    public synchronized void setAll(PooledBuffer[] buffers) {
        // Grows to twice the length, or more if the batch needs it. Example: length 100 with 99
        // pooled and 3 returned gives 102 >= 100, so the pool grows to max(200, 102) = 200.
        if (buffers.length + this.pooledCount >= this.pool.length) {
            this.pool = Arrays.copyOf(this.pool, Math.max(this.pool.length * 2, this.pooledCount + buffers.length));
        }

        for (PooledBuffer buffer : buffers) {
            byte[] data = buffer.data;
            // Only slices of the shared block or arrays exactly bufferSize long pass this check
            // before pooling.
            ArgumentChecks.checkArgument(data == this.sharedBytes || data.length == this.bufferSize);
            this.pool[this.pooledCount++] = buffer;
        }

        this.outstanding -= buffers.length;
        this.notifyAll();
    }

    @Override
    public synchronized void clear() {
        // Target is the ceilDivide of trimLevel by bufferSize, minus the buffers already out,
        // floored at zero. If that quotient is 3 and 1 buffer is outstanding, 2 buffers stay
        // pooled.
        int targetCount = Math.max(0, UserAgentUtil.ceilDivide(this.trimLevel, this.bufferSize) - this.outstanding);
        if (targetCount >= this.pooledCount) {
            return;
        }
        if (this.sharedBytes != null) {
            // Move buffers backed by the shared block to the front so they are the ones kept.
            int lowIndex = 0;
            int highIndex = this.pooledCount - 1;
            // Two-pointer pass: lowIndex skips shared slices, highIndex skips standalone arrays,
            // and a mismatched pair is swapped. At the end, lowIndex equals the number of shared
            // slices.
            while (lowIndex <= highIndex) {
                PooledBuffer lowBuffer = this.pool[lowIndex];
                if (lowBuffer.data == this.sharedBytes) {
                    lowIndex++;
                    continue;
                }
                PooledBuffer highBuffer = this.pool[highIndex];
                if (highBuffer.data != this.sharedBytes) {
                    highIndex--;
                    continue;
                }
                this.pool[lowIndex] = highBuffer;
                this.pool[highIndex] = lowBuffer;
                highIndex--;
                lowIndex++;
            }

            // Shared slices are never dropped, because sharedBytes keeps their memory allocated
            // anyway. The target therefore never falls below their count.
            targetCount = Math.max(targetCount, lowIndex);
            if (targetCount >= this.pooledCount) {
                return;
            }
        }

        // Nulls out the dropped tail so those arrays are no longer referenced by the pool, then
        // shrinks the count.
        Arrays.fill(this.pool, targetCount, this.pooledCount, null);
        this.pooledCount = targetCount;
    }

    public synchronized int getTotalBytes() {
        // Counts only bytes in buffers currently handed out, not those sitting in the pool.
        return this.outstanding * this.bufferSize;
    }

    public synchronized void trimIfEnabled() {
        if (this.trimOnRelease) {
            // Trims only when the level was above 0. At 0 already, lowered is false and nothing
            // happens.
            this.setTrimLevel(0);
        }
    }

    public synchronized void setTrimLevel(int trimLevel) {
        // Only a lower level trims right away. Raising the level just lets later clear calls keep
        // more buffers.
        boolean lowered = trimLevel < this.trimLevel;

        this.trimLevel = trimLevel;
        if (lowered) {
            this.clear();
        }
    }

    public BufferPool2(boolean trimOnRelease, int bufferSize) {
        this(trimOnRelease, bufferSize, 0);
    }

    public BufferPool2(boolean trimOnRelease, int bufferSize, int initialCount) {
        ArgumentChecks.checkArgument(bufferSize > 0);
        ArgumentChecks.checkArgument(initialCount >= 0);
        this.trimOnRelease = trimOnRelease;
        this.bufferSize = bufferSize;
        // Preallocated buffers count as pooled from the start. The array gets 100 spare slots
        // beyond them.
        this.pooledCount = initialCount;
        this.pool = new PooledBuffer[initialCount + 100];
        if (initialCount > 0) {
            // One allocation backs every preallocated buffer. For example, initialCount 4 and
            // bufferSize 1024 give a 4096-byte block with slices at 0, 1024, 2048 and 3072.
            this.sharedBytes = new byte[initialCount * bufferSize];

            for (int i = 0; i < initialCount; ++i) {
                this.pool[i] = new PooledBuffer(this.sharedBytes, i * bufferSize);
            }
        } else {
            this.sharedBytes = null;
        }

        this.singleSlot = new PooledBuffer[1];
    }
}

/*
 * Derives buffer sizes, a read timeout and a cache budget from three inputs: a base size (or its
 * dynamic replacement), a buffer count and the memory class. computeBufferSize clamps the inputs
 * and multiplies them, and getBufferSize, getReadTimeout and getCacheBudget all build on it. The
 * first getReadTimeout call reads a larger, floored buffer size and then clears firstCall. After
 * that, getBufferSize and getReadTimeout return the smaller unfloored values. All state is in
 * plain fields, with no synchronization.
 */
package unnamed;

public class CacheSizeCalculator {
    private int baseSize;
    private int bufferCount;
    private int dynamicSize;
    private boolean useDynamicSize;
    private int memoryClassMb;
    private int maxBytes;
    boolean dirty;
    private boolean enabled;
    private final Object lock = new Object();
    private boolean firstCall = true;
    private int timeoutMillis = -1;

    private int computeBufferSize() {
        int size;

        // useDynamicSize picks which configured size feeds the computation; getReadTimeout and
        // getCacheBudget repeat the same choice.
        int baseSize = this.useDynamicSize ? this.dynamicSize : this.baseSize;
        if (baseSize <= 0) {
            return -1;
        } else if (this.bufferCount <= 0) {
            return -1;
        } else {
            // The clamped count is written back into the field, so this call changes what
            // getCacheBudget reads later.
            if (this.bufferCount < 5) {
                this.bufferCount = 5;
            } else if (this.bufferCount > 300) {
                this.bufferCount = 300;
            }

            if (baseSize < 100) {
                baseSize = 100;
            } else if (baseSize > 10000) {
                baseSize = 10000;
            }

            // Example: base 500 and count 3 → the count is clamped to 5 → 500 * 5 * 1024 / 8 =
            // 320000.
            size = baseSize * this.bufferCount * 1024 / 8;
            return size;
        }
    }

    private int clampToMinimum(int size) {
        // The result is the largest of size, 5242880 (5 * 1024 * 1024) and memoryClassMb * 1024 /
        // 8. For memoryClassMb 256 the third term is 32768, so the 5242880 floor wins.
        int maxSize = Math.max(size, 5242880);
        return Math.max(this.memoryClassMb * 1024 / 8, maxSize);
    }

    public int getReadTimeout() {
        int baseSize = this.useDynamicSize ? this.dynamicSize : this.baseSize;
        if (baseSize > 0) {
            // This divides by the unclamped base size. getBufferSize runs while firstCall is still
            // true, so on the first call it returns the floored size. Example with base 500 and
            // count 5: the first call gives 5242880 / 64000 = 81 → 81000, then 2/3 → 54000. Later
            // calls give 320000 / 64000 = 5 → 5000.
            int intervalMs = getBufferSize() / (baseSize * 1024 / 8) * 1000;
            if (this.firstCall) {
                this.firstCall = false;
                return Math.max(intervalMs * 2 / 3, 5000);
            } else {
                return Math.max(intervalMs, 5000);
            }
        } else {
            return 5000;
        }
    }

    public int getMaxBufferSize() {
        // Example: maxBytes 8000 → 8000 / 8 * 1000 = 1000000, which is under the 1048576 cap. A
        // zero or negative maxBytes gives the cap.
        return this.maxBytes > 0 ? (int) Math.min((long) this.maxBytes / 8 * 1000, 1048576) : 1048576;
    }

    public int getBufferSize() {
        int computed = computeBufferSize();
        if (computed > 0) {
            return this.firstCall ? clampToMinimum(computed) : computed;
        } else {
            // Reached when either the chosen size or the buffer count is zero or negative.
            return Math.max(this.memoryClassMb * 1024 / 8, 5242880);
        }
    }

    public int getCacheBudget() {
        int baseSize = this.useDynamicSize ? this.dynamicSize : this.baseSize;

        // timeoutMillis starts at -1, so the budget stays -1 until setTimeoutMillis supplies a
        // non-negative value.
        if (this.timeoutMillis < 0) {
            return -1;
        } else if (baseSize > 0 && this.bufferCount > 0) {
            // Example: timeout 12000 and count 5 → 12000 / 5000 + 1 = 3 cycles; with base 500 →
            // 320000 * 3 = 960000. cycles uses the count before computeBufferSize clamps it.
            int cycles = this.timeoutMillis / (this.bufferCount * 1000) + 1;
            return computeBufferSize() * cycles;
        } else {
            return -1;
        }
    }

    public void setTimeoutMillis(int millis) {
        this.dirty = true;
        this.timeoutMillis = millis;
    }

    public Object getLock() {
        return lock;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBufferCount(int count) {
        this.bufferCount = count;
    }

    public void setUseDynamicSize(boolean useDynamicSize) {
        this.useDynamicSize = useDynamicSize;
    }

    public void setMemoryClassMb(int memoryClassMb) {
        this.memoryClassMb = memoryClassMb;
    }

    public void setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBaseSize(int baseSize) {
        this.baseSize = baseSize;
    }

    public void setDynamicSize(int dynamicSize) {
        // Values of 200 or less are replaced by 850.
        this.dynamicSize = dynamicSize <= 200 ? 850 : dynamicSize;
    }
}

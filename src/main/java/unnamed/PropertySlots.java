/*
 * Stores up to ten integer slots in an array, packing each slot's presence bit and two flag bits
 * into three int masks where bit i belongs to slot i. Example: put(3, 2, 7) sets bit 3 of
 * presentMask and flagMask, clears bit 3 of valueMask and stores 7, so getFlags(3) returns 2.
 */
package unnamed;

import java.util.Arrays;

public final class PropertySlots {
    private int presentMask;
    private int valueMask;
    private int flagMask;
    private final int[] values = new int[10];

    void clear() {
        this.flagMask = 0;
        this.valueMask = 0;
        this.presentMask = 0;
        Arrays.fill(this.values, 0);
    }

    /**
     * Rebuilds the flags value that put accepts: bit 1 from flagMask and bit 0 from valueMask.
     */
    int getFlags(int index) {
        int mask = 0;

        if (this.hasSecondFlag(index)) {
            mask |= 2;
        }

        if (this.hasFirstFlag(index)) {
            mask |= 1;
        }

        return mask;
    }

    /**
     * Merges rather than replaces: only slots present in the other object are copied, and slots
     * absent there keep their current values here.
     */
    void copyFrom(PropertySlots other) {
        for(int index = 0; index < 10; ++index) {
            if (other.hasSlot(index)) {
                this.put(index, other.getFlags(index), other.getValue(index));
            }
        }
    }

    PropertySlots put(int index, int flags, int value) {
        // Indexes of 10 or more are ignored, and this is returned for chaining either way.
        if (index >= this.values.length) {
            return this;
        } else {
            int mask = 1 << index;
            this.presentMask |= mask;
            if ((flags & 1) != 0) {
                this.valueMask |= mask;
            } else {
                this.valueMask &= ~mask;
            }

            if ((flags & 2) != 0) {
                this.flagMask |= mask;
            } else {
                this.flagMask &= ~mask;
            }

            this.values[index] = value;
            return this;
        }
    }

    int getValue(int slot) {
        // Does not check presence; a slot that was never put or was cleared reads 0.
        return this.values[slot];
    }

    int getSecondValue() {
        // Returns -1 when slot 1 is absent. The other getters below let the caller pick the
        // fallback, for slots 7, 4 and 5.
        return (this.presentMask & 0x2) != 0 ? this.values[1] : -1;
    }

    int getSeventhValueOr(int other) {
        return (this.presentMask & 0x80) != 0 ? this.values[7] : other;
    }

    int getFifthValueOr(int other) {
        return (this.presentMask & 0x10) != 0 ? this.values[4] : other;
    }

    int getSixthValueOr(int other) {
        return (this.presentMask & 0x20) != 0 ? this.values[5] : other;
    }

    boolean hasSecondFlag(int index) {
        int mask = 1 << index;
        return (mask & this.flagMask) != 0;
    }

    boolean hasSlot(int index) {
        int mask = 1 << index;
        return (mask & this.presentMask) != 0;
    }

    boolean hasFirstFlag(int index) {
        int mask = 1 << index;
        return (mask & this.valueMask) != 0;
    }

    int size() {
        // Counts present slots only; the flag masks do not affect the result.
        return Integer.bitCount(this.presentMask);
    }
}

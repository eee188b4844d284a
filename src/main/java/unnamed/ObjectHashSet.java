package unnamed;

/**
 * A lightweight set using open addressing
 * with linear probing for collision resolution.
 */
public final class ObjectHashSet<T> {
    /**
     * Length must be a power of two so index & mask reaches every slot. A null slot means empty,
     * so null values cannot be stored.
     */
    T[] table;

    int size;

    int mask;

    int threshold;

    final float loadFactor;

    /**
     * Creates a hash set with the 0.75 load factor.
     */
    public ObjectHashSet() {
        // Example: 16 expected with 0.75 gives capacity 16 and threshold 12.
        this(16, 0.75f);
    }

    /**
     * Creates a hash set with the given load factor.
     *
     * @param expected   expected amount of elements
     * @param loadFactor load factor to use
     */
    @SuppressWarnings("unchecked")
    public ObjectHashSet(int expected, float loadFactor) {
        this.loadFactor = loadFactor;
        int capacity = Numbers.roundToPowerOfTwo(expected);
        mask = capacity - 1;
        // With capacity 16 and 0.75, threshold is 12, so the add that makes size 12 triggers a
        // resize.
        threshold = (int) (capacity * loadFactor);
        this.table = (T[]) new Object[capacity];
    }

    /**
     * Add a value to the set if the value wasn't present yet.
     *
     * @param value the value to add
     * @return true if the value got added, false if the value was already present.
     */
    public boolean add(T value) {
        T[] c = this.table;
        int m = mask;
        // A null value throws NullPointerException here.
        int idx = hash(value.hashCode()) & m;
        T v = c[idx];
        if (v != null) {
            if (v.equals(value)) {
                return false;
            }
            // Linear probing ends at an empty slot; this relies on a free slot existing, which
            // holds while loadFactor is at most 1.
            do {
                idx = (idx + 1) & m;
                v = c[idx];
                if (v == null) {
                    break;
                } else if (v.equals(value)) {
                    return false;
                }
            } while (true);
        }

        c[idx] = value;
        if (++size >= threshold) {
            resize();
        }
        return true;
    }

    /**
     * Resize the backing table to hold more elements.
     */
    void resize() {
        int len = table.length;
        int newCap = len << 1;
        int m = newCap - 1;
        Object[] t = new Object[newCap];
        // Moves exactly size entries, walking the old table from its end.
        for (int i = size; i-- != 0; ) {
            while (this.table[--len] == null) ;
            int idx = hash(this.table[len].hashCode()) & m;
            if (t[idx] != null) {
                do {
                    idx = (idx + 1) & m;
                } while (t[idx] != null);
            }
            t[idx] = table[len];
        }

        this.mask = m;
        this.threshold = (int) (newCap * loadFactor);
        this.table = (T[]) t;
    }

    /**
     * Removes the value from the set.
     *
     * @param o the value to remove
     * @return true if the value was removed, false if no such value was present.
     */
    public boolean remove(T o) {
        T[] c = this.table;
        int m = mask;
        int idx = hash(o.hashCode()) & m;
        T v = c[idx];
        if (v == null) {
            return false;
        }
        if (v.equals(o)) {
            // The slot cannot simply be nulled, since that would break probe chains and hide later
            // entries.
            return shiftBack(idx, c, m);
        }
        do {
            idx = (idx + 1) & m;
            v = c[idx];
            if (v == null) {
                return false;
            }
            if (v.equals(o)) {
                return shiftBack(idx, c, m);
            }
        } while (true);
    }

    /**
     * Shifts back the elements after removal.
     *
     * @param idx current hole location
     * @param c   the current array
     * @param m   current mask
     */
    boolean shiftBack(int idx, T[] c, int m) {
        // Backward-shift deletion keeps every remaining entry reachable from its home slot without
        // tombstones.
        size--;
        do {
            int sp = idx;
            do {
                idx = (idx + 1) & m;
                T v = c[idx];
                if (v == null) {
                    c[sp] = null;
                    return true;
                }
                int r = hash(v.hashCode()) & m;
                // Moves v into the hole unless its home r lies cyclically in (sp, idx]. Example
                // with mask 7, sp 6, idx 1: an entry homed at 5 moves to 6; entries homed at 7, 0
                // or 1 stay.
                if (sp <= idx ? (sp >= r || r > idx) : (sp >= r && r > idx)) {
                    c[sp] = v;
                    break;
                }
            } while (true);
        } while (true);
    }

    /**
     * Computes and applies a supplemental hash function to a value
     * to reduce obvious hash collisions of successive int values.
     *
     * @param h the value to hash
     * @return the hashed result
     */
    static int hash(int h) {
        // The multiply spreads bits upward; the xor folds the high half back into the low bits
        // that & mask keeps.
        h *= 0x9e3779b9;
        return h ^ (h >>> 16);
    }

    /**
     * Returns the live backing array with its null holes; writing to it bypasses size and
     * threshold.
     */
    public Object[] getTable() {
        return table;
    }

    public int getSize() {
        return size;
    }
}

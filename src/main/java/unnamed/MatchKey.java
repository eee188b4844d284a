/*
 * Holds a kind, a spec, a value and items, all immutable references. Two keys match when, at every
 * index below this.spec.a, their spec entries and their items are each equal under
 * UserAgentUtil.isEqual. kind and value are never compared.
 */
package unnamed;

public final class MatchKey {
    public final q9f kind;
    public final w9f spec;
    public final Object value;
    public final ValueSlot[] items;

    public MatchKey(q9f kind, w9f spec, Object value, ValueSlot[] items) {
        this.kind = kind;
        this.spec = spec;
        this.value = value;
        this.items = items;
    }

    public boolean matches(MatchKey other) {
        if (other == null) return false;
        int i = 0;
        while (true) {
            // The bound comes only from this key's spec, so the other key's items must be at least
            // that long. If this.spec.a is 0, any non-null key matches.
            if (i >= this.spec.a) {
                return true;
            }
            if (!matchesAt(other, i)) {
                break;
            }
            i++;
        }
        return false;
    }

    /**
     * A null key returns false, and an index is accepted only when both its spec entry and its
     * item are equal.
     */
    public boolean matchesAt(MatchKey other, int i) {
        boolean equal;
        if (other == null) return false;
        if (UserAgentUtil.isEqual(this.spec.a(i), other.spec.a(i))) {
            if (UserAgentUtil.isEqual(this.items[i], other.items[i])) {
                equal = true;
                return equal;
            }
        }
        equal = false;
        return equal;
    }
}

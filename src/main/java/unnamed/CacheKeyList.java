/*
 * Holds a copy of a cache-key list with a version and an enabled flag; equality and hashing use
 * the keys and the flag, never the version.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class CacheKeyList {

    private final List<CacheKey> keys;
    private final int version;
    private final boolean enabled;

    CacheKeyList(List<CacheKey> keys, int version, boolean enabled) {
        // Copied, so later changes to the caller's list do not reach this object; getKeys hands
        // out this copy.
        this.keys = new ArrayList<>(keys);
        this.version = version;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheKeyList)) {
            return false;
        }
        CacheKeyList other = (CacheKeyList) o;
        return this.keys.equals(other.getKeys())
                && this.enabled == other.enabled;
    }

    List<CacheKey> getKeys() {
        return keys;
    }

    int getVersion() {
        return version;
    }

    boolean matchesKeys(List<CacheKey> keys) {
        return this.keys.equals(keys);
    }

    @Override
    public int hashCode() {
        // Leaves out version to match equals; Boolean hashCode is 1231 for true and 1237 for
        // false.
        return this.keys.hashCode()
                ^ ((Boolean) enabled).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + this.keys + " }";
    }
}

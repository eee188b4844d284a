/*
 * Identifies a bundle by name and version, and carries a timestamp that ordering, equality and
 * hashing all ignore. Ordering compares names null-safely first and uses VersionComparator only
 * when the names tie. The setters change the object in place and return it, so calls can be
 * chained.
 */
package unnamed;

import com.meituan.android.mrn.engine.MRNBundle;

public class BundleId implements Comparable<BundleId> {

    private String name;

    private String version;

    private long timestamp;

    @Override
    public int compareTo(BundleId bundleId) {
        if (bundleId == this) {
            return 0;
        }

        if (bundleId == null) {
            return -1;
        }

        int nameResult = CompareUtils.compareNullSafe(this.name, bundleId.name);
        if (nameResult != 0) {
            return nameResult;
        }

        return VersionComparator.compare(this.version, bundleId.version);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BundleId bundleId = (BundleId) obj;
        if (!CompareUtils.equalsNullSafe(this.name, bundleId.name)) {
            return false;
        }
        return CompareUtils.equalsNullSafe(this.version, bundleId.version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The full name is built by MRNBundle from the current name and version.
     */
    public String getCompleteName() {
        return MRNBundle.getCompleteName(this.name, this.version);
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The object is changed in place. Changing the name or version of an id already stored in a
     * hash set changes its hashCode.
     */
    public BundleId setName(String name) {
        this.name = name;
        return this;
    }

    public BundleId setVersion(String version) {
        this.version = version;
        return this;
    }

    public BundleId setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public int hashCode() {
        return CompareUtils.hashAll(this.name, this.version);
    }
}

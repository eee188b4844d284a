package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome of comparing the server's home type with the locally cached one.
 */
public final class HomeGrayConsistency {
    private final boolean consistent;
    private final int cachedHomeType;
    private final int homeType;

    public HomeGrayConsistency(boolean consistent, int cachedHomeType, int homeType) {
        this.consistent = consistent;
        this.cachedHomeType = cachedHomeType;
        this.homeType = homeType;
    }

    /**
     * Whether the server's home type equals the cached one.
     */
    public boolean isConsistent() {
        return this.consistent;
    }

    /**
     * The home type that was cached before the check.
     */
    public int getCachedHomeType() {
        return this.cachedHomeType;
    }

    /**
     * The home type the server returned.
     */
    public int getHomeType() {
        return this.homeType;
    }

    @Override
    @NotNull
    public String toString() {
        return "HomeGrayConsistency(isConsistent=" + this.consistent + ", cachedHomeType=" + this.cachedHomeType
                + ", homeType=" + this.homeType + ")";
    }
}

/*
 * Cache flags with distinct bit values for an int mask; isOffline tests the OFFLINE bit.
 */
package unnamed;

public enum CacheControl {
    NO_CACHE(1),
    NO_STORE(2),
    OFFLINE(4);

    final int flagValue;

    CacheControl(int flagValue) {
        this.flagValue = flagValue;
    }

    public static boolean isOffline(int cacheControl) {
        return (cacheControl & OFFLINE.flagValue) != 0;
    }
}

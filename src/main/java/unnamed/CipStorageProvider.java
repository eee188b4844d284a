/*
 * Hands out one shared TagLogger tagged "CipStorage", created lazily under a class lock, and on
 * every call resets its log level from CipsGlobals.debugEnabled, using 2 when debugging is on and
 * 7 otherwise.
 */
package unnamed;

import com.meituan.android.cipstorage.CipsGlobals;

public class CipStorageProvider {
    /**
     * Volatile so the double-checked creation below publishes a fully built logger to other
     * threads.
     */
    private static volatile Logger9 storage;

    public static Logger9 getStorage() {
        if (storage == null) {
            synchronized (CipStorageProvider.class) {
                if (storage == null) {
                    storage = new TagLogger("CipStorage");
                }
            }
        }
        // Runs on every call, outside the lock, so a change to debugEnabled takes effect the next
        // time the logger is fetched.
        if (!CipsGlobals.debugEnabled) {
            storage.setLogLevel(7);
        } else {
            storage.setLogLevel(2);
        }
        return storage;
    }
}

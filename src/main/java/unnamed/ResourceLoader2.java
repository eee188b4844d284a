/*
 * Declares a loader with a synchronous load that returns an int, an asynchronous load that reports
 * through listeners, access to a SqliteDatabase session, and close.
 */
package unnamed;

import android.content.Context;

public interface ResourceLoader2 {
    int load(Context context, String url, boolean isV2Compressed, String downloadDir, boolean enableForceDownload);
    void loadAsync(String url, Context context, String downloadDir, int maxConcurrentDownloads, ItemActionListener listener, ResultListener2 resultListener);
    SqliteDatabase getSession();
    void close();
}

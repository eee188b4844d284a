/*
 * Process-wide cache of ClipData. getPrimaryClip calls the supplier only when a fetch is needed,
 * then stores and returns its result. Later calls return the stored clip and report
 * "clpb.getPrimClip" through the optional StatusLogger. The constructor registers a
 * ForegroundTracker callback, so each return to the foreground invalidates the cache and the next
 * read fetches again.
 */
package unnamed;

import android.content.ClipData;

// Serves the last read primary clip until the app comes back to the foreground.
class ClipboardCache {
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    private static volatile ClipboardCache instance;
    private ClipData clip;
    private StatusLogger reporter;
    /**
     * Starts as true so the very first read goes to the supplier.
     */
    private boolean needsFetch = true;
    private boolean pendingRefresh = true;
    private ForegroundTracker.ForegroundCallback changeListener = new ForegroundTracker.ForegroundCallback() {
        @Override
        public void onForegroundChanged(boolean foreground) {
            if (foreground) {
                ClipboardCache.this.invalidate();
            }
        }
    };

    public interface ClipSupplier {
        ClipData get();
    }

    public static ClipboardCache getInstance() {
        if (instance == null) {
            synchronized (ClipboardCache.class) {
                if (instance == null) {
                    instance = new ClipboardCache();
                }
            }
        }
        return instance;
    }

    private void reportError(String str) {
        StatusLogger logger = this.reporter;
        if (logger != null) {
            logger.notifyStatus(str, true);
        }
    }

    public ClipData getPrimaryClip(ClipSupplier clipSupplier) {
        if (this.needsFetch) {
            ClipData clipData = clipSupplier.get();
            // setPrimaryClip clears needsFetch. A null result from the supplier is cached the same
            // way until the next invalidate.
            setPrimaryClip(clipData);
            return clipData;
        }
        // Reports only on a served-from-cache read. Without a reporter this does nothing.
        reportError("clpb.getPrimClip");
        return this.clip;
    }

    public void invalidate() {
        this.needsFetch = true;
        this.pendingRefresh = true;
    }

    public void setPrimaryClip(ClipData clipData) {
        this.clip = clipData;
        this.needsFetch = false;
    }

    public void setReporter(StatusLogger logger) {
        this.reporter = logger;
    }

    private ClipboardCache() {
        ForegroundTracker.addCallback(this.changeListener);
    }
}

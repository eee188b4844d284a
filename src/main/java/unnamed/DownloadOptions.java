/*
 * Holds mutable settings for one download request: an auto-start flag, reload and cache flags,
 * source and load modes, a tag, and a thread count that its setter keeps positive.
 */
package unnamed;

public class DownloadOptions {
    public boolean autoStart;
    public boolean forceReload;
    private int threadCount;
    public boolean useCache;
    public BundleSourceType downloadMode;
    public LoadMode loadMode;
    public String tag;
    public DownloadOptions() {
        // Delegates with true, so a no-argument instance has autoStart set.
        this(true);
    }
    public DownloadOptions(boolean autoStart) {
        // Assigned directly rather than through setThreadCount, giving the same default of 5.
        this.threadCount = 5;
        this.useCache = true;
        this.downloadMode = BundleSourceType.DOWNLOAD_DEFAULT;
        this.loadMode = LoadMode.LOAD_PAGE;
        this.tag = "default";
        this.autoStart = autoStart;
    }
    // Non-positive values fall back to the default of 5
    public void setThreadCount(int threadCount) {
        if (threadCount <= 0) {
            this.threadCount = 5;
        } else {
            this.threadCount = threadCount;
        }
    }

    public int getThreadCount() {
        return this.threadCount;
    }
}

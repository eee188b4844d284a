/*
 * Mutable holder of request settings (URL, paging, retries, version range, timing, size and
 * labels), plus an HttpConfig and an UploadResult2 created with it. Offset and limit are written
 * both here and into the HttpConfig, so the two copies stay equal only while callers use setOffset
 * and setLimit. Only the retries accessors are synchronized, and the other accessors use no
 * locking.
 */
package unnamed;

public class RequestConfig3 {
    private String url;
    private int offset = 0;
    /**
     * The page size of 200 and the 3 retries apply until their setters are called.
     */
    private int limit = 200;
    private int retries = 3;
    private int minVersion = 1;
    private int maxVersion = 2;
    private long startTime = 0;
    private String description = "";
    private String title = "";
    private long endTime = 0;
    private long duration = 0;
    private long sizeBytes = 0;
    private String tag = "";
    private int index = 0;
    private HttpConfig httpConfig;
    private UploadResult2 client;
    private int count = 0;

    public RequestConfig3() {
        this.httpConfig = new HttpConfig();
        this.client = new UploadResult2();
    }


    public void setLimit(int limit) {
        this.limit = limit;
        // Writes through getHttpConfig, which first creates an HttpConfig if the field is null.
        getHttpConfig().limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        getHttpConfig().offset = offset;
    }

    /**
     * Locks this object, as getRetries does, so a value set on one thread is seen by a reader on
     * another.
     */
    synchronized public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Replaces the UploadResult2 made in the constructor; null is stored as given.
     */
    public void setClient(UploadResult2 client) {
        this.client = client;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public UploadResult2 getClient() {
        return this.client;
    }

    public String getTag() {
        return this.tag;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getDescription() {
        return this.description;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getOffset() {
        return this.offset;
    }

    public String getUrl() {
        return this.url;
    }

    synchronized public int getRetries() {
        return this.retries;
    }

    public HttpConfig getHttpConfig() {
        // After the first call this returns the same instance, since the field is reassigned only
        // when null.
        if (httpConfig == null) {
            httpConfig = new HttpConfig();
        }
        return httpConfig;
    }

    public int getCount() {
        return this.count;
    }

    public int getIndex() {
        return this.index;
    }

    public int getMinVersion() {
        return this.minVersion;
    }

}

package unnamed;

/**
 * One report sub-tab: its title, its id (the category code, read as getTimestamp), the link URL
 * its page is built from, and whether that page is kept once built (flag TRUE).
 */
public final class LinkEntry {
    private final String title;
    private final long timestamp;
    private final String url;
    private final Boolean flag;

    public LinkEntry(String title, long timestamp, String url, Boolean flag) {
        this.title = title;
        this.timestamp = timestamp;
        this.url = url;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    /** The tab id. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    /** TRUE when the tab's page is cached once built. */
    public Boolean getFlag() {
        return flag;
    }
}

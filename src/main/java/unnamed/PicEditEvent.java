package unnamed;

/**
 * Event bus message: the merchant logo was replaced (or removed, with an empty url) on the logo
 * preview page; the merchant-info page shows the new logo.
 */
public final class PicEditEvent {
    private final String url;

    public PicEditEvent(String url) {
        this.url = url;
    }

    /** Returns the new logo url, "" when the logo was removed. */
    public String getUrl() {
        return url;
    }
}

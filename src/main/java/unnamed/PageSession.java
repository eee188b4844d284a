package unnamed;

/**
 * What a page controller's reports and cache refreshes read about its page: the page's address and
 * the report target its logs go to.
 */
public final class PageSession {

    /** The report target (log token) of the enhance layer's page logs; this build's choice. */
    static final String REPORT_TARGET = "ehcore";

    private final WebPageController controller;

    private PageSession(WebPageController controller) {
        this.controller = controller;
    }

    public static PageSession of(WebPageController controller) {
        return new PageSession(controller);
    }

    /**
     * The address the page's WebView shows, or null when there is none.
     */
    public String getUrl() {
        String url = controller == null ? null : controller.getUrl();
        // WebPageController answers the text "null" when it has no WebView.
        return "null".equals(url) ? null : url;
    }

    public String getReportTarget() {
        return REPORT_TARGET;
    }
}

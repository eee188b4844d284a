package unnamed;

public interface ReportListener extends Destroyable {
    /**
     * Reports content for the given url; it can also be destroyed.
     */
    void report(String url, String content);
}

/*
 * Abstract UrlProvider that keeps a fixed URL, returned by both url() and toString().
 */
package unnamed;

public abstract class UrlSource implements UrlProvider {
    private String url;

    public UrlSource(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Returns the raw URL, so string concatenation and logging show it unchanged.
        return this.url;
    }

    @Override
    public String url() {
        return this.url;
    }
}

/*
 * LocatedResource that exposes a URL and a local path, both read through getters only.
 */
package unnamed;

public class PageSource implements LocatedResource {
    private String url;
    private String localPath;
    public String getUrl() {
        return url;
    }
    public String getLocalPath() {
        return localPath;
    }
}

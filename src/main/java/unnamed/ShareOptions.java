/*
 * Plain options holder: the constructor sets retryCount to 5, animated to true and theme to
 * "default", and leaves the other fields at Java defaults.
 */
package unnamed;

public class ShareOptions {
    public boolean animated;
    public boolean cacheable;
    public boolean enabled;
    String label;
    public int retryCount;
    public String theme;
    public String title;
    public boolean visible;

    public ShareOptions() {
        this.retryCount = 5;
        this.animated = true;
        this.theme = "default";
    }
}

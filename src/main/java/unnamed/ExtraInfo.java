/*
 * Plain data holder with a flag, title, url, size and item array.
 */
package unnamed;

public class ExtraInfo {
    public boolean enabled;
    public String title;
    public String url;
    public int size;
    public ExtraInfoItem[] items;
}

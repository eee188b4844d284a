/*
 * Plain mutable record of flags, a position, a count, a title and tags.
 */
package unnamed;

import java.util.ArrayList;

public class ProfileRecord {
    public boolean enabled;
    public boolean visible;
    public boolean locked;
    public boolean selected;
    public boolean checked;
    public int position;
    public int count;
    public String title;
    public ArrayList<String> tags;
}

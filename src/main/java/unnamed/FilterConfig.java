/*
 * Public mutable settings: two flags, a label list and two lists of key-value entries.
 */
package unnamed;

import java.util.List;

public class FilterConfig {
    public boolean enabled;
    public boolean active;
    public List<String> labels;
    public List<Entry> entries;
    public List<Entry> extras;

    public static class Entry {
        public String key;
        public String value;
    }
}

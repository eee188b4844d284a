/*
 * Process-wide store, reached via INSTANCE, of an enabled flag and a StatusListener3 list;
 * getItems returns the live list itself, not a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemStore {

    public static ItemStore INSTANCE = new ItemStore();

    private boolean enabled = false;
    private List<StatusListener3> items = new ArrayList<>();

    public List<StatusListener3> getItems() {
        return items;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void clearItems() {
        this.items.clear();
    }

    public void setEnabled(Boolean enabled) {
        // A null Boolean throws NullPointerException when unboxed.
        this.enabled = enabled;
    }

}

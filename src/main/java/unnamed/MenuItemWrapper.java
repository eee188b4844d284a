package unnamed;

import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

/**
 * One parameter row of the store-parameter list: the menu item and whether it is the last row of its category.
 */
public final class MenuItemWrapper {
    private boolean last;
    private final MenuItem menuItem;

    public MenuItemWrapper(boolean last, MenuItem menuItem) {
        this.last = last;
        this.menuItem = menuItem;
    }

    /** Whether the row is the last of its category (it draws no divider below). */
    public boolean isLast() {
        return last;
    }

    /** Marks the row as the last of its category or not. */
    public void setLast(boolean last) {
        this.last = last;
    }

    /** The menu item the row shows. */
    public MenuItem getMenuItem() {
        return menuItem;
    }
}

/*
 * Static factories that turn menu, menu item and submenu wrappers into Android Menu, MenuItem and
 * SubMenu objects bound to a Context. Each call returns a new object.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MenuFactory {
    public static Menu createMenu(Context context, MenuWrapper wrap) {
        return new MenuImpl(context, wrap);
    }

    public static MenuItem createMenuItem(Context context, MenuItemWrapper wrap) {
        return new MenuItemImpl(context, wrap);
    }

    public static SubMenu createSubMenu(Context context, GroupSubMenu wrap) {
        return new SubMenuWrapper(context, wrap);
    }
}

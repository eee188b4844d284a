/*
 * Callback pair through which a MenuBuilder reports that one of its items was selected or hovered,
 * passing non-null menu and item; restricted to the library group.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

/**
 * Receives notification about the user interacting with menu items.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface MenuItemListener {
    void onMenuItemSelected(@NonNull MenuBuilder menu,
            @NonNull MenuItem item);
    void onMenuItemHovered(@NonNull MenuBuilder menu,
            @NonNull MenuItem item);
}

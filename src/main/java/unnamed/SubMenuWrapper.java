/*
 * Adapts a GroupSubMenu to the framework SubMenu interface by forwarding each header and icon call
 * to the wrapped object, which the base class holds in wrappedObject. Every setter returns this
 * wrapper rather than the wrapped menu's own return value, so chained calls keep working on the
 * SubMenu. getItem passes the wrapped menu's item through the base class's wrapMenuItem before
 * returning it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.RestrictTo;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SubMenuWrapper extends MenuWrapperBase implements SubMenu {

    SubMenuWrapper(Context context, GroupSubMenu subMenu) {
        super(context, subMenu);
    }

    public GroupSubMenu getWrappedMenu() {
        // The constructor gives the base class a GroupSubMenu, and this cast relies on that.
        return (GroupSubMenu) wrappedObject;
    }

    @Override
    public void clearHeader() {
        getWrappedMenu().clearHeader();
    }

    @Override
    public MenuItem getItem() {
        return wrapMenuItem(getWrappedMenu().getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        getWrappedMenu().setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        getWrappedMenu().setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        getWrappedMenu().setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        getWrappedMenu().setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        getWrappedMenu().setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        getWrappedMenu().setIcon(icon);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        getWrappedMenu().setIcon(iconRes);
        return this;
    }
}

/*
 * Popup subclass whose M(boolean) first runs the parent's version, then passes the same flag to
 * the object from i0(), cast to MenuBuilder.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;

/**
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class IconMenuPopup extends android.support.v7.view.menu.l {
    public IconMenuPopup(Context context, IconMenuBuilder menu, android.support.v7.view.menu.f anchor) {
        super(context, menu, anchor);
    }

    @Override
    public void M(boolean forceShow) {
        super.M(forceShow);
        ((MenuBuilder) i0()).M(forceShow);
    }
}

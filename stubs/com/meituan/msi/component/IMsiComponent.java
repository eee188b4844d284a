// Stand-in for the MSI container's native-component contract (host program side): the interface that the
// native views named in the service table under com.meituan.msi.component.IMsiComponent implement.
package com.meituan.msi.component;

import android.view.View;

import unnamed.MsiApiContext;

/**
 * A native view that an MSI page places by name: built once for a view id on a page, then updated
 * with new parameters.
 */
public interface IMsiComponent<T> {

    /** Builds (or returns) the view for viewId on pageId from its first parameters. */
    View initView(String viewId, String pageId, T param, MsiApiContext apiContext);

    /** Applies new parameters to the shown view; true when they were taken. */
    boolean updateComponentView(String first, String second, T param);
}

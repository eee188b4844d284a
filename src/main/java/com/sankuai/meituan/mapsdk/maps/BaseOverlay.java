/*
 * Base for map markers that hold optional marker options and a selection manager; either may be
 * null, and each method skips the work that needs a missing one. Destroying releases the selection
 * first and then hides the item.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

public abstract class BaseOverlay implements MapMarker {
    private SelectionManager selectionManager;
    private MarkerOptions item;

    public BaseOverlay() {
    }

    @Override
    public boolean isDraggable() {
        return item != null ? item.isDraggable() : false;
    }

    public void setItemVisible(boolean selected) {
        if (item != null) {
            item.setVisible(selected);
        }
    }

    @Override
    public void destroy() {
        if (selectionManager != null) {
            selectionManager.releaseIfGone(this);
        }
        if (item != null) {
            item.setVisible(false);
        }
    }
}

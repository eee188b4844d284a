/*
 * Tracks which overlay is selected, showing it and hiding the previous one, and reports changes to
 * an optional listener with a new proxy for each event. While enabled is true, every lifecycle
 * callback clears the selection; releaseIfGone clears it without notifying the listener.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;
import com.sankuai.meituan.mapsdk.maps.model.MapControllerProxy;

public class SelectionManager {

    MapDelegate.MarkerSelectionListener listener;
    BaseOverlay selected;
    boolean enabled = true;

    public void releaseIfGone(MapMarker marker) {
        if (marker == null) {
            return;
        }
        // Clears the selection whenever the given marker reports draggable, whether or not it is
        // the selected one.
        if (marker.isDraggable()) {
            selected = null;
        }
    }

    public void select(BaseOverlay marker) {
        setSelected(marker);
    }

    private void deselect(BaseOverlay marker) {
        if (marker == null) return;
        marker.setItemVisible(false);

        // Only the currently selected overlay triggers a callback; any other marker is just
        // hidden.
        if (selected != null && selected.equals(marker)) {
            selected.setItemVisible(false);
            if (listener != null) {
                listener.onMarkerDeselected(new MapControllerProxy(selected));
            }
            selected = null;
        }
    }

    private void setSelected(BaseOverlay marker) {
        if (marker == null) {
            return;
        }
        marker.setItemVisible(true);
        if (this.selected == null) {
            selected = marker;
            if (listener != null) {
                listener.onMarkerSelected(new MapControllerProxy(marker));
            }
        } else if (!this.selected.equals(marker)) {
            this.selected.setItemVisible(false);
            if (listener != null) {
                // The deselection is reported before the new selection, so listeners see the old
                // marker leave first.
                listener.onMarkerDeselected(new MapControllerProxy(this.selected));
                listener.onMarkerSelected(new MapControllerProxy(marker));
            }
            this.selected = marker;
        }

    }

    public void onMapPause() {
        if (!enabled) return;
        deselect(selected);
    }

    public void onMapStop() {
        if (!enabled) return;
        deselect(selected);
    }

    public void onMapResume() {
        if (!enabled) return;
        deselect(selected);
    }

    public void onMapDestroy() {
        if (!enabled) return;
        deselect(selected);
    }
}

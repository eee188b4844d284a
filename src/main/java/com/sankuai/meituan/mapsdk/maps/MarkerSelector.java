/*
 * Keeps at most one marker selected, setting each marker's selected flag and telling the
 * info-window listener when the selection changes. setSelected switches the selection. The
 * map-gesture hooks clear it while enabled is true. onStateChanged drops a draggable marker's
 * reference without any callback.
 */
package com.sankuai.meituan.mapsdk.maps;

import unnamed.MapMarker;
import unnamed.MarkerWrapper;
import unnamed.SelectableMarker;

/**
 * 单选器
 * 同一时间内只保留一个选中对象
 */
public class MarkerSelector {
    /**
     * 当前已选中的
     */
    SelectableMarker selected;

    /**
     * 状态控制器
     */
    MapWrapper.OnInfoWindowStateListener listener;
    /**
     * 当前是否可用
     */
    boolean enabled = true;

    /**
     * 取消选中
     *
     * @param target
     */
    private void deselect(SelectableMarker target) {
        if (target == null) {
            return;
        }
        // The target is unflagged even when it isn't the tracked marker; only the tracked one
        // triggers onInfoWindowHide and clears the field.
        target.setSelectedFlag(false);
        if (this.selected != null && this.selected.equals(target)) {
            this.selected.setSelectedFlag(false);
            if (listener != null) {
                listener.onInfoWindowHide(new MarkerWrapper(this.selected));
            }
            this.selected = null;
        }
    }

    /**
     * 选中时
     *
     * @param target
     */
    private void select(SelectableMarker target) {
        if (target == null) {
            return;
        }
        // Example: with A selected, select(B) unflags A, calls hide(A) then show(B) and stores B.
        // select(A) while A is already selected only re-sets A's flag, with no callbacks.
        target.setSelectedFlag(true);
        if (selected == null) {
            this.selected = target;
            if (listener != null) {
                listener.onInfoWindowShow(new MarkerWrapper(target));
            }
        } else {
            if (!selected.equals(target)) {
                this.selected.setSelectedFlag(false);
                if (listener != null) {
                    listener.onInfoWindowHide(new MarkerWrapper(selected));
                    listener.onInfoWindowShow(new MarkerWrapper(target));
                }
                // The selection changes even without a listener; only the notifications depend on
                // one being set.
                this.selected = target;
            }
        }
    }

    public void setSelected(SelectableMarker target) {
        select(target);
    }

    public void onStateChanged(MapMarker marker) {
        if (marker == null) {
            return;
        }

        // The field is cleared without unflagging the marker or calling onInfoWindowHide.
        if (marker.isDraggable()) {
            this.selected = null;
        }
    }

    public void onMapIdle() {
        // enabled gates only these map-event hooks; setSelected ignores it.
        if (enabled) {
            deselect(this.selected);
        }
    }

    public void onMapDragEnd() {
        if (enabled) {
            deselect(this.selected);
        }
    }

    public void onMapScaleEnd() {
        if (enabled) {
            deselect(this.selected);
        }
    }

    public void onMapRotateEnd() {
        if (enabled) {
            deselect(this.selected);
        }
    }
}

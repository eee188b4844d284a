/*
 * Callback with the items before and after a current-item change.
 */
package com.sankuai.ngboss.ui.wheel.wheelview;

public interface WheelChangedListener<T> {
    void onChanged(WheelView wheel, T oldValue, T newValue);
}

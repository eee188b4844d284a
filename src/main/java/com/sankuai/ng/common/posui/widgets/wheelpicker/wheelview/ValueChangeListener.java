/*
 * Callback that receives a wheel together with its previous and new value of type T.
 */
package com.sankuai.ng.common.posui.widgets.wheelpicker.wheelview;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

/**
 * 描  述：变化监听器
 */

public interface ValueChangeListener<T> {

    void onValueChanged(WheelView wheel, T oldValue, T newValue);
}

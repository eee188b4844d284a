package com.sankuai.ng.common.posui.widgets.wheelpicker.wheelview;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

/**
 * Gets per-step scroll deltas; start and end events go to ScrollStateListener.
 */
public interface ScrollListener {

    /**
     * Callback method to be invoked when the wheel view is scrolled.
     * 
     * @param wheel Parent wheel.
     * @param delta Scrolling delta value
     */
    void onScrolled(WheelView wheel, int delta);
}

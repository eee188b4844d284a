package com.sankuai.ng.common.posui.widgets.wheelpicker.wheelview;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

/**
 * Reports only the start and end of a scroll; per-step movement goes to ScrollListener.
 */
public interface ScrollStateListener {

    /**
     * Callback method to be invoked when scrolling is started.
     * 
     * @param view Parent view.
     */
    void onScrollStarted(WheelView view);

    /**
     * Callback method to be invoked when scrolling is finished.
     * 
     * @param view Parent view.
     */
    void onScrollFinished(WheelView view);
}

/*
 * Callbacks marking the start and end of a scroll gesture.
 */
package com.sankuai.ngboss.ui.wheel.wheelview;

/**
 * 滚动轮的滚动监听
 */
public interface WheelScrollingListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}

/*
 * Callback with the row index a tap on the wheel points at.
 */
package com.sankuai.ngboss.ui.wheel.wheelview;

/**
 * 具体的index的滚动监听
 */
public interface WheelScrollListener {
    void onScroll(WheelView wheel, int index);
}

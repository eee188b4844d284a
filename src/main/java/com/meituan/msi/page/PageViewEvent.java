/*
 * Kinds of page view event passed to PageHandler.handleEvent.
 */
package com.meituan.msi.page;

public enum PageViewEvent {
    onLayout,
    onSizeChanged,
    tryAdjustPosition,
    onTouchEvent
}

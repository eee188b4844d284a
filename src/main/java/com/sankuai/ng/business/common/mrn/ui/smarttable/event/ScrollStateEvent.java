/*
 * Snapshot of which directions the table can still scroll, sent to JavaScript as scrollStateChange
 * with six boolean keys. ScrollStateNotifier computes the values, builds the event and dispatches
 * it; nothing changes the flags after construction.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * 表格滚动状态变化事件 - 用于判断表格的滚动能力
 */
public class ScrollStateEvent extends com.facebook.react.uimanager.events.Event<ScrollStateEvent> {
    
    // 是否可以向上滚动
    private final boolean canScrollToUp;
    // 是否可以向下滚动
    private final boolean canScrollToDown;
    // 是否可以向左滚动
    private final boolean canScrollToLeft;
    // 是否可以向右滚动
    private final boolean canScrollToRight;
    // 是否垂直方向可滚动（上下）
    private final boolean verticalScrollable;
    // 是否水平方向可滚动（左右）
    private final boolean horizontalScrollable;

    /**
     * Stores all six flags as given without checking them. ScrollStateNotifier derives the last
     * two from the four direction flags.
     */
    public ScrollStateEvent(int viewId, 
                           boolean canScrollToUp, 
                           boolean canScrollToDown, 
                           boolean canScrollToLeft, 
                           boolean canScrollToRight, 
                           boolean verticalScrollable,
                           boolean horizontalScrollable) {
        super(viewId);
        this.canScrollToUp = canScrollToUp;
        this.canScrollToDown = canScrollToDown;
        this.canScrollToLeft = canScrollToLeft;
        this.canScrollToRight = canScrollToRight;
        this.verticalScrollable = verticalScrollable;
        this.horizontalScrollable = horizontalScrollable;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Sends the flags under the name returned by getEventName().
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
    }

    /**
     * 构建事件数据
     */
    protected WritableMap buildEventData() {
        // Each key has the same name as its field, so renaming a key changes what JavaScript
        // reads.
        WritableMap event = Arguments.createMap();
        event.putBoolean("canScrollToUp", canScrollToUp);
        event.putBoolean("canScrollToDown", canScrollToDown);
        event.putBoolean("canScrollToLeft", canScrollToLeft);
        event.putBoolean("canScrollToRight", canScrollToRight);
        event.putBoolean("verticalScrollable", verticalScrollable);
        event.putBoolean("horizontalScrollable", horizontalScrollable);
        return event;
    }

    /**
     * JavaScript receives the event under this exact string.
     */
    @Override
    public String getEventName() {
        return "scrollStateChange";
    }

    /**
     * Not coalesced, so every layout or scroll report reaches JavaScript, even when two reports in
     * a row carry the same flags.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }
}

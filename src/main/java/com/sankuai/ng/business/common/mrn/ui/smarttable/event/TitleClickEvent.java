/*
 * Sends a column title tap to JavaScript as clickTitle, with the field name, the header rect and
 * the tap point, the last two as dp maps. The button and image subclasses add one rect and change
 * the event name.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class TitleClickEvent extends com.facebook.react.uimanager.events.Event<TitleClickEvent> {
    // 点击的列字段名
    private final String columnFieldName;
    // 列标题的矩形区域
    private final Rect columnRect;
    // 点击的具体位置坐标
    private final PointF clickPoint;

    public TitleClickEvent(int viewId, String columnFieldName, int left, int width, int top, int height, PointF clickPoint) {
        super(viewId);
        this.columnFieldName = columnFieldName;
        // The rect is built from left, top, width and height, e.g. left 100, width 80, top 0 and
        // height 40 give right 180 and bottom 40.
        this.columnRect = new Rect(left, top, left + width, top + height);
        this.clickPoint = clickPoint;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
    }

    /**
     * 构建事件数据
     */
    protected WritableMap buildEventData() {
        // Subclasses call this and add one more key, so every title event carries the keys written
        // here.
        WritableMap event = Arguments.createMap();
        event.putString("columnFieldName", columnFieldName);
        event.putMap("columnRect", EventMapUtils.rectToMap(columnRect));
        event.putMap("clickPoint", EventMapUtils.pointToMap(clickPoint));
        return event;
    }

    @Override
    public String getEventName() {
        return "clickTitle";
    }

    /**
     * Not coalesced, so repeated taps on a title are each delivered.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }
}

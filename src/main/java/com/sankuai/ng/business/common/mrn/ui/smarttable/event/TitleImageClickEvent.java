/*
 * Sends a title tap that hit the title image as clickTitleImg, with everything TitleClickEvent
 * sends plus the image bounds under imageRect.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class TitleImageClickEvent extends TitleClickEvent {
    /**
     * Image bounds in px, taken from TitleItem.getBounds by the listener; they become a dp map
     * only when the event data is built.
     */
    private final Rect imageRect;

    public TitleImageClickEvent(int viewId, String columnFieldName, Rect imageRect, int left, int width, int top, int height, PointF clickPoint) {
        super(viewId, columnFieldName, left, width, top, height, clickPoint);
        this.imageRect = imageRect;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
    }

    /**
     * 构建事件数据
     */
    @Override
    protected WritableMap buildEventData() {
        // Builds on the parent map, so the field name, column rect and click point keys stay the
        // same as for clickTitle.
        WritableMap event = super.buildEventData();
        event.putMap("imageRect", EventMapUtils.rectToMap(imageRect));
        return event;
    }

    @Override
    public String getEventName() {
        return "clickTitleImg";
    }

    /**
     * Not coalesced, so each tap on the image is delivered on its own.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }
}

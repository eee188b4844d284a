/*
 * Sends a title tap that hit the title's button as clickTitleBtn, with everything TitleClickEvent
 * sends plus the button bounds under buttonRect.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class TitleButtonClickEvent extends TitleClickEvent {
    /**
     * Button bounds in px as passed by the caller; they become a dp map only when the event data
     * is built.
     */
    private final Rect buttonRect;

    public TitleButtonClickEvent(int viewId, String columnFieldName, Rect buttonRect, int left, int width, int top, int height, PointF clickPoint) {
        super(viewId, columnFieldName, left, width, top, height, clickPoint);
        this.buttonRect = buttonRect;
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
        WritableMap event = super.buildEventData();
        // A null buttonRect writes a null map under its key.
        event.putMap("buttonRect", EventMapUtils.rectToMap(buttonRect));
        return event;
    }

    @Override
    public String getEventName() {
        return "clickTitleBtn";
    }

    /**
     * Not coalesced, so each tap on the button is delivered on its own.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }
}

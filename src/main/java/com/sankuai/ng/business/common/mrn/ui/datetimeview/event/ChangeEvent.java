/*
 * Carries a selected time, as epoch milliseconds in string form, and a lunar flag to the
 * JavaScript side as an "onChange" event for one view tag. When dispatched, the event packs both
 * values into a map under the keys "millsString" and "isLunar".
 */
package com.sankuai.ng.business.common.mrn.ui.datetimeview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * 创建ChangeEvent 并发给RN
 */
public class ChangeEvent extends Event<ChangeEvent> {
    private final String millsString;
    private final boolean lunar;

    public ChangeEvent(int viewId, String millsString, boolean lunar) {
        super(viewId);
        this.millsString = millsString;
        this.lunar = lunar;
    }

    @Override
    public String getEventName() {
        return "onChange";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The map is built anew on each dispatch.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
    }

    private WritableMap buildEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("millsString", this.millsString);
        eventData.putBoolean("isLunar", this.lunar);
        return eventData;
    }

}

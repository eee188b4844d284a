/*
 * An "onRefresh" event for one view tag. dispatchRefreshEvent builds it from a view's id and
 * queues it on the UIManagerModule event dispatcher, and dispatch later sends it to JavaScript
 * with an empty payload.
 */
package com.meituan.android.mrn.component.pullrefresh;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * 下拉刷新事件。
 */

final class RefreshEvent extends Event<RefreshEvent> {

    /**
     * The view's context is cast to ReactContext, so a view with any other context throws
     * ClassCastException.
     */
    public static void dispatchRefreshEvent(View ptrView) {
        ((ReactContext) ptrView.getContext())
                .getNativeModule(UIManagerModule.class)
                .getEventDispatcher()
                .dispatchEvent(new RefreshEvent(ptrView.getId()));
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The payload is always an empty map; only the event name from getEventName() and the view tag carry
        // information.
        WritableMap eventData = Arguments.createMap();
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
    }

    /**
     * The tag is the id of the view that triggered the refresh.
     */
    RefreshEvent(int viewTag) {
        super(viewTag);
    }

    /**
     * This name, together with the view tag, is all that tells the JavaScript side which refresh
     * fired.
     */
    @Override
    public String getEventName() {
        return "onRefresh";
    }

}

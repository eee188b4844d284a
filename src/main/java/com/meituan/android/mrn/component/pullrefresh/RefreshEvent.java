package com.meituan.android.mrn.component.pullrefresh;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import unnamed.py3;

/**
 * 下拉刷新事件。
 */

final class RefreshEvent extends py3<RefreshEvent> {

    /**
     * The view's context must be a ReactContext, otherwise the cast throws. The event carries the
     * view's id as its tag.
     */
    public static void dispatchRefreshEvent(View ptrView) {
        ((ReactContext) ptrView.getContext())
                .getNativeModule(UIManagerModule.class)
                .getEventDispatcher()
                .u(new RefreshEvent(ptrView.getId()));
    }

    @Override
    public void c(RCTEventEmitter rctEventEmitter) {
        // The payload is always an empty map; only the event name from f() and the view tag carry
        // information.
        WritableMap eventData = Arguments.createMap();
        rctEventEmitter.receiveEvent(i(), f(), eventData);
    }

    RefreshEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public String f() {
        return "onRefresh";
    }

}

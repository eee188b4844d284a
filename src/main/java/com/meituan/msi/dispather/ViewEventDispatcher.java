/*
 * Tags events with the page and view ids read from the construction params, marks them as
 * VIEW_EVENT and hands them to a wrapped dispatcher; forwarding passes straight through.
 */
package com.meituan.msi.dispather;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;

/**
 * 处理view层自定义事件
 */
public class ViewEventDispatcher implements EventDispatcher {

    private String pageId;
    private String viewId;

    private EventDispatcher delegate = null;

    /**
     * Missing fields become empty strings, which dispatchEvent then skips.
     */
    public ViewEventDispatcher(EventDispatcher delegate, JsonObject params) {
        this.delegate = delegate;
        if (params != null) {
            // pageId
            this.pageId = readField(params, "pageId");
            // 组件id
            this.viewId = readField(params, "viewId");
        }
    }

    @Override
    public void emitEvent(String event, Object data) {
        emitEventTo(null, event, data);
    }

    /**
     * The UI ids are added in dispatchEvent, so events passed to it directly are tagged too.
     */
    @Override
    public void emitEventTo(String receiver, String event, Object data) {
        BroadcastEvent msiEvent = new BroadcastEvent(event, receiver, data);
        dispatchEvent(msiEvent);
    }

    @Override
    public void dispatchEvent(BroadcastEvent event) {
        if (event == null) {
            return;
        }
        if (!TextUtils.isEmpty(viewId)) {
            event.addUiData("viewId", viewId);
        }
        if (!TextUtils.isEmpty(pageId)) {
            event.addUiData("pageId", pageId);
        }
        // Overwrites any type the event already carried; with a null delegate the event is
        // silently dropped.
        event.setEventType(EventType.VIEW_EVENT);
        if (delegate != null) {
            delegate.dispatchEvent(event);
        }
    }

    @Override
    public void forwardEvent(String event, String receiver) {
        if (delegate != null) {
            delegate.forwardEvent(event, receiver);
        }
    }

    private String readField(JsonObject param, String field) {
        if (param.has(field)) {
            // getAsString turns primitive values such as numbers into their text form.
            return param.get(field).getAsString();
        }
        return "";
    }
}

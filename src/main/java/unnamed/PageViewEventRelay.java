/*
 * Wraps another EventDispatcher5 and forwards calls to it, tagging broadcast events with page and
 * view ids read from a JSON object at construction. publishData and publishTo both reduce to
 * publishBroadcast. That method adds whichever ids are non-empty, marks the event as a view event
 * and passes it on. publish forwards plain events unchanged. A null delegate makes each call a
 * no-op after any tagging.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;

public class PageViewEventRelay implements EventDispatcher5 {
    private EventDispatcher5 delegate;
    private String pageId;
    private String viewId;

    public PageViewEventRelay(EventDispatcher5 delegate, JsonObject jsonObject) {
        this.delegate = delegate;
        // With a null jsonObject both ids stay null; TextUtils.isEmpty treats null like an empty
        // string, so no ids are added later.
        if (jsonObject != null) {
            this.pageId = readStringOrEmpty(jsonObject, "pageId");
            this.viewId = readStringOrEmpty(jsonObject, "viewId");
        }
    }

    private String readStringOrEmpty(JsonObject jsonObject, String key) {
        return jsonObject.has(key) ? jsonObject.get(key).getAsString() : "";
    }

    @Override // unnamed.EventDispatcher5
    public void publish(String event, String params) {
        EventDispatcher5 dispatcher = this.delegate;
        if (dispatcher != null) {
            dispatcher.publish(event, params);
        }
    }

    @Override // unnamed.EventDispatcher5
    public void publishBroadcast(BroadcastEvent broadcastEvent) {
        if (broadcastEvent == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.viewId)) {
            broadcastEvent.addUiData("viewId", this.viewId);
        }
        if (!TextUtils.isEmpty(this.pageId)) {
            broadcastEvent.addUiData("pageId", this.pageId);
        }
        broadcastEvent.setEventType(EventType.VIEW_EVENT);
        EventDispatcher5 dispatcher = this.delegate;
        if (dispatcher != null) {
            dispatcher.publishBroadcast(broadcastEvent);
        }
    }

    @Override // unnamed.EventDispatcher5
    public void publishTo(String target, String eventName, Object data) {
        publishBroadcast(new BroadcastEvent(eventName, target, data));
    }

    @Override // unnamed.EventDispatcher5
    public void publishData(String eventName, Object data) {
        publishTo(null, eventName, data);
    }
}

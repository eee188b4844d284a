/*
 * Turns container events into serialized messages on an EventChannel. emitEvent and emitEventTo
 * wrap the name, receiver and data in a BroadcastEvent, tag it with any stored view and page ids,
 * and pass it to dispatchEvent. dispatchEvent fills in a missing event type using the container's
 * appId, turns JSONObject data into nested Maps and Lists, then serializes and publishes the
 * event. forwardEvent goes straight to the channel.
 */
package com.meituan.msi.dispather;

import com.meituan.msi.api.ApiLookup;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.container.ContainerProvider;
import com.meituan.msi.log.MsiLog;
import com.meituan.msi.util.EventSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContainerEventDispatcher implements EventDispatcher {
    private final EventChannel channel;
    private final ContainerProvider container;

    private String pageId;
    private String viewId;

    private boolean skipDataConversion;


    public ContainerEventDispatcher(EventChannel channel, ContainerProvider container) {
        this.channel = channel;
        this.container = container;
    }


    @Override
    public void emitEvent(final String event, Object data) {
        emitEventTo(null, event, data);
    }


    @Override
    public void dispatchEvent(final BroadcastEvent msiEvent) {
        // appId stays null when the container, its context or its info is absent, and the type
        // lookup still runs with that null.
        String appId = null;
        if (container != null && container.getContainerContext() != null) {
            ContainerInfo containerInfo = container.getContainerContext().getContainerInfo();
            if (containerInfo != null) {
                appId = containerInfo.appId;
            }
        }
        EventType eventType = msiEvent.getEventType();
        if (eventType == null) {
            eventType = ApiLookup.lookupEventType(msiEvent.getScope(), msiEvent.getName(), appId);
        }
        // With no channel, the event is neither converted, published nor logged.
        if (channel != null) {
            // 将 JSONObject 数据转换为 Map
            if (!skipDataConversion &&
                    msiEvent.getData() != null &&
                    msiEvent.getData() instanceof JSONObject) {
                // Converted in place: the event's data is replaced by the Map before
                // serialization, so both the message and the event passed to publish carry the
                // Map.
                JSONObject jsonObject = (JSONObject) msiEvent.getData();
                if (jsonObject != null) {
                    Map<String, Object> objectMap = convertJsonObject(jsonObject);
                    msiEvent.setData(objectMap);
                }
            }
            String message = EventSerializer.serialize(msiEvent);
            channel.publish(eventType, msiEvent.getName(), message, msiEvent);

            MsiLog.info("MSIEvent " + message);
        }
    }

    @Override
    public void emitEventTo(String receiver, final String event, Object data) {
        BroadcastEvent msiEvent = new BroadcastEvent(event, receiver, data);
        // Only null ids are skipped, so an empty string is still attached.
        if (this.viewId != null) {
            msiEvent.addUiData("viewId", this.viewId);
        }
        if (this.pageId != null) {
            msiEvent.addUiData("pageId", this.pageId);
        }
        dispatchEvent(msiEvent);
    }

    @Override
    public void forwardEvent(String event, String receiver) {
        if (channel != null) {
            channel.forwardEvent(event, receiver);
        }
    }


    /**
     * Recursively copies the object into a HashMap. Nested objects and arrays become Maps and
     * Lists, and other values, including JSONObject.NULL, are kept as they are. A null input gives
     * an empty map.
     */
    public Map<String, Object> convertJsonObject(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        if (jsonObject == null) {
            return map;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            if (value instanceof JSONObject) {
                value = convertJsonObject((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = convertJsonArray((JSONArray) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Same recursion for arrays, keeping element order; the array must not be null, since its
     * length is read without a check.
     */
    public List<Object> convertJsonArray(JSONArray jsonArray) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.opt(i);
            if (value instanceof JSONObject) {
                value = convertJsonObject((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = convertJsonArray((JSONArray) value);
            }
            list.add(value);
        }
        return list;
    }


}

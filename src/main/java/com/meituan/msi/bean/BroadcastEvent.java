package com.meituan.msi.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * An event sent to the container's pages: its name (optionally "scope.name"), the receiver it is
 * meant for (null for all), its data and its kind.
 */
public class BroadcastEvent {
    /** The scope of an event whose name has none. */
    public static final String DEFAULT_SCOPE = "default";

    private final String name;
    private final String receiver;
    private Object data;
    private EventType eventType = EventType.COMMON_EVENT;
    private final Map<String, Object> uiData = new HashMap<>();
    private Map<String, ?> innerData;

    /**
     * Makes an event for all receivers.
     */
    public BroadcastEvent(String name, Object data) {
        this(name, null, data);
    }

    /**
     * Makes an event for one receiver (null for all).
     */
    public BroadcastEvent(String name, String receiver, Object data) {
        this.name = name;
        this.receiver = receiver;
        this.data = data;
    }

    /**
     * Returns the event's name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the scope: the part of the name before its first ".", or {@link #DEFAULT_SCOPE}.
     */
    public String getScope() {
        int dot = name == null ? -1 : name.indexOf('.');
        return dot > 0 ? name.substring(0, dot) : DEFAULT_SCOPE;
    }

    /**
     * Returns the event's data.
     */
    public Object getData() {
        return data;
    }

    /**
     * Replaces the event's data.
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Returns the kind of the event.
     */
    public EventType getEventType() {
        return eventType;
    }

    /**
     * Sets the kind of the event.
     */
    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    /**
     * Adds a value that names the view or page the event concerns (such as "viewId", "pageId").
     */
    public void addUiData(String key, Object value) {
        uiData.put(key, value);
    }

    /**
     * Sets data kept with the event for the native side only.
     */
    public void setInnerData(Map<String, ?> innerData) {
        this.innerData = innerData;
    }

}

package com.meituan.msi.bean;

/**
 * The kind of an event sent to the container: one for a single view, or one for the whole page.
 */
public enum EventType {
    VIEW_EVENT,
    COMMON_EVENT
}

package com.meituan.android.common.statistics.entity;

/**
 * How soon an analytics event is to be sent.
 */
public enum EventLevel {
    URGENT,
    IMMEDIATE,
    NORMAL
}

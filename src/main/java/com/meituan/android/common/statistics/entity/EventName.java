package com.meituan.android.common.statistics.entity;

/**
 * The kinds of analytics events, each with the short name that the event carries.
 */
public enum EventName {
    PAGE_VIEW("PV"),
    PAGE_DISAPPEAR("PD"),
    CLICK("MC"),
    MODEL_VIEW("MV"),
    MODEL_EDIT("ME"),
    SC("SC"),
    ORDER("BO"),
    PAY("BP");

    private final String value;

    EventName(String value) {
        this.value = value;
    }

    /**
     * Returns the event kind's short name.
     */
    public String getValue() {
        return value;
    }
}

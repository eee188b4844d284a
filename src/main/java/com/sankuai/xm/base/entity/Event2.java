/*
 * Carries an event payload of type D with an integer type code and a string-keyed extras map that
 * starts empty; only toString reads these fields.
 */
package com.sankuai.xm.base.entity;

import java.util.HashMap;
import java.util.Map;

public class Event2<D> {
    private D data;
    private final int type;
    private final Map<String, Object> extra = new HashMap<>();

    // 通用参数
    public Event2(final int type, final D data) {
        this.data = data;
        this.type = type;
    }

    /**
     * The single-argument form fixes the type code at 0.
     */
    public Event2(final D data) {
        this.data = data;
        this.type = 0;
    }

    @Override
    public String toString() {
        return "Event{" +
                "mData=" + data +
                ", mType=" + type +
                ", mExtra=" + extra +
                '}';
    }
}

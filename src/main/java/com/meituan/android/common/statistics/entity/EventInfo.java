package com.meituan.android.common.statistics.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event: its kind, module (bid), page (cid), labels and index.
 */
public class EventInfo {
    public EventName nm;
    public EventLevel level = EventLevel.NORMAL;
    public String event_type;
    public String val_bid;
    public String val_cid;
    public String index;
    public String pageName;
    public Map<String, Object> val_lab = new HashMap<>();

    @Override
    public String toString() {
        return "EventInfo{nm=" + nm + ", bid=" + val_bid + ", cid=" + val_cid + ", index=" + index
                + ", lab=" + val_lab + "}";
    }
}

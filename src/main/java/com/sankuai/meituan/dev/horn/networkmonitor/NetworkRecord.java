/*
 * Holds one captured network event as display-ready strings plus the raw request and response
 * maps. All values are set in the constructor and exposed only through getters, and the source
 * value is turned into a readable label once, at construction.
 */
package com.sankuai.meituan.dev.horn.networkmonitor;

import android.text.TextUtils;

import java.util.HashMap;

public class NetworkRecord {
    private String type;
    private String time;
    private String index;
    private String url;
    private String method;
    private String source;
    private String sourceLabel;
    private String os;
    private int responseSize;
    private HashMap<String, String> responseMap;
    private HashMap<String, String> requestMap;

    /**
     * The parameter order differs from the field order: requestMap comes before responseMap, and
     * responseSize is passed in rather than derived from the map.
     */
    public NetworkRecord(String time, String type, String index, String method, String source, String os, int responseSize, String url, HashMap<String, String> requestMap, HashMap<String, String> responseMap) {
        this.time = time;
        this.type = type;
        this.index = index;
        this.method = method;
        this.source = source;
        this.os = os;
        this.responseSize = responseSize;
        this.url = url;
        this.requestMap = requestMap;
        this.responseMap = responseMap;
        this.sourceLabel = toSourceLabel(source);

    }

    /**
     * Maps known source codes to display labels: the polling and cold-start codes get Chinese
     * text, with the batch variants marked as batch. The two push codes and any unknown value come
     * back unchanged, and null or empty input gives an empty string.
     */
    private String toSourceLabel(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if (source.equals("batch_poll")) {
            return "轮询(批量)";
        } else if (source.equals("poll")) {
            return "轮询";
        } else if (source.equals("batch_coldstartup")) {
            return "冷启（批量）";
        } else if (source.equals("coldstartup")) {
            return "冷启";
        } else if (source.equals("push")) {
            return "push";
        } else if (source.equals("sharkpush")) {
            return "sharkpush";
        }
        return source;
    }

    public String getType() {
        return type;
    }

    public String getMethod() {
        return method;
    }

    public String getTime() {
        return time;
    }

    public String getOs() {
        return os;
    }

    public String getSource() {
        return source;
    }

    public int getResponseSize() {
        return responseSize;
    }

    public String getUrl() {
        return url;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public HashMap<String, String> getResponseMap() {
        return responseMap;
    }

    public HashMap<String, String> getRequestMap() {
        return requestMap;
    }
}

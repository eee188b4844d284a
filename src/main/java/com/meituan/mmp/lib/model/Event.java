package com.meituan.mmp.lib.model;

import org.json.JSONObject;

/**
 * One API call from a mini-program: the API's name and its parameters.
 */
public class Event {
    private final String name;
    private final JSONObject params;

    public Event(String name, JSONObject params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public JSONObject getParams() {
        return params;
    }
}

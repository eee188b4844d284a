/*
 * Gson target for one polling response: the interval from the server and the list of pulled items.
 */
package com.sankuai.ng.common.push.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮训返回结果
 */
public class PollingResult {
    @SerializedName("interval")
    private int interval;

    /**
     * Has no SerializedName, but Gson still maps a non-transient field by its own name, so it is
     * false unless the payload has a handled key.
     */
    private boolean handled = false;

    /**
     * Starts as an empty list, so getItems is non-null when the items key is absent.
     */
    @SerializedName("items")
    private List<PollingPullMsg> items = new ArrayList<>();


    public List<PollingPullMsg> getItems() {
        return items;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isHandled() {
        return handled;
    }

    @Override
    public String toString() {
        return "PollingResult{" +
                "instructions=" + items +
                ", interval=" + interval +
                ", isHandle=" + handled +
                '}';
    }
}

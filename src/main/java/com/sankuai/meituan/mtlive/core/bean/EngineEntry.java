/*
 * A key and value string pair set through setters; EngineItem holds lists of these.
 */
package com.sankuai.meituan.mtlive.core.bean;

public class EngineEntry {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

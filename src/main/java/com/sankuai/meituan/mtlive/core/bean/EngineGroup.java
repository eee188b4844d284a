/*
 * A named group holding a list of EngineItem, set through setters that store the list reference as
 * given.
 */
package com.sankuai.meituan.mtlive.core.bean;

import java.util.List;

public class EngineGroup {
    private String name;
    private List<EngineItem> items;

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<EngineItem> items) {
        this.items = items;
    }
}

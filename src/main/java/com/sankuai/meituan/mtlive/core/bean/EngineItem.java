/*
 * A named item holding a list of EngineEntry pairs, nested inside EngineGroup; setEntries stores
 * the list reference as given.
 */
package com.sankuai.meituan.mtlive.core.bean;

import java.util.List;

public class EngineItem {
    private String name;
    private List<EngineEntry> entries;

    public void setName(String name) {
        this.name = name;
    }

    public void setEntries(List<EngineEntry> entries) {
        this.entries = entries;
    }
}

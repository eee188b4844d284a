/*
 * Lists the three organisation levels used for statistics, each carrying a fixed string label
 * returned by getType().
 */
package com.sankuai.ngboss.baselibrary.statistic;

public enum StatisticOrgType {
    /**
     * 总部
     */
    HQ("HQ"),
    /**
     * 集团
     */
    CHAIN("Chain"),
    /**
     * 门店
     */
    STORE("Store");

    public String getType() {
        return type;
    }

    private String type;

    StatisticOrgType(String type) {
        this.type = type;
    }

}

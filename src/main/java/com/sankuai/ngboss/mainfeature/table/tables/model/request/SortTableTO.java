/*
 * Holds an area id, a rank number and a table id. All three are ints, so any field left unset
 * defaults to 0.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

@Keep
public class SortTableTO {

    private int areaId;
    private int rankNo;
    private int tableId;

    public int getAreaId() {
        return areaId;
    }

    public int getRankNo() {
        return rankNo;
    }

    public int getTableId() {
        return tableId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
}

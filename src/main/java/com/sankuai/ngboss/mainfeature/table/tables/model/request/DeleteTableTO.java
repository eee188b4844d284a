package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Request body for deleting tables: the ids of the tables to delete.
 */
@Keep
public class DeleteTableTO {

    private List<Integer> tableIds;

    /** Sets the ids of the tables to delete. */
    public void setTableIds(List<Integer> tableIds) {
        this.tableIds = tableIds;
    }
}

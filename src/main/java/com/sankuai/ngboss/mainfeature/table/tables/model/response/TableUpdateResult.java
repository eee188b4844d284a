/*
 * Carries the result of updating one table: the table id and a failure message, built either with
 * the no-argument constructor plus setters or with the constructor that sets both fields.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.response;

import android.support.annotation.Keep;

@Keep
public class TableUpdateResult {
    private long tableId;
    private String failMessage;

    public TableUpdateResult() {
    }

    public TableUpdateResult(long tableId, String failMessage) {
        this.tableId = tableId;
        this.failMessage = failMessage;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public long getTableId() {
        return tableId;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }
}

/*
 * ORMLite row recording one message by its unique id, with a timestamp and a status.
 */
package com.sankuai.ng.common.push.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ActionMsgMirror")
public class ActionMsgMirror {
    /**
     * Primary key, so the table holds at most one row per message id.
     */
    @DatabaseField(columnName = "UNIQUE_ID", id = true)
    private String uniqueId;
    /**
     * Boxed types let these columns hold null.
     */
    @DatabaseField(columnName = "TIMESTAMP")
    private Long timestamp;
    @DatabaseField(columnName = "STATUS")
    private Integer status;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}

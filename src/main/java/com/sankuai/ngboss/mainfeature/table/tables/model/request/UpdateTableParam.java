/*
 * One per-table update entry. Every field is boxed and public, so any field can be left null,
 * unlike the int fields in AddTableTO.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class UpdateTableParam {

    public Integer areaId;

    public List<Integer> canBookChannels;

    public Integer maxSeats;

    public Integer minSeats;

    public Integer seats;

    public Integer tableId;

    public String tableName;

    public Integer tableNo;

    public List<TableResource> tableResources;

    public Integer tableType;

}

package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Request body for saving one table, and the form state of the table being edited: id, number,
 * name, seats (with the optional min/max range), area, type and pictures.
 */
@Keep
public class UpdateTableTO {

    private Integer id;
    private String no;
    private String name;
    private int seats;
    private Integer minSeats;
    private Integer maxSeats;
    private Integer areaId;
    private String areaName;
    private Integer tableType;
    private List<TableResource> tableResources;

    /** Returns the table id. */
    public Integer getId() {
        return id;
    }

    /** Sets the table id. */
    public void setId(Integer id) {
        this.id = id;
    }

    /** Returns the table number. */
    public String getNo() {
        return no;
    }

    /** Sets the table number. */
    public void setNo(String no) {
        this.no = no;
    }

    /** Returns the table name. */
    public String getName() {
        return name;
    }

    /** Sets the table name. */
    public void setName(String name) {
        this.name = name;
    }

    /** Returns the number of seats. */
    public int getSeats() {
        return seats;
    }

    /** Sets the number of seats. */
    public void setSeats(int seats) {
        this.seats = seats;
    }

    /** Returns the fewest guests the table takes, or null when no range is set. */
    public Integer getMinSeats() {
        return minSeats;
    }

    /** Sets the fewest guests the table takes; null clears the range. */
    public void setMinSeats(Integer minSeats) {
        this.minSeats = minSeats;
    }

    /** Returns the most guests the table takes, or null when no range is set. */
    public Integer getMaxSeats() {
        return maxSeats;
    }

    /** Sets the most guests the table takes; null clears the range. */
    public void setMaxSeats(Integer maxSeats) {
        this.maxSeats = maxSeats;
    }

    /** Returns the id of the area the table stands in. */
    public Integer getAreaId() {
        return areaId;
    }

    /** Sets the id of the area the table stands in. */
    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    /** Returns the name of the area the table stands in. */
    public String getAreaName() {
        return areaName;
    }

    /** Sets the name of the area the table stands in. */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /** Returns the table type code. */
    public Integer getTableType() {
        return tableType;
    }

    /** Sets the table type code. */
    public void setTableType(Integer tableType) {
        this.tableType = tableType;
    }

    /** Returns the pictures of the table. */
    public List<TableResource> getTableResources() {
        return tableResources;
    }

    /** Sets the pictures of the table. */
    public void setTableResources(List<TableResource> tableResources) {
        this.tableResources = tableResources;
    }
}

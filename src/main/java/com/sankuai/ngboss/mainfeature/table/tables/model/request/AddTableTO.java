/*
 * Request body for creating a single table. The setters return the same instance, so a request can
 * be built in one chained expression. Resources can be attached one at a time or as a list. Both
 * add methods create the backing list on first use, so tableResources stays null until something
 * is added or set. @Keep tells the shrinker to leave the class and its members in place.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AddTableTO {
    private int areaId;
    private String areaName;
    private int creator;
    private int maxSeats;
    private int minSeats;
    private int modifier;
    private String name;
    private String no;
    private int seats;
    /**
     * Null until the first add or set. setTableResources replaces the reference outright, so later
     * add calls append to the caller's list, and that list must then be mutable.
     */
    private List<TableResource> tableResources;
    /**
     * Boxed, so it can stay null when no type is chosen, unlike the int fields, which default to
     * 0.
     */
    private Integer tableType;

    /**
     * Appends the argument as given, so a null resource also becomes an entry.
     */
    public void addTableResources(TableResource tableResource) {
        if (tableResources == null) {
            tableResources = new ArrayList<>();
        }
        tableResources.add(tableResource);
    }

    /**
     * Treats a null list as empty. For example, calling this with null on a fresh object leaves
     * tableResources as an empty list rather than null.
     */
    public void addTableResources(List<TableResource> tableResourceList) {
        if (tableResourceList == null) {
            tableResourceList = new ArrayList<>();
        }
        if (tableResources == null) {
            tableResources = new ArrayList<>();
        }
        tableResources.addAll(tableResourceList);
    }

    public int getAreaId() {
        return this.areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public int getCreator() {
        return this.creator;
    }

    public int getMaxSeats() {
        return this.maxSeats;
    }

    public int getMinSeats() {
        return this.minSeats;
    }

    public int getModifier() {
        return this.modifier;
    }

    public String getName() {
        return this.name;
    }

    public String getNo() {
        return this.no;
    }

    public int getSeats() {
        return this.seats;
    }

    public List<TableResource> getTableResources() {
        return tableResources;
    }

    public Integer getTableType() {
        return tableType;
    }

    /**
     * Returns this so calls chain, as in new AddTableTO().setAreaId(3).setName(name).setSeats(4).
     */
    public AddTableTO setAreaId(int areaId) {
        this.areaId = areaId;
        return this;
    }

    public AddTableTO setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public AddTableTO setCreator(int creator) {
        this.creator = creator;
        return this;
    }

    public AddTableTO setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
        return this;
    }

    public AddTableTO setMinSeats(int minSeats) {
        this.minSeats = minSeats;
        return this;
    }

    public AddTableTO setModifier(int modifier) {
        this.modifier = modifier;
        return this;
    }

    public AddTableTO setName(String name) {
        this.name = name;
        return this;
    }

    public AddTableTO setNo(String no) {
        this.no = no;
        return this;
    }

    public AddTableTO setSeats(int seats) {
        this.seats = seats;
        return this;
    }

    public AddTableTO setTableResources(List<TableResource> tableResources) {
        this.tableResources = tableResources;
        return this;
    }

    public AddTableTO setTableType(Integer tableType) {
        this.tableType = tableType;
        return this;
    }
}

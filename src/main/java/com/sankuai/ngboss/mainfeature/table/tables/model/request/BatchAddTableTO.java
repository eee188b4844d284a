/*
 * Request body for adding tables in bulk. It carries shared table settings plus a name prefix,
 * fromIndex and toIndex, a start number and a set of numbers to skip. Unlike AddTableTO, its
 * setters return void, so it cannot be built by chaining. It offers only the single-resource add
 * method.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Keep
public class BatchAddTableTO {
    private int areaId;
    private int creator;
    private int fromIndex;
    private int maxSeats;
    private int minSeats;
    private String namePrefix;
    private int seats;
    /**
     * Declared as a Set despite its name, so duplicate numbers collapse into one entry.
     */
    private Set<Integer> skipNumberList;
    /**
     * Boxed, so it can be left null, while fromIndex and toIndex are plain ints that default to 0
     * when unset.
     */
    private Integer startTableNo;
    private List<TableResource> tableResources;
    private Integer tableType;
    private int toIndex;

    /**
     * Creates the list on first use. If setTableResources was given an unmodifiable list, this add
     * throws UnsupportedOperationException.
     */
    public void addTableResources(TableResource tableResource) {
        if (tableResources == null) {
            tableResources = new ArrayList<>();
        }
        tableResources.add(tableResource);
    }

    public int getAreaId() {
        return this.areaId;
    }

    public int getCreator() {
        return this.creator;
    }

    public int getFromIndex() {
        return this.fromIndex;
    }

    public int getMaxSeats() {
        return this.maxSeats;
    }

    public int getMinSeats() {
        return this.minSeats;
    }

    public String getNamePrefix() {
        return this.namePrefix;
    }

    public int getSeats() {
        return this.seats;
    }

    public Set<Integer> getSkipNumberList() {
        return this.skipNumberList;
    }

    public Integer getStartTableNo() {
        return startTableNo;
    }

    public List<TableResource> getTableResources() {
        return tableResources;
    }

    public Integer getTableType() {
        return tableType;
    }

    public int getToIndex() {
        return this.toIndex;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    public void setMinSeats(int minSeats) {
        this.minSeats = minSeats;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setSkipNumberList(Set<Integer> skipNumberList) {
        this.skipNumberList = skipNumberList;
    }

    public void setStartTableNo(Integer startTableNo) {
        this.startTableNo = startTableNo;
    }

    public void setTableResources(List<TableResource> tableResources) {
        this.tableResources = tableResources;
    }

    public void setTableType(Integer tableType) {
        this.tableType = tableType;
    }

    public void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }
}

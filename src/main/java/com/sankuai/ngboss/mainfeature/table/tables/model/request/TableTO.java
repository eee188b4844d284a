/*
 * Holds one table's data: tenantId and poiId, its id, number and name, seat counts, area, creator
 * and modifier ids, and resources. equals and hashCode use every field except tableResources. Two
 * objects that differ only in resources are therefore equal and hash alike. Through HasItemId, the
 * int id is returned as a string item id and name as the item name. The other interface methods
 * pass straight to the interface defaults.
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;

import java.util.List;

import unnamed.HasItemId;

@Keep
public class TableTO implements HasItemId {

    /**
     * Primitive longs, but setTenantId and setPoiId take a boxed Long and unbox it, so passing
     * null throws NullPointerException.
     */
    private long tenantId;
    private long poiId;

    private int id;
    private String no;
    private String name;
    private int seats;
    private int minSeats;
    private int maxSeats;
    private int areaId;
    private String areaName;
    private int creator;
    private int modifier;
    /**
     * Not used by equals, hashCode or toString.
     */
    private List<TableResource> tableResources;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TableTO)) {
            return false;
        }
        TableTO other = (TableTO) o;
        // Asks the other object's canEqual too, so a subclass that overrides canEqual can refuse
        // equality in both directions and equals stays symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (tenantId != other.tenantId) {
            return false;
        }
        if (poiId != other.poiId) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        // Null-safe comparison: two nulls match, while null against a value does not.
        if (no == null ? other.no != null : !no.equals(other.no)) {
            return false;
        }
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        if (seats != other.seats) {
            return false;
        }
        // Checks maxSeats before minSeats, while hashCode mixes minSeats first. The order differs,
        // but both cover the same fields.
        if (maxSeats != other.maxSeats) {
            return false;
        }
        if (minSeats != other.minSeats) {
            return false;
        }
        if (areaId != other.areaId) {
            return false;
        }
        if (areaName == null ? other.areaName != null : !areaName.equals(other.areaName)) {
            return false;
        }
        if (creator != other.creator) {
            return false;
        }
        return modifier == other.modifier;
    }

    @Override
    public int hashCode() {
        // Starts from 1, then multiplies by 59 and adds each field in turn, using 43 in place of a
        // null string's hash.
        final int prime = 59;
        int result = 1;
        // Folds the high 32 bits into the low 32 before the int cast, so both halves affect the
        // hash. For example, 1L<<32 contributes 1 rather than 0.
        result = result * prime + (int) (tenantId >>> 32 ^ tenantId);
        result = result * prime + (int) (poiId >>> 32 ^ poiId);
        result = result * prime + id;
        result = result * prime + (no == null ? 43 : no.hashCode());
        result = result * prime + (name == null ? 43 : name.hashCode());
        result = result * prime + seats;
        result = result * prime + minSeats;
        result = result * prime + maxSeats;
        result = result * prime + areaId;
        result = result * prime + (areaName == null ? 43 : areaName.hashCode());
        result = result * prime + creator;
        result = result * prime + modifier;
        return result;
    }

    /**
     * True for any TableTO, including subclass instances.
     */
    protected boolean canEqual(Object o) {
        return o instanceof TableTO;
    }

    /**
     * These HasItemId methods only delegate to the HasItemId defaults and keep no state here.
     */
    @Override
    public boolean canSelect() {
        return HasItemId.super.canSelect();
    }

    @Override
    public boolean isLowVersion() {
        return HasItemId.super.isLowVersion();
    }

    @Override
    public String getNoteName() {
        return HasItemId.super.getNoteName();
    }

    @Override
    public String getAttribute() {
        return HasItemId.super.getAttribute();
    }

    @Override
    public boolean enable() {
        return HasItemId.super.enable();
    }

    /**
     * Turns the int id into text, so an object whose id was never set reports "0".
     */
    @Override
    public String getItemId() {
        return String.valueOf(id);
    }

    /**
     * Returns the name as stored, which is null if it was never set.
     */
    @Override
    public String getItemName() {
        return name;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public int getMinSeats() {
        return minSeats;
    }

    public int getModifier() {
        return modifier;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public long getPoiId() {
        return poiId;
    }

    public int getSeats() {
        return seats;
    }

    public List<TableResource> getTableResources() {
        return tableResources;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    public void setMinSeats(int minSeats) {
        this.minSeats = minSeats;
    }

    public void setModifier(int modifier) {
        this.modifier = modifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Unboxes the argument, so null throws NullPointerException.
     */
    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setTableResources(List<TableResource> tableResources) {
        this.tableResources = tableResources;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public String toString() {
        // Leaves tableResources out of the printed form.
        return "TableTO(tenantId=" + tenantId + ", poiId=" + poiId + ", id=" + id + ", no=" + no + ", name=" + name
                + ", seats=" + seats + ", minSeats=" + minSeats + ", maxSeats=" + maxSeats + ", areaId=" + areaId
                + ", areaName=" + areaName + ", creator=" + creator + ", modifier=" + modifier + ")";
    }
}

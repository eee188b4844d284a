/*
 * Holds one dish unit as it appears in a selection list: id, name, organization type, rank, a
 * system-unit flag, the count of goods referencing it, a conversion factor and a unit type.
 * Nothing here validates or defaults a field. The boxed id, conversion factor and unit type
 * therefore stay null until set, and the int fields read 0.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import com.sankuai.ngboss.ui.select.SelectItem;
import android.support.annotation.Keep;

import unnamed.SelectableItemDefaults;

/**
 * Unit entry for selection lists. Every SelectItem method except getItemName hands this
 * instance to SelectableItemDefaults.
 */
@Keep
public class DishUnitTO implements SelectItem {

    private Long id;

    private String name;

    private int systemUnit;

    private int orgType;

    private int rank;

    /**
     * Count of goods that reference this unit; plain int, so it reads 0 when never set.
     */
    private int refGoodsCount;

    private Double standardConversionDouble;

    /**
     * Boxed with no default, so unlike DishUnitDetailTO.getUnitType this class's getter can return
     * null.
     */
    private Integer unitType;

    @SuppressWarnings("all")
    public DishUnitTO() {
    }

    /**
     * The text the list shows for this entry; it is null whenever no name has been set.
     */
    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
    }

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    /**
     * The low-version flag is answered by the helper's isHidden check.
     */
    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    @SuppressWarnings("all")
    public String getName() {
      return this.name;
    }

    @SuppressWarnings("all")
    public Long getId() {
      return this.id;
    }

    @SuppressWarnings("all")
    public int getOrgType() {
      return this.orgType;
    }

    @SuppressWarnings("all")
    public Double getStandardConversionDouble() {
        return this.standardConversionDouble;
    }

    @SuppressWarnings("all")
    public int getRank() {
        return this.rank;
    }

    @SuppressWarnings("all")
    public int getRefGoodsCount() {
        return this.refGoodsCount;
    }

    @SuppressWarnings("all")
    public void setId(final Long id) {
      this.id = id;
    }

    @SuppressWarnings("all")
    public void setName(final String name) {
      this.name = name;
    }

    @SuppressWarnings("all")
    public void setOrgType(final int orgType) {
      this.orgType = orgType;
    }

    @SuppressWarnings("all")
    public void setRank(final int rank) {
        this.rank = rank;
    }

    @SuppressWarnings("all")
    public void setRefGoodsCount(final int refGoodsCount) {
        this.refGoodsCount = refGoodsCount;
    }

    @SuppressWarnings("all")
    public void setStandardConversionDouble(final Double standardConversionDouble) {
        this.standardConversionDouble = standardConversionDouble;
    }

    @SuppressWarnings("all")
    public int getSystemUnit() {
        return this.systemUnit;
    }

    @SuppressWarnings("all")
    public Integer getUnitType() {
        return this.unitType;
    }

    @SuppressWarnings("all")
    public void setSystemUnit(final int systemUnit) {
        this.systemUnit = systemUnit;
    }

    @SuppressWarnings("all")
    public void setUnitType(final Integer unitType) {
        this.unitType = unitType;
    }
}

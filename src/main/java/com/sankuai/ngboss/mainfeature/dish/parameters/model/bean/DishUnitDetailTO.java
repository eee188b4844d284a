/*
 * Carries one unit specification's details: id, name, unit type, organization type, bound-goods
 * count, rank, a conversion factor, field-control settings and the goods tied to it as
 * GoodsListBean rows. Fields are set and read through plain accessors that do no validation. The
 * one exception is unit type, which starts as the ordinary-unit code and is restored to that code
 * by getUnitType whenever it has been set to null.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.List;

import unnamed.UnitType;

@Keep
public class DishUnitDetailTO {

    // 主键
    private Long id;

    // 规格名称
    private String name;

    // 规格类型
    private Integer unitType = UnitType.ORDINARY_UNIT.getCode();

    /**
     * Never returns null: if setUnitType stored null, this getter writes the ordinary-unit code
     * back into the field and returns it, so reading also changes the object's state.
     */
    public @NonNull Integer getUnitType() {
        if (unitType == null) {
            unitType = UnitType.ORDINARY_UNIT.getCode();
        }
        return unitType;
    }

    /**
     * Plain int that reads 0 until set; unlike unitType it has no fallback value.
     */
    private int systemDefault;

    // 组织类型
    private int orgType;

    // 绑定商品数量
    private int itemCount;

    // 排序
    private int rank;

    // 标准换算
    private Double standardConversionDouble;

    /**
     * Null until setFieldControl runs; the getter hands back the same object that was stored.
     */
    private FieldControlDetails fieldControl;
    /**
     * Boxed, so unlike the int counts it can be null, and getOperations passes that null straight
     * through.
     */
    private Integer operations;

    /**
     * Null until set; the setter keeps the caller's list itself, so changes to it are visible
     * here.
     */
    private List<GoodsListBean> goodsList;

    /**
     * Marked nullable because name has no default and stays null until setName runs.
     */
    @Nullable
    public String getName() {
        return name;
    }

    public int getOrgType() {
        return orgType;
    }

    public int getItemCount() {
        return itemCount;
    }

    public FieldControlDetails getFieldControl() {
        return fieldControl;
    }

    public Integer getOperations() {
        return operations;
    }

    public int getRank() {
        return rank;
    }

    public Double getStandardConversionDouble() {
        return standardConversionDouble;
    }

    @SuppressWarnings("all")
    public DishUnitDetailTO() {
    }

    @SuppressWarnings("all")
    public Long getId() {
        return this.id;
    }

    @SuppressWarnings("all")
    public int getSystemDefault() {
        return this.systemDefault;
    }

    @SuppressWarnings("all")
    public List<GoodsListBean> getGoodsList() {
        return this.goodsList;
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
    public void setUnitType(final Integer unitType) {
        // Accepts null; the next getUnitType call turns that back into the ordinary-unit code.
        this.unitType = unitType;
    }

    @SuppressWarnings("all")
    public void setSystemDefault(final int systemDefault) {
        this.systemDefault = systemDefault;
    }

    @SuppressWarnings("all")
    public void setOrgType(final int orgType) {
        this.orgType = orgType;
    }

    @SuppressWarnings("all")
    public void setItemCount(final int itemCount) {
        this.itemCount = itemCount;
    }

    @SuppressWarnings("all")
    public void setRank(final int rank) {
        this.rank = rank;
    }

    @SuppressWarnings("all")
    public void setStandardConversionDouble(final Double standardConversionDouble) {
        this.standardConversionDouble = standardConversionDouble;
    }

    @SuppressWarnings("all")
    public void setFieldControl(final FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    @SuppressWarnings("all")
    public void setOperations(final Integer operations) {
        this.operations = operations;
    }

    @SuppressWarnings("all")
    public void setGoodsList(final List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Non-static inner class, so each row holds a reference to an enclosing DishUnitDetailTO and
     * can only be created through one, as outer.new GoodsListBean().
     */
    @Keep
    public class GoodsListBean {
        private Long relationId;
        private Integer publishType;
        /**
         * Both price bounds are boxed Longs, so either one can be null independently of the other.
         */
        private Long startPrice;
        private Long endPrice;
        /**
         * Primitive int, unlike the outer operations field, so an unset value reads 0 rather than
         * null.
         */
        private int operations;
        private String brandName;
        private String relationName;
        private String categoryName;
        /**
         * Primitive int that reads 0 until setRelationType runs.
         */
        private int relationType;
        /**
         * Field-control settings for this single row, separate from the outer unit's fieldControl.
         */
        private FieldControlDetails fieldControl;

        public int getRelationType() {
            return relationType;
        }

        @SuppressWarnings("all")
        public String getBrandName() {
            return this.brandName;
        }

        @SuppressWarnings("all")
        public String getRelationName() {
            return this.relationName;
        }

        @SuppressWarnings("all")
        public String getCategoryName() {
            return this.categoryName;
        }

        @SuppressWarnings("all")
        public FieldControlDetails getFieldControl() {
            return this.fieldControl;
        }

        @SuppressWarnings("all")
        public Long getRelationId() {
            return this.relationId;
        }

        @SuppressWarnings("all")
        public Integer getPublishType() {
            return this.publishType;
        }

        @SuppressWarnings("all")
        public Long getStartPrice() {
            return this.startPrice;
        }

        @SuppressWarnings("all")
        public Long getEndPrice() {
            return this.endPrice;
        }

        @SuppressWarnings("all")
        public int getOperations() {
            return this.operations;
        }

        @SuppressWarnings("all")
        public void setRelationId(final Long relationId) {
            this.relationId = relationId;
        }

        @SuppressWarnings("all")
        public void setRelationType(final int relationType) {
            this.relationType = relationType;
        }

        @SuppressWarnings("all")
        public void setStartPrice(final Long startPrice) {
            this.startPrice = startPrice;
        }

        @SuppressWarnings("all")
        public void setEndPrice(final Long endPrice) {
            this.endPrice = endPrice;
        }

        @SuppressWarnings("all")
        public void setOperations(final int operations) {
            this.operations = operations;
        }

        @SuppressWarnings("all")
        public void setBrandName(final String brandName) {
            this.brandName = brandName;
        }

        @SuppressWarnings("all")
        public void setRelationName(final String relationName) {
            this.relationName = relationName;
        }

        @SuppressWarnings("all")
        public void setCategoryName(final String categoryName) {
            this.categoryName = categoryName;
        }
    }
}

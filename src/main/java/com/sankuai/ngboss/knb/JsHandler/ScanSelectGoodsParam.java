/*
 * Plain holder for a goods-selection request: the action, a limit count, the ids already selected,
 * and Integer filter and display codes. Defaults are category group 100, filter type 1, and 0 for
 * latitude type, box, side and combo-and-sku. The limit, check counts, dish type and
 * comboWithSkuId stay null until set. The boxed types let null mean not set, so callers must check
 * before unboxing. checkMinCount and checkMaxCount have getters but no setters, so only their
 * public fields change them.
 */
package com.sankuai.ngboss.knb.JsHandler;

import java.util.List;

public class ScanSelectGoodsParam {
    public String action;
    public Integer limitCount;
    /**
     * 已选择的商品
     */
    public List<Long> selected;

    public boolean filterWeighDish;

    /**
     * The field initializer runs before the constructor body, so every instance starts at 100
     * until a setter or the public field changes it.
     */
    public Integer categoryGroupCode = 100;

    public Integer latitudeType;
    public Integer showBox;
    public Integer showSide;

    public Integer dishType;

    public Integer filterType;

    public Integer comboAndSku;

    public Boolean comboWithSkuId;

    public Integer checkMinCount;
    public Integer checkMaxCount;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getLimitCount() {
        return limitCount;
    }

    public ScanSelectGoodsParam() {
        latitudeType = 0;

        showBox = 0;

        showSide = 0;

        // Assigned null explicitly, which matches the default of an uninitialized object field.
        dishType = null;

        filterType = 1;

        comboAndSku = 0;

    }

    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }

    public Integer getCheckMinCount() {
        return checkMinCount;
    }

    public Integer getCheckMaxCount() {
        return checkMaxCount;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object, and null
     * is returned when nothing was set.
     */
    public List<Long> getSelected() {
        return selected;
    }

    public void setSelected(List<Long> selected) {
        this.selected = selected;
    }

    public boolean isFilterWeighDish() {
        return filterWeighDish;
    }

    public void setFilterWeighDish(boolean filterWeighDish) {
        this.filterWeighDish = filterWeighDish;
    }

    public Integer getCategoryGroupCode() {
        return categoryGroupCode;
    }

    public void setCategoryGroupCode(Integer categoryGroupCode) {
        this.categoryGroupCode = categoryGroupCode;
    }

    public Integer getLatitudeType() {
        return latitudeType;
    }

    public void setLatitudeType(Integer latitudeType) {
        this.latitudeType = latitudeType;
    }

    public Integer getShowBox() {
        return showBox;
    }

    public void setShowBox(Integer showBox) {
        this.showBox = showBox;
    }

    public Integer getShowSide() {
        return showSide;
    }

    public void setShowSide(Integer showSide) {
        this.showSide = showSide;
    }

    public Integer getDishType() {
        return dishType;
    }

    public void setDishType(Integer dishType) {
        this.dishType = dishType;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public Integer getComboAndSku() {
        return comboAndSku;
    }

    public void setComboAndSku(Integer comboAndSku) {
        this.comboAndSku = comboAndSku;
    }

    /**
     * Returns a Boolean object that is null unless set, so using it directly in a condition throws
     * on unboxing.
     */
    public Boolean isComboWithSkuId() {
        return comboWithSkuId;
    }

    public void setComboWithSkuId(Boolean comboWithSkuId) {
        this.comboWithSkuId = comboWithSkuId;
    }

}

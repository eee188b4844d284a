/*
 * Holds the query options for a dish-selection request as a mutable bean. Each field has a getter
 * and most have a setter, and nothing here validates the fields or ties them to each other. The
 * three id lists start empty and are marked non-null. The other boxed fields start null, except
 * comboWithSkuId, which starts as FALSE, and fromMrn, which starts as the text "false". The class
 * and its accessors are final, so no subclass can change how a value is read or stored, and @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class SelectDishRequest {

    /**
     * Starts as an empty list so callers can add ids without a null check. getSelectIds hands back
     * this same list, so additions made through the getter change the request directly, while
     * setSelectIds swaps in a new instance.
     */
    @NotNull
    private List<Long> selectIds = new ArrayList<>();

    /**
     * limitCount, pageType and sortMode each have a getter but no setter in this class, so through
     * these methods they keep their initial null.
     */
    @Nullable
    private Integer limitCount;

    @Nullable
    private Integer status;

    @Nullable
    private String title;

    @Nullable
    private Integer pageType;

    @Nullable
    private String categoryType;

    @Nullable
    private String categoryName;

    @Nullable
    private Integer categoryGroupCode;

    @Nullable
    private ArrayList<Integer> querySpuByStandard;

    @Nullable
    private Integer dishType;

    @Nullable
    private ArrayList<Integer> batchCodes;

    @Nullable
    private Integer latitudeType;

    @Nullable
    private Integer sortMode;

    /**
     * Starts as Boolean.FALSE rather than null, but the setter accepts null, so callers of
     * getComboWithSkuId must still handle a null result.
     */
    @Nullable
    private Boolean comboWithSkuId = Boolean.FALSE;

    @Nullable
    private Integer dishFilterType;

    @Nullable
    private String filterKey;

    @Nullable
    private Integer filterMode;

    @NotNull
    private List<Long> filterCategoryIds = new ArrayList<>();

    @NotNull
    private List<Long> filterGoodIds = new ArrayList<>();

    @Nullable
    private Integer filterGoodsType;
    @Nullable
    private Integer filterOnlyCombo;
    @Nullable
    private Integer operationPermission;
    @Nullable
    private DishFilterQuery qrQuery;

    /**
     * Held as text with the default "false", not as a Boolean, so any check on it is a string
     * comparison, and the setter can store any other text or null.
     */
    @Nullable
    private String fromMrn = "false";
    @Nullable
    private Integer dishSelectNoRelateAuth;
    @Nullable
    private Integer fractionalSaleType;
    @Nullable
    private String categoryLinkWarning;
    /**
     * These primitive flags default to false and cannot be null. isCategoryLink is read through
     * isCategoryLink() and written through setCategoryLink(), while filterWeighDish is read
     * through getFilterWeighDish().
     */
    private boolean isCategoryLink;
    private boolean filterWeighDish;

    @Nullable
    public final ArrayList<Integer> getBatchCodes() {
        return batchCodes;
    }

    @Nullable
    public final Integer getCategoryGroupCode() {
        return categoryGroupCode;
    }

    @Nullable
    public final String getCategoryLinkWarning() {
        return categoryLinkWarning;
    }

    @Nullable
    public final String getCategoryName() {
        return categoryName;
    }

    @Nullable
    public final String getCategoryType() {
        return categoryType;
    }

    @Nullable
    public final Boolean getComboWithSkuId() {
        return comboWithSkuId;
    }

    @Nullable
    public final Integer getDishFilterType() {
        return dishFilterType;
    }

    @Nullable
    public final Integer getDishSelectNoRelateAuth() {
        return dishSelectNoRelateAuth;
    }

    @Nullable
    public final Integer getDishType() {
        return dishType;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits the caller makes to it are seen
     * by this request.
     */
    @NotNull
    public final List<Long> getFilterCategoryIds() {
        return filterCategoryIds;
    }

    @NotNull
    public final List<Long> getFilterGoodIds() {
        return filterGoodIds;
    }

    @Nullable
    public final Integer getFilterGoodsType() {
        return filterGoodsType;
    }

    @Nullable
    public final String getFilterKey() {
        return filterKey;
    }

    @Nullable
    public final Integer getFilterMode() {
        return filterMode;
    }

    @Nullable
    public final Integer getFilterOnlyCombo() {
        return filterOnlyCombo;
    }

    public final boolean getFilterWeighDish() {
        return filterWeighDish;
    }

    @Nullable
    public final Integer getFractionalSaleType() {
        return fractionalSaleType;
    }

    @Nullable
    public final String getFromMrn() {
        return fromMrn;
    }

    @Nullable
    public final Integer getLatitudeType() {
        return latitudeType;
    }

    @Nullable
    public final Integer getLimitCount() {
        return limitCount;
    }

    @Nullable
    public final Integer getOperationPermission() {
        return operationPermission;
    }

    @Nullable
    public final Integer getPageType() {
        return pageType;
    }

    @Nullable
    public final DishFilterQuery getQrQuery() {
        return qrQuery;
    }

    @Nullable
    public final ArrayList<Integer> getQuerySpuByStandard() {
        return querySpuByStandard;
    }

    @NotNull
    public final List<Long> getSelectIds() {
        return selectIds;
    }

    @Nullable
    public final Integer getSortMode() {
        return sortMode;
    }

    @Nullable
    public final Integer getStatus() {
        return status;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final boolean isCategoryLink() {
        return isCategoryLink;
    }

    /**
     * Keeps the caller's ArrayList itself, as setQuerySpuByStandard does. Passing null clears the
     * codes.
     */
    public final void setBatchCodes(@Nullable ArrayList<Integer> batchCodes) {
        this.batchCodes = batchCodes;
    }

    public final void setCategoryGroupCode(@Nullable Integer categoryGroupCode) {
        this.categoryGroupCode = categoryGroupCode;
    }

    public final void setCategoryLink(boolean isCategoryLink) {
        this.isCategoryLink = isCategoryLink;
    }

    public final void setCategoryLinkWarning(@Nullable String categoryLinkWarning) {
        this.categoryLinkWarning = categoryLinkWarning;
    }

    public final void setCategoryName(@Nullable String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setCategoryType(@Nullable String categoryType) {
        this.categoryType = categoryType;
    }

    public final void setComboWithSkuId(@Nullable Boolean comboWithSkuId) {
        this.comboWithSkuId = comboWithSkuId;
    }

    public final void setDishFilterType(@Nullable Integer dishFilterType) {
        this.dishFilterType = dishFilterType;
    }

    public final void setDishSelectNoRelateAuth(@Nullable Integer dishSelectNoRelateAuth) {
        this.dishSelectNoRelateAuth = dishSelectNoRelateAuth;
    }

    public final void setDishType(@Nullable Integer dishType) {
        this.dishType = dishType;
    }

    /**
     * Stores the given list by reference, so later edits the caller makes to it show up in this
     * request.
     */
    public final void setFilterCategoryIds(@NotNull List<Long> filterCategoryIds) {
        this.filterCategoryIds = filterCategoryIds;
    }

    public final void setFilterGoodIds(@NotNull List<Long> filterGoodIds) {
        this.filterGoodIds = filterGoodIds;
    }

    public final void setFilterGoodsType(@Nullable Integer filterGoodsType) {
        this.filterGoodsType = filterGoodsType;
    }

    public final void setFilterKey(@Nullable String filterKey) {
        this.filterKey = filterKey;
    }

    public final void setFilterMode(@Nullable Integer filterMode) {
        this.filterMode = filterMode;
    }

    public final void setFilterOnlyCombo(@Nullable Integer filterOnlyCombo) {
        this.filterOnlyCombo = filterOnlyCombo;
    }

    public final void setFilterWeighDish(boolean filterWeighDish) {
        this.filterWeighDish = filterWeighDish;
    }

    public final void setFractionalSaleType(@Nullable Integer fractionalSaleType) {
        this.fractionalSaleType = fractionalSaleType;
    }

    public final void setFromMrn(@Nullable String fromMrn) {
        this.fromMrn = fromMrn;
    }

    public final void setLatitudeType(@Nullable Integer latitudeType) {
        this.latitudeType = latitudeType;
    }

    public final void setOperationPermission(@Nullable Integer operationPermission) {
        this.operationPermission = operationPermission;
    }

    public final void setQrQuery(@Nullable DishFilterQuery qrQuery) {
        this.qrQuery = qrQuery;
    }

    public final void setQuerySpuByStandard(@Nullable ArrayList<Integer> querySpuByStandard) {
        this.querySpuByStandard = querySpuByStandard;
    }

    public final void setSelectIds(@NotNull List<Long> selectIds) {
        this.selectIds = selectIds;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}

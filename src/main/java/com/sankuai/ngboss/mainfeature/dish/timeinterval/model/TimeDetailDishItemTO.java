/*
 * Carries one dish's detail for time-interval views as a mostly read-only object. Its numeric and
 * status fields are boxed, start at zero from the constructor and have getters only, while text
 * and list fields start null. Only id, type and name can change after construction, through their
 * setters.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class TimeDetailDishItemTO {
    @Nullable
    private final Long firstCategoryId;
    @Nullable
    private final Integer canWeight;
    @Nullable
    private final Integer unitId;
    @Nullable
    private final Double minAmount;
    @Nullable
    private final Integer saleStatus;
    @Nullable
    private final Integer method;
    @Nullable
    private final Integer onlyCombo;
    @Nullable
    private final Integer spicyDegree;
    @Nullable
    private final Integer publishType;
    @Nullable
    private final Long creator;
    @Nullable
    private final Long modifier;
    @Nullable
    private final Long poiId;
    @Nullable
    private final Integer spuStatus;
    /**
     * Text fields have no initializer, so they stay null until filled from outside the
     * constructor; name is the only one with a setter.
     */
    @Nullable
    private String name;
    @Nullable
    private String tagName;
    @Nullable
    private String unitName;
    @Nullable
    private String aliasName;
    @Nullable
    private String memo;
    @Nullable
    private String detailMemo;
    @Nullable
    private String deltaAmount;
    @Nullable
    private String firstCategoryName;
    @Nullable
    private String secondCategoryName;
    /**
     * Category ids here are strings, unlike the Long firstCategoryId, so comparing the two needs a
     * conversion.
     */
    @Nullable
    private String categoryId;
    @Nullable
    private String secondCategoryId;
    @Nullable
    private String categoryName;
    @Nullable
    private String letterMnemonicCode;
    @Nullable
    private String numMnemonicCode;
    /**
     * Null, not empty, when never set, so callers must check before iterating.
     */
    @Nullable
    private List<TimeSkuTO> skus;
    @Nullable
    private List<String> sideSpus;
    @Nullable
    private List<String> tags;
    @Nullable
    private List<String> imgUrls;
    @Nullable
    private List<String> methods;
    /**
     * Unlike the final numeric fields, id and type are mutable and get their zero default from the
     * constructor, so a fresh object reports id 0 rather than null.
     */
    @Nullable
    private Long id;
    @Nullable
    private Integer type;

    /**
     * Getters return the stored field directly; list getters hand out the same list object, so
     * changes made through it show up here.
     */
    @Nullable
    public final String getAliasName() {
        return aliasName;
    }

    @Nullable
    public final Integer getCanWeight() {
        return this.canWeight;
    }

    @Nullable
    public final String getCategoryId() {
        return categoryId;
    }

    @Nullable
    public final String getCategoryName() {
        return categoryName;
    }

    @Nullable
    public final Long getCreator() {
        return this.creator;
    }

    @Nullable
    public final String getDeltaAmount() {
        return deltaAmount;
    }

    @Nullable
    public final String getDetailMemo() {
        return detailMemo;
    }

    @Nullable
    public final Long getFirstCategoryId() {
        return this.firstCategoryId;
    }

    @Nullable
    public final String getFirstCategoryName() {
        return firstCategoryName;
    }

    @Nullable
    public final Long getId() {
        return id;
    }

    /**
     * Accepts null, which replaces the constructor's zero default.
     */
    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    @Nullable
    public final List<String> getImgUrls() {
        return imgUrls;
    }

    @Nullable
    public final String getLetterMnemonicCode() {
        return letterMnemonicCode;
    }

    @Nullable
    public final String getMemo() {
        return memo;
    }

    @Nullable
    public final Integer getMethod() {
        return this.method;
    }

    @Nullable
    public final List<String> getMethods() {
        return methods;
    }

    @Nullable
    public final Double getMinAmount() {
        return this.minAmount;
    }

    @Nullable
    public final Long getModifier() {
        return this.modifier;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getNumMnemonicCode() {
        return numMnemonicCode;
    }

    @Nullable
    public final Integer getOnlyCombo() {
        return this.onlyCombo;
    }

    @Nullable
    public final Long getPoiId() {
        return this.poiId;
    }

    @Nullable
    public final Integer getPublishType() {
        return this.publishType;
    }

    @Nullable
    public final Integer getSaleStatus() {
        return this.saleStatus;
    }

    @Nullable
    public final String getSecondCategoryId() {
        return secondCategoryId;
    }

    @Nullable
    public final String getSecondCategoryName() {
        return secondCategoryName;
    }

    @Nullable
    public final List<String> getSideSpus() {
        return sideSpus;
    }

    @Nullable
    public final List<TimeSkuTO> getSkus() {
        return skus;
    }

    @Nullable
    public final Integer getSpicyDegree() {
        return this.spicyDegree;
    }

    @Nullable
    public final Integer getSpuStatus() {
        return this.spuStatus;
    }

    @Nullable
    public final String getTagName() {
        return tagName;
    }

    @Nullable
    public final List<String> getTags() {
        return tags;
    }

    @Nullable
    public final Integer getType() {
        return type;
    }

    /**
     * Accepts null, which undoes the constructor's zero default.
     */
    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    @Nullable
    public final Integer getUnitId() {
        return this.unitId;
    }

    @Nullable
    public final String getUnitName() {
        return unitName;
    }

    /**
     * Puts a zero into every boxed numeric field, fifteen in all: 0L for the five Long fields, 0
     * for the nine Integer fields and 0.0 for minAmount. Strings and lists are not touched and
     * stay null.
     */
    public TimeDetailDishItemTO() {
        this.id = 0L;
        this.type = 0;
        this.firstCategoryId = 0L;
        this.canWeight = 0;
        this.unitId = 0;
        this.minAmount = (0.0D);
        this.saleStatus = 0;
        this.method = 0;
        this.onlyCombo = 0;
        this.spicyDegree = 0;
        this.publishType = 0;
        this.creator = 0L;
        this.modifier = 0L;
        this.poiId = 0L;
        this.spuStatus = 0;
    }

}

/*
 * Describes one time-interval menu: its id, name, creator, sale-time settings and categories. Most
 * numeric fields default to zero through initializers, and three of them are final with no setter.
 * The others can be changed through setters, as can the categories and the multi-sale-time.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class TimeMenuItemTO {
    @Nullable
    private Long poiMenuId = 0L;
    /**
     * These three are final and set to 0 here with no setter, so nothing in this class reports
     * another value for them.
     */
    @Nullable
    private final Integer poiSaleTimeType = 0;
    @Nullable
    private final Integer menuEffectTime = 0;
    @Nullable
    private final Integer publishType = 0;
    @Nullable
    private MultiSaleTime multiSaleTime;
    /**
     * poiSaleTime, name and creator have neither a setter nor an initializer, so they read null
     * unless filled from outside.
     */
    @Nullable
    private PoiSaleTime poiSaleTime;
    @Nullable
    private String name;
    @Nullable
    private String creator;
    @Nullable
    private List<? extends MenuCategoryTO> categories;
    /**
     * type has no initializer, unlike status and priceSyncStrategy below, so a new object returns
     * null for type but 0 for those two.
     */
    @Nullable
    private Integer type;
    @Nullable
    private Integer status = 0;
    @Nullable
    private Integer priceSyncStrategy = 0;

    @Nullable
    public final List<MenuCategoryTO> getCategories() {
        // Unchecked cast of the stored wildcard list; the same list object is returned, not a
        // copy.
        return (List<MenuCategoryTO>)this.categories;
    }

    public final void setCategories(@Nullable List<? extends MenuCategoryTO> categories) {
        this.categories = categories;
    }

    @Nullable
    public final String getCreator() {
        return this.creator;
    }

    @Nullable
    public final Integer getMenuEffectTime() {
        return this.menuEffectTime;
    }

    @Nullable
    public final MultiSaleTime getMultiSaleTime() {
        return this.multiSaleTime;
    }

    public final void setMultiSaleTime(@Nullable MultiSaleTime multiSaleTime) {
        this.multiSaleTime = multiSaleTime;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Long getPoiMenuId() {
        return this.poiMenuId;
    }

    public final void setPoiMenuId(@Nullable Long poiMenuId) {
        this.poiMenuId = poiMenuId;
    }

    @Nullable
    public final PoiSaleTime getPoiSaleTime() {
        return this.poiSaleTime;
    }

    @Nullable
    public final Integer getPoiSaleTimeType() {
        return this.poiSaleTimeType;
    }

    @Nullable
    public final Integer getPriceSyncStrategy() {
        return this.priceSyncStrategy;
    }

    public final void setPriceSyncStrategy(@Nullable Integer priceSyncStrategy) {
        this.priceSyncStrategy = priceSyncStrategy;
    }

    @Nullable
    public final Integer getPublishType() {
        return this.publishType;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

}

package com.sankuai.ngboss.mainfeature.dish.model;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import java.util.Collections;
import java.util.List;

/**
 * Describes a goods selection query. The defaults mean no preselected or excluded ids, filter mode
 * FILTER, and sold, off and deleted goods left out.
 */
public interface DishCombineQuery {
    /**
     * Collections.emptyList is immutable, so callers must copy before adding ids.
     */
    default List<Long> getPreselectedIds() {
        return Collections.emptyList();
    }

    default List<Long> getExcludedIds() {
        return Collections.emptyList();
    }

    default FilterType2 getFilterMode() {
        return FilterType2.FILTER;
    }

    /**
     * Boxed Boolean, so an override may return null. The defaults never do.
     */
    default Boolean isIncludeSold() {
        return false;
    }

    default Boolean isIncludeOff() {
        return false;
    }

    default Boolean isIncludeDeleted() {
        return false;
    }

    /**
     * Whether a combo chosen at SKU level is identified by its SKU id rather than its SPU id.
     * Off unless a query says so.
     */
    default boolean comboWithSkuId() {
        return false;
    }

    int getSourceType();

    List<Long> getIds();

    FilterType getFilterType();

    ProductType getGoodsType();

    DishCombineRequestBean buildRequest();
}

package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Answer to the query of dishes that belong to no display category: how many there are in all, and
 * the dishes of the requested page.
 */
@Keep
public class NoDisplayResponseTo {

    private Integer totalCount;
    private List<SimpleDishTo> goods;

    /** Returns how many dishes belong to no display category, or null when not given. */
    public Integer getTotalCount() {
        return totalCount;
    }

    /** Returns the dishes of the requested page. */
    public List<SimpleDishTo> getGoods() {
        return goods;
    }
}

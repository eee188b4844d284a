/*
 * Request body for a dish search, holding a full-text key, an int tag flag and an orQuery filter,
 * each with a plain getter and setter. When unset, the key and query are null and needTag is 0.
 */
package com.sankuai.ngboss.mainfeature.dish.search.model;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;

@Keep
public class SearchDishRequest {
    String fullTextKey;
    int needTag;
    DishFilterQuery orQuery;

    public String getFullTextKey() {
        return fullTextKey;
    }

    public int getNeedTag() {
        return needTag;
    }

    public DishFilterQuery getOrQuery() {
        return orQuery;
    }

    public void setFullTextKey(String fullTextKey) {
        this.fullTextKey = fullTextKey;
    }

    public void setNeedTag(int needTag) {
        this.needTag = needTag;
    }

    public void setOrQuery(DishFilterQuery orQuery) {
        this.orQuery = orQuery;
    }
}

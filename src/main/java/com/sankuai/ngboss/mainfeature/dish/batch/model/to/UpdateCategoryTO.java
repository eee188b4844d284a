/*
 * Requests moving the dishes listed in goodsIds into the category cateId. There is no no-argument
 * constructor, so both values must be supplied up front.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 批量编辑分类的实体
 */
@Keep
public class UpdateCategoryTO {

    public long cateId;
    public List<Long> goodsIds;

    public UpdateCategoryTO(long cateId, List<Long> goodsIds) {
        this.cateId = cateId;
        this.goodsIds = goodsIds;
    }

    public long getCateId() {
        return cateId;
    }

    public List<Long> getGoodsIds() {
        return goodsIds;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public void setGoodsIds(List<Long> goodsIds) {
        this.goodsIds = goodsIds;
    }
}

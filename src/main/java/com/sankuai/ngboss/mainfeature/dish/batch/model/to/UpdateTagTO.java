/*
 * Pairs a list of tag ids with a list of dish ids, plus an optional attribute type, as one batch
 * request.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 批量更新菜品标签
 */
@Keep
public class UpdateTagTO {
    public List<Long> tagIds;
    public List<Long> goodsIds;
    /**
     * This is a boxed Integer that the constructor does not set, so it stays null unless
     * setAttrType is called.
     */
    public Integer attrType;

    public UpdateTagTO(List<Long> tagIds, List<Long>  goodsIds){
        this.tagIds = tagIds;
        this.goodsIds = goodsIds;
    }

    public Integer getAttrType() {
        return attrType;
    }

    public List<Long> getGoodsIds() {
        return goodsIds;
    }

    public List<Long> getTagIds() {
        return tagIds;
    }

    public void setAttrType(Integer attrType) {
        this.attrType = attrType;
    }

    public void setGoodsIds(List<Long> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public void setTagIds(List<Long> tagIds) {
        this.tagIds = tagIds;
    }
}

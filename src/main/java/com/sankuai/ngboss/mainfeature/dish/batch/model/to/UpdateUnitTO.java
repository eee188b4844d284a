/*
 * Pairs a single unit id with a list of dish ids for a batch unit change; the constructor fills
 * both fields and the setters can replace them.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class UpdateUnitTO {

    /**
     * spu id 列表
     */
    public List<Long> goodsIds;
    /**
     * 单位id
     */
    public long unitId;

    /**
     * The given list is kept as the same reference; no copy is made.
     */
    public UpdateUnitTO(long unitId, List<Long> goodsIds){
        this.unitId = unitId;
        this.goodsIds = goodsIds;
    }

    public List<Long> getGoodsIds() {
        return goodsIds;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setGoodsIds(List<Long> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }
}

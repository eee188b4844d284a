/*
 * Nullable list of goods ids in a @Keep class; the getter returns the stored list itself, so edits
 * through it change this object.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class GoodsIdTO {
    @Nullable
    private List<Long> goodsIds;

    @Nullable
    public final List<Long> getGoodsIds() {
        return this.goodsIds;
    }

    public final void setGoodsIds(@Nullable List<Long> goodsIds) {
        this.goodsIds = goodsIds;
    }
}

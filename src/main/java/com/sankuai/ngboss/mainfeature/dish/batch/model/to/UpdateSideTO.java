/*
 * Request body for batch-editing the side dishes of set meals. It lists the set meals and the side
 * dishes being changed, and carries two count settings applied to them, all as public fields with
 * plain accessors.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class UpdateSideTO {
    /**
     * 被修改套餐配菜数量
     */
    public int sideSpuCountConfig;

    /**
     * 最大单品数量
     */
    public int maxSideSpuCount;

    /**
     * 被修改的配菜id列表
     */
    public List<Long> sideSpuIds;

    /**
     * 被修改的套餐列表
     */
    public List<Long> spuIds;

    /**
     * Both count fields are primitive ints, so they read as zero, not null, when never set.
     */
    public int getMaxSideSpuCount() {
        return maxSideSpuCount;
    }

    public int getSideSpuCountConfig() {
        return sideSpuCountConfig;
    }

    public List<Long> getSideSpuIds() {
        return sideSpuIds;
    }

    public List<Long> getSpuIds() {
        return spuIds;
    }

    public void setMaxSideSpuCount(int maxSideSpuCount) {
        this.maxSideSpuCount = maxSideSpuCount;
    }

    public void setSideSpuCountConfig(int sideSpuCountConfig) {
        this.sideSpuCountConfig = sideSpuCountConfig;
    }

    public void setSideSpuIds(List<Long> sideSpuIds) {
        this.sideSpuIds = sideSpuIds;
    }

    public void setSpuIds(List<Long> spuIds) {
        this.spuIds = spuIds;
    }
}

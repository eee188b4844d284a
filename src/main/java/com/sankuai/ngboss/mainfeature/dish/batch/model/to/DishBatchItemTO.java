package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

/**
 * One dish in a batch request: its spu id and its dish type (single dish, combo, …).
 */
@Keep
public class DishBatchItemTO {

    private long spuId;
    private int type;

    public DishBatchItemTO(long spuId, int type) {
        this.spuId = spuId;
        this.type = type;
    }
}

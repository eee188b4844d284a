/*
 * Wraps the list of DishBatchItemTO entries for a batch delete. The only constructor takes the
 * list and stores it by reference.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DeleteTO {

    public List<DishBatchItemTO> goods;

    public DeleteTO(List<DishBatchItemTO> goods) {
        this.goods = goods;
    }

    public List<DishBatchItemTO> getGoods() {
        return goods;
    }

    public void setGoods(List<DishBatchItemTO> goods) {
        this.goods = goods;
    }

}

/*
 * Holds a nullable list of SpuTO goods. The setter takes a list of any subtype, and the getter
 * hands the same list back cast to List<SpuTO>.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class GoodsSimpleTO {
    @Nullable
    private List<? extends SpuTO> goods;

    @Nullable
    public final List<SpuTO> getGoods() {
        return (List<SpuTO>)this.goods;
    }

    public final void setGoods(@Nullable List<? extends SpuTO> goods) {
        this.goods = goods;
    }
}

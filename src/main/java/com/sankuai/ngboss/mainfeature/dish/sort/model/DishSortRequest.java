/*
 * Request body for ranking goods inside one category: each nested SortGoodsTO holds a goods id and
 * its rank, with Lombok-generated accessors.
 */
package com.sankuai.ngboss.mainfeature.dish.sort.model;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@Keep
public class DishSortRequest {

    private long categoryId;

    private List<SortGoodsTO> sortGoodsTOs;

    @Getter
    @Setter
    @Keep
    public static class SortGoodsTO {

        private long goodsId;

        private int rank;
    }
}

/*
 * Pairs a category id with goods ids, each given an int rank; Lombok generates the accessors and
 * equality.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class DishSideSortReqTO {

    private Long categoryId;

    private List<SideBean> sortGoodsTOs;

    @Data
    @Keep
    public static class SideBean {
        private Long goodsId;
        private int rank;
    }

}

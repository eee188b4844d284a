/*
 * Lombok bean holding a list of unit id and rank entries, with generated accessors and equality.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class DishUnitSortTO {

    private List<UnitSort> data;

    @Data
    @Keep
    public static class UnitSort {
        private Long unitId;

        private Integer rank;
    }


}

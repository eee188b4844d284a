/*
 * Wraps a list of spec ids with nullable Integer ranks; the list field is public alongside its
 * Lombok accessors.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class DishSpecSortTO {

    public List<SpecSort> data;

    @Data
    @Keep
    public static class SpecSort {
        private Long specId;

        private Integer rank;
    }

}

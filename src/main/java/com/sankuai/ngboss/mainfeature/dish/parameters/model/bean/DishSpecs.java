/*
 * Wraps a list of DishSpecsTO items with the page number, page size and total counts that describe
 * that page of results; Lombok supplies the accessors.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class DishSpecs {
    private DishSpecificationPage page;
    private List<DishSpecsTO> items;

    @Keep
    @Data
    class DishSpecificationPage {
        private int pageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
    }
}

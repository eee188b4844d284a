/*
 * Holds a category id and name, with Lombok-generated accessors and equality.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import lombok.Data;

@Data
@Keep
public class DishSideCategoryReqTO {

    private Long categoryId;

    private String name;

}

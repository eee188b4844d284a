/*
 * A Lombok @Data bean holding one id; @Keep stops the shrinker from removing it.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class DishMethodCategoryCreateTO {
    private Long id;
}

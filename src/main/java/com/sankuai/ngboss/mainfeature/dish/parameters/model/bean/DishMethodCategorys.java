/*
 * Wraps a list of DishMethodCategoryTO. Lombok generates public accessors for the package-private
 * field.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class DishMethodCategorys {
    List<DishMethodCategoryTO> items;
}

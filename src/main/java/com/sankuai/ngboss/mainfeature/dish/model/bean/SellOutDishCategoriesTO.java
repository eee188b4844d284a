/*
 * Wraps a list of category entries, with accessors and equality generated by Lombok @Data.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class SellOutDishCategoriesTO {
    private List<SellOutDishCategoryTO> categorys;
}

/*
 * Carries a category's name, id and dish count; Lombok @Data generates accessors, equality and
 * toString.
 */
package com.sankuai.ngboss.mainfeature.dish.view.vo;

import lombok.Data;

/**
 * 商品分类视图VO
 */
@Data
public class DishCategoryItemVO {

    private String categoryName;

    private long categoryId;

    private int dishCount;
}

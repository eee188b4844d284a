/*
 * Flattened copy of one method entry, holding its group, name and price-adjustment settings, for
 * use while picking methods. Lombok supplies the accessors, the no-argument constructor and
 * toString.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryTO;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Equality and hash code use methodId alone, so two entries with the same method id count as equal
 * even when their groups differ, and a set keeps only one of them.
 */
@Keep
@Data
@NoArgsConstructor
@EqualsAndHashCode(of = "methodId")
@ToString
public class DishMethodCategorySelectVO {
    /**
     * 方式组id
     */
    private Long methodGroupId;

    /**
     * 方式组名
     */
    private String methodGroupName;

    /**
     * 方式id
     */
    private Long methodId;

    /**
     * 方式名
     */
    private String methodName;

    /**
     * 做法加价类型
     */
    private int flexiblePriceType;
    /**
     * 值，通过flexiblePriceType区分是rate还是原价
     */
    private long flexiblePriceValue;


    /**
     * Copies each field from the given DishMethodCategoryTO once, so later changes to that object
     * do not show here.
     */
    public DishMethodCategorySelectVO(DishMethodCategoryTO dishMethodCategoryTO) {
        this.methodGroupId = dishMethodCategoryTO.getMethodGroupId();
        this.methodGroupName = dishMethodCategoryTO.getMethodGroupName();
        this.methodId = dishMethodCategoryTO.getMethodId();
        this.methodName = dishMethodCategoryTO.getMethodName();
        this.flexiblePriceType = dishMethodCategoryTO.getFlexiblePriceType();
        this.flexiblePriceValue = dishMethodCategoryTO.getFlexiblePriceValue();
    }
}

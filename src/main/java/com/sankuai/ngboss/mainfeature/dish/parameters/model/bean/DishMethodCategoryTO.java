/*
 * A Lombok @Data bean describing a dish method and its group, with organisation types, flexible
 * pricing and a goods reference count. The operations and fieldControl fields can be read but not
 * set, and they play no part in equals, hashCode or toString.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Keep
@Data
public class DishMethodCategoryTO {

    private Long methodGroupId;
    private String methodGroupName;
    private Long methodId;
    private String methodName;
    private int orgType;
    private int groupOrgType;
    /**
     * Because this is excluded, two instances that differ only in operations compare equal and
     * share a hash code.
     */
    @Setter(AccessLevel.NONE)
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private int operations;
    private int flexiblePriceType;
    private long flexiblePriceValue;
    private int refGoodsCount;

    @Setter(AccessLevel.NONE)
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private FieldControlDetails fieldControl;
}

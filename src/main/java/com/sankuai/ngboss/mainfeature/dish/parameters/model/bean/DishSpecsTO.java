/*
 * Plain spec record with Lombok-generated accessors.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Keep
@Data
public class DishSpecsTO {
    private Long specId;
    private String name;
    private int refGoodsCount;
    private int systemDefault;
    private int defaultSpec;
    private int orgType;
    /**
     * Left out of equals, hashCode and toString, so two specs that differ only in operations
     * compare equal.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private int operations;
}

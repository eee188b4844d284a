/*
 * Describes a dish tag and its linked goods, each one a nested GoodsBean carrying names, a start
 * and end price and its own field-control details; Lombok @Data generates the accessors and value
 * methods.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Keep
@Data
public class DishTagDetailTO {
    private Long id;
    private String name;
    private int itemCount;
    private int rank;
    private int systemTag;
    private int orgType;
    private List<GoodsBean> goodsList;
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private int operations;
    /**
     * Getter only, because setter generation is turned off; ignored by equals, hashCode and
     * toString.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @Setter(AccessLevel.NONE)
    private FieldControlDetails fieldControl;


    @Keep
    @Data
    public static class GoodsBean {
        private Long relationId;
        private int relationType;
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        @Setter(AccessLevel.NONE)
        private Integer publishType;   //是否上架类型
        private String relationName;
        private String brandName;
        private String categoryName;
        private Long startPrice;
        private Long endPrice;
        /**
         * Unlike the outer class's operations, this field is not excluded, so it takes part in
         * GoodsBean equality and toString.
         */
        private int operations;
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        @Setter(AccessLevel.NONE)
        private FieldControlDetails fieldControl;
    }
}

/*
 * Holds a list of method detail records; Lombok generates accessors and equality, and @Keep stops
 * code shrinking from removing or renaming them. getList fills in an empty list on first access.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality and toString read the field directly, so a null list compares and prints as null
 * without being replaced.
 */
@Data
@EqualsAndHashCode(doNotUseGetters = true)
@ToString(doNotUseGetters = true)
@Keep
public class DishMethodDetailTO {

    private List<MethodDetail> list;

    // Lazily creates the list so callers never receive null
    @NonNull
    public List<MethodDetail> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Data
    @Keep
    public static class MethodDetail {
        private Long methodId; //做法ID
        private String methodName; //做法名称
        private Long categoryId; //所属分组ID
        private String categoryName; //所属分组名称
        private Long brandId; //所关联品牌ID
        private int flexiblePriceType; //灵活金额类型
        private Long flexiblePriceValue; //灵活金额值
        private Long spuId; //commoditySpu ID
        private String spuName; //commoditySpu 名称

        private int operations;
        /**
         * These two fields get only getters and are left out of equality and toString, so details
         * differing only here compare equal.
         */
        @Setter(AccessLevel.NONE)
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        private Integer publishType;
        @Setter(AccessLevel.NONE)
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        private FieldControlDetails fieldControl;
    }
}

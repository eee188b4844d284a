/*
 * Holds a list of spec detail rows, each a Lombok bean combining spec, SKU, SPU, category, price
 * and member price data with organisation flags. fieldControl and goodsPriceList are excluded from
 * equality and toString. fieldControl also has no setter.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Data
@Keep
public class DishSpecDetailTO {

    private List<SpecDetailBean> items;

    /**
     * The boxed Long fields can be null, while the int fields default to 0 when they are not set.
     */
    @Data
    @Keep
    public static class SpecDetailBean {
        private Long specId;
        private String specsName;
        private Long skuId;
        private Long spuId;
        private String spuName;
        private Long categoryId;
        private String categoryName;
        private Long price;
        private Long memberPrice;
        private int systemDefault;
        private int orgType;
        private int operations;
        /**
         * This is read-only through Lombok and is ignored by equals, hashCode and toString.
         */
        @Setter(AccessLevel.NONE)
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        private FieldControlDetails fieldControl;
        /**
         * Unlike fieldControl, this has a setter, but it is still ignored when comparing or
         * printing instances.
         */
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        private List<MultiPriceTO> goodsPriceList;
    }
}

/*
 * Bean pairing a method and its group with a price setting and a list of SpuItem entries.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Data
@Keep
public class MethodLinkDishTO {
    private Long methodGroupId;
    private String methodGroupName;
    private Long methodId;
    private String methodName;
    /**
     * As a primitive, it reads 0 rather than null when unset.
     */
    private int priceType;
    private Long priceValue;
    private List<SpuItem> spuList;
}

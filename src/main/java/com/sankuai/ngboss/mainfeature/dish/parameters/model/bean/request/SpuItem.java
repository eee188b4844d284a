/*
 * Lombok bean for one spu's id, name, two prices, commons text and MultiPriceTO list.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(exclude = "goodsPriceList")
@ToString(exclude = "goodsPriceList")
@Keep
public class SpuItem {

    private Long spuId;
    private String spuName;
    private Long price;
    private Long memberPrice;
    private String commons;
    private List<MultiPriceTO> goodsPriceList;
}

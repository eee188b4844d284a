/*
 * Pairs a spec id with its SpuItem list. Lombok generates accessors, and equality uses both
 * fields.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;

import java.util.List;

@Keep
@lombok.Data
public class DishSpecCreateTO {
    private Long specId;
    private List<SpuItem> items;
}

/*
 * Supplies the dish picker for special-price promotions with the ids already chosen and the query
 * to load dishes with, at sku level and with no filter type. The rule list it was built with is
 * read again on every getSelectedIds call.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;

import java.util.ArrayList;
import java.util.List;

import unnamed.DishSourceBase;

/**
 * 特价菜品源
 **/
public final class SpecialDishSource extends DishSourceBase {
    /**
     * 特价商品列表
     */
    final List<GoodsSpecialElementRuleTO> elementRules;


    /**
     * @param elementRules 已选的特价规则
     */
    SpecialDishSource(List<GoodsSpecialElementRuleTO> elementRules) {
        super();
        this.elementRules = elementRules;
    }

    /**
     * Each rule yields its spuId when set, else its skuId, else 0. Example: a combo rule with
     * spuId 300 yields 300, and a single item with skuId 42 and no spuId yields 42.
     */
    @Override
    public List<Long> getSelectedIds() {
        List<Long> spuIds = new ArrayList<>();
        for (GoodsSpecialElementRuleTO elementRule : this.elementRules) {
            if (elementRule.getSpuId() != null) {
                spuIds.add(elementRule.getSpuId());
            } else {
                spuIds.add(elementRule.getSkuId() != null ? elementRule.getSkuId() : 0L);
            }
        }

        return spuIds;
    }

    @Override
    public DishCombineRequestBean getRequestBean() {
        DishFilterQuery spmParam = new DishFilterQuery();
        //过滤掉变价菜
        spmParam.showPriceChangeGoods=0;
        //过滤只支持组合的商品只做组合使用
        spmParam.showOnlyComboOnlyGoods=0;
        //不过滤组合商品
        spmParam.showComboGoods=1;
        //不过滤称重菜
        spmParam.showCanWeighGoods=1;
        // The query is sent as the request's or-query.
        DishCombineRequestBean data = new DishCombineRequestBean();
        data.setOrQuery(spmParam);
        return data;
    }

    @Override
    public DishFilterType getFilterType() {
        return DishFilterType.NO_FILTER;
    }

    @Override
    public DishLatitudeType getLatitudeType() {
        return DishLatitudeType.SKU;
    }
}

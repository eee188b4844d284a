/*
 * Default selection query: whole SPU goods, an empty request built by the builder, no list
 * filtering, source type 1 and no id list.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import java.util.List;

public class DefaultDishSelectConfig implements DishCombineQuery {


    //商品类型
    @Override
    public ProductType getGoodsType() {
        return ProductType.SPU;
    }

    @Override
    public DishCombineRequestBean buildRequest() {
        return DishCombineRequestBean.builder().build();
    }

    //不过滤菜品列表
    @Override
    public FilterType getFilterType() {
        return FilterType.NO_FILTER;
    }

    //来源
    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public List<Long> getIds() {
        // DishMenuSelectFragment passes this null to its adapter's setIds, because this config's
        // filter type is not FILTER.
        return null;
    }
}

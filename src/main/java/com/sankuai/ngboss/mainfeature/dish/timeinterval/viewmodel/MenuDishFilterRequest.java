/*
 * A combo SKU query of the FILTER type, built from a list of time-period price entries. The goods
 * IDs it reports come from those entries. Its request body holds only an empty or-query.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseComboSkuQuery;
import unnamed.QueryType;
import unnamed.TimeMultiPriceVO;

public final class MenuDishFilterRequest extends BaseComboSkuQuery {

    // 存储分时段价格数据的集合
    final private List<TimeMultiPriceVO> timeMultiPriceVOs;

    // 获取商品ID列表
    @Override
    public List<Long> getGoodsIds() {

        // Returns one ID per entry, in list order, each taken from getTimestamp. An empty list
        // gives an empty result.
        ArrayList<Long> list = new ArrayList<>();
        for (TimeMultiPriceVO timeMultiPriceVO : timeMultiPriceVOs) {
            list.add(timeMultiPriceVO.getTimestamp());
        }
        return list;
    }

    // 构建筛选请求体
    @Override
    public DishCombineRequestBean buildRequestBean() {

        // None of the entries go into the body, which carries only a fresh DishFilterQuery.
        DishCombineRequestBean bean = new DishCombineRequestBean();
        bean.setOrQuery(new DishFilterQuery());
        return bean;
    }

    // 构造函数，接收时间段价格数据集合作为参数
    MenuDishFilterRequest(List<TimeMultiPriceVO> timeMultiPriceVOs) {
        super();
        // Stores the caller's list reference itself, so later changes to that list show up in
        // getGoodsIds.
        this.timeMultiPriceVOs = timeMultiPriceVOs;
    }

    // 返回请求类型（FILTER）
    @Override
    public QueryType getRequestType() {
        return QueryType.FILTER;
    }
}

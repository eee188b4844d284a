/*
 * Describes which kinds of goods a dish query should include, through eleven int switches plus an
 * optional list of related side-dish ids. Every switch starts at 1, so a new instance includes
 * everything. createWithAllZero() gives the opposite starting point, from which a caller turns on
 * only the switches it needs. clone() copies an existing query before it is changed so the source
 * stays as it was. The fields can be read or written either directly, since they are public, or
 * through the matching getters and setters.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * <p>
 * 商品筛选条件
 * orQuery用来向后台表示哪些东西是需要包括的， orQuery其实在前端页面不会出现，一般由开发定义。
 * 开关为1， 则表示是和后台表示包括这部分的菜品。开关为0则表示相反。
 * <p>
 */
@Keep
public class DishFilterQuery {
    /**
     * 是否展示普通商品
     */
    public int showRegularGoods = 1;
    /**
     * 是否展示盒饭
     */
    public int showBox = 1;
    /**
     * 是否展示多规格商品
     */
    public int showMultiSpecGoods = 1;
    /**
     * 是否展示货称商品
     */
    public int showCanWeighGoods = 1;
    /**
     * 是否展示做法商品
     */
    public int showMethodGoods = 1;
    /**
     * 是否展示分量菜商品
     */
    public int showSideGoods = 1;
    /**
     * 是否展示打包商品
     */
    public int showBoxGoods = 1;
    /**
     * 是否展示调价商品
     */
    public int showPriceChangeGoods = 1;
    /**
     * 是否展示非套餐商品
     */
    public int showOnlyComboOnlyGoods = 1;
    /**
     * 是否展示套餐商品
     */
    public int showComboGoods = 1;
    /**
     * 是否展示露出分量菜
     */
    public int showSide = 1;

    /**
     * 相关的分量菜
     */
    public List<Long> relatedSideSpuIds = null;

    /**
     * 返回一个复制对象
     *
     * @param o 待赋值的对象
     * @return 返回的复制对象
     */
    public static DishFilterQuery clone(@NonNull DishFilterQuery o) {
        // Starts from a fresh instance and then overwrites all eleven switches, so the copy does
        // not depend on the defaults; passing null for o fails with a NullPointerException at the
        // first field read.
        DishFilterQuery dishFilterQuery = new DishFilterQuery();
        dishFilterQuery.showRegularGoods = o.showRegularGoods;
        dishFilterQuery.showBox = o.showBox;
        dishFilterQuery.showMultiSpecGoods = o.showMultiSpecGoods;
        dishFilterQuery.showCanWeighGoods = o.showCanWeighGoods;
        dishFilterQuery.showMethodGoods = o.showMethodGoods;
        dishFilterQuery.showSideGoods = o.showSideGoods;
        dishFilterQuery.showBoxGoods = o.showBoxGoods;
        dishFilterQuery.showPriceChangeGoods = o.showPriceChangeGoods;
        dishFilterQuery.showOnlyComboOnlyGoods = o.showOnlyComboOnlyGoods;
        dishFilterQuery.showComboGoods = o.showComboGoods;
        dishFilterQuery.showSide = o.showSide;
        // Only the reference is copied: the clone and the source share one relatedSideSpuIds list,
        // so adding or removing ids through either changes both, while reassigning the field on
        // one leaves the other alone.
        dishFilterQuery.relatedSideSpuIds = o.relatedSideSpuIds;
        return dishFilterQuery;
    }

    /**
     * 返回一个所有参数都是0的查询条件
     */
    public static DishFilterQuery createWithAllZero() {
        // Only the eleven switches are zeroed, and relatedSideSpuIds keeps its default of null;
        // setting showComboGoods to 1 on the result, for example, gives a query whose only switch
        // that is on is showComboGoods.
        DishFilterQuery dishFilterQuery = new DishFilterQuery();
        dishFilterQuery.showRegularGoods = 0;
        dishFilterQuery.showBox = 0;
        dishFilterQuery.showMultiSpecGoods = 0;
        dishFilterQuery.showCanWeighGoods = 0;
        dishFilterQuery.showMethodGoods = 0;
        dishFilterQuery.showSideGoods = 0;
        dishFilterQuery.showBoxGoods = 0;
        dishFilterQuery.showPriceChangeGoods = 0;
        dishFilterQuery.showOnlyComboOnlyGoods = 0;
        dishFilterQuery.showComboGoods = 0;
        dishFilterQuery.showSide = 0;
        return dishFilterQuery;
    }


    /**
     * Returns the stored list itself, null by default, so changes made through it reach this query
     * and any clone that shares it.
     */
    public List<Long> getRelatedSideSpuIds() {
        return this.relatedSideSpuIds;
    }

    public int getShowBox() {
        return this.showBox;
    }

    public int getShowBoxGoods() {
        return this.showBoxGoods;
    }

    public int getShowCanWeighGoods() {
        return this.showCanWeighGoods;
    }

    public int getShowComboGoods() {
        return this.showComboGoods;
    }

    public int getShowMethodGoods() {
        return this.showMethodGoods;
    }

    public int getShowMultiSpecGoods() {
        return this.showMultiSpecGoods;
    }

    public int getShowOnlyComboOnlyGoods() {
        return this.showOnlyComboOnlyGoods;
    }

    public int getShowPriceChangeGoods() {
        return this.showPriceChangeGoods;
    }

    public int getShowRegularGoods() {
        return this.showRegularGoods;
    }

    public int getShowSide() {
        return this.showSide;
    }

    public int getShowSideGoods() {
        return this.showSideGoods;
    }

    /**
     * Stores the list by reference; clones made earlier keep the old list, and clones made
     * afterwards share this one.
     */
    public void setRelatedSideSpuIds(List<Long> relatedSideSpuIds) {
        this.relatedSideSpuIds = relatedSideSpuIds;
    }

    public void setShowBox(int showBox) {
        this.showBox = showBox;
    }

    public void setShowBoxGoods(int showBoxGoods) {
        this.showBoxGoods = showBoxGoods;
    }

    public void setShowCanWeighGoods(int showCanWeighGoods) {
        this.showCanWeighGoods = showCanWeighGoods;
    }

    public void setShowComboGoods(int showComboGoods) {
        this.showComboGoods = showComboGoods;
    }

    public void setShowMethodGoods(int showMethodGoods) {
        this.showMethodGoods = showMethodGoods;
    }

    public void setShowMultiSpecGoods(int showMultiSpecGoods) {
        this.showMultiSpecGoods = showMultiSpecGoods;
    }

    public void setShowOnlyComboOnlyGoods(int showOnlyComboOnlyGoods) {
        this.showOnlyComboOnlyGoods = showOnlyComboOnlyGoods;
    }

    public void setShowPriceChangeGoods(int showPriceChangeGoods) {
        this.showPriceChangeGoods = showPriceChangeGoods;
    }

    public void setShowRegularGoods(int showRegularGoods) {
        this.showRegularGoods = showRegularGoods;
    }

    public void setShowSide(int showSide) {
        this.showSide = showSide;
    }

    public void setShowSideGoods(int showSideGoods) {
        this.showSideGoods = showSideGoods;
    }
}

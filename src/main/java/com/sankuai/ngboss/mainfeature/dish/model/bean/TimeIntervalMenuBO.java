/*
 * Mutable holder for one time-interval menu: identity and name, an enable flag, sale window
 * fields, selected week days, and lists of dish items and categories. There is no logic beyond
 * getters and setters, and every getter hands back the stored reference, so lists are shared with
 * the caller rather than copied. @Keep stops code shrinking from removing or renaming the class
 * and its members.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeDetailDishItemTO;

import java.util.List;

import unnamed.TimeMultiPriceVO;

@Keep
public class TimeIntervalMenuBO {

    private long menuId;

    private String name;

    private int poiSaleTimeType;

    private boolean enable;
    /**
     * Sale time settings of type MultiSaleTime, kept alongside the separate date, time and week
     * fields below; nothing in this class keeps the two in step.
     */
    private MultiSaleTime multiSaleTime;


    /**
     * The begin and end dates are held as long values and the times as strings; no format or range
     * is checked here.
     */
    private long saleBeginDate;
    private long saleEndDate;
    private String saleBeginTime;
    private String saleEndTime;
    /**
     * Uses the same WeekItem type that WeekItemUtils creates, so a stored list can be passed to
     * filterWeekItems to rebuild a week selection.
     */
    private List<WeekItemUtils.WeekItem> weekItems;


    private int type;

    /**
     * Two separate dish lists with different element types, TimeMultiPriceVO here and
     * TimeDetailDishItemTO below; setting one does not affect the other.
     */
    private List<TimeMultiPriceVO> dishItemVOList;

    private List<TimeDetailDishItemTO> dishItemVOS;

    private List<MenuCategoryTO> categoryList;

    /**
     * Plain int with no default other than 0; the meaning of each value is decided by the code
     * that reads it.
     */
    private int priceSyncStrategy;


    public List<MenuCategoryTO> getCategoryList() {
        return categoryList;
    }

    public List<TimeMultiPriceVO> getDishItemVOList() {
        return dishItemVOList;
    }

    public List<TimeDetailDishItemTO> getDishItemVOS() {
        return dishItemVOS;
    }

    public long getMenuId() {
        return menuId;
    }

    public MultiSaleTime getMultiSaleTime() {
        return multiSaleTime;
    }

    public String getName() {
        return name;
    }

    public int getPoiSaleTimeType() {
        return poiSaleTimeType;
    }

    public int getPriceSyncStrategy() {
        return priceSyncStrategy;
    }

    public long getSaleBeginDate() {
        return saleBeginDate;
    }

    public String getSaleBeginTime() {
        return saleBeginTime;
    }

    public long getSaleEndDate() {
        return saleEndDate;
    }

    public String getSaleEndTime() {
        return saleEndTime;
    }

    public int getType() {
        return type;
    }

    public List<WeekItemUtils.WeekItem> getWeekItems() {
        return weekItems;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCategoryList(List<MenuCategoryTO> categoryList) {
        this.categoryList = categoryList;
    }

    public void setDishItemVOList(List<TimeMultiPriceVO> dishItemVOList) {
        this.dishItemVOList = dishItemVOList;
    }

    public void setDishItemVOS(List<TimeDetailDishItemTO> dishItemVOS) {
        this.dishItemVOS = dishItemVOS;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public void setMultiSaleTime(MultiSaleTime multiSaleTime) {
        this.multiSaleTime = multiSaleTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiSaleTimeType(int poiSaleTimeType) {
        this.poiSaleTimeType = poiSaleTimeType;
    }

    public void setPriceSyncStrategy(int priceSyncStrategy) {
        this.priceSyncStrategy = priceSyncStrategy;
    }

    public void setSaleBeginDate(long saleBeginDate) {
        this.saleBeginDate = saleBeginDate;
    }

    public void setSaleBeginTime(String saleBeginTime) {
        this.saleBeginTime = saleBeginTime;
    }

    public void setSaleEndDate(long saleEndDate) {
        this.saleEndDate = saleEndDate;
    }

    public void setSaleEndTime(String saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeekItems(List<WeekItemUtils.WeekItem> weekItems) {
        this.weekItems = weekItems;
    }
}

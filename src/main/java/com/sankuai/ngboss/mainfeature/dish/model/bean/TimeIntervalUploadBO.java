/*
 * Mutable bean for one sale time interval of a menu: menu id and name, a sale-time type, begin and
 * end dates held as longs, begin and end times held as strings, an enable flag, weekday items, a
 * MultiSaleTime and two dish lists of different element types. Accessors only read and assign
 * fields, with no checks, so a list passed to a setter is the same object its getter returns and
 * changes made through either reference are shared.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.SaleTimeBean.SaleWeekItem;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeDetailDishItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO;

import java.util.List;

@Keep
public class TimeIntervalUploadBO {
    /**
     * Primitive fields (menuId, poiSaleTimeType, the two dates, enable) start at 0 or false, so an
     * unset value cannot be told apart from a real zero or false.
     */
    private long menuId;
    private String name;
    private int poiSaleTimeType;
    /**
     * Nothing ties begin to end, so an end date or time earlier than the begin is stored as given.
     */
    private long saleBeginDate;
    private String saleBeginTime;
    private long saleEndDate;
    private String saleEndTime;
    private boolean enable;
    private List<SaleWeekItem> weekItems;
    private MultiSaleTime multiSaleTime;

    /**
     * Holds TimeMultiPriceVO items, while dishItemVOS below holds TimeDetailDishItemTO items; each
     * is set and read on its own.
     */
    private List<TimeMultiPriceVO> dishItemVOList;

    public MultiSaleTime getMultiSaleTime() {
        return multiSaleTime;
    }

    public void setMultiSaleTime(MultiSaleTime multiSaleTime) {
        this.multiSaleTime = multiSaleTime;
    }

    /**
     * Still an instance field despite sitting between accessors; its getter and setter follow.
     */
    private List<TimeDetailDishItemTO> dishItemVOS;

    public long getMenuId() {
        return this.menuId;
    }

    public String getName() {
        return this.name;
    }

    public int getPoiSaleTimeType() {
        return this.poiSaleTimeType;
    }

    public long getSaleBeginDate() {
        return this.saleBeginDate;
    }

    public String getSaleBeginTime() {
        return this.saleBeginTime;
    }

    public long getSaleEndDate() {
        return this.saleEndDate;
    }

    public String getSaleEndTime() {
        return this.saleEndTime;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public List<SaleWeekItem> getWeekItems() {
        return this.weekItems;
    }

    public List<TimeDetailDishItemTO> getDishItemVOS() {
        return this.dishItemVOS;
    }

    public List<TimeMultiPriceVO> getDishItemVOList() {
        return this.dishItemVOList;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiSaleTimeType(int poiSaleTimeType) {
        this.poiSaleTimeType = poiSaleTimeType;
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

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setWeekItems(List<SaleWeekItem> weekItems) {
        this.weekItems = weekItems;
    }

    public void setDishItemVOS(List<TimeDetailDishItemTO> dishItemVOS) {
        this.dishItemVOS = dishItemVOS;
    }

    public void setDishItemVOList(List<TimeMultiPriceVO> dishItemVOList) {
        this.dishItemVOList = dishItemVOList;
    }

}

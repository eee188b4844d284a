/*
 * Models a store's menu list: a list of MenuListItemTO entries, each with an id, name, creator,
 * status and type codes, plus sale-time settings held in PoiSaleTime and MultiSaleTime.
 * MenuListItemTO implements ContentSource, whose getContent gives the label shown for a menu and
 * marks stopped menus. PoiSaleTime and MenuListItemTO are inner rather than static nested classes,
 * so every instance holds a reference to an enclosing StoreMenuListTO and must be created through
 * one, as in outer.new MenuListItemTO().
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsTO;

import java.util.List;

import unnamed.ContentSource;

/**
 * menus has no initializer and stays null until set, so callers must check it before iterating.
 */
@Keep
public class StoreMenuListTO {

    List<MenuListItemTO> menus;

    public List<MenuListItemTO> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuListItemTO> menus) {
        this.menus = menus;
    }
    /**
     * Sale window of one menu: begin and end dates are longs, times are strings, and saleTimeStr
     * carries the ready-made display text.
     */
    @Keep
    public class PoiSaleTime {

        private long saleBeginDate;
        private String saleBeginTime;
        private long saleEndDate;
        private String saleEndTime;
        private String saleTimeStr;
        private String saleWeek;
        private String saleWeekStr;
        private List<TimePeriodsTO> timePeriods;

        /**
         * @return 销售开始日期
         */
        public long getSaleBeginDate() {
            return saleBeginDate;
        }

        /**
         * @return 销售开始时间
         */
        public String getSaleBeginTime() {
            return saleBeginTime;
        }

        /**
         * @return 销售结束日期
         */
        public long getSaleEndDate() {
            return saleEndDate;
        }

        /**
         * @return 销售结束时间
         */
        public String getSaleEndTime() {
            return saleEndTime;
        }

        /**
         * @return 销售时间，显示用
         */
        public String getSaleTimeStr() {
            return saleTimeStr;
        }

        /**
         * @return 销售周期
         */
        public String getSaleWeek() {
            return saleWeek;
        }

        public String getSaleWeekStr() {
            return saleWeekStr;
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

        public void setSaleTimeStr(String saleTimeStr) {
            this.saleTimeStr = saleTimeStr;
        }

        public void setSaleWeek(String saleWeek) {
            this.saleWeek = saleWeek;
        }

        public void setSaleWeekStr(String saleWeekStr) {
            this.saleWeekStr = saleWeekStr;
        }

        /**
         * No default list is created, so this stays null unless set and callers must handle that.
         */
        @Nullable
        public List<TimePeriodsTO> getTimePeriods() {
            return timePeriods;
        }

        public void setTimePeriods(List<TimePeriodsTO> timePeriods) {
            this.timePeriods = timePeriods;
        }

    }


    /**
     * The int codes are stored as given; in this class only status changes behaviour, through
     * getContent.
     */
    @Keep
    public class MenuListItemTO implements ContentSource {
        private String creator;
        private int menuEffectTime;

        // 多销售时间配置
        private MultiSaleTime multiSaleTime;

        /**
         * 名称
         */
        private String name;
        /**
         * 菜单ID值
         */
        private long poiMenuId;

        /**
         * 门店销售时间，时间段+周期+有效期区间
         */
        private PoiSaleTime poiSaleTime;

        /**
         * 售卖时间类型
         */
        private int poiSaleTimeType;
        /**
         * 价格同步策略
         */
        private int priceSyncStrategy;
        /**
         * 发布类型
         */
        private int publishType;
        /**
         * 菜单启停状态 1=停用
         */
        private int status;
        /**
         * 菜单类型
         */
        private int type;

        /**
         * Appends "(已停用)" when status is 1 and returns the bare name for any other status: name
         * "Lunch" with status 1 gives "Lunch(已停用)", with status 0 gives "Lunch". A null name
         * yields null for active menus but the string "null(已停用)" for stopped ones, since string
         * concatenation prints null.
         */
        @Override
        @Nullable
        public String getContent() {
            if (status == 1) {
                return name + "(已停用)";
            }
            return name;
        }

        public String getCreator() {
            return creator;
        }

        public int getMenuEffectTime() {
            return menuEffectTime;
        }

        /**
         * Both sale-time holders may be null; no default object is created for either.
         */
        @Nullable
        public MultiSaleTime getMultiSaleTime() {
            return multiSaleTime;
        }

        public String getName() {
            return name;
        }

        public long getPoiMenuId() {
            return poiMenuId;
        }

        @Nullable
        public PoiSaleTime getPoiSaleTime() {
            return poiSaleTime;
        }

        public int getPoiSaleTimeType() {
            return poiSaleTimeType;
        }

        public int getPriceSyncStrategy() {
            return priceSyncStrategy;
        }

        public int getPublishType() {
            return publishType;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setMenuEffectTime(int menuEffectTime) {
            this.menuEffectTime = menuEffectTime;
        }

        public void setMultiSaleTime(MultiSaleTime multiSaleTime) {
            this.multiSaleTime = multiSaleTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoiMenuId(long poiMenuId) {
            this.poiMenuId = poiMenuId;
        }

        public void setPoiSaleTime(PoiSaleTime poiSaleTime) {
            this.poiSaleTime = poiSaleTime;
        }

        public void setPoiSaleTimeType(int poiSaleTimeType) {
            this.poiSaleTimeType = poiSaleTimeType;
        }

        public void setPriceSyncStrategy(int priceSyncStrategy) {
            this.priceSyncStrategy = priceSyncStrategy;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        /**
         * Setting 1 marks the menu stopped, which changes the label getContent returns.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}

/*
 * Bindable model for a time-interval menu. It groups a Menu header, a list of Good entries and a
 * list of MenuGoodsPriceTO, and all three are set and read independently. Menu and Good are plain
 * nested holders, and Menu defaults priceSyncStrategy and publishType to 0. The only derived value
 * is getInUse, which data binding reads from menu.status.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Keep;
import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuGoodsPriceTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;

import java.util.List;

@Keep
public class TimeIntervalMenuTO extends BaseObservable {

    /**
     * Exposed as a constant, but nothing in this class reads it.
     */
    public static final int HQ = 1;

    /**
     * 启用状态
     */
    public static final int INUSE = 0;
    /**
     * Defined next to INUSE but never used by getInUse, which tests menu.status against a literal
     * 1.
     */
    public static final int UNUSE = 1;

    @Keep
    public static class Menu {
        private long poiMenuId;
        private String name;
        private int status;
        private int type;
        private int poiSaleTimeType;
        private int priceSyncStrategy = 0;
        private int creator;
        private boolean enable;
        private MultiSaleTime multiSaleTime;
        /**
         * Defaults to 0 unless a caller sets it, the same as priceSyncStrategy above.
         */
        private int publishType = 0;

        public int getCreator() {
            return creator;
        }

        public MultiSaleTime getMultiSaleTime() {
            return multiSaleTime;
        }

        public String getName() {
            return name;
        }

        public long getPoiMenuId() {
            return poiMenuId;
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

        public boolean isEnable() {
            return enable;
        }

        public void setCreator(int creator) {
            this.creator = creator;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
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

        public void setPoiSaleTimeType(int poiSaleTimeType) {
            this.poiSaleTimeType = poiSaleTimeType;
        }

        public void setPriceSyncStrategy(int priceSyncStrategy) {
            this.priceSyncStrategy = priceSyncStrategy;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Keep
    public static class Good {
        private int relationType;
        private long relationId;
        private MultiSaleTime multiSaleTime;

        public MultiSaleTime getMultiSaleTime() {
            return multiSaleTime;
        }

        public long getRelationId() {
            return relationId;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setMultiSaleTime(MultiSaleTime multiSaleTime) {
            this.multiSaleTime = multiSaleTime;
        }

        public void setRelationId(long relationId) {
            this.relationId = relationId;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }
    }

    private Menu menu;
    private List<Good> goods;
    private List<MenuGoodsPriceTO> menuGoodsPriceList;

    public List<Good> getGoods() {
        return goods;
    }

    /**
     * Its result is used as a view visibility value: a status of 1 gives INUSE, which is 0 and
     * equal to View.VISIBLE, and any other status gives View.GONE, which is 8. For example, status
     * 0 returns 8 and hides the view. The value is recomputed from menu on every read, and a null
     * menu throws NullPointerException.
     */
    @Bindable
    public int getInUse() {
        return menu.status == 1? INUSE: View.GONE;
    }

    public Menu getMenu() {
        return menu;
    }

    public List<MenuGoodsPriceTO> getMenuGoodsPriceList() {
        return menuGoodsPriceList;
    }

    public void setGoods(List<Good> goods) {
        this.goods = goods;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setMenuGoodsPriceList(List<MenuGoodsPriceTO> menuGoodsPriceList) {
        this.menuGoodsPriceList = menuGoodsPriceList;
    }
}

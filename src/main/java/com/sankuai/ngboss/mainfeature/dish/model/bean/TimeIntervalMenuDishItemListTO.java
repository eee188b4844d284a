/*
 * Wrapper around a list of goods, each linking a menu id to a relation id and relation type.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class TimeIntervalMenuDishItemListTO {

    private List<TimeIntervalMenuDishItem> goods;

    @Keep
    class TimeIntervalMenuDishItem {
        private int poiMenuId;
        private int relationId;
        private int relationType;

        public TimeIntervalMenuDishItem() {
        }

        public int getPoiMenuId() {
            return poiMenuId;
        }

        public int getRelationId() {
            return relationId;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setPoiMenuId(int poiMenuId) {
            this.poiMenuId = poiMenuId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }
    }

    /**
     * Returns the stored list reference, or null if none was set.
     */
    public List<TimeIntervalMenuDishItem> getGoods() {
        return goods;
    }

    public void setGoods(List<TimeIntervalMenuDishItem> goods) {
        this.goods = goods;
    }
}

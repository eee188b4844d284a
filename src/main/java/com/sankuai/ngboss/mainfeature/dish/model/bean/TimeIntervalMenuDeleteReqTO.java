/*
 * Request body carrying only the id of the time-interval menu to delete.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

@Keep
public class TimeIntervalMenuDeleteReqTO {

    private long poiMenuId;

    public long getPoiMenuId() {
        return poiMenuId;
    }

    public void setPoiMenuId(long poiMenuId) {
        this.poiMenuId = poiMenuId;
    }
}

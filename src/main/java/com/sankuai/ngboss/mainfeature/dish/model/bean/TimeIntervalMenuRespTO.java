/*
 * Response holding a message and the id of the created menu.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import unnamed.StringUtils2;

@Keep
public class TimeIntervalMenuRespTO {

    private String message;
    private long poiMenuId;

    /**
     * Falls back to a fixed default text whenever StringUtils2 reports the stored message as
     * empty, so callers can display the result without a null check.
     */
    @NonNull
    public String getMessage() {
        if (StringUtils2.isEmpty(message)) {
            return "创建失败";
        }
        return message;
    }

    public long getPoiMenuId() {
        return poiMenuId;
    }

    /**
     * Stores the raw value; the fallback applies only when it is read back.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoiMenuId(long poiMenuId) {
        this.poiMenuId = poiMenuId;
    }
}

package com.sankuai.ngboss.mainfeature.main.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

/**
 * The time range the server allows the data pages to show (epoch milliseconds). A time the server
 * leaves out stays -1, which the pages read as "not limited" (the end then becomes now).
 */
@Keep
public class TimeRangeResp {

    private long beginTime = -1;
    private long endTime = -1;

    @NonNull
    @Override
    public String toString() {
        return "TimeRangeResp{ beginTime:" + beginTime + ", endTime:" + endTime + "}";
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

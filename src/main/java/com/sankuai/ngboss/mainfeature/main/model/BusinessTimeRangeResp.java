/*
 * Carries four nullable Long time values with plain accessors. Its toString shows each raw value
 * next to the date that DateFormatter2 formats from it.
 */
package com.sankuai.ngboss.mainfeature.main.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import unnamed.DateFormatter2;

@Keep
public class BusinessTimeRangeResp {

    /**
     * Boxed Long fields stay null until set, so a caller that unboxes a getter result that was
     * never set gets a NullPointerException.
     */
    private Long businessBeginTime;
    private Long businessBeginZero;
    private Long businessEndTime;
    private Long businessEndZero;

    @NonNull
    @Override
    public String toString() {
        // Prints the begin time, the end time, then the two zero fields, which is not the order
        // the fields are declared in.
        return "BusinessTimeRangeResp{ "
                + formatString(businessBeginTime, "businessBeginTime") + ", "
                + formatString(businessEndTime, "businessEndTime") + ", "
                + formatString(businessBeginZero, "businessBeginZero") + ", "
                + formatString(businessEndZero, "businessEndZero") + "}";
    }

    private String formatString(Long time, String timeName) {
        // A null time yields only the name and null, for example businessEndZero:null, and skips
        // DateFormatter2. A set value adds a comma and the formatted date.
        return timeName + ":" + time + (time == null ? "" : "," + DateFormatter2.formatDate(time));
    }

    public Long getBusinessBeginTime() {
        return businessBeginTime;
    }

    public Long getBusinessBeginZero() {
        return businessBeginZero;
    }

    public Long getBusinessEndTime() {
        return businessEndTime;
    }

    public Long getBusinessEndZero() {
        return businessEndZero;
    }

    public void setBusinessBeginTime(Long businessBeginTime) {
        this.businessBeginTime = businessBeginTime;
    }

    public void setBusinessBeginZero(Long businessBeginZero) {
        this.businessBeginZero = businessBeginZero;
    }

    public void setBusinessEndTime(Long businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setBusinessEndZero(Long businessEndZero) {
        this.businessEndZero = businessEndZero;
    }
}

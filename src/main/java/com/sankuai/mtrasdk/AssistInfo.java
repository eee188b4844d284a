/*
 * Immutable record of one assist request's id and timing values, built from Flutter arguments and
 * checked when a session starts.
 */
package com.sankuai.mtrasdk;

import android.support.annotation.Keep;

@Keep
public class AssistInfo {

    public final String assistId;
    public final long assistCreateTime;
    public final long pushTime;
    /**
     * Read as seconds: startup multiplies it by 1000 before comparing it with the elapsed
     * milliseconds.
     */
    public final long joinOvertime;

    public AssistInfo(String assistId, long assistCreateTime, long pushTime, long joinOvertime) {
        this.assistId = assistId;
        this.assistCreateTime = assistCreateTime;
        this.pushTime = pushTime;
        this.joinOvertime = joinOvertime;
    }
}

/*
 * Carries a request id, a duration gap list string and a timestamp.
 */
package com.meituan.android.common.aidata.data;

public class MVTimeStampEvent {
    public String mduration_gaplist;
    public String mreq_id;
    public long current_tm;
}

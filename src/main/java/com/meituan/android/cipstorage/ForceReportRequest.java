package com.meituan.android.cipstorage;

/**
 * Asks for a usage report of the channels outside the regular schedule.
 */
public class ForceReportRequest {

    /**
     * Whether the report lists each file, not only each channel's total.
     */
    public boolean includeDetails;
}

/*
 * Contract for any result that exposes a numeric code for reporting.
 */
package com.dianping.video.monitor;

public interface CodedResult {
    int getCode();
}

/*
 * Single-method sink that receives each ReportData to be sent onward.
 */
package com.dianping.video.monitor.reporter;

public interface ReportSink {
    void report(ReportData reportData);
}

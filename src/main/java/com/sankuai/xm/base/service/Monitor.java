package com.sankuai.xm.base.service;

import com.sankuai.xm.monitor.cat.Report;

import java.util.Map;

/**
 * Event monitoring service.
 */
public interface Monitor {
    /**
     * Reports an event.
     *
     * @param ecat The event reported.
     */
    void recordEvent(String ecat);

    /**
     * Both arguments are long here, while recordEvent takes its category as a String.
     */
    void recordDuration(long ecat, long eid);


    /**
     * Tracks event.
     *
     * @param event The event name.
     * @param data The event data.
     */
    void trackEvent(String event, Map<String, Object> data);

    /**
     * @param event The event name.
     * @param data The event data.
     */
    void trackTimed(String event, Map<String, Object> data);

    /**
     * Sends an event report.
     *
     * @param report The report to send.
     */
    void report(Report report);

    /**
     * Takes no arguments and returns nothing.
     */
    void flush();
}

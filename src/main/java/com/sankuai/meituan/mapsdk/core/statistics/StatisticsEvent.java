package com.sankuai.meituan.mapsdk.core.statistics;

/**
 * A map statistics event: it names the event it is reported under.
 */
public interface StatisticsEvent {

    String getEventName();
}

/*
 * Statistics event with a duration, a type and a query type, which Gson serializes under the
 * annotated keys and reports under one fixed event name.
 */
package com.sankuai.meituan.mapsdk.core.statistics;

import com.google.gson.annotations.SerializedName;

public class MapStatisticsEvent implements StatisticsEvent {

    @SerializedName("duration")
    public long duration;

    @SerializedName("type")
    public String type;

    @SerializedName("qurey-type")
    public String queryType;

    @Override
    public String getEventName() {
        return "b_ditu_up4rl2s5_mc";
    }

}

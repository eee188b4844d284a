/*
 * Groups traffic colours by congestion level, each with a fill and a stroke colour, plus ratio,
 * background colour and widths. toString reports every field.
 */
package com.sankuai.meituan.mapsdk.maps.model;

public class TrafficStyle {
    /**
     * The fields have no initializers, so each starts at Java's default of 0, which as an Android
     * colour int is fully transparent.
     */
    private int smoothColor;//绿色路况颜色
    private int smoothStrokeColor;//绿色路况描边颜色
    private int slowColor;//黄色路况颜色
    private int slowStrokeColor;//黄色路况描边颜色
    private int congestedColor;//红色路况颜色
    private int congestedStrokeColor;//红色路况描边颜色
    private int seriousCongestedColor;//深红色路况颜色
    private int seriousCongestedStrokeColor;//深红色路况描边颜色
    private float ratio;//平滑度
    private int trafficRoadBackgroundColor;//底图颜色
    private int strokeWidth;
    private int width;

    @Override
    public String toString() {
        // The labels carry an m prefix that the field names lack, so search the output by these
        // labels rather than by field names.
        return "TrafficStyle{" +
                "mSmoothColor=" + smoothColor +
                ", mSmoothStrokeColor=" + smoothStrokeColor +
                ", mSlowColor=" + slowColor +
                ", mSlowStrokeColor=" + slowStrokeColor +
                ", mCongestedColor=" + congestedColor +
                ", mCongestedStrokeColor=" + congestedStrokeColor +
                ", mSeriousCongestedColor=" + seriousCongestedColor +
                ", mSeriousCongestedStrokeColor=" + seriousCongestedStrokeColor +
                ", mRatio=" + ratio +
                ", mTrafficRoadBackgroundColor=" + trafficRoadBackgroundColor +
                ", mStrokeWidth=" + strokeWidth +
                ", mWidth=" + width +
                '}';
    }
}

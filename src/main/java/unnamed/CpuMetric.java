/*
 * Collects CPU usage samples for one page as a running average and a maximum. Both are written as
 * "mobile.cpu.avg" and "mobile.cpu.max" events labelled with the page name. The metric counts as
 * reportable only when the average is above zero.
 */
package unnamed;

import com.meituan.android.common.metricx.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CpuMetric extends AbstractPriceFormatter {

    private double average;

    private double maxValue;

    private String pageName;

    private int sampleCount;

    CpuMetric() {
    }

    CpuMetric(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void writeFields(JSONObject jsonObject) throws JSONException {
        JSONArray metrics = new JSONArray();
        JSONObject labels = new JSONObject();
        labels.put("pageName", pageName);
        //cpu
        metrics.put(MetricJsonBuilder.buildEvent("mobile.cpu.avg", decimalFormat.format(average), labels, startTimeMillis));
        metrics.put(MetricJsonBuilder.buildEvent("mobile.cpu.max", decimalFormat.format(maxValue), labels, startTimeMillis));

        jsonObject.put("metrics", metrics);

    }

    @Override
    public String getType() {
        return "mobile.cpu.v2";
    }

    @Override
    public double getValue() {
        return average;
    }

    @Override
    public String getLabel() {
        return pageName;
    }

    void addSample(double sample) {
        // Keeps a running mean without storing samples: an average of 10 over 2 samples plus a
        // sample of 40 gives (10·2 + 40) / 3 = 20. maxValue starts at 0, so negative samples never
        // raise it.
        average = (average * sampleCount + sample) / (sampleCount + 1);
        if (maxValue < sample) {
            maxValue = sample;
        }
        sampleCount++;
        Logger.getMetricsLogger().d("CpuEvent ", toString());
    }

    public double getMaxValue() {
        return maxValue;
    }

    @Override
    public boolean isReportable() {
        return average > 0;
    }
}

/*
 * Static helpers for sampling and metric reporting. randomChance draws a one-in-n outcome. The two
 * report methods return early on an empty key, build a JSON parameter object (reportEventWithUrl
 * adds a non-empty url) and pass it to NvMonitorReporter.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * 事件上报入口
 */
public class ReportUtils {

    /**
     * 以 1/expectedResult 的概率返回 true
     * @param expectedResult 取值范围上限
     * @return true or false
     */
    public static boolean randomChance(int expectedResult) {
        Random random = new Random();
        // nextInt(n) gives 0 to n-1, so the sum runs from 1 to n and equals n once in n draws.
        // With 4, the result is true only when nextInt returns 3. n must be positive, or nextInt
        // throws.
        return random.nextInt(expectedResult) + 1 == expectedResult;
    }

    /**
     * 上报日志
     * @param metricKey 上报的KEY
     * @param type 上报类型
     * @param value 上报的值
     */
    public static void reportEvent(String metricKey, int type, long value, int sampleRatio) {
        if (TextUtils.isEmpty(metricKey)) {
            return;
        }
        JsonObject params = new JsonObject();
        // The long value is cast to int, so values outside the int range wrap around.
        NvMonitorReporter.reportMetric(metricKey, type, (int) value, params, sampleRatio);
    }

    public static void reportEventWithUrl(String metricKey, int type, long value, String url, int sampleRatio) {
        if (TextUtils.isEmpty(metricKey)) {
            return;
        }
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(url)) {
            params.addProperty("url", url);
        }
        NvMonitorReporter.reportMetric(metricKey, type, (int) value, params, sampleRatio);
    }

}

package unnamed;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.Statistics;

import java.util.Map;

public class StatisticsReporter {
    public static void reportModelView(@NonNull String label, String category, Map<String, Object> values, String callbackId) {
        // Failures from the statistics channel are printed and swallowed, so reporting never
        // throws to callers.
        try {

            Statistics.getChannel("pay").writeModelView(label, category, values, callbackId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPageView(@NonNull String pageName, String extra, String path) {
        // The extra value becomes the category and the path becomes the callback id; no values map
        // is sent.
        reportModelView(pageName, extra, null, path);
    }

    /**
     * Sends at once the statistics not yet sent; each write above goes to its channel as it comes
     * and none is held back, so there is nothing left to send.
     */
    public static void reportNow() {
    }
}

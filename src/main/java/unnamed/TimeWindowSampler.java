/*
 * Decides whether an event should be sampled by matching the current time of day against JSON
 * rules read from MTWebViewConfigManager. A single random roll per class load is compared with
 * each matching rule's pass ratio. A stored count of consecutive passes caps how many passes can
 * happen in a row.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抽时间窗采样
 */
public class TimeWindowSampler {
    /**
     * Window start and end are parsed from HH:mm:ss strings. The start is inclusive and the end
     * exclusive. passRatio is the threshold the roll must fall below.
     */
    public static class SampleRule {
        long startMillis, endMillis;
        double passRatio;
    }

    private static SimpleDateFormat timeFormat;
    private static long timeOverride = -1;
    /**
     * Drawn once, so every check in the process uses the same roll. For example, a roll of 0.3
     * passes a rule with ratio 0.5 and fails one with ratio 0.2.
     */
    private static double sampleRoll = new Random().nextDouble();

    public static boolean shouldSample() {
        long timeMillis = timeOverride == -1 ? System.currentTimeMillis() : timeOverride;
        // Epoch milliseconds modulo 86,400,000 give the milliseconds elapsed in the current UTC
        // day.
        timeMillis %= 24 * 3600 * 1000;
        int sampleCount = MTWebViewConfigManager.getSampleCount();
        int maxSampleCount = MTWebViewConfigManager.getMaxSampleCount();

        boolean pass = false;

        // Once the count reaches the maximum, pass stays false and the count resets to 0. With a
        // maximum of 3, three passes are followed by one forced fail.
        if (sampleCount < maxSampleCount) {
            try {
                List<SampleRule> rules = parseSampleRules();
                // Missing or empty rule configuration leaves pass false.
                if (rules != null) {
                    // The last rule whose window contains the current time decides
                    for (SampleRule rule : rules) {
                        if (rule.startMillis <= timeMillis && rule.endMillis > timeMillis) {
                            pass = sampleRoll < rule.passRatio;
                        }
                    }
                }
            } catch (RuleParseException e) {
                // A rule string that fails to parse makes the check pass.
                pass = true;
                e.printStackTrace();
            }
        }

        // The counter is reset whenever a check does not pass
        MTWebViewConfigManager.setSampleCount(pass ? sampleCount + 1 : 0);

        return pass;
    }

    private static List<SampleRule> parseSampleRules() throws RuleParseException {
        String ruleStr = MTWebViewConfigManager.getSampleRules();
        if (TextUtils.isEmpty(ruleStr)) {
            return null;
        }
        try {
            // The format is created lazily and shared by all calls through this static field.
            if (timeFormat == null) {
                timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
            }

            JSONArray ruleArray = new JSONArray(ruleStr);
            List<SampleRule> list = new ArrayList<>();
            for (int i = 0; i < ruleArray.length(); i++) {
                JSONObject rule = ruleArray.getJSONObject(i);
                SampleRule sampleRule = new SampleRule();
                sampleRule.startMillis = timeFormat.parse(rule.getString("start_time")).getTime();
                sampleRule.endMillis = timeFormat.parse(rule.getString("end_time")).getTime();
                sampleRule.passRatio = rule.getDouble("pass_ratio");
                list.add(sampleRule);
            }
            return list;
        } catch (Throwable t) {
            // Any failure while reading the JSON or parsing the times is wrapped so shouldSample
            // can treat it uniformly.
            throw new RuleParseException(t);
        }
    }

    private static class RuleParseException extends Exception {
        public RuleParseException(Throwable cause) {
            super(cause);
        }
    }
}

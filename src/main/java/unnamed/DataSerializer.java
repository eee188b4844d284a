/*
 * Flattens event records into a tab- and newline-delimited text block. serialize writes a header
 * line with the event count and then one line of names. For each event it writes a line of
 * presence flags, followed only by the lines those flags announce. removeWhitespace strips every
 * field so embedded tabs or newlines cannot break the layout, and normalizeDecimal gives each
 * float its shortest plain form.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class DataSerializer {

    /**
     * 将名称列表和事件列表按行（\n）与列（\t）拼接成文本，各字段中的空白字符会被去除。
     */
    public static String serialize(List<String> taNameList, List<MetricsEvent> logList) {
        StringBuilder ret = new StringBuilder();

        //头部：固定值 1 与事件数量
        ret.append(1);
        ret.append("\t");
        ret.append(logList != null ? logList.size() : 0);
        ret.append("\n");

        //TAName
        if (taNameList != null && !taNameList.isEmpty()) {
            for (String taName : taNameList) {
                ret.append(removeWhitespace(taName));
                ret.append("\t");
            }
            // Drops the tab after the last name, so ["a","b"] gives "a\tb"; an empty or null list
            // leaves the line blank.
            ret.deleteCharAt(ret.length() - 1);
        }
        ret.append("\n");

        //event
        if (logList == null) {
            return ret.toString();
        }
        for (MetricsEvent event : logList) {
            // The flag line reads ts, extra, tags and kv-count. For example, ts=5, extra="x y", no
            // tags and one kv entry give "1\t1\t0\t1", then "5" and "xy". A ts of zero or below
            // counts as absent.
            boolean existTs = event.ts > 0;
            ret.append(existTs ? 1 : 0);
            ret.append("\t");

            boolean exitBs = !TextUtils.isEmpty(event.extra);
            ret.append(exitBs ? 1 : 0);
            ret.append("\t");

            boolean hasTag = event.tags != null && !event.tags.isEmpty();
            ret.append(hasTag ? 1 : 0);
            ret.append("\t");

            int levelCount = event.kvs != null ? event.kvs.size() : 0;
            ret.append(levelCount);
            ret.append("\n");

            if (existTs) {
                ret.append(event.ts);
                ret.append("\n");
            }

            if (exitBs) {
                ret.append(removeWhitespace(event.extra));
                ret.append("\n");
            }

            if (hasTag) {
                Map<String, String> details = event.tags;
                for (Map.Entry<String, String> e : details.entrySet()) {
                    ret.append(removeWhitespace(e.getKey())).append("\t").append(removeWhitespace(e.getValue())).append("\t");
                }
                ret.deleteCharAt(ret.length() - 1);

                ret.append("\n");
            }

            if (levelCount > 0) {
                for (Map.Entry<String, List<Float>> ce : event.kvs.entrySet()) {
                    String levelKey = ce.getKey();
                    List<Float> valueList = ce.getValue();

                    ret.append(removeWhitespace(levelKey));
                    ret.append("\t");

                    for (Float value : valueList) {
                        ret.append(normalizeDecimal(value.toString()));
                        ret.append("\t");
                    }

                    // Removes the tab after the last value; with an empty value list it removes
                    // the tab after the key instead, leaving the key alone on the line.
                    ret.deleteCharAt(ret.length() - 1);
                    ret.append("\n");
                }

            }
        }
        return ret.toString();
    }


    /**
     * Parses Float.toString output: 100.0 strips to 1E+2 and prints "100", 2.0 gives "2", and any
     * zero becomes "0". NaN or Infinity makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private static String normalizeDecimal(String str) {
        BigDecimal b = new BigDecimal(str);
        if (b.compareTo(BigDecimal.ZERO) == 0) {
            b = BigDecimal.ZERO;
        } else {
            b = b.stripTrailingZeros();
        }
        return b.toPlainString();
    }

    /**
     * Null becomes an empty field; "a b\tc" becomes "abc".
     */
    private static String removeWhitespace(String src) {
        if (src == null) {
            return "";
        } else {
            return src.replaceAll("\\s+", "");
        }
    }
}

/*
 * Stateless static helpers that send payment errors and model clicks to the statistics channel
 * named pay.
 */
package unnamed;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public final class PayReporter {
    private static String toKeyString(Object context) {
        // Null stays null, a String is used as is, and anything else becomes a generated page key.
        return context == null ? null : context instanceof String ? (String) context : AppUtil.generatePageInfoKey(context);
    }

    public static void reportError(Throwable th, String scene, Map<String, Object> labs) {
        // A caller-supplied map is written into directly; only a null one is replaced by a new
        // map.
        Map labs2 = labs == null ? new HashMap() : labs;
        labs2.put("scene", scene);
        labs2.put("message", th.getMessage());

        Statistics.getChannel("pay").writeSystemCheck(null, "b_an74lgy8", labs2);
    }

    public static void reportModelClick(Object context, String labName, Map<String, Object> labs, String gemKey) {
        Statistics.getChannel("pay").writeModelClick(toKeyString(context), labName, labs, gemKey);
    }
}

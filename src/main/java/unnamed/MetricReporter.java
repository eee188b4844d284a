/*
 * Sends one metric measurement, with optional string tags, through a monitor reporter built from
 * the app id, the environment context and a synchronously obtained UUID. If the app id is not
 * numeric, the error is logged and nothing is sent. Only status 1003 with a non-null payload
 * passes that payload and the same callback to reporter.e, with a log line.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dianping.monitor.impl.b;
import com.dianping.monitor.metric.MetricSendCallback;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.uuid.GetUUID;

import java.util.List;
import java.util.Map;

public class MetricReporter {

    public static void report(String measurement, List<Float> values, Map<String, String> tags) {
        b.j(false);
        Context context = MMPEnvHelper.getContext();
        String UUID = GetUUID.getInstance().getSyncUUID(context, null);
        int appQQPayId = 0;
        try {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric id, such as
            // "abc", and the method then returns without reporting.
            appQQPayId = Integer.parseInt(MMPEnvHelper.getEnvInfo().getAppID());
        } catch (NumberFormatException e) {
            Logger15.error("MMPWeiXinJSBridgeReporter", e);
            return;
        }
        final com.dianping.monitor.impl.h reporter = new com.dianping.monitor.impl.h(appQQPayId, context, UUID);
        reporter.b(measurement, values);
        // A null tag map sends the measurement untagged; otherwise each key goes to reporter.a
        // with its value.
        if (tags != null) {
            for (String tagName : tags.keySet()) {
                reporter.a(tagName, tags.get(tagName));
            }
        }
        reporter.f(3, new MetricSendCallback() {
            @Override
            public void a(int i, @Nullable Object o) {
                // Any other status, or 1003 without a payload, is ignored.
                if (i == 1003 && o != null) {
                    reporter.e(o, this);
                    Logger15.info("Raptor", "Report retry! data: " + o);
                }
            }

            @Override
            public void b() {

            }
        });
    }
}

/*
 * Sends start events to the "iot_b" statistics channel as model-view records. reportRaStartEvent
 * turns the sync mode into a numeric start type, gathers trace id, result and duration, and hands
 * them to reportModelView. reportModelView passes them through buildPayload, which adds business
 * id and environment from the SDK config.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.mtrasdk.Logger2;
import com.sankuai.mtrasdk.MtRaSdk;

import java.util.HashMap;
import java.util.Map;

public class RaEventTracker {

    private static Map<String, Object> buildPayload(Map<String, Object> customMap) {
        HashMap<String, Object> payload = new HashMap<>();
        // A null map is replaced by an empty one. A map the caller supplies is changed in place,
        // gaining business_id and env entries.
        if (customMap == null) {
            customMap = new HashMap<String, Object>();
        }
        customMap.put("business_id", MtRaSdk.instance.getConfig().getBusinessId());
        customMap.put("env", MtRaSdk.instance.getConfig().getEnvironment().getValue());
        payload.put("custom", customMap);
        payload.put("type", 0);
        return payload;
    }

    /**
     * 上报自定义事件MV
     */
    public static void reportModelView(@NonNull String mvId, @NonNull String cid, Map<String, Object> customMap) {
        // If either id is empty, nothing is written and nothing signals the skip.
        if (!mvId.isEmpty() && !cid.isEmpty()) {
            Statistics.getChannel("iot_b").writeModelView("", mvId, buildPayload(customMap), cid);
        }
    }

    /**
     * ra启动上报
     */
    public static void reportRaStartEvent(@NonNull String connectTraceId, SyncMode syncMode, long startDuration, int startResult) {
        // PULL gives 1, PUSH_CACHE gives 2 and PULL_CACHE gives 3. Any other mode keeps 0, and a
        // null syncMode throws NullPointerException at the switch.
        int startTypeInt = 0;
        switch (syncMode) {
            case PUSH_CACHE:
                startTypeInt = 2;
                break;
            case PULL:
                startTypeInt = 1;
                break;
            case PULL_CACHE:
                startTypeInt = 3;
                break;
        }
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("connect_trace_id", connectTraceId);
        custom.put("start_type", startTypeInt);
        custom.put("result", startResult);
        // The duration arrives in milliseconds and is integer-divided to whole seconds, so 2500
        // becomes 2. The log line below still shows the raw milliseconds.
        custom.put("duration", startDuration / 1000);
        reportModelView("b_iot_b_62mvj3f8_mv", "c_iot_b_soo3bth7", custom);

        Logger2.logInfo("track ra start event, startType=" + syncMode.getValue() + ", durationMs=" + startDuration +
                ", startResult=" + startResult);
    }
}

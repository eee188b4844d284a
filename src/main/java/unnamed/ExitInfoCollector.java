/*
 * Wraps an ApplicationExitInfo and an optional trace text as a metric record of type
 * mobile.exit.info, with a constant value of 1 and no label. Its JSON field writer adds nothing;
 * putExitInfo instead copies the exit details into a map the caller supplies.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.meituan.metrics.exitinfo.ExitInfoManager;

public class ExitInfoCollector extends MetricRecord {
    @NonNull
    private final ApplicationExitInfo exitInfo;
    private String trace;

    public ExitInfoCollector(ApplicationExitInfo exitInfo, String trace) {
        this.exitInfo = exitInfo;
        this.trace = trace;
    }

    @Override
    protected void writeFields(JSONObject fields) throws JSONException {
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public double getValue() {
        return 1.0d;
    }

    @Override
    public String getType() {
        return "mobile.exit.info";
    }

    public void putExitInfo(Map<String, Object> exitInfoMap) {
        // The ApplicationExitInfo getters exist only from API level 30, so on older devices the
        // map is left untouched.
        if (Build.VERSION.SDK_INT >= 30) {
            exitInfoMap.put("crash_process", this.exitInfo.getProcessName());
            exitInfoMap.put("description", this.exitInfo.getDescription());
            exitInfoMap.put("importance", Integer.valueOf(this.exitInfo.getImportance()));
            exitInfoMap.put("pss", Long.valueOf(this.exitInfo.getPss()));
            exitInfoMap.put("rss", Long.valueOf(this.exitInfo.getRss()));
            exitInfoMap.put("status", Integer.valueOf(this.exitInfo.getStatus()));
            // The numeric reason code is stored as the name that ExitInfoManager returns for it.
            exitInfoMap.put("reason", ExitInfoManager.getInstance().getReasonName(this.exitInfo.getReason()));
            exitInfoMap.put("timestamp", Long.valueOf(this.exitInfo.getTimestamp()));
            // A null or empty trace is skipped, so the map then has no trace key at all.
            if (!TextUtils.isEmpty(this.trace)) {
                exitInfoMap.put("trace", this.trace);
            }
        }
    }
}

// Stand-in for the in-house store-monitor client (com.sankuai.sjst.rms.storemonitor.client, not
// served here): writes code logs to the log instead of sending them to a monitor server.
package com.sankuai.sjst.rms.storemonitor.client;

import android.util.Log;

import com.sankuai.sjst.rms.storemonitor.client.entity.CodeLog;
import com.sankuai.sjst.rms.storemonitor.client.entity.CodeLogLevel;

public final class Reporter {

    private Reporter() {
    }

    /**
     * Reports one code log.
     */
    public static void reportCodeLog(CodeLog codeLog) {
        Log.println(codeLog.level == CodeLogLevel.ERROR
                ? Log.ERROR : Log.INFO, "StoreMonitor", codeLog.toString());
    }
}

/*
 * Reports how many times locating waited for Wi-Fi, plus cold-start and valid-Wi-Fi flags, as a
 * "maplocatesdksnapshot" Babel event of log type 5. A lazily created singleton gives the single
 * entry point. reportWaitWifi always writes a local log line, then passes three gates in order:
 * the general Wi-Fi report switch, a non-null context, and the wait-Wi-Fi switch. Only when all
 * pass are base info and the three values sent.
 */
package com.meituan.android.common.locate.platform.logs;

import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.reporter.WifiReportPolicy;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.platform.babel.BabelReporter;

import java.util.concurrent.ConcurrentHashMap;

public class GearsPointLog extends LogDataBase {

    /**
     * volatile makes the fully constructed instance visible to threads that read it outside the
     * lock.
     */
    private volatile static GearsPointLog instance;

    public static GearsPointLog getInstance() {
        // The second null check inside the lock keeps two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (GearsPointLog.class) {
                if (instance == null) {
                    instance = new GearsPointLog();
                }
            }
        }
        return instance;
    }

    private GearsPointLog() {
    }

    public void reportWaitWifi(int waitWifiTimes, boolean isColdStart, boolean hasValidWifi) {

        // This local log runs before any policy check, so it is written even when the report is
        // disabled.
        LogUtils.log("LogGearsPoint reportWaitWifiTimes waitWifiTimes:" + waitWifiTimes + " isColdStart:" + isColdStart + " hasValidWifi:" + hasValidWifi);
        WifiReportPolicy wifiReportPolicy = WifiReportPolicy.getInstance(
                ContextProvider2.getContext());
        if (!wifiReportPolicy.isReportEnabled()) {
            return;
        }
        // A null context ends the call after a level-3 log, before the wait-Wi-Fi switch is read.
        if (ContextProvider2.getContext() == null) {
            Logger2.log(
                    " LogDataWrapper::ContextProvider::context is null", 3);
            return;
        }
        if (!WifiReportPolicy.getInstance(ContextProvider2.getContext()).isWaitWifiReportEnabled()) {
            return;
        }
        ConcurrentHashMap<String, String> data = new ConcurrentHashMap<>();
        super.putBaseInfo(data);
        data.put("waitWifiTimes", String.valueOf(waitWifiTimes));
        data.put("isColdStart", String.valueOf(isColdStart));
        data.put("hasValidWifi", String.valueOf(hasValidWifi));
        // The fixed value "5" marks this record's type within the shared snapshot event.
        data.put("logType", "5");
        BabelReporter.report("maplocatesdksnapshot", data);
    }
}

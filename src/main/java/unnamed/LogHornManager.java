/*
 * Holds process-wide logging and reporting settings for two channels, tx and ks, parsed from a
 * JSON config string. getInstance creates the single instance lazily with double-checked locking
 * on a volatile field. updateConfig is synchronized: it first resets both push flags and empties
 * both string lists, then parses the JSON only when reporting is enabled. One try block covers
 * both channels' log settings, while each push flag and list has its own try, so a broken section
 * leaves the other sections intact.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogHornManager {
    private boolean txEnableReportLogan;
    private boolean ksEnableReportLogan;
    private int txOutputLogLevel = 0;
    private int ksOutputLogLevel = 0;

    /**
     * These defaults hold only until a successful parse, because optInt gives 0, not these values,
     * when a key is missing.
     */
    private int txReportLogLevel = 2;
    private int ksReportLogLevel = 1;

    private boolean ksPushEnabled;
    private boolean txPushEnabled;
    /**
     * Copy-on-write lists let other threads iterate while updateConfig clears and refills them,
     * without a ConcurrentModificationException.
     */
    private List<String> blackListStrings = new CopyOnWriteArrayList<>();
    private List<String> txModulePushList = new CopyOnWriteArrayList<>();

    /**
     * 实例化一次
     */
    private static volatile LogHornManager instance = null;

    /**
     * 私有化构造函数
     */
    private LogHornManager() {
    }

    public static LogHornManager getInstance() {
        if (instance == null) {
            synchronized (LogHornManager.class) {
                if (instance == null) {
                    instance = new LogHornManager();
                }
            }
        }
        return instance;
    }

    public synchronized void updateConfig(boolean enableReportLogan, String value) {
        // Resetting first means a disabled or unparsable config leaves push off and both lists
        // empty rather than keeping older values.
        txPushEnabled = false;
        ksPushEnabled = false;
        txModulePushList.clear();
        blackListStrings.clear();
        if (enableReportLogan) {
            JSONObject jsonObject = null;
            try {
                // Malformed JSON throws here and leaves jsonObject null, so every later section is
                // skipped.
                jsonObject = new JSONObject(value);
                JSONObject txLogConfig = jsonObject.optJSONObject("TX_Log_Config");
                // optJSONObject returns null for a missing key, so an absent TX_Log_Config or
                // KS_Log_Config throws NullPointerException and lands in the catch, which turns
                // off both report flags even after tx values were set.
                this.txEnableReportLogan = txLogConfig.optBoolean("enableReportLogan");
                this.txOutputLogLevel = txLogConfig.optInt("outputLogLevel");
                this.txReportLogLevel = txLogConfig.optInt("reportLogLevel");

                JSONObject ksLogConfig = jsonObject.optJSONObject("KS_Log_Config");
                this.ksEnableReportLogan = ksLogConfig.optBoolean("enableReportLogan");
                this.ksOutputLogLevel = ksLogConfig.optInt("outputLogLevel");
                this.ksReportLogLevel = ksLogConfig.optInt("reportLogLevel");
            } catch (Exception e) {
                // Output and report levels keep whatever was assigned before the failure.
                Log.e("LogHornManager", "ERROR = ", e);
                this.txEnableReportLogan = false;
                this.ksEnableReportLogan = false;
            }
            // Each section is parsed in its own try, so an absent TX_Log_Push_Config leaves the ks
            // push flag and lists still parsed.
            if (jsonObject != null) {
                try {
                    JSONObject txLogPushConfig = jsonObject.optJSONObject("TX_Log_Push_Config");
                    this.txPushEnabled = txLogPushConfig.optBoolean("enableReportLogan", false);
                } catch (Exception e) {
                    Log.e("LogHornManager", "ERROR = ", e);
                }
            }
            if (jsonObject != null) {
                try {
                    JSONObject ksLogPushConfig = jsonObject.optJSONObject("KS_Log_Push_Config");
                    this.ksPushEnabled = ksLogPushConfig.optBoolean(
                            "enableReportLogan", false);
                } catch (Exception e) {
                    Log.e("LogHornManager", "ERROR = ", e);
                }
            }
            if (jsonObject != null) {
                try {
                    JSONArray blackListStringLogPushConfig = jsonObject.optJSONArray("Black_List_String_Log_Push_Config");
                    if (blackListStringLogPushConfig != null) {
                        for (int i = 0; i < blackListStringLogPushConfig.length(); i++) {
                            String item = blackListStringLogPushConfig.getString(i);
                            // If a later element throws, the items already added stay in the list.
                            blackListStrings.add(item);
                        }
                    }
                } catch (Exception e) {
                    Log.e("LogHornManager", "ERROR = ", e);
                }
            }
            if (jsonObject != null) {
                try {
                    JSONArray txModuleLogPushConfig = jsonObject.optJSONArray("Tx_Module_Log_Push_Config");
                    if (txModuleLogPushConfig != null) {
                        for (int i = 0; i < txModuleLogPushConfig.length(); i++) {
                            String item = txModuleLogPushConfig.getString(i);
                            txModulePushList.add(item);
                        }
                    }
                } catch (Exception e) {
                    Log.e("LogHornManager", "ERROR = ", e);
                }
            }
        } else {
            // Output and report levels are left untouched when reporting is disabled.
            this.txEnableReportLogan = false;
            this.ksEnableReportLogan = false;
        }

    }

}

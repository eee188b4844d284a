/*
 * Lazily created singleton that holds log switches and levels for two groups, prefixed tx and ks,
 * filled from a JSON config string by applyConfig. Each call first resets the push flags and
 * empties the blacklist and module lists. When changed is true, it then parses the config, reading
 * each section inside its own try block, so a missing or malformed section does not stop the
 * sections after it. applyConfig is synchronized, and the lists are CopyOnWriteArrayList
 * instances, which can be iterated while another thread replaces their contents.
 */
package com.sankuai.meituan.mtlive.core.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogHornManager {
    /**
     * volatile is needed for the double-checked locking below, so that a thread skipping the lock
     * sees a fully constructed instance.
     */
    private static volatile LogHornManager instance = null;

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

    private boolean txEnableLogPush;
    private boolean ksEnableLogPush;
    private boolean txEnableReportLogan;
    private boolean ksEnableReportLogan;
    /**
     * Defaults apply until a config is parsed. A parsed section that lacks a level key sets that
     * level to 0, because optInt returns 0.
     */
    private int txOutputLogLevel = 0;
    private int ksOutputLogLevel = 0;
    private int txReportLogLevel = 2;
    private int ksReportLogLevel = 1;
    private List<String> blackListStrings = new CopyOnWriteArrayList<>();
    private List<String> txModuleLogPush = new CopyOnWriteArrayList<>();

    /**
     * With changed false, both Logan flags and both push flags end up false and both lists empty,
     * while the levels keep their previous values.
     */
    public synchronized void applyConfig(boolean changed, String config) {
        txEnableLogPush = false;
        ksEnableLogPush = false;
        // The lists are cleared first, so each call replaces the previous blacklist and module
        // list instead of appending to them.
        txModuleLogPush.clear();
        blackListStrings.clear();
        if (changed) {
            JSONObject json = null;
            try {
                // If config is not valid JSON, json stays null and all later sections are skipped.
                json = new JSONObject(config);
                //分模块日志上报配置
                JSONObject result = json.optJSONObject("TX_Log_Config");
                // When "TX_Log_Config" or "KS_Log_Config" is absent, result is null and the
                // NullPointerException is caught below, which forces both Logan flags to false.
                // For example, with TX present and KS missing, the TX levels are updated but
                // txEnableReportLogan still ends up false.
                txEnableReportLogan = result.optBoolean("enableReportLogan");
                txOutputLogLevel = result.optInt("outputLogLevel");
                txReportLogLevel = result.optInt("reportLogLevel");
                result = json.optJSONObject("KS_Log_Config");
                ksEnableReportLogan = result.optBoolean("enableReportLogan");
                ksOutputLogLevel = result.optInt("outputLogLevel");
                ksReportLogLevel = result.optInt("reportLogLevel");
            } catch (Exception e) {
                Log.e("LogHornManager", "ERROR = ", e);
                txEnableReportLogan = false;
                ksEnableReportLogan = false;
            }

            try {
                //上报logan的开关配置
                if (json != null) {
                    JSONObject result = json.optJSONObject("TX_Log_Push_Config");
                    // When the section is missing, the caught NullPointerException leaves the flag
                    // at false from the reset above.
                    txEnableLogPush = result.optBoolean("enableReportLogan",false);
                }
            } catch (Exception e) {
                Log.e("LogHornManager", "ERROR = ", e);
            }

            try {
                //上报logan的开关配置
                if (json != null) {
                    JSONObject result = json.optJSONObject("KS_Log_Push_Config");
                    ksEnableLogPush = result.optBoolean("enableReportLogan",false);
                }
            } catch (Exception e) {
                Log.e("LogHornManager", "ERROR = ", e);
            }

            //上报logan的黑名单
            try {
                if (json != null) {
                    JSONArray array = json.optJSONArray("Black_List_String_Log_Push_Config");
                    if (array != null) {
                        // An element that makes getString throw ends the loop, and entries added
                        // before it stay in the list.
                        for (int i = 0; i < array.length(); i++) {
                            String blackStr = array.getString(i);
                            blackListStrings.add(blackStr);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("LogHornManager", "ERROR = ", e);
            }

            //需要进行模块上报的配置
            try {
                if (json != null) {
                    JSONArray array = json.optJSONArray("Tx_Module_Log_Push_Config");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            String module = array.getString(i);
                            txModuleLogPush.add(module);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("LogHornManager", "ERROR = ", e);
            }
        } else {
            txEnableReportLogan = false;
            ksEnableReportLogan = false;
        }
    }
}

/*
 * Collects locally broadcast records of network config requests and init-failure stack traces for
 * the developer menu overlay, and shows or hides that overlay as the app moves between foreground
 * and background. registerNetworkReceiver builds a ShareRecord from each broadcast's extras, keeps
 * it only if it passes the URL filters, appends it to a static list and pushes its number, method
 * and type to DevMenuOverlay. registerInitFailReceiver stores timestamped stacks the same way.
 * registerLifecycleCallbacks counts started activities to re-show or dismiss the overlay. All
 * state is static, and the lists are created on first add, so the getters return null until then.
 */
package com.sankuai.meituan.dev.horn.networkmonitor;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.DevMenuOverlay;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.ShareRecord;

public class HornNetworkMonitorManager {

    /**
     * Volatile so the unlocked early-return check sees a value written inside the lock; each flag
     * is set only after its registration, so each register method registers once per process.
     */
    static volatile boolean lifecycleRegistered = false;
    static volatile boolean receiverRegistered = false;
    static volatile boolean initFailReceiverRegistered = false;
    private static BroadcastReceiver networkReceiver;
    private static BroadcastReceiver initFailReceiver;
    private static List<ShareRecord> networkRecords;
    private static List<InitFailure> initFailures;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means no activity
     * is visible.
     */
    private static int activityCount = 0;
    /**
     * Substrings that records must contain to be kept; null or empty means every record is kept.
     */
    private static List<String> urlFilters;
    private static final Object lock = new Object();




    /**
     * Duplicates are appended as given, and a filter affects only records received afterwards
     * because stored records are never rechecked.
     */
    public static void addUrlFilter(String url) {
        if(null == urlFilters) {
            urlFilters = new ArrayList<>();
        }
        urlFilters.add(url);
    }

    private static void addInitFailure(InitFailure initFailure) {
        if(null == initFailures) {
            initFailures = new ArrayList<>();
        }
        initFailures.add(initFailure);
    }

    private static void addNetworkRecord(ShareRecord shareRecord) {
        if(null == networkRecords){
            networkRecords = new ArrayList<>();
        }
        networkRecords.add(shareRecord);
    }

    /**
     * Resets the overlay to number 0 with blank text; since record numbers come from the list
     * size, the next stored record is numbered 1 again.
     */
    public static void clearNetworkRecords() {
        if (null != networkRecords) {
            networkRecords.clear();
            DevMenuOverlay.updateLatestConfig(0, " ", " ");
        }
    }

    /**
     * With filters present, a "GET" record passes if any filter is a substring of its cid, a
     * "POST" record passes if any report-param key contains a filter, and any other buName is
     * dropped; for example, the filter "abc" keeps a GET record whose cid is "x/abc/y".
     */
    private static boolean matchesFilter(ShareRecord record) {
        if(null == record) {
            return false;
        }
        if(urlFilters == null || urlFilters.size() == 0) {
            return true;
        } else {
            if("GET".equals(record.getBuName())) {
                for (String url : urlFilters) {
                    if (record.getCid().contains(url)) return true;
                }
            } else if ("POST".equals(record.getBuName())) {
                if (record.getReportParams() != null && record.getReportParams().size() != 0) {
                    for (String filter : urlFilters) {
                        Set<String> set = record.getReportParams().keySet();
                        for (String key : set) {
                            if (key.contains(filter)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Call with the Application before activities start, because counting only sees starts
     * delivered after registration.
     */
    public static void registerLifecycleCallbacks(Application application) {
        if (lifecycleRegistered) {
            return;
        }

        synchronized (lock) {
            if (!lifecycleRegistered) {
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        // A stop for an activity started before registration drives the count to
                        // -1; resetting here lets the next start count from zero.
                        if(activityCount <0)
                            activityCount = 0;
                        // The first start after the count reaches zero means the app is coming
                        // back to the foreground; the overlay returns only if
                        // DevMenuOverlay.isShowing is set.
                        if (activityCount == 0 && DevMenuOverlay.isShowing) {
                            DevMenuOverlay.show(application);
                        }
                        activityCount++;
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        // When the last started activity stops, the count reaches zero and the
                        // overlay is removed.
                        activityCount--;
                        if (activityCount == 0) {
                            DevMenuOverlay.dismiss(application);
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }
                });
                lifecycleRegistered = true;
            }
        }
    }

    public static void registerNetworkReceiver(Context context) {
        if (receiverRegistered) {
            return;
        }

        synchronized (lock) {
            if (!receiverRegistered && null == networkReceiver) {
                networkReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String type = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_TYPE");
                        // One more than the stored count, so with 3 stored records this broadcast
                        // becomes "4"; broadcasts dropped by the filter do not use up a number.
                        int number = 1;
                        if(null != networkRecords) {
                            number += networkRecords.size();
                        }
                        String url = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_URL");
                        String method = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_METHOD");
                        String configType = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_SOURCE");
                        String env = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_OS");
                        long receiveTime = intent.getLongExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RECEIVE_TIME", -1);
                        // A missing receive-time extra defaults to -1, so any negative value falls
                        // back to the local clock at receipt.
                        String time = receiveTime >= 0 ? new SimpleDateFormat("HH:mm:ss").format(receiveTime) : new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                        // "android" becomes the production label and "android_test" the test
                        // label; any other value, including null, is kept unchanged.
                        if (!TextUtils.isEmpty(env) && env.equals("android")) {
                            env = "生产环境";
                        } else if (!TextUtils.isEmpty(env) && env.equals("android_test")) {
                            env = "测试环境";
                        }
                        // Each map is used only when the extra is a HashMap, otherwise null; the
                        // response map's size is passed as a count, 0 when null.
                        HashMap responseHashMap = intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP") != null &&
                                intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP") instanceof HashMap ? (HashMap) intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP") : null;
                        HashMap requestHashMap = intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP") != null &&
                                intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP") instanceof HashMap ? (HashMap) intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP") : null;
                        ShareRecord shareRecord = new ShareRecord(
                                time, type, String.valueOf(number), method, configType, env, responseHashMap == null ? 0 : responseHashMap.size(), url, requestHashMap, responseHashMap);
                        // Rejected records are neither stored nor shown in the overlay.
                        if (!matchesFilter(shareRecord)) {
                            return;
                        }
                        addNetworkRecord(shareRecord);
                        DevMenuOverlay.updateLatestConfig(number, method, type);

                    }
                };

                IntentFilter networkFilter = new IntentFilter();
                networkFilter.addAction("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER");
                // LocalBroadcastManager delivers only intents sent through it within this process.
                LocalBroadcastManager.getInstance(context).registerReceiver(networkReceiver, networkFilter);
                receiverRegistered = true;
            }
        }
    }


    public static void registerInitFailReceiver(Context context) {
        if (initFailReceiverRegistered) {
            return;
        }
        synchronized (lock) {
            if (!initFailReceiverRegistered && null == initFailReceiver) {

                initFailReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String stack = intent.getStringExtra("KEY_BROADCAST_HORN_DEVELOPER_TOOL_INIT_FAIL_STACK");
                        // The time is taken at receipt with milliseconds, and stack is null when
                        // the extra is absent.
                        addInitFailure(new InitFailure(new SimpleDateFormat("HH:mm:ss:SSS").format(System.currentTimeMillis()), stack));
                    }
                };

                IntentFilter initFilter = new IntentFilter();
                initFilter.addAction("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_INIT_FAIL");
                LocalBroadcastManager.getInstance(context).registerReceiver(initFailReceiver, initFilter);
                initFailReceiverRegistered = true;
            }
        }
    }

    /**
     * An index at or past the current size is ignored.
     */
    public static void removeUrlFilter(int index) {
        if(null != urlFilters && urlFilters.size() > index) {
            urlFilters.remove(index);
        }
    }

    /**
     * Returns the live list, not a copy, so callers see and change the same data; null before the
     * first add.
     */
    public static List<String> getUrlFilters() {
        return urlFilters;
    }

    public static List<InitFailure> getInitFailures() {
        return initFailures;
    }

    public static List<ShareRecord> getNetworkRecords() {
        return networkRecords;
    }
}

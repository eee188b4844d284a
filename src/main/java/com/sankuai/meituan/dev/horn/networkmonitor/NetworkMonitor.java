/*
 * Collects in-process broadcasts about network requests and initialization failures into static
 * lists, and keeps a floating status window in step with the app's foreground state and with the
 * latest request. Each register method installs its listener once, guarded by a volatile flag plus
 * a lock. The network receiver turns each broadcast into a NetworkRecord, drops it unless it
 * passes the URL filters, appends it, then pushes its number, method and type to the floating
 * window. Lists are created lazily, so the getters return null until the first add.
 */
package com.sankuai.meituan.dev.horn.networkmonitor;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.sankuai.meituan.dev.horn.view.FloatWindowManager2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetworkMonitor {
    /**
     * Each flag is set only after its registration completes, and is volatile so the
     * unsynchronized fast-path check in each register method sees a write made under LOCK.
     */
    volatile static boolean lifecycleRegistered;
    volatile static boolean initFailReceiverRegistered;
    volatile static boolean networkReceiverRegistered;

    /**
     * Lazily created on first add and null until then, which callers of the getters must handle.
     */
    private static List<NetworkRecord> networkRecords;
    private static List<InitFailRecord> initFailRecords;
    private static List<String> urlFilters;
    private static BroadcastReceiver initFailReceiver;
    private static BroadcastReceiver networkReceiver;

    /**
     * Number of activities started but not yet stopped; going from 0 to 1 means the app came to
     * the foreground, and going from 1 to 0 means it left.
     */
    private static int startedActivityCount;

    /**
     * Serializes all three registrations so two threads cannot both install the same listener.
     */
    private static final Object LOCK = new Object();

    /**
     * Tracks foreground state to show or remove the floating window; the check outside the lock is
     * only a shortcut, and the re-check inside decides.
     */
    public static void registerActivityCallbacks(final Application application) {
        if (lifecycleRegistered) {
            return;
        }
        synchronized (LOCK) {
            if (!lifecycleRegistered) {
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        // Registration can happen after an activity has already started, so that
                        // activity's stop drives the count to -1; resetting it here lets this
                        // start be read as the move into the foreground.
                        if (startedActivityCount < 0) {
                            startedActivityCount = 0;
                        }
                        // Only re-shows when isShown is still set, meaning the window was removed
                        // by going to background rather than by the close button, which calls hide
                        // with false.
                        if (startedActivityCount == 0 && FloatWindowManager2.isShown) {
                            //只有前台才显示悬浮框
                            FloatWindowManager2.show(application);
                        }
                        startedActivityCount++;

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        // Zero means no activity is visible; dismiss removes the view but leaves
                        // isShown set, so the next start restores it.
                        startedActivityCount--;
                        if (startedActivityCount == 0) {
                            //只有前台才显示悬浮框
                            FloatWindowManager2.dismiss(application);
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

    /**
     * Installs a local-broadcast receiver for network events; registration is also skipped if a
     * receiver object already exists.
     */
    public static void registerNetworkReceiver(Context context) {
        if (networkReceiverRegistered) {
            return;
        }
        synchronized (LOCK) {
            if (!networkReceiverRegistered && networkReceiver == null) {
                networkReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String type = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_TYPE");
                        // The 1-based position this record takes if kept: with 3 stored records it
                        // is "4". It is computed before filtering, so a dropped record consumes no
                        // number.
                        String index = networkRecords == null ? "1" : String.valueOf(1 + networkRecords.size());
                        String url = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_URL");
                        String method = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_METHOD");
                        String source = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_SOURCE");
                        String os = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_OS");
                        // -1 marks a missing timestamp, so any negative value falls back to the
                        // time of receipt; both paths format to seconds.
                        long receiveTime = intent.getLongExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RECEIVE_TIME", -1);
                        String time;
                        if (receiveTime >= 0) {
                            time = new SimpleDateFormat("HH:mm:ss").format(receiveTime);
                        } else {
                            time = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                        }

                        // Replaces the two known platform codes with display labels for the
                        // production and test environments; any other value, including null,
                        // passes through unchanged.
                        if (!TextUtils.isEmpty(os) && os.equals("android")) {
                            os = "生产环境";
                        } else if (!TextUtils.isEmpty(os) && os.equals("android_test")) {
                            os = "测试环境";
                        }

                        HashMap<String, String> response;
                        // Extras that are absent or not a HashMap leave the map null instead of
                        // failing on the cast.
                        if (intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP") != null && intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP") instanceof HashMap) {
                            response = (HashMap<String, String>) intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP");
                        } else {
                            response = null;
                        }
                        HashMap<String, String> request;
                        if (intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP") != null && intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP") instanceof HashMap) {
                            request = (HashMap<String, String>) intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP");
                        } else {
                            request = null;
                        }

                        // The stored response size is the number of entries in the response map,
                        // or 0 when there is none.
                        NetworkRecord record = new NetworkRecord(time, type, index, method, source, os, response == null ? 0 : response.size(), url, request, response);
                        if (!matchesFilter(record)) {
                            return;
                        }
                        addNetworkRecord(record);

                        // index now equals the new list size because the record was just appended;
                        // the record's type is what the window receives as its URL text.
                        FloatWindowManager2.updateStatus(Integer.valueOf(index), method, type);

                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER");
                LocalBroadcastManager.getInstance(context).registerReceiver(networkReceiver, intentFilter);
                networkReceiverRegistered = true;
            }
        }
    }

    /**
     * Records each initialization-failure broadcast with its stack text and a receipt time precise
     * to milliseconds.
     */
    public static void registerInitFailReceiver(Context context) {
        if (initFailReceiverRegistered) {
            return;
        }
        synchronized (LOCK) {
            if (!initFailReceiverRegistered && initFailReceiver == null) {
                initFailReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String stack = intent.getStringExtra("KEY_BROADCAST_HORN_DEVELOPER_TOOL_INIT_FAIL_STACK");
                        String time = new SimpleDateFormat("HH:mm:ss:SSS").format(System.currentTimeMillis());
                        InitFailRecord record = new InitFailRecord(time, stack);
                        addInitFailRecord(record);
                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_INIT_FAIL");
                LocalBroadcastManager.getInstance(context).registerReceiver(initFailReceiver, intentFilter);
                initFailReceiverRegistered = true;
            }
        }
    }

    private static void addNetworkRecord(NetworkRecord record) {
        if (networkRecords == null) {
            networkRecords = new ArrayList<>();
        }
        networkRecords.add(record);
    }

    /**
     * Returns the live list rather than a copy, so later broadcasts and clearNetworkRecords change
     * what callers hold.
     */
    public static List<NetworkRecord> getNetworkRecords() {
        return networkRecords;
    }

    /**
     * Also resets the floating window to a count of 0 with blank text; nothing happens before the
     * first record, while the list is still null.
     */
    public static void clearNetworkRecords() {
        if (null != networkRecords) {
            networkRecords.clear();
            FloatWindowManager2.updateStatus(0, " ", " ");
        }
    }

    private static void addInitFailRecord(InitFailRecord record) {
        if (initFailRecords == null) {
            initFailRecords = new ArrayList<>();
        }
        initFailRecords.add(record);
    }

    public static List<InitFailRecord> getInitFailRecords() {
        return initFailRecords;
    }

    public static List<String> getUrlFilters() {
        return urlFilters;
    }

    /**
     * Duplicates are kept; each entry is a substring that matchesFilter searches for.
     */
    public static void addUrlFilter(String key) {
        if (urlFilters == null) {
            urlFilters = new ArrayList<>();
        }
        urlFilters.add(key);
    }

    /**
     * An index at or past the end of the list is ignored.
     */
    public static void removeUrlFilter(int idx) {
        if (urlFilters != null && urlFilters.size() > idx) {
            urlFilters.remove(idx);
        }
    }

    /**
     * A record passes when no filters are set; otherwise a GET passes if its type contains any
     * filter string, and a POST passes if any response-map key contains one. Example: the filter
     * "conf" keeps a GET of type "app_conf" and a POST whose response map has the key "config_a".
     * Every other method, and a POST with no response entries, is dropped.
     */
    private static boolean matchesFilter(NetworkRecord record) {
        if (record == null) {
            return false;
        }
        if (urlFilters == null || urlFilters.size() == 0) {
            return true;
        }
        if ("GET".equals(record.getMethod())) {
            for (String url : urlFilters) {
                if (record.getType().contains(url)) {
                    return true;
                }
            }
        } else if ("POST".equals(record.getMethod()) && record.getResponseMap() != null && record.getResponseMap().size() != 0) {
            for (String url : urlFilters) {
                for (String param : record.getResponseMap().keySet()) {
                    if (param.contains(url)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}

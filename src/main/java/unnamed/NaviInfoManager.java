/*
 * Buffers GPS fixes from navigation and uploads them in batches as JSON, with size, timing and
 * daily data limits kept in shared preferences. Callers feed points through addNaviGpsInfo, which
 * uploads as soon as maxReportCount points are pending; start schedules a NaviHandler message that
 * runs checkReport every six seconds to flush the rest once fixes stop arriving. Each upload is a
 * synchronous request whose response can switch tracing on or off and store new batch limits.
 * gpsCount and uploadedCount together mark which buffered points are still pending.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NaviInfoManager {
    /**
     * Static, so every instance shares the limits; initConfig overwrites both from preferences
     * when an instance is built.
     */
    private static int maxReportCount = 20;
    private static int maxStoreCount = 30;
    private static long checkIntervalMs = 6 * 1000;
    /**
     * traceEnabled starts false, so start does nothing until an upload response sets it through
     * enableTrace.
     */
    private volatile boolean traceEnabled = false, running = false;
    private long lastStoreTime = 0;
    private long lastReportTime = 0;
    /**
     * Total number of points ever added; each point is tagged with its value before the increment.
     */
    private AtomicLong gpsCount = new AtomicLong(0);
    /**
     * Value of gpsCount at the last upload, so the difference is the number of points not yet
     * sent.
     */
    private AtomicLong uploadedCount = new AtomicLong(0);
    private String authKey;
    private Context context;
    private NaviGpsInfoList gpsInfoList;
    private NaviHandler handler;
    private NetworkRequester networkRequester;
    private SharedPreferences preferences;

    /**
     * Any failure here is only logged, which can leave the fields that follow it null.
     */
    public NaviInfoManager(Context context, String authKey) {
        try {
            LogUtils.d("NaviInfoManager create NaviInfo maxStoreCount " + maxStoreCount
                    + " maxReportCount " + maxReportCount);
            this.networkRequester = MtLocationManager.getService().getNetworkRequester();
            this.authKey = authKey;
            this.gpsInfoList = new NaviGpsInfoList();
            this.context = context;
            preferences = this.context.getSharedPreferences("collectorConfig",
                    Context.MODE_PRIVATE);
            // A plain Handler, bound to the looper of the thread that builds the manager, so
            // checkReport runs on that thread.
            this.handler = new NaviHandler(this);
            initConfig();
        } catch (Throwable e) {
            LogUtils.d("NaviInfoManager NaviInfoManager exception: " + e.getMessage());
        }
    }

    /**
     * Runs from the handler. If the newest point is more than checkIntervalMs old (e.g. added at t
     * and checked at t+7000 ms), pending points are flushed and polling stops; otherwise the check
     * is scheduled again.
     */
    private synchronized void checkReport() {
        int count = gpsInfoList.items.size();
        NaviGpsInfoList.NaviGpsInfo lastNaviGpsInfo;
        if (count == 0) {
            // An empty buffer keeps polling rather than stopping, so a later point can still be
            // flushed.
            handler.sendEmptyMessageDelayed(0, checkIntervalMs);
            LogUtils.d("NaviInfoManager naviGpsInfoList empty");
            return;
        }
        lastNaviGpsInfo = gpsInfoList.items.get(count - 1);
        if (System.currentTimeMillis() - lastNaviGpsInfo.timestamp > checkIntervalMs) {
            //accumulated records uploaded
            if (uploadedCount.intValue() == gpsCount.intValue()) {
                LogUtils.d("NaviInfoManager the last record has been uploaded");
            } else if (uploadedCount.intValue() < gpsCount.intValue()) {
                JSONArray array = gpsInfoList.toJsonArray(count, gpsCount, uploadedCount);
                LogUtils.d("NaviInfoManager accumulated info should be uploaded");
                uploadNaviInfo(array);
                // Marks every point up to now as sent, whether or not the upload was skipped or
                // failed.
                uploadedCount.set(gpsCount.get());
            } else {
                LogUtils.d("NaviInfoManager illegal state");
            }
            //after check report, outdated navi event, change state to stopped
            stop();
        } else {
            handler.sendEmptyMessageDelayed(0, checkIntervalMs);
        }
    }

    /**
     * The response nests JSON in strings: "msg" holds JSON whose "commands" field holds another
     * JSON object with the actual commands.
     */
    private void handleUploadResponse(String responseStr) {
        try {
            JSONObject msgObject = new JSONObject(responseStr);
            boolean success = msgObject.optBoolean("success");
            if (success) {
                String msgString = msgObject.getString("msg");
                JSONObject msgJSONObject = new JSONObject(msgString);
                String commandString = msgJSONObject.getString("commands");
                JSONObject commandJSONObject = new JSONObject(commandString);
                if (commandJSONObject.has("enableTrace")) {
                    if (commandJSONObject.optBoolean("enableTrace")) {
                        LogUtils.d("NaviInfoManager enableTrace true");
                        traceEnabled = true;
                    } else {
                        // A false enableTrace stops polling and clears traceEnabled.
                        traceEnabled = false;
                        stop();
                    }
                }
                if (commandJSONObject.has("maxReportCount")) {
                    int reportCount = commandJSONObject.optInt("maxReportCount");
                    // Values above 60 are ignored. Stored limits only take effect when initConfig
                    // next reads them, which happens when an instance is constructed.
                    if (reportCount <= 60) {
                        preferences.edit().putInt("maxReportCount", reportCount)
                                .apply();
                    }
                }
                if (commandJSONObject.has("maxStoreCount")) {
                    int reportCount = commandJSONObject.optInt("maxStoreCount");
                    if (reportCount <= 80) {
                        preferences.edit().putInt("maxStoreCount", reportCount)
                                .apply();
                    }
                }
            } else {
                String msg = msgObject.optString("msg");
                LogUtils.d("NaviInfoManager onResponseGot fail " + success + msg);
            }
        } catch (JSONException e) {
            LogUtils.d("NaviInfoManager onResponseGot exception " + e.getMessage());
        }

    }

    /**
     * Loads the stored batch limits, then asks the server for commands at most once every ten
     * minutes (600000 ms) by sending an empty point list.
     */
    private void initConfig() {
        maxStoreCount = preferences.getInt("maxStoreCount", 30);
        maxReportCount = preferences.getInt("maxReportCount", 20);

        long lastQueryTime = preferences.getLong("lastRequestNaviConfig", 0);
        if (System.currentTimeMillis() - lastQueryTime < 10 * 60 * 1000) {
            LogUtils.d("NaviInfoManager request gap too short");
            return;
        }
        // The timestamp is written before the request, so a failed request still blocks the next
        // one for ten minutes.
        preferences.edit().putLong("lastRequestNaviConfig", System.currentTimeMillis()).apply();

        long lastUploadTime = preferences.getLong("lastNaviInfoUploadTime", 0);
        // The daily byte counter is reset here only, and only when the last upload fell on another
        // day.
        if (!LocationUtils.isSameDay(lastUploadTime, System.currentTimeMillis())) {
            // reset the uploaded data counter for the new day
            preferences.edit().putLong("NaviInfoData", 0).apply();
            LogUtils.d("NaviInfoManager NaviInfoData has been reset");
        }
        // The empty upload exists to receive the response commands, such as enableTrace.
        uploadNaviInfo(new JSONArray());
    }

    /**
     * NaviInfoData counts bytes sent off Wi-Fi today; at 1024 or more every upload is skipped.
     */
    private synchronized boolean isUploadLimitReached() {
        long uploadData = preferences.getLong("NaviInfoData", 0);
        return uploadData >= 1024;
    }

    /**
     * Skips everything once the daily limit is reached, then wraps the points with device details
     * and posts them on the calling thread.
     */
    private void uploadNaviInfo(JSONArray gpsPoints) {
        try {
            if (isUploadLimitReached()) {
                LogUtils.d("NaviInfoManager reachUploadMax");
                return;
            }
            LogUtils.d("NaviInfoManager uploadNaviInfo: " + gpsPoints.toString());
            Alog.logEncrypted("Navi", gpsPoints.toString());
            JSONObject holder = new JSONObject();
            try {
                JSONObject gpsUser = new JSONObject();
                gpsUser.put("version", "8");
                gpsUser.put("os", "android");
                gpsUser.put("osversion", Build.VERSION.RELEASE);
                gpsUser.put("auth_key", authKey);
                holder.put("gpsUser", gpsUser);
                holder.put("gpsPoints", gpsPoints);
            } catch (JSONException e) {
                LogUtils.d("NaviInfoManager uploadNaviInfo exception: " + e.getMessage());
            }

            LogUtils.d("NaviInfoManager holder " + holder.toString());

            // Only non-Wi-Fi traffic is counted: with 1000 bytes stored and a 300-byte payload the
            // counter becomes 1300, and later uploads are skipped until a new day.
            if (!LocationUtils.isWifiConnected(context)) {
                long holderSize = holder.toString().getBytes().length;
                long upload = preferences.getLong("NaviInfoData", 0) + holderSize;
                preferences.edit().putLong("NaviInfoData", upload)
                        .apply();
                LogUtils.d("NaviInfoManager upload data " + upload);
            }
            preferences.edit().putLong("lastNaviInfoUploadTime", System.currentTimeMillis())
                    .apply();
            if (networkRequester != null) {
                String responseStr =  networkRequester.uploadNaviInfo(holder.toString().getBytes(), preferences);
                handleUploadResponse(responseStr);
            }
        } catch (Throwable e) {
            LogUtils.d("NaviInfoManager uploadNaviInfo exception: " + e.getMessage());
        }
    }

    /**
     * 主动上报机制
     */
    synchronized public void addNaviGpsInfo(Location location, SensorCollector.SensorData2 sensorData) {
        // Fixes from other providers are dropped so that only GPS fixes are buffered.
        if (location == null || !"gps".equals(location.getProvider())) {
            LogUtils.d("NaviInfoManager invalid location");
            return;
        }
        int count = gpsInfoList.items.size();
        // Drops oldest entries until the size is below maxStoreCount, so the buffer never exceeds
        // it after the add: with a limit of 30 and 30 items, one is removed and the new point
        // makes 30 again.
        for (; count >= maxStoreCount; count--) {
            gpsInfoList.items.remove(0);
        }
        gpsInfoList.items.add(new NaviGpsInfoList.NaviGpsInfo(location, sensorData, gpsCount.get()));
        gpsCount.set(gpsCount.get() + 1);
        LogUtils.d("NaviInfoManager addNaviGpsInfo " + gpsCount.get());
        // Uploads exactly when the pending count equals maxReportCount; with 20, the 20th point
        // after the last upload triggers the batch.
        if (maxReportCount == gpsCount.get() - uploadedCount.get()) {
            LogUtils.d("NaviInfoManager addNaviGpsInfo reach maxReportCount");
            JSONArray array = gpsInfoList
                    .toJsonArray(gpsInfoList.items.size(), gpsCount, uploadedCount);
            uploadNaviInfo(array);
            uploadedCount.set(gpsCount.get());
        }
    }

    /**
     * Needs a prior response with enableTrace true. A pending check message is reused rather than
     * a second one being queued.
     */
    public void start() {
        if (!traceEnabled) {
            LogUtils.d("NaviInfoManager not enabled");
            return;
        }
        LogUtils.d("NaviInfoManager start");
        running = true;
        // return if there is old message
        if (handler.hasMessages(0)) {
            return;
        }
        handler.sendEmptyMessageDelayed(0, checkIntervalMs);
    }

    /**
     * Removes the pending check so checkReport stops rescheduling; buffered points stay in the
     * list.
     */
    public void stop() {
        LogUtils.d("NaviInfoManager stop");
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    static class NaviHandler extends Handler {
        /**
         * A weak reference so that queued messages do not keep the manager alive.
         */
        WeakReference<NaviInfoManager> ownerRef;

        NaviHandler(NaviInfoManager owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            NaviInfoManager owner = ownerRef.get();
            switch (msg.what) {
                case 0:
                    try {
                        owner.checkReport();
                    } catch (Throwable t) {
                        LogUtils.d("NaviInfoManager handleCheckReport exception: " + t.getMessage());
                    }
                    break;
            }
        }
    }
}

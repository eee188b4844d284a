/*
 * Polls a server endpoint for a pending assist session and starts it in the SDK if it is still
 * inside its join timeout. Every task runs on one single-thread scheduled executor. start queues
 * config loading and then the first delayed pull, and each counted pull reschedules itself until
 * pullCount reaches maxPullCount. manualPull queues a one-off request on the same thread that does
 * not advance the count. The atomic integers carry config and progress between these tasks.
 */
package com.sankuai.mtrasdk;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import unnamed.Environment3;
import unnamed.SyncMode;

public class AssistPuller {
    /**
     * Because there is one worker thread, tasks run in submission order, so values set by the
     * config task are in place before later tasks read them.
     */
    final ScheduledExecutorService executor = Jarvis.newSingleThreadScheduledExecutor("ra-pull-worker");
    /**
     * These defaults (one pull, 10 s interval, 10 s start delay) stay in effect when loading the
     * config throws before any value is set, for example on malformed JSON.
     */
    private final AtomicInteger maxPullCount = new AtomicInteger(1);
    private final AtomicInteger intervalSeconds = new AtomicInteger(10);
    private final AtomicInteger startDelaySeconds = new AtomicInteger(10);
    /**
     * Counts only scheduled pulls and is never reset, so if start runs again after the maximum was
     * reached, the next round does exactly one pull and stops.
     */
    private final AtomicInteger pullCount = new AtomicInteger(0);

    public void start() {
        // schedulePull is queued after loadConfig, so it reads the loaded start delay and count.
        // Later count and interval checks also run on the executor after it.
        loadConfig();
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        schedulePull();
                    }
                });
    }

    private void loadConfig() {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Horn.preload("mtrasdk_pull_config");
                            // load local cache firstly
                            String configJson = Horn.accessCache("mtrasdk_pull_config");
                            Logger2.logDebug("load horn cache: " + configJson);
                            // An empty cache, the literal text "null", or an empty object is
                            // replaced by all -1 values, which the clamps below turn into the
                            // defaults.
                            if (TextUtils.isEmpty(configJson) || "null".equals(configJson) || "{}".equals(configJson)) {
                                configJson = "{\"count\":-1,\"interval\":-1,\"start_delay\":-1}";
                            }
                            JSONObject configObj = new JSONObject(configJson);
                            int startDelay = configObj.optInt("start_delay", -1);
                            int count = configObj.optInt("count", -1);
                            int interval = configObj.optInt("interval", -1);
                            // Worked example: {"count":3,"interval":5,"start_delay":0} keeps delay
                            // 0 and count 3 and raises interval to 10, giving pulls at 0 s, 10 s
                            // and 20 s; a count of 0 is kept and disables scheduled pulls.
                            if (startDelay < 0) {
                                startDelay = 10;
                            }
                            if (count < 0) {
                                count = 1;
                            }
                            if (interval < 10) {
                                interval = 10;
                            }
                            startDelaySeconds.set(startDelay);
                            maxPullCount.set(count);
                            intervalSeconds.set(interval);
                        } catch (Throwable throwable) {
                        }

                    }
                }
        );
    }

    /**
     * One pull now, on the same executor, outside the counted rounds.
     */
    public void manualPull() {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        requestAssist();
                    }
                });
    }

    private void schedulePull() {
        // Only a configured count of 0 gets here, since negative counts were clamped to 1;
        // manualPull still works in that case.
        if (maxPullCount.get() <= 0) {
            return;
        }
        executor.schedule(
                new Runnable() {
                    @Override
                    public void run() {
                        pullAndReschedule();
                    }
                }, startDelaySeconds.get(), TimeUnit.SECONDS);
    }

    private void pullAndReschedule() {
        // The count is raised before the request so the log in requestAssist shows this round's
        // number. Checking after the request makes the total exactly maxPullCount: with a maximum
        // of 1, the first call moves the count to 1, pulls, and stops.
        pullCount.incrementAndGet();
        requestAssist();
        if (pullCount.get() >= maxPullCount.get()) {
            return;
        }
        executor.schedule(
                new Runnable() {
                    @Override
                    public void run() {
                        pullAndReschedule();
                    }
                }, intervalSeconds.get(), TimeUnit.SECONDS);
    }

    private void requestAssist() {
        String host;
        // STAGE and TEST each pick their own host; every other environment uses the default host.
        if (Environment3.STAGE == MtRaSdk.instance.getConfig().getEnvironment()) {
            host = "https://assist-stage.example";
        } else if (Environment3.TEST == MtRaSdk.instance.getConfig().getEnvironment()) {
            host = "https://assist-test.example";
        } else {
            host = "https://assist.example";
        }
        Map<String, String> headers = MtRaSdk.instance.getSignHeader();
        String api = host + "/apigw/opassist/guest/pull_assist_cache";
        String ret = HttpUtil2.request(api, headers);
        // A null response ends this request silently; scheduled rounds continue because
        // rescheduling does not depend on the result.
        if (ret == null) {
            return;
        }
        try {
            Logger2.logInfo("rasdk pull count=" + pullCount.get() + ", result=" + ret);
            JSONObject jsonObject = new JSONObject(ret);
            // A missing code reads as -1, and only code 0 is acted on.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                // The data field is read as text and parsed as a second JSON object; empty data
                // means there is no pending assist.
                String data = jsonObject.optString("data", "");
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                JSONObject dataObj = new JSONObject(data);
                String assistId = dataObj.optString("assistId", "");
                String status = dataObj.optString("status", "");
                long assistCreateTime = dataObj.optLong("assistCreateTime", -1);
                long pushTime = dataObj.optLong("pushTime", -1);
                int merchantJoinOvertime = dataObj.optInt("merchantJoinOvertime", -1);
                // A session is only started with a non-empty id, a positive join window in seconds
                // and a positive creation time in milliseconds.
                if (TextUtils.isEmpty(assistId) || merchantJoinOvertime <= 0 || assistCreateTime <= 0) {
                    return;
                }
                // check timeout
                long cost = System.currentTimeMillis() - assistCreateTime;
                // Example: with a join window of 60 and creation 45 s ago, cost 45000 < 60000 and
                // the session starts; at 61 s ago it is skipped. The 1000L factor keeps the
                // product in long arithmetic.
                if (cost >= 1000L * merchantJoinOvertime) {
                    Logger2.logInfo("rasdk pull success, start failed, timeout=" + cost + "ms");
                    return;
                }
                Logger2.logInfo("rasdk pull success, start now, result=" + ret);
                AssistInfo assistInfo = new AssistInfo(assistId, assistCreateTime, pushTime, merchantJoinOvertime);
                MtRaSdk.instance.start(assistInfo, SyncMode.PULL, false);
            }
        } catch (Throwable e) {
        }
    }
}

/*
 * Receives config-cache-clean pushes through a Pike client, passes them to a registered listener,
 * and logs how long a topic sync took. The calls must come in order: registerSyncListener first,
 * then onPikeReady to build and start the client, then startConfigCleanSync, since the later steps
 * use mListener or mPikeClient. Message batches arrive through onMessageReceived. Each message on
 * the clean topic is parsed, and every message, whatever its topic, gets an RRPC reply. Both
 * success and failure of a sync go to the same logging routine.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.horn.extra.sync.ISyncService;
import com.meituan.android.common.horn.extra.sync.ISyncServiceListener;
import com.meituan.android.common.kitefly.Log;
import com.sankuai.android.jarvis.Jarvis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Message2;
import unnamed.MessageListener;
import unnamed.PikeClient;
import unnamed.PikeConfig;
import unnamed.RrpcResponse;
import unnamed.StringResultCallback;

public class PikeSyncService implements MessageListener, ISyncService {

    /**
     * Used both as the topic name that is matched and synced and as the JSON key that holds the
     * array of clean entries.
     */
    private static final String CONFIG_CLEAN_TOPIC = "cleanCache";
    /**
     * Given to the Pike client as its executor in onPikeReady.
     */
    ExecutorService mExecutorService = Jarvis.newSingleThreadExecutor("horn-pike");
    private PikeClient mPikeClient;
    private ISyncServiceListener mListener;
    private static volatile PikeSyncService sInstance;

    private PikeSyncService() {
    }

    /**
     * Double-checked locking: the volatile field lets other threads see the instance only once it
     * is fully built.
     */
    public static PikeSyncService getInstance() {
        if (sInstance == null) {
            synchronized (PikeSyncService.class) {
                if (sInstance == null) {
                    sInstance = new PikeSyncService();
                }
            }
        }
        return sInstance;
    }

    private void handleMessage(@NonNull Message2 message2) {
        try {
            String topic = message2.getTopic();
            if (CONFIG_CLEAN_TOPIC.equals(topic)) {
                onConfigCleanMsg(message2);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        //ack message
        String msgID = message2.getMessageId();
        // The reply is sent outside the try block, so a message is acknowledged even when parsing
        // or the listener throws.
        RrpcResponse rrpcResponse = new RrpcResponse(msgID);
        String data = "reply rrpc message!";
        rrpcResponse.setData(data.getBytes());
        mPikeClient.sendRrpcResponse(rrpcResponse);
    }

    private void onConfigCleanMsg(Message2 message2) throws JSONException {
        String msg = new String(message2.getData());
        System.out.println("Horn-pike: onConfigCleanMsg: " + msg);
        JSONObject json = new JSONObject(msg);
        // Expects a payload shaped like {"cleanCache":[{"key":...,"version":...}]}. A missing
        // field throws JSONException, which handleMessage catches.
        JSONArray cleanCache = json.getJSONArray(CONFIG_CLEAN_TOPIC);
        Map<String, Long> map = new HashMap<>();
        for (int i = 0; i < cleanCache.length(); i++) {
            JSONObject item = cleanCache.getJSONObject(i);
            String key = item.getString("key");
            long version = item.getLong("version");
            // Keeps only the highest version for each key. For example, entries a:3, a:5 and b:1
            // lead to one callback for a with 5 and one for b with 1.
            Long longVersion = map.get(key);
            if (longVersion == null || longVersion < version) {
                map.put(key, version);
            }
        }
        for (String key : map.keySet()) {
            long version = map.get(key);
            mListener.onConfigCleanOldVersion(key, version);
        }
    }

    private void onConfigCleanSyncComplete(String msg, long timestamp) {
        // Process.getStartElapsedRealtime needs API 24, so nothing is logged on older devices.
        if (Build.VERSION.SDK_INT >= 24) {
            // startCost is the time since the process started. syncConst is the time since
            // startConfigCleanSync took its timestamp.
            long startCost = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
            long syncConst = SystemClock.elapsedRealtime() - timestamp;
            Map<String, Object> optional = new HashMap<>();
            optional.put("msg", msg);
            optional.put("startCost", startCost);
            optional.put("syncConst", syncConst);
            Babel.logRT(new Log.Builder("")
                    .generalChannelStatus(true)
                    .tag("horn-pike-config-clean-sync")
                    .optional(optional)
                    .build());
            System.out.println("Horn-pike: onConfigCleanSyncComplete: " + new JSONObject(optional).toString());
        }
    }

    @Override
    public void onMessageReceived(List<Message2> list) {
        // Each message has its own try, so one failing message does not stop the rest of the
        // batch.
        for (Message2 message2 : list) {
            try {
                handleMessage(message2);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void onPikeReady(@NonNull Context context) {
        // Throws if registerSyncListener was not called first, because onSyncServiceReady is
        // called on the listener below.
        if (mListener == null) {
            throw new IllegalStateException("Horn not init");
        }
        mPikeClient = PikeClient.newClient(context, new PikeConfig.Builder()
                .setExecutor(mExecutorService)
                .setBusinessId("horn_push")
                .build());
        mPikeClient.setMessageListener(this);
        mPikeClient.start();
        mListener.onSyncServiceReady();
    }

    @Override
    public void startConfigCleanSync() {
        // Taken before the asynchronous call so that either callback can measure how long the sync
        // took.
        final long cleanSyncTimestamp = SystemClock.elapsedRealtime();
        mPikeClient.syncTopic(CONFIG_CLEAN_TOPIC, new StringResultCallback() {
            @Override
            public void onFailed(int i, String msg) {
                onConfigCleanSyncComplete(msg, cleanSyncTimestamp);
            }

            @Override
            public void onSuccess(String msg) {
                onConfigCleanSyncComplete(msg, cleanSyncTimestamp);
            }
        });
    }

    @Override
    public void registerSyncListener(@NonNull ISyncServiceListener syncServiceListener) {
        mListener = syncServiceListener;
    }
}

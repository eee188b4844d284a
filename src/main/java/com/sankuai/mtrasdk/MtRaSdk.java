/*
 * Runs one remote-assist session at a time in its own Flutter engine, owned by the shared
 * instance. init must come first: it stores the config, wires the platform, crash monitoring and a
 * puller, and replays a request cached while no activity existed. Start requests are posted to the
 * main thread, checked against id, timing and the running session, then a cached engine under a
 * fixed id runs with the assist id and business id as Dart arguments. Dart lifecycle callbacks
 * update raState and notify the listener and callback channel; stopCurrent destroys the engine.
 */
package com.sankuai.mtrasdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import com.sankuai.meituan.ostoolbox.FloatWindowManager;
import com.sankuai.mtrasdk.filepush.FilePushManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppInfoProvider4;
import unnamed.AppInitWaiter;
import unnamed.AvailabilityListener;
import unnamed.ConnectionState;
import unnamed.ConfirmHelper;
import unnamed.DartExceptionMonitor;
import io.flutter.embedding.engine.dart.DartExecutor;
import unnamed.FlutterEngineCache;
import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import unnamed.FlutterPluginRegister;
import unnamed.ItemInfoBase;
import io.flutter.plugin.common.MethodChannel;
import unnamed.RaEventTracker;
import unnamed.RaLifecycleListener;
import unnamed.SyncMode;

@Keep
public class MtRaSdk implements FlutterEngine.EngineLifecycleListener {
    /**
     * Single shared instance; the private constructor leaves the state IDLE with no cached or
     * active request.
     */
    public static MtRaSdk instance = new MtRaSdk();

    /**
     * Used both as the Dart entrypoint name and as the engine cache key, so only one session
     * engine is cached at a time.
     */
    private static final String kEngineId = "mainMtRa";
    private boolean skipConfirm;

    private AppInfoProvider4 config;
    private Context app;
    private FlutterEngineGroup engines;
    private RaLifecycleListener listener;
    private ConnectionState raState;
    private MethodChannel channel;
    private MethodChannel callbackChannel;

    /**
     * Request received in debug mode while no activity existed, replayed when availability
     * returns.
     */
    private RaRequestCache raBackgroundCache;
    /**
     * Request of the session now running or being started, or null when there is none; new
     * requests are compared against it and getBizEnvConfig reads it.
     */
    private RaRequestCache inUseRaCache;

    private MtRaSdk() {
        skipConfirm = false;
        raState = ConnectionState.IDLE;
        raBackgroundCache = null;
        inUseRaCache = null;
    }

    public void init(@NonNull AppInfoProvider4 config) {
        this.config = config;
        app = config.getApplicationContext();
        // These casts require the context from config to be an Application, or init throws
        // ClassCastException.
        AppInitWaiter.setApplication((Application) app);
        FloatWindowManager.getInstance().register((Application) app);
        AssistPlatform.selectPlatform().init(app);
        DartExceptionMonitor.getInstance().init(app, new ItemInfoBase() {

            @Override
            public String getName() {
                return MtRaSdk.this.config.getAppKey();
            }

            @Override
            public String getCode() {
                return MtRaSdk.this.config.getAppName();
            }

            @Override
            public String getKey() {
                return MtRaSdk.this.config.getUserId();
            }

            @Override
            public boolean isEnabled() {
                // Monitoring counts as enabled only while the platform has a current activity.
                return AssistPlatform.selectPlatform().getActivity() != null;
            }
        });

        final AssistPuller puller = new AssistPuller();
        puller.start();
        // On every availability change to true, a cached background request is retried with PUSH
        // switched to PUSH_CACHE and PULL to PULL_CACHE (other types pass through) and skipConfirm
        // false, and the puller is also triggered manually.
        AssistPlatform.selectPlatform().setCallback(new AvailabilityListener() {
            @Override
            public void onAvailabilityChanged(boolean available) {
                if (available && raBackgroundCache != null) {
                    SyncMode type = raBackgroundCache.startType;
                    if (type == SyncMode.PUSH) {
                        type = SyncMode.PUSH_CACHE;
                    } else if (type == SyncMode.PULL) {
                        type = SyncMode.PULL_CACHE;
                    }
                    // startInternal clears raBackgroundCache when it runs, so the replay happens
                    // once unless the request is cached again.
                    postStartOnMainThread(raBackgroundCache.info, type, false);
                }
                if (available) {
                    puller.manualPull();
                }
            }
        });
    }

    Map<String, String> getSignHeader() {
        Map<String, String> raw = new LinkedHashMap<>();
        raw.put("X-OPASSIST-VERSION", "2");
        raw.put("X-OPASSIST-TYPE", "ACTIVE");
        raw.put("X-OPASSIST-I-APP", config.getBusinessId());
        raw.put("X-OPASSIST-I-JOIN", "GUEST");
        raw.put("X-OPASSIST-I-AUTH", config.getConfigSource().getName());
        raw.putAll(config.getConfigSource().getParams());
        raw.put("X-OPASSIST-E-TYPE", config.getChannel());
        raw.put("X-OPASSIST-E-UUID", config.getUserId());
        raw.put("X-OPASSIST-E-OS", "Android");
        raw.put("X-OPASSIST-E-APP-VERSION", config.getAppVersion());
        return raw;
    }

    /**
     * Session fields appear only while a request is in use, and numbers are sent as decimal
     * strings, e.g. a pushTime of 1500 becomes "1500".
     */
    Map<String, String> getBizEnvConfig() {
        Map<String, String> raw = new HashMap<>();
        if (inUseRaCache != null) {
            raw.put("assistId", inUseRaCache.info.assistId);
            raw.put("assistCreateTime", String.valueOf(inUseRaCache.info.assistCreateTime));
            raw.put("pushTime", String.valueOf(inUseRaCache.info.pushTime));
            raw.put("joinOvertime", String.valueOf(inUseRaCache.info.joinOvertime));
        }
        raw.put("env", config.getEnvironment().getValue());
        raw.put("businessId", config.getBusinessId());
        raw.put("uuid", config.getUserId());
        raw.put("deviceType", config.getChannel());
        raw.put("auth", config.getConfigSource().getName());
        raw.put("startType", getRaStartType().getValue());
        raw.put("appVersion", config.getAppVersion());
        return raw;
    }

    SyncMode getRaStartType() {
        if (inUseRaCache != null) {
            return inUseRaCache.startType;
        }
        return SyncMode.PUSH;
    }

    /**
     * 获取当前App配置
     */
    public AppInfoProvider4 getConfig() {
        return config;
    }

    public boolean isSkipConfirm() {
        return skipConfirm;
    }

    /**
     * Uses the config debug flag, the same flag startInternal checks before caching a background
     * request.
     */
    public boolean isShowInAppOnly() {
        return config.isDebug();
    }

    @Override
    public void onPreEngineRestart() {
        Logger2.logInfo("engine restart");
    }

    /**
     * An engine destroyed from elsewhere still clears the session; stopCurrent removes this
     * listener before destroying, so this does not recurse.
     */
    @Override
    public void onEngineWillDestroy() {
        Logger2.logInfo("engine will destroy");
        stopCurrent();
    }

    void setSdkChannel(MethodChannel channel) {
        this.channel = channel;
    }

    void setCallbackChannel(MethodChannel channel) {
        callbackChannel = channel;
    }

    /**
     * Each callback sets raState before notifying, so isRaRunning already sees the new state.
     * Starting and start-failed notify the channel before the listener; the others notify the
     * listener first.
     */
    void callbackOnStarting() {
        raState = ConnectionState.STARTING;
        if (callbackChannel != null) {
            callbackChannel.invokeMethod("lifeStarting", null);
        }
        if (listener != null) {
            listener.onStarting();
        }
    }

    void callbackOnStarted() {
        raState = ConnectionState.STARTED;
        if (listener != null) {
            listener.onStarted();
        }
        if (callbackChannel != null) {
            callbackChannel.invokeMethod("lifeStarted", null);
        }
    }

    void callbackOnStopped() {
        raState = ConnectionState.STOPPED;
        if (listener != null) {
            listener.onStopped();
        }
        if (callbackChannel != null) {
            callbackChannel.invokeMethod("lifeStopped", null);
        }
    }

    void callbackOnConnected() {
        raState = ConnectionState.CONNECTED;
        if (listener != null) {
            listener.onConnected();
        }
        if (callbackChannel != null) {
            callbackChannel.invokeMethod("lifeConnected", null);
        }
    }

    void callbackOnConnectFailed() {
        raState = ConnectionState.CONNECT_FAILED;
        if (listener != null) {
            listener.onConnectFailed();
        }
        if (callbackChannel != null) {
            callbackChannel.invokeMethod("lifeConnectFailed", null);
        }
    }

    void callbackOnEnded() {
        raState = ConnectionState.ENDED;
        if (listener != null) {
            listener.onEnded();
        }
        if (callbackChannel != null) {
            callbackChannel.invokeMethod("lifeEnded", null);
        }
    }

    void callbackOnStartFailed() {
        raState = ConnectionState.START_FAILED;
        if (callbackChannel != null) {
            callbackChannel.invokeMethod("lifeStartFailed", null);
        }
        if (listener != null) {
            listener.onStartFailed();
        }
    }

    public void setLifecycleListener(RaLifecycleListener listener) {
        this.listener = listener;
    }

    /**
     * Defaults to no skipped confirmation and the PUSH start type.
     */
    public void start(@NonNull AssistInfo info) {
        start(info, false);
    }

    public void start(@NonNull AssistInfo info, boolean skipConfirm) {
        start(info, SyncMode.PUSH, skipConfirm);
    }

    public void start(@NonNull AssistInfo info, SyncMode type, boolean skipConfirm) {
        postStartOnMainThread(info, type, skipConfirm);
    }

    /**
     * Ignored unless the id matches the in-use request; assistId must be non-null because equals
     * is called on it.
     */
    public void stop(@NonNull String assistId) {
        if (inUseRaCache != null && assistId.equals(inUseRaCache.info.assistId)) {
            stopCurrent();
        }
    }

    /**
     * Order matters: the request is cleared first, and the engine leaves the cache and loses this
     * listener so onEngineWillDestroy does not re-enter. The ended event is sent before destroy.
     * Restarting capture and closing the file manager happen even when no engine existed.
     */
    void stopCurrent() {
        FlutterEngine engine = FlutterEngineCache.getInstance().getEngine(kEngineId);
        inUseRaCache = null;
        if (engine != null) {
            FlutterEngineCache.getInstance().removeEngine(kEngineId);
            engine.removeEngineLifecycleListener(this);
            callbackOnEnded();
            engine.destroy();
            Logger2.logInfo("engine destroyed");
            Intent intent = new Intent(app, ScreenRecordService.class);
            app.stopService(intent);
        }
        Logger2.logInfo("stop current");
        AssistPlatform.selectPlatform().startCapture();
        FilePushManager.getInstance().closeFileManager(app);
    }

    /**
     * Only sends a stop message to Dart through ConfirmHelper; nothing is torn down here, and the
     * call is ignored until notifyMtRaStarted has set the channel.
     */
    public void stopMtRa(boolean viaPop) {
        if (channel == null) {
            return;
        }
        ConfirmHelper.sendStop(channel, viaPop);
    }

    /**
     * STOPPED, ENDED and both failure states count as not running, which lets a request with the
     * same id start again.
     */
    private boolean isRaRunning() {
        return raState == ConnectionState.STARTING
                || raState == ConnectionState.STARTED
                || raState == ConnectionState.CONNECTED;
    }

    /**
     * Posting to the main looper runs start requests from any thread in post order. skipConfirm is
     * stored just before startInternal so it belongs to the request being run.
     */
    private void postStartOnMainThread(@NonNull final AssistInfo info, final SyncMode type, final boolean skipConfirm) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                MtRaSdk.this.skipConfirm = skipConfirm;
                startInternal(info, type);
            }
        });
    }

    private void startInternal(@NonNull AssistInfo info, SyncMode type) {
        // Any earlier background request is dropped, even if this one then fails the checks.
        raBackgroundCache = null;
        type = type == null ? SyncMode.PUSH : type;
        // Elapsed milliseconds since the push, reported with every outcome code.
        long costTime = System.currentTimeMillis() - info.pushTime;
        // Code 1: empty id or non-positive timing values, which is what the plugin's defaults for
        // missing arguments produce.
        if (TextUtils.isEmpty(info.assistId) || info.joinOvertime <= 0 || info.pushTime <= 0) {
            RaEventTracker.reportRaStartEvent(info.assistId, type, costTime, 1);
            return;
        }
        // With joinOvertime 30 the limit is 30000 ms, so a costTime of 31000 reports code 2 while
        // 29000 continues.
        if (costTime >= info.joinOvertime * 1000L) {
            RaEventTracker.reportRaStartEvent(info.assistId, type, costTime, 2);
            return;
        }
        // Code 3: in debug mode with no activity, the request is kept for the availability
        // callback instead of starting.
        if (config.isDebug() && !AssistPlatform.selectPlatform().hasActivity()) {
            RaEventTracker.reportRaStartEvent(info.assistId, type, costTime, 3);
            raBackgroundCache = new RaRequestCache(info, type);
            Logger2.logInfo("received mtra request on background, cached!");
            return;
        }
        if (engines == null) {
            engines = new FlutterEngineGroup(app);
        }
        // A different id, or the same id with a newer pushTime, replaces the current session.
        // Example: with id A at pushTime 100 in use, a new A at 200 stops it, while a new A at 100
        // falls through to the running check.
        if (inUseRaCache != null &&
                (!info.assistId.equals(inUseRaCache.info.assistId) || info.pushTime > inUseRaCache.info.pushTime)) {
            stopCurrent();
        }
        // Code 4: the same request is still starting, started or connected, so it is not started
        // twice.
        if (inUseRaCache != null && isRaRunning()) {
            RaEventTracker.reportRaStartEvent(info.assistId, type, costTime, 4);
            return;
        }
        // An engine still cached from a request that is no longer running is torn down before a
        // fresh one is created.
        if (FlutterEngineCache.getInstance().getEngine(kEngineId) != null) {
            stopCurrent();
        }
        // Set before the engine is created so callbacks and getBizEnvConfig during startup see
        // this request.
        inUseRaCache = new RaRequestCache(info, type);
        try {
            // The Dart entrypoint receives the assist id and the business id as its arguments, in
            // that order.
            List<String> args = Arrays.asList(info.assistId, config.getBusinessId());
            DartExecutor.DartEntrypoint dartEntrypoint = new DartExecutor.DartEntrypoint(FlutterInjector.getInstance().getFlutterLoader().findAppBundlePath(), kEngineId);
            FlutterEngineGroup.Options engineOptions = new FlutterEngineGroup.Options(app).setDartEntrypoint(dartEntrypoint).setDartEntrypointArgs(args);
            FlutterEngine engine = engines.createAndRunEngine(engineOptions);
            // This listener lets an engine destroyed from elsewhere end the session through
            // onEngineWillDestroy.
            engine.addEngineLifecycleListener(this);
            FlutterPluginRegister.registerPlugins(engine);
            FlutterEngineCache.getInstance().putEngine(kEngineId, engine);
            // Hack: hand the current activity to the WebRTC plugin via reflection
            FlutterPlugin plugin = engine.getPlugins().get(FlutterWebRTCPlugin.class);
            FlutterWebRTCPlugin.class.getDeclaredMethod("setActivity", Activity.class).invoke(plugin, AssistPlatform.selectPlatform().getActivity());
            RaEventTracker.reportRaStartEvent(info.assistId, type, costTime, 0);
        } catch (Throwable e) {
            Logger2.logError("received mtra request but error occurred, ignored! msg=" + e.getMessage());
            RaEventTracker.reportRaStartEvent(info.assistId, type, costTime, 5);
        }
    }

    private static class RaRequestCache {
        private final AssistInfo info;
        private final SyncMode startType;

        private RaRequestCache(AssistInfo info, SyncMode startType) {
            this.info = info;
            this.startType = startType;
        }
    }
}

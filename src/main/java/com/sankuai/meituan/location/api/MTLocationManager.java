/*
 * Exposes the public location API as a process-wide singleton that routes each call to one of two
 * backends: InnerMTLocationManager or OldMTLocationManager. On first use it initializes both
 * backends, lazily if needed, and reads whether the native library may be loaded. Each
 * token-bearing call then asks APISwitchConfig which backend serves that token. Calls that set
 * language, UUID or user id, or remove listeners, go to both backends. Static timestamps from
 * instance(), init() and backend selection are collected so the long-format locationFingerprint
 * can report them.
 */
package com.sankuai.meituan.location.api;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.InnerMTLocationManager;
import com.sankuai.meituan.location.core.config.APISwitchConfig;
import com.sankuai.meituan.location.core.interfaces.IMTLocationManager;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.old.OldMTLocationManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * description: 定位入口.
 */
public final class MTLocationManager {
    /**
     * Singleton, created by double-checked locking in instance(); volatile so other threads see a
     * fully constructed object.
     */
    private static volatile MTLocationManager instance;
    /**
     * Static flag set only after both backends finish init(), so a thread that reads true sees
     * both initialized.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);
    /**
     * Read once in init(); when false every call is routed to the old backend whatever the token.
     */
    private boolean canLoadSo;
    private IMTLocationManager innerLocationManager;
    private IMTLocationManager oldLocationManager;
    private Context context;
    /**
     * Epoch-millisecond timings shared across the process and overwritten by each later call; only
     * the long-format locationFingerprint reads them.
     */
    private static volatile long instanceTime = 0L;
    private static volatile long instanceStartTime = 0L;
    private static volatile long initStart = 0L;
    private static volatile long initOldEnd = 0L;
    private static volatile long initNewEnd = 0L;
    private static volatile long getLMStart = 0L;
    private static volatile long getLMEnd = 0L;

    /**
     * Both backends come from their own singletons; neither is initialized here, that happens in
     * init().
     */
    private MTLocationManager() {
        this.innerLocationManager = InnerMTLocationManager.instance();
        this.oldLocationManager = OldMTLocationManager.instance();
    }

    /**
     * instanceStartTime is reset on every call, so instanceTime measures the latest call, not only
     * the first construction.
     */
    public static MTLocationManager instance() {
        instanceStartTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (MTLocationManager.class) {
                if (instance == null) {
                    instance = new MTLocationManager();
                }
            }
        }
        instanceTime = System.currentTimeMillis() - instanceStartTime;
        return instance;


    }

    /**
     * Picks the backend for one call: old when canLoadSo is false or isNewApi(token) is false,
     * inner otherwise. For example, canLoadSo true and isNewApi true gives the inner manager,
     * while canLoadSo false gives the old one. Lazy init runs under the class lock, so concurrent
     * first calls initialize once.
     */
    private IMTLocationManager getLocationManager(String token, String type) {
        getLMStart = System.currentTimeMillis();
        synchronized (MTLocationManager.class) {
            if(!inited.get())
                init(context != null ? context : ContextProvider.getContext());
        }
        // The canLoadSo note is appended only when it is false, explaining why the old backend was
        // chosen despite the switch.
        StringBuilder sb = new StringBuilder();
        sb.append("MTLocationManager::").append(type)
                .append(" isNewApi=").append(APISwitchConfig.getInstance().isNewApi(token))
                .append(canLoadSo ? "" : " but canLoadSo = " + canLoadSo);
        LocateLog.log(4, sb.toString());
        IMTLocationManager imtLocationManager = (!this.canLoadSo || !APISwitchConfig.getInstance().isNewApi(token)) ? this.oldLocationManager : this.innerLocationManager;
        getLMEnd = System.currentTimeMillis();
        return imtLocationManager;
    }

    /**
     * An empty or null token throws before any init or routing takes place.
     */
    public MTLocation getLastMTorSystemLocation(@NonNull String str) {
        if (TextUtils.isEmpty(str)) {
            throw new RuntimeException("隐私 Token 不可以传空！");
        }
        return getLocationManager(str, "getLastMTorSystemLocation").getLastMTorSystemLocation(str);
    }

    public MTLocation getMTLocation(@NonNull String str) {
        if (TextUtils.isEmpty(str)) {
            throw new RuntimeException("隐私 Token 不可以传空！");
        }
        return getLocationManager(str, "getMTLocation").getMTLocation(str);
    }

    /**
     * Steps run in a fixed order: context, then canLoadSo, inner init, old init, then the flag. If
     * either backend init throws, the flag stays false and the next call retries the whole
     * sequence. initNewEnd follows the inner init and initOldEnd the old one.
     */
    public void init(@NonNull Context context) {
        if (inited.get()) {
            return;
        }
        initStart = System.currentTimeMillis();
        this.context = (context != null) ? context : ContextProvider.getContext();
        this.canLoadSo = APISwitchConfig.getInstance().canLoadSo();
        this.innerLocationManager.init(this.context);
        initNewEnd = System.currentTimeMillis();
        this.oldLocationManager.init(this.context);
        inited.set(true);
        initOldEnd = System.currentTimeMillis();
    }

    /**
     * Short format forwards an empty map. Long format records timings before and after backend
     * selection, so the values reflect any lazy init that selection triggers.
     */
    public String locationFingerprint(@NonNull String token, boolean isShortFormat) {
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(token)) {
            throw new RuntimeException("隐私 Token 不可以传空！");
        }
        Map<String, String> params = new HashMap<>();
        if (!isShortFormat) {
            params.put("token", token);
            params.put("instanceStart", String.valueOf(instanceStartTime));
            params.put("initMTLM", String.valueOf(inited.get()));
            params.put("instanceTime", String.valueOf(instanceTime));
            params.put("bizGetStart", String.valueOf(now));
            params.put("soLoaded", String.valueOf(InnerMTLocationManager.engineLoaded()));
        }

        // Selection may run init() here, so the init timestamps are read only after this call.
        IMTLocationManager locationManager = getLocationManager(token, "locationFingerprint");
        if (!isShortFormat) {
            params.put("getLMStart", String.valueOf(getLMStart));
            params.put("getLMEnd", String.valueOf(getLMEnd));
            params.put("initStart", String.valueOf(initStart));
            params.put("initNewEnd", String.valueOf(initNewEnd));
            params.put("initOldEnd", String.valueOf(initOldEnd));
            params.put("soLoadedTime", String.valueOf(InnerMTLocationManager.soLoadTime()));
            params.put("preCallFun", String.valueOf(System.currentTimeMillis()));
        }
        return locationManager.locationFingerprint(token, isShortFormat, params);
    }

    /**
     * The listener is removed from both backends, since the request that registered it could have
     * been routed to either one.
     */
    public void removeMTLocationUpdates(@NonNull MTLocationListener listener) {
        this.innerLocationManager.removeMTLocationUpdates(listener);
        this.oldLocationManager.removeMTLocationUpdates(listener);
    }

    /**
     * A null request is ignored silently, while an empty privacy token throws; the looper is
     * passed on unchanged.
     */
    public void requestMTLocationUpdates(@NonNull MTLocationRequest request, @NonNull MTLocationListener listener, Looper looper) {
        if (request == null) {
            return;
        }
        if (TextUtils.isEmpty(request.getPrivacyToken())) {
            throw new RuntimeException("隐私 Token 不可以传空！");
        }
        IMTLocationManager locationManager = getLocationManager(request.getPrivacyToken(), "requestMTLocationUpdates");
        locationManager.requestMTLocationUpdates(request, listener, looper);
    }

    /**
     * Settings go to both backends so that whichever one a later call is routed to already has
     * them.
     */
    public void setLanguage(String language) {
        this.innerLocationManager.setLanguage(language);
        this.oldLocationManager.setLanguage(language);
    }

    public void setUUID(@NonNull LocationConstants.CHANNEL token, @NonNull String uuid) {
        this.innerLocationManager.setUUID(token, uuid);
        this.oldLocationManager.setUUID(token, uuid);
    }

    public void setUserId(@NonNull LocationConstants.CHANNEL token, @NonNull String userId) {
        this.innerLocationManager.setUserID(token, userId);
        this.oldLocationManager.setUserID(token, userId);
    }

    private String locationFingerprint(@NonNull String token, boolean isShortFormat, Map<String, String> params) {
        return null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Routing uses a null token; if the selected backend is null the distance is 0. Selection runs
     * twice, once for the check and once for the call.
     */
    public long distance(double sourceLat, double sourceLon, double targetLat, double targetLon) {
        if(getLocationManager(null, "distance") == null) {
            return 0;
        }
        return getLocationManager(null, "distance").distance(sourceLat, sourceLon, targetLat, targetLon);
    }
}

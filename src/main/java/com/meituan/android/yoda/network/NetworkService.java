/*
 * Defines the network operations used by verification flows and the shared request-parameter
 * building, and getInstance always returns the single NetworkServiceImpl. Callers get the
 * instance, call init with a Context, and then issue requests. The concrete class queues each
 * request and hands it to a delegate that is created during init. buildParams attaches the
 * fingerprint and front-end version to every map it builds.
 */
package com.meituan.android.yoda.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Network;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.YodaCallback;
import com.meituan.android.yoda.model.behavior.BehaviorCollector;
import com.meituan.android.yoda.plugins.YodaPluginManager;
import com.meituan.android.yoda.util.VersionUtils;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkService {

    /**
     * Read once when the class loads and reused for each buildParams call.
     */
    protected static final String feVersion = VersionUtils.getFeVersion();
    AtomicBoolean active = new AtomicBoolean(true);

    public static NetworkService getInstance() {
        return NetworkServiceImpl.getInstance2();
    }

    abstract protected NetworkService attach(Context context);

    public abstract NetworkService init(Context context);

    public abstract void downloadResponse(String url, String path, YodaCallback<ResponseBody> resultCallback);

    public abstract void fetchResult(String requestCode, YodaCallback<YodaResult> callback);

    public abstract void requestWithParamsAsync(String requestCode, int id, String url, String listIndex, String requestData, boolean isAccessibility, HashMap<String, String> param, final YodaCallback<YodaResult> callback);

    public abstract void requestWithParams(String requestCode, int id, String url, String listIndex, String requestData, boolean isAccessibility, HashMap<String, String> param, final YodaCallback<YodaResult> callback);

    public abstract void requestCommon(Network network, String url, String method, String header, String param, YodaCallback<String> callback, boolean isSecondSMS);

    public abstract void uploadFile(String requestCode, int id, String url, String listIndex, String requestData, File file, String risk, boolean isAccessibility, HashMap<String, String> para, final YodaCallback<YodaResult> callback);

    protected String getFingerprint() {
        return YodaPluginManager.getInstance().getFingerprintPlugin().getFingerprint();
    }

    /**
     * Fills extraParams in place and returns that same map, so existing entries with the same keys
     * are overwritten, and a null map is replaced by a new one. The url argument is stored under
     * request_code, and the boolean is written as the text true or false.
     */
    protected HashMap<String, String> buildParams(int id, String url, String listIndex, boolean isAccessibility, HashMap<String, String> extraParams) {
        if (null == extraParams) {
            extraParams = new HashMap<>(8);
        }
        extraParams.put("id", String.valueOf(id));
        extraParams.put("request_code", url);
        extraParams.put("listIndex", listIndex);
        extraParams.put("feVersion", feVersion);
        extraParams.put("fingerprint", getFingerprint());
        extraParams.put("accessibility_enabled", String.valueOf(isAccessibility));
        BehaviorCollector.addBehavior(extraParams);
        return extraParams;
    }

    /**
     * Only flips active from false back to true; an instance that is already active is left
     * unchanged, and the same object is returned for chaining.
     */
    public final NetworkService activate() {
        active.compareAndSet(false, true);
        return this;
    }

    public static class ImageInfo {
        public Bitmap bitmap;
        public String description;
    }

}

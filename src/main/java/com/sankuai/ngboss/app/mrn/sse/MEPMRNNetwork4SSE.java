/*
 * Lets React Native JS open server-sent-event streams. request turns the JS argument map into JSON
 * and, when an MRN bundle is resolved, adds the bundle's name, version and component name. It also
 * replaces params with a wrapper whose body is the Base64-encoded params JSON. It then builds an
 * OkHttp request through SseRequestFactory and wraps it in an SseSource stored under a fresh UUID,
 * which is returned to JS. Each SseSource forwards stream callbacks to JS as the device events
 * onNext, onComplete and onError. mSourceMap is the state shared between request and the two
 * cancelling methods.
 */
package com.sankuai.ngboss.app.mrn.sse;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.EngineState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleUtil;
import unnamed.BundleVersionHelper;
import com.sankuai.ngboss.baselibrary.network.sse.EventSource;
import com.sankuai.ngboss.baselibrary.network.sse.EventSources;
import com.sankuai.ngboss.baselibrary.network.sse.EventSourceListener;
import unnamed.LogUtils4;
import unnamed.MRNInstanceResolver;
import unnamed.SseRequestFactory;

/**
 * MRN 发起 SSE 请求
 */
@ReactModule(name = MEPMRNNetwork4SSE.MODULE_NAME)
public class MEPMRNNetwork4SSE extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MEPMRNNetwork4SSE";
    /**
     * Handed to every SseSource for emitting events; when it is null, sources still connect but
     * send nothing to JS.
     */
    private ReactApplicationContext mReactContext;
    /**
     * Fetched once in the constructor and shared by every SseSource this module creates.
     */
    private final EventSource.EventSourceFactory mFactory;
    /**
     * Keyed by the UUID string returned from request; entries leave only when cancelRequest or
     * clear empties the whole map.
     */
    private Map<String, SseSource> mSourceMap = new HashMap<>();


    public MEPMRNNetwork4SSE(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        this.mFactory = EventSources.getEventSourceFactory();
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Builds a multi-line text with the method, the URL, one line per distinct header name and,
     * when a body exists, the "data" object from the JSON rather than the encoded body bytes.
     */
    public static String printRequest(Request request, JSONObject jsonObject) {
        StringBuilder requestInfo = new StringBuilder();
        requestInfo.append("Method: ").append(request.method()).append("\n");
        requestInfo.append("URL: ").append(request.url()).append("\n");
        requestInfo.append("Headers:\n");
        Headers headers = request.headers();
        for (String name : headers.names()) {
            requestInfo.append(name).append(": ").append(request.header(name)).append("\n");
        }
        RequestBody body = request.body();
        if (body != null) {
            requestInfo.append("Body: ").append(jsonObject.optJSONObject("data").toString());
        }
        return requestInfo.toString();
    }

    /**
     * Cancels each stored source and then empties the map; requestId is written to the log.
     */
    @ReactMethod
    public void cancelRequest(String requestId) {
        LogUtils4.info(MODULE_NAME, "cancelRequest: " + requestId);
        if (mSourceMap != null) {
            for (Map.Entry<String, SseSource> entry : mSourceMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    SseSource sseSource = entry.getValue();
                    sseSource.cancel();
                }
            }
            mSourceMap.clear();
        }
    }

    /**
     * Same effect as cancelRequest: every stored source is cancelled and the map is emptied.
     */
    @ReactMethod
    public void clear() {
        LogUtils4.info(MODULE_NAME, "clear");
        if (mSourceMap != null) {
            for (Map.Entry<String, SseSource> entry : mSourceMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    SseSource sseSource = entry.getValue();
                    sseSource.cancel();
                }
            }
            mSourceMap.clear();
        }
    }

    /**
     * @param readableMap: 请求的参数
     */
    @ReactMethod
    public String request(ReadableMap readableMap) {
        LogUtils4.info(MODULE_NAME, "request start: " + readableMap.toString());

        Request.Builder builder = null;
        JSONObject jsonObject = null;
        try {
            // 解析 readableMap
            jsonObject = new JSONObject(BundleUtil.toJsonString(readableMap));
            // 获取 bundleName 和 bundleVersion
            EngineState engineState = MRNInstanceResolver.resolve(getReactApplicationContext());
            // Without a resolved engine state and bundle, none of the rn_bundle_* fields are added
            // and params is sent in its original shape.
            if (engineState != null && engineState.bundle != null) {
                MRNBundle mrnBundle = engineState.bundle;
                String bundleName = mrnBundle.name;
                String bundleVersion = mrnBundle.version;
                jsonObject.put("rn_bundle_name", bundleName);
                jsonObject.put("rn_bundle_version", bundleVersion);
                // 设置子组件名称
                jsonObject.put("rn_bundle_component_name", engineState.componentName);
                // 获取请求参数
                JSONObject paramsJsonObject = jsonObject.optJSONObject("params");
                // 取出 paramsJsonObject 并进行参数处理
                String bodyParams = "";
                // If params is absent, the body is an empty string, but params is still replaced
                // by the wrapper. Example: {"params":{"a":1}} becomes {"params":{"body":"<Base64
                // of {\"a\":1,\"rn_bundle_version\":...}>"}}.
                if (paramsJsonObject != null) {
                    // 加入 rn_bundle_version
                    paramsJsonObject.put("rn_bundle_version", BundleVersionHelper.getVersion(engineState));
                    // 进行 base64 编码
                    byte[] bytes = paramsJsonObject.toString().getBytes();
                    // URL_SAFE uses '-' and '_' instead of '+' and '/', NO_PADDING drops trailing
                    // '=', and NO_WRAP keeps the result on one line.
                    bodyParams = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                }
                JSONObject paramsWrapJSONObject = new JSONObject();
                paramsWrapJSONObject.put("body", bodyParams);
                jsonObject.put("params", paramsWrapJSONObject);
            }
            LogUtils4.info(MODULE_NAME, "start: jsonObject: " + jsonObject.toString());
            builder = SseRequestFactory.createRequest(jsonObject);
        } catch (JSONException e) {
            LogUtils4.error(MODULE_NAME, "request error: ", e);
        }

        if (builder == null) {
            return "";
        }
        Request request = builder.build();
        LogUtils4.info(MODULE_NAME, "start: request: " + printRequest(request, jsonObject));
        // Constructing the source already connects, so the stream starts before the id reaches JS.
        SseSource sseSource = new SseSource(mReactContext, mFactory, request);
        String requestId = UUID.randomUUID().toString();
        mSourceMap.put(requestId, sseSource);
        return requestId;
    }

    /**
     * Owns one request and the EventSource opened for it. Events are emitted globally and carry no
     * request id.
     */
    static public class SseSource {
        private final EventSource.EventSourceFactory factory;
        private final Request request;
        private final ReactApplicationContext reactContext;
        /**
         * Stays null when factory or request was null, in which case cancel does nothing.
         */
        private EventSource eventSource;

        SseSource(ReactApplicationContext reactContext, EventSource.EventSourceFactory factory, Request request) {
            this.reactContext = reactContext;
            this.factory = factory;
            this.request = request;
            connect();
        }

        private void connect() {
            if (factory == null || request == null) {
                return;
            }
            eventSource = factory.newEventSource(request, new EventSourceListener() {
                @Override
                public void onClosed(EventSource eventSource) {
                    super.onClosed(eventSource);
                    LogUtils4.info(MODULE_NAME, "onClosed");
                    if (SseSource.this.reactContext != null) {
                        SseSource.this.reactContext
                                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("onComplete", "");
                    }
                }

                @Override
                public void onEvent(
                        EventSource eventSource,
                        @Nullable String id,
                        @Nullable String type,
                        String data) {
                    super.onEvent(eventSource, id, type, data);
                    if (SseSource.this.reactContext != null) {
                        // Only the raw data string is forwarded; the event's id and type are not
                        // sent to JS.
                        SseSource.this.reactContext
                                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("onNext", data);
                    }
                }

                @Override
                public void onFailure(
                        EventSource eventSource,
                        @Nullable Throwable t,
                        @Nullable Response response) {
                    super.onFailure(eventSource, t, response);
                    LogUtils4.error(MODULE_NAME,
                            "onError: " + (response != null ? "response code:" + response.code() : "接口异常"), t);
                    // The onError payload is {"throwable": {"message", "stackTrace"}} or
                    // {"throwable": null}. The HTTP response code is only logged, never sent to
                    // JS.
                    WritableMap map = new WritableNativeMap();
                    if (t != null) {
                        WritableMap throwableMap = new WritableNativeMap();
                        String message = t.getMessage();
                        String stackTrace = Arrays.toString(t.getStackTrace());
                        throwableMap.putString("message", message);
                        throwableMap.putString("stackTrace", stackTrace);
                        map.putMap("throwable", throwableMap);
                    } else {
                        map.putMap("throwable", null);
                    }
                    if (SseSource.this.reactContext != null) {
                        SseSource.this.reactContext
                                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("onError", map);
                    }
                }


                // Opening only logs; JS gets no event until the first data event, a close or a
                // failure.
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    super.onOpen(eventSource, response);
                    LogUtils4.info(MODULE_NAME, "onOpen");
                }
            });
        }

        /**
         * Safe to call more than once from this side; it only forwards to the EventSource when one
         * was created.
         */
        public void cancel() {
            if (eventSource != null) {
                eventSource.cancel();
            }
        }
    }
}

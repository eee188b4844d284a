/*
 * Routes bridge method calls from a React Native screen into one CommonJsHost bound to an
 * activity. The host's screen-capture hook returns a JPEG of that activity. Each invoke builds a
 * fresh BridgeManager around the shared host, stores it in a list and starts the call. The result
 * returns either as a "MRNKNBEvent" device event keyed by callbackId or through the given
 * callback. onActivityResult forwards to every stored manager, and destroy tears them all down and
 * empties the list, the only place managers leave it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.CommonJsHost;
import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.jshandler.CaptureJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.android.mrn.engine.EventEmitterUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BridgeHost {

    private CommonJsHost host;
    /**
     * Copy-on-write, so destroy and onActivityResult walk a snapshot while invoke may add to the
     * list, with no ConcurrentModificationException.
     */
    private List<BridgeManager> bridgeManagers;

    public BridgeHost(Activity activity) {
        bridgeManagers = new CopyOnWriteArrayList<>();
        host = new CommonJsHost(activity) {

            @Override
            public void getCapture(final String captureType, CaptureJsHandler.BitmapCallbackListener callbackListener) {

                try {
                    // The capture type is ignored: every request gets a full capture of the
                    // activity as JPEG. An OutOfMemoryError is reported to the listener, and the
                    // requested type is logged.
                    callbackListener.onGetBitmap(ScreenCapture.capture(activity), Bitmap.CompressFormat.JPEG);
                } catch (OutOfMemoryError e) {
                    callbackListener.onOOM();
                    AppLogger3.log("[KNBBridgeHost@getCapture]", String.format("method:getCapture captureType:%s", captureType));
                }

            }
        };
    }

    public void destroy() {
        for (BridgeManager bridgeManager : bridgeManagers) {
            bridgeManager.destory();
        }
        // Cleared after teardown so that later activity results reach no destroyed manager.
        bridgeManagers.clear();
    }

    public void invoke(final ReactContext reactContext, final String method, final String invokeParams, final String callbackId, final Callback callback, final boolean emitEvent) {

        BridgeManager bridgeManager = new BridgeManager(host, new JsCallback() {
            @Override
            public void jsCallback(JSONObject resultObject) {

                String content = String.format("method:%s invokeParams:%s callbackId:%s jsCallbackResult:%s",
                        method, invokeParams, callbackId, resultObject == null ? "" : resultObject.toString());

                // In event mode a null context drops the result with only a log line. If
                // converting the result throws, the event is still sent, carrying only callbackId.
                if (emitEvent) {
                    if (reactContext != null) {
                        final WritableNativeMap param = new WritableNativeMap();
                        param.putString("callbackId", callbackId);
                        try {
                            param.putMap("result", BundleUtil.toWritableMap(resultObject));
                        } catch (Throwable e) {
                            AppLogger3.logError("[KNBBridgeHost@jsCallback]", "KNBBridgeHost", e);
                        }
                        MrnLogger.log("[KNBBridgeStrategy@jsCallback]", "emitDeviceEventMessage :" + EventEmitterUtil.emitDeviceEvent(reactContext, "MRNKNBEvent", param) + " & method : " + method);
                    } else {
                        MrnLogger.log("[KNBBridgeStrategy@jsCallback]", "reactContext is null& method is " + method);
                    }
                } else {
                    // Callback mode needs both a callback and a result. The callback gets
                    // callbackId and the result as a JSON string; otherwise each missing piece is
                    // logged.
                    if (callback != null && resultObject != null) {
                        MrnLogger.log("[KNBBridgeStrategy@jsCallback]", "callback success, " + content);
                        callback.invoke(callbackId, resultObject.toString());
                    } else {
                        if (callback == null) {
                            MrnLogger.log("[KNBBridgeStrategy@jsCallback]", "callback is null, " + content);
                        }
                        if (resultObject == null) {
                            MrnLogger.log("[KNBBridgeStrategy@jsCallback]", "result is null, " + content);
                        }
                    }
                }
            }
        });
        // Added before the call starts, so the manager is already in the list that
        // onActivityResult walks.
        bridgeManagers.add(bridgeManager);
        bridgeManager.invoke(method, invokeParams, callbackId, JsHandler.Source.MRN);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BridgeManager bridgeManager : bridgeManagers) {
            bridgeManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void publish(String content) {
        if (host != null) {
            host.publish(content);
        }

    }

}

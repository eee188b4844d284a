/*
 * Routes activity results to a callback registered per activity. attach stores a CallbackHolder in
 * a static WeakHashMap keyed by the activity. The first time, it also registers one lifecycle
 * listener with that activity's application, and that listener drops the entry when the activity
 * is destroyed. An instance is pointed at an activity with setActivity. Its onActivityResult looks
 * up that activity's entry and either resolves a Promise with a WritableMap or invokes the
 * holder's callback with a JSON string, so attach must come before the result for anything to be
 * delivered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.services.result.CallbackHolder;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class ActivityResultDelegate {
    /**
     * Holds at most one callback per activity; values are a Promise or a CallbackHolder, and any
     * other value is skipped on delivery. Weak keys let a collected activity's entry disappear
     * even without the destroy hook.
     */
    private static WeakHashMap<Activity, Object> callbacksByActivity;
    /**
     * Set once the lifecycle listener is registered, so later calls with other activities do not
     * register it again with their applications.
     */
    private static boolean lifecycleRegistered;
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    static {
        // Both statics exist from class load; registerCallback rechecks them before use anyway.
        initCallbackMap();
        initLifecycleCallbacks();
    }

    /**
     * Weak so this delegate does not keep its activity alive; getActivity returns null before
     * setActivity or after collection, and onActivityResult then delivers nothing.
     */
    protected WeakReference<Activity> activityRef;

    @Deprecated
    public static void attach(Activity activity, CallbackHolder callback) {
        registerCallback(activity, callback);
    }

    @Deprecated
    private static void registerCallback(Activity activity, Object callback) {
        if (activity == null || callback == null) {
            return;
        }
        if (callbacksByActivity == null) {
            initCallbackMap();
        }
        // 确保单例回调被初始化
        if (lifecycleCallbacks == null) {
            initLifecycleCallbacks();
        }
        if (!lifecycleRegistered){
            Application application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleRegistered = true;
        }
        // Replaces any earlier callback for the same activity. The entry is not removed after a
        // result is delivered, so it stays until the activity is destroyed.
        callbacksByActivity.put(activity, callback);
    }

    @Deprecated
    private static void initLifecycleCallbacks() {
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(Activity activity) { }

            @Override
            public void onActivityResumed(Activity activity) { }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing the entry here means a destroyed activity's callback can no longer be
                // reached through the map.
                if (activity != null && callbacksByActivity != null && callbacksByActivity.containsKey(activity)) {
                    callbacksByActivity.remove(activity);
                }
            }
        };
    }

    @Deprecated
    // 初始化回调Map
    private static void initCallbackMap() {
        callbacksByActivity = new WeakHashMap<>();
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Deprecated
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any Throwable is logged. In that case a pending promise is rejected; other callbacks are not invoked.
        try {
            Activity verifiedActivity = getActivity();
            if (verifiedActivity != null && callbacksByActivity != null && callbacksByActivity.containsKey(verifiedActivity)) {
                Object callback = callbacksByActivity.get(verifiedActivity);
                if (callback instanceof Promise) {
                    WritableMap result = Arguments.createMap();

                    // A non-empty string extra named resultData is passed as is; otherwise all
                    // extras are converted to a nested map. Example: resultData "ok", resultCode
                    // -1 and requestCode 7 resolve {resultData:"ok", resultCode:-1,
                    // requestCode:7}.
                    if (data != null) {
                        // 使用resultData作为键名
                        if (data.hasExtra("resultData") && !TextUtils.isEmpty(data.getStringExtra("resultData"))) {
                            result.putString("resultData", data.getStringExtra("resultData"));
                        } else if (data.getExtras() != null) {
                            result.putMap("resultData", Arguments.fromBundle(data.getExtras()));
                        }
                    }

                    if (!result.hasKey("resultCode")) {
                        result.putInt("resultCode", resultCode);
                    }

                    if (!result.hasKey("requestCode")) {
                        result.putInt("requestCode", requestCode);
                    }

                    ((Promise)callback).resolve(result);
                } else if (callback instanceof CallbackHolder) {
                    JSONObject result = new JSONObject();

                    // Same choice as the Promise branch, except that a bundle without a usable
                    // resultData string is sent as its toString text, because the whole result
                    // becomes a JSON string.
                    if (data != null) {
                        // 使用resultData作为键名
                        if (data.hasExtra("resultData") && !TextUtils.isEmpty(data.getStringExtra("resultData"))) {
                            result.put("resultData", data.getStringExtra("resultData"));
                        } else if (data.getExtras() != null) {
                            result.put("resultData", data.getExtras().toString());
                        }
                    }

                    if (!result.has("resultCode")) {
                        result.put("resultCode", resultCode);
                    }

                    if (!result.has("requestCode")) {
                        result.put("requestCode", requestCode);
                    }
                    // The holder's firstArgument is passed first and the JSON text second; a
                    // holder without a callback receives nothing.
                    Callback successCallback = ((CallbackHolder) callback).callback;
                    if (successCallback != null) {
                        successCallback.invoke(((CallbackHolder) callback).firstArgument, result.toString());
                    }
                }
            }
        } catch (Throwable e) {
            // Reached, for example, when JSONObject.put throws a JSONException; the callback is
            // looked up again because the try block's locals are out of scope here.
            AppLogger.e("MRNBaseDelegate",null,e);
            Activity failedActivity = getActivity();
            Object failedCallback = (failedActivity == null || callbacksByActivity == null) ? null : callbacksByActivity.get(failedActivity);
            if (failedCallback instanceof Promise) {
                ((Promise) failedCallback).reject(e);
            }
        }
    }
}

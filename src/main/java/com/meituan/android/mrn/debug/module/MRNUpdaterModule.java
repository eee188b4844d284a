/*
 * Gives JS update settings as module constants and lets it start an update check or read the
 * check-update host. The check goes through DioUpdater unless MRNBundle.disableDioSupport returns
 * true, in which case it goes through UpdateManager.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.dioupdate.DioUpdater;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.UpdateConfig;
import com.meituan.android.mrn.update.UpdateManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class MRNUpdaterModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNUpdaterModule";

    public MRNUpdaterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Built on each getConstants call: a storage key string, the environment list converted to
        // a native array, and the servers map.
        Map<String, Object> constants = new HashMap<>();
        constants.put("STORAGE_KEY_CHECK_UPDATE_ENVIRONMENT", "mrn-mrn_check_update_environment");
        constants.put("UPDATE_ENVIRONMENTS", Arguments.makeNativeArray(UpdateConfig.getEnvironments()));
        constants.put("UPDATE_SERVERS", getUpdateServers());
        return constants;
    }

    /**
     * Two fixed entries keyed "product" and "test".
     */
    private WritableMap getUpdateServers() {
        WritableMap map = Arguments.createMap();
        map.putString("product", "https://update.example/");
        map.putString("test", "https://update-test.example/");
        return map;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void checkUpdateAll(Promise promise) {
        try {
            // Resolves true as soon as the chosen checkUpdate returns without throwing. Nothing
            // here waits for or reports the check's outcome.
            if (!MRNBundle.disableDioSupport()) {
                DioUpdater.getInstance().checkUpdate();
            } else {
                UpdateManager.getInstance().checkUpdate();
            }
            promise.resolve(true);
        } catch (Exception e) {
            // Rejects with a fixed code and message, and the caught exception is neither passed on
            // nor printed.
            promise.reject("CHECKOUT_UPDATE_ERROR", "更新失败");
        }
    }

    @ReactMethod
    public void getCheckUpdateHost(Promise promise) {
        try {
            // The host is read using this module's application context. Any Throwable rejects.
            promise.resolve(UpdateConfig.getCheckUpdateHost(getReactApplicationContext()));
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }
}

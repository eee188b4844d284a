// Stand-in for the MRN SDK's PageRouterModule (the in-house React Native container's page router,
// not in this build): the native module through which a JS page closes itself and hands a result
// back to the page that opened it for a result. Only the close-with-result call is kept.
package com.meituan.android.mrn.module;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import org.json.JSONObject;

public class PageRouterModule extends ReactContextBaseJavaModule {
    public static final String NAME = "PageRouterModule";

    public PageRouterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Closes the current page with RESULT_OK and the result extra "resultData": the params'
     * "resultData" string when given, else the params as a JSON object (none without params).
     */
    @ReactMethod
    public void closeWithParams(ReadableMap params) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        if (params != null && params.hasKey("resultData") && params.getType("resultData") == ReadableType.String) {
            data.putExtra("resultData", params.getString("resultData"));
        } else if (params != null) {
            data.putExtra("resultData", new JSONObject(params.toHashMap()).toString());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

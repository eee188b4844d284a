/*
 * Opens native selection dialogs when React Native JavaScript asks for them and sends the user's
 * choice back through the callback. Each method turns the JS params map into a Bundle, serializes
 * that to JSON and parses it into a typed model. It then builds and shows the dialog on the
 * activity's UI thread. When no activity is current, a method returns without showing anything or
 * invoking the callback.
 */
package com.sankuai.ngboss.app.mrn;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.sankuai.ngboss.mainfeature.main.report.model.DateSelectorParam;
import com.sankuai.ngboss.mainfeature.main.report.model.ReportSelection;

import unnamed.BundleUtil;
import unnamed.DateRangeDialog2;
import unnamed.JsonUtils3;
import unnamed.ReportSelectionDialog;

@ReactModule(name = MEPVTNativeMrnBridge.NAME)
public class MEPVTNativeMrnBridge extends ReactContextBaseJavaModule{
    public static final String NAME = "MEPVTNativeMrnBridge";

    public MEPVTNativeMrnBridge(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }


    /**
     * The callback receives the selected items as a JS array plus the unit value; version is
     * unused. The params map must fit the ReportSelection model, because it is parsed into that
     * type through JSON.
     */
    @ReactMethod
    public void showCommonSelectorStd(int version,
                                      ReadableMap params,
                                      Callback callback){
        Activity activity = getCurrentActivity();
        if (activity == null){
            return;
        }
        // The round trip from ReadableMap to Bundle to JSON string lets the generic JSON parser
        // build the typed model from the keys JavaScript sent.
        Bundle bundle = BundleUtil.toBundle(params);
        String jsonObject = JsonUtils3.toJson(bundle);

        ReportSelection reportSelection = JsonUtils3.fromJson(jsonObject, ReportSelection.class);
        // Dialogs must be created on the UI thread, while React methods run on the native modules
        // thread.
        activity.runOnUiThread(()->{
            ReportSelectionDialog dialog = new ReportSelectionDialog(activity,reportSelection,(items, unit) -> {
                WritableArray writableArray = Arguments.fromList(items);
                callback.invoke(writableArray,unit);
                return null;
            });
            dialog.show();
        });

    }

    /**
     * The callback receives a single map holding startDate, endDate and dateType; version is
     * unused.
     */
    @ReactMethod
    public void showDateSelectorStd(int version,
                                      ReadableMap params,
                                      Callback callback){
        Activity activity = getCurrentActivity();
        if (activity == null){
            return;
        }
        Bundle bundle = BundleUtil.toBundle(params);
        String jsonObject = JsonUtils3.toJson(bundle);

        DateSelectorParam dateParam = JsonUtils3.fromJson(jsonObject, DateSelectorParam.class);
        activity.runOnUiThread(()->{
            DateRangeDialog2 dateRangeDialog2 = new DateRangeDialog2(activity,dateParam,(select, dateType) -> {
                WritableMap writableMap = Arguments.createMap();
                // Both components of the selected range are cast to Long and written as doubles,
                // because WritableMap has no long setter and JavaScript numbers are doubles.
                writableMap.putDouble("startDate", ((Long) select.component1()).doubleValue());
                writableMap.putDouble("endDate", ((Long) select.component2()).doubleValue());
                writableMap.putInt("dateType",dateType);

                callback.invoke(writableMap);

                return null;
            });
            dateRangeDialog2.show();
        });

    }


}

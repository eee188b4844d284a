/*
 * Opens a native dish picker from React Native JavaScript and returns the chosen dishes to a JS
 * callback. openChooseDishPageWithParam keeps the callback in a field, registers this module on
 * EventBus2, trims the "selected" entries to goodsId strings, and starts MrnDishChooseActivity
 * with the parameters as JSON. The picked result comes back as an MRNChooseDishModel event to
 * onDishPicked. That method unregisters the module, sends the result as a WritableMap after 100
 * ms, and then clears the stored callback. A new open must register before the event arrives, so
 * the register step comes before the activity launch.
 */
package com.sankuai.ngboss.app.mrn;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.MrnDishChooseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleUtil;
import unnamed.EventBus2;
import unnamed.JsonUtils3;

@ReactModule(name = MEPMRNDishBridge.NAME)
public class MEPMRNDishBridge extends ReactContextBaseJavaModule {
    public static final String NAME = "MEPMRNDishBridge";
    private static final String TAG = "MEPMRNDishBridge";
    /**
     * Request code for startActivityForResult; the picked dishes reach JS through onDishPicked on
     * the event bus.
     */
    private static final Integer DISH_PICKER_REQUEST = 1;
    /**
     * Only one pending JS callback is held: a second open before a pick replaces it. It is nulled
     * after use because a React Native Callback may be invoked only once.
     */
    private Callback mPickerCallback;

    public MEPMRNDishBridge(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void openChooseDishPageWithParamStd(int ignore, ReadableMap param, Callback callback) {
        openChooseDishPageWithParam(param, callback);
    }


    /**
     * Recursive conversion in which every number becomes a double. Null elements are dropped, so
     * later elements shift down, e.g. [1, null, "a"] becomes [1.0, "a"].
     */
    private JSONArray toJsonArray(ReadableArray array) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.size(); i++) {
            ReadableType type = array.getType(i);
            switch (type) {
                case Array:
                    jsonArray.put(toJsonArray(array.getArray(i)));
                    break;
                case Map:
                    jsonArray.put(toJsonObject(array.getMap(i)));
                    break;
                case Null:
                    break;
                case Boolean:
                    jsonArray.put(array.getBoolean(i));
                    break;
                case Number:
                    jsonArray.put(array.getDouble(i));
                    break;
                case String:
                    jsonArray.put(array.getString(i));
                    break;
            }
        }
        return jsonArray;
    }

    /**
     * Same conversion for maps: nested maps and arrays recurse, numbers become doubles (e.g.
     * {"n":3} gives {"n":3.0}), and keys with Null values are left out.
     */
    private JSONObject toJsonObject(ReadableMap map) throws JSONException {
        JSONObject json = new JSONObject();
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = map.getType(key);
            switch (type) {
                case Map:
                    json.put(key, toJsonObject(map.getMap(key)));
                    break;
                case Array:
                    json.put(key, toJsonArray(map.getArray(key)));
                    break;
                case Null:
                    break;
                case String:
                    json.put(key, map.getString(key));
                    break;
                case Number:
                    json.put(key, map.getDouble(key));
                    break;
                case Boolean:
                    json.put(key, map.getBoolean(key));
                    break;
            }
        }
        return json;
    }

    @ReactMethod
    public void openChooseDishPageWithParam(ReadableMap param, Callback callback) {
        Activity currentActivity = getCurrentActivity();
        // Missing input or no current activity returns silently, and the JS callback is never
        // invoked.
        if (param == null || callback == null || currentActivity == null) {
            return;
        }
        ELog.debug(TAG, "openChooseDishPageWithParam() called with: param = [" + param + "]");
        // The check means repeated opens register the module once; it is unregistered again in
        // onDishPicked.
        if (!EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().register(this);
        }
        mPickerCallback = callback;
        // Plain Java map so the whole parameter set can be serialized with JsonUtils3 below.
        Map<String, Object> map = BundleUtil.toMap(param);
        // 已选菜品只保留 goodsId
        List<Map<String, Object>> selected = (List<Map<String, Object>>) map.get("selected");
        List<String> selectedList = new ArrayList<>();
        // A missing "selected" entry is treated as an empty list, and entries that are not maps
        // are skipped.
        for (Object selectedItem : selected != null ? selected : new ArrayList<Map<String, Object>>()) {
            if (!(selectedItem instanceof Map)) {
                continue;
            }
            Object aMap = selectedItem;
            Map<String, Object> selectedMap = (Map<String, Object>) aMap;
            if (selectedMap.containsKey("goodsId")) {
                Object goodsId = selectedMap.get("goodsId");
                if (goodsId != null) {
                    selectedList.add(String.valueOf(goodsId));
                }
            }
        }
        // The list is replaced only if at least one goodsId was found. Otherwise the original
        // value goes through unchanged. Example: [{goodsId:"7", name:"x"}, {name:"y"}] becomes
        // ["7"].
        if (selectedList.size() > 0) {
            map.put("selected", selectedList);
        }

        // React methods run off the UI thread, so the activity launch is posted to it.
        currentActivity.runOnUiThread(() -> {
            Intent intent = new Intent();
            intent.setClass(currentActivity, MrnDishChooseActivity.class);
            String jsonStr = JsonUtils3.toJson(map);
            ELog.debug(TAG, "openChooseDishPageWithParam() called with: json-param = [" + jsonStr + "]");
            // The picker receives the full parameter map as one JSON string under the "data"
            // extra.
            intent.putExtra("data", jsonStr);
            currentActivity.startActivityForResult(intent, DISH_PICKER_REQUEST);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDishPicked(MrnDishChooseActivity.MRNChooseDishModel result) {
        // Unregistering first makes one picked event answer one open call.
        if (EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().unregister(this);
        }
        if (mPickerCallback != null) {
            // onDishPicked runs on the main thread, so this Handler posts to the main looper. The
            // callback fires 100 ms later.
            new Handler().postDelayed(() -> {
                try {
                    String json = JsonUtils3.toJson(result);
                    ELog.debug(TAG, "onDishPicked: " + json);
                    // The result is serialized to JSON and parsed back into a JSONObject to build
                    // the WritableMap. If that fails, the callback is invoked with no arguments,
                    // and the finally block clears it in both cases.
                    JSONObject jsonObject = new JSONObject(json);
                    WritableMap writableMap = BundleUtil.toWritableMap(jsonObject);
                    mPickerCallback.invoke(writableMap);
                } catch (JSONException e) {
                    ELog.error(TAG, e);
                    mPickerCallback.invoke();
                } finally {
                    mPickerCallback = null;
                }
            }, 100);
        }
    }
}

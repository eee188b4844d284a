/*
 * Opens the native dish-picking screen for an MRN caller and returns the picked dishes as the
 * answer to that same call. openChooseDishPage stores the caller's context in pendingContext,
 * registers this object on EventBus2 and launches MrnDishChooseActivity with the request encoded
 * as a JSON string. onDishPicked later receives the chosen-dish model on the main thread,
 * unregisters, and answers the stored context with the model's fields as a map. Only one request
 * is tracked at a time, and onDestroy drops both the registration and any pending context.
 */
package com.sankuai.ngboss.mainfeature.msi.dish;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.MrnDishChooseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CollectionUtils5;
import unnamed.EventBus2;
import unnamed.JsonUtils3;
import kotlin.collections.MapsKt;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiPermissionProvider;

public final class DishBridgeMsi implements IMsiCustomApi, MsiPermissionProvider {

    private static final String TAG = "DishBridgeMsi";

    @NotNull public static final Companion INSTANCE = new Companion();

    /**
     * Context of the open picker request. It is set by openChooseDishPage, cleared when a result
     * is delivered or on destroy, and replaced if another request starts before a result arrives.
     */
    @Nullable private MsiApiContextWrapper pendingContext;

    @Override
    public void onCreate() {
        ELog.debug(TAG, "onCreate()");
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {
        ELog.debug(TAG, "onDestroy() - unregister EventBus");
        // 销毁时注销 EventBus，避免订阅残留
        if (EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().unregister(this);
        }
        pendingContext = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDishPicked(@NotNull MrnDishChooseActivity.MRNChooseDishModel callBack) {
        // 收到首个事件后立即注销，后续事件不再处理
        if (EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().unregister(this);
        }

        // Taking and clearing pendingContext ties each result to one request; an event that
        // arrives with no open request is dropped.
        MsiApiContextWrapper ctx = pendingContext;
        if (ctx == null) {
            return;
        }
        pendingContext = null;

        // 延迟 100ms 回调结果
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        () -> {
                            try {
                                String parse =
                                        JsonUtils3.toJson(callBack);
                                ELog.debug(TAG, "onDishPicked: " + parse);
                                // Round-trips the model through JSON so its serialized field names
                                // become top-level map keys; nested objects stay as JSONObject or
                                // JSONArray values because jsonToMap converts only one level.
                                ctx.success(jsonToMap(new JSONObject(parse)));
                            } catch (JSONException e) {
                                ELog.error(
                                        TAG,
                                        "onDishPicked JSONException: " + e.getMessage(),
                                        e);
                                // A parse failure still answers success, with an empty map, rather
                                // than failing the call.
                                ctx.success(MapsKt.emptyMap());
                            }
                        },
                        100);
    }

    @MsiApiMethod(
            env = "mrn",
            name = "openChooseDishPage",
            isForeground = true,
            onUiThread = true,
            request = OpenChooseDishPageParams.class,
            scope = "rms")
    public final void openChooseDishPage(
            @NotNull OpenChooseDishPageParams params, @NotNull MsiApiContextWrapper msiContext) {
        Activity activity = msiContext.getActivity();
        if (activity == null) {
            ELog.warn(TAG, "openChooseDishPage() activity is null");
            msiContext.fail(22001, "Activity 未找到");
            return;
        }

        ELog.debug(TAG, "openChooseDishPage() called with: params=" + params);

        // 注册 EventBus
        if (!EventBus2.getDefault().isRegistered(this)) {
            // The isRegistered check avoids a double registration when the page is opened again
            // before a result arrives.
            EventBus2.getDefault().register(this);
        }

        pendingContext = msiContext;

        // 构造请求数据对象
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("action", params.getAction());
        data.put("limitCount", params.getLimitCount());
        data.put("checkMaxCount", params.getCheckMaxCount());
        data.put("checkMinCount", params.getCheckMinCount());
        data.put("filterWeighDish", params.getFilterWeighDish());
        data.put("categoryGroupCode", params.getCategoryGroupCode());
        data.put("latitudeType", params.getLatitudeType());
        data.put("showBox", params.getShowBox());
        data.put("showSide", params.getShowSide());
        data.put("dishType", params.getDishType());
        data.put("filterType", params.getFilterType());
        data.put("comboAndSku", params.getComboAndSku());
        data.put("comboWithSkuId", params.getComboWithSkuId());

        // 提取选中的 goodsId 列表
        Iterable<SelectedDishItem> selectedItems =
                params.getSelected();
        Collection goodsIds;
        // Collects each selected item's goodsId as a string and skips null ids; for example, ids
        // 101 and null give ["101"].
        if (selectedItems != null) {
            Collection goodIdList = new ArrayList();
            for (SelectedDishItem item : selectedItems) {
                Object obj = item.getGoodsId();
                String goodsId = obj != null ? obj.toString() : null;
                if (goodsId != null) {
                    goodIdList.add(goodsId);
                }
            }
            goodsIds = goodIdList;
        } else {
            goodsIds = CollectionUtils5.emptyList();
        }

        if (!goodsIds.isEmpty()) {
            data.put("selected", goodsIds);
        } else {
            // When no ids were found, the raw selected value is passed instead, which is null when
            // selected was absent.
            data.put("selected", params.getSelected());
        }

        String json = JsonUtils3.toJson(data);
        ELog.debug(TAG, "openChooseDishPage() json-param = [" + json + "]");

        Intent intent = new Intent(activity, MrnDishChooseActivity.class);
        intent.putExtra("data", json);
        // The picked dishes are delivered through onDishPicked; nothing in this class reads the
        // activity result for request code 1.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Copies only the top-level keys; nested values are kept as JSONObject.get returns them.
     */
    private final Map<String, Object> jsonToMap(JSONObject obj) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, obj.get(key));
        }
        return map;
    }

    public static final class Companion {
        private Companion() {}
    }
}

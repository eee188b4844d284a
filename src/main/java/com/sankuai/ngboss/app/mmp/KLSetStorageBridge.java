/*
 * Serves the mini-program API "klSetStorage". get() returns a new KLSetStorageFunction. Its handle
 * method passes the key, value and level from the params to StorageUtil.putSharedValue with the
 * function's context, then answers with an empty JSON object. The key is the same kind of key the
 * klGetStorage and klClearStorage bridges pass to StorageUtil. A null params object and any thrown
 * error both end in fail and an error log, so the callback is always answered.
 */
package com.sankuai.ngboss.app.mmp;

import android.content.Intent;

import com.dianping.titans.utils.StorageUtil;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.sankuai.ngboss.app.mmp.model.SetStorageParams;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ApiFunctionSupplier;
import unnamed.TimeoutConfig;

/**
 * Description: 写入本地存储 接口
 */
public final class KLSetStorageBridge implements ApiFunctionSupplier<KLSetStorageBridge.KLSetStorageFunction> {

    @NotNull
    public static final KLSetStorageBridgeNames nameHolder = new KLSetStorageBridgeNames();


    public KLSetStorageBridge() {
    }

    @Override
    @NotNull
    public KLSetStorageFunction get() {
        return new KLSetStorageFunction();
    }


    public static final class KLSetStorageBridgeNames {

        private KLSetStorageBridgeNames() {
        }

        @NotNull
        public final String getName() {
            return getApiName();
        }

    }

    /**
     * 用来存储本地缓存
     */
    public static final class KLSetStorageFunction extends ApiFunction<SetStorageParams, JSONObject> {
        @NotNull
        private final String logTag = "KLSetStorageApiFunction";

        @Override
        protected void handle(@NotNull String apiName, @Nullable SetStorageParams params, @NotNull IApiCallback callback) {
            try {
                if (params != null) {
                    // Key, value and level are passed through without checks; what level means,
                    // and how null fields are treated, is up to StorageUtil.
                    StorageUtil.putSharedValue(this.getContext(), params.getKey(), params.getValue(), params.getLevel());
                    JSONObject result = new JSONObject();
                    // An empty object is the success payload, because a write has no value to
                    // return.
                    success(result, callback);
                } else {
                    ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klSetStorage params is null", callback);
                    ELog.error(this.logTag, "MMP=>klSetStorage params is null");
                }
            } catch (Throwable e) {
                // Catching Throwable makes any storage failure end in fail instead of leaving the
                // callback unanswered.
                ELog.error(this.logTag, "MMP=>klSetStorage error", e);
                ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klSetStorage error:" + e, callback);
            }
        }

        @Override
        public void onActivityResult(int requestCode, @NotNull Intent data, @NotNull IApiCallback callback) {
            super.onActivityResult(requestCode, data, callback);
        }

    }

    static {
        // Runs at class initialization, before getApiName or nameHolder.getName can read the name.
        apiName = "klSetStorage";
    }

    @NotNull
    private static final String apiName;


    public static final String getApiName() {
        return KLSetStorageBridge.apiName;
    }
}

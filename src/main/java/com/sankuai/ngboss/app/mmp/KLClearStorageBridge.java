/*
 * Serves the mini-program API "klClearStorage". get() returns a new KLClearStorageFunction each
 * time. Its handle method removes the value stored under the requested key by calling
 * StorageUtil.clearShareValue with the function's context, then answers with an empty JSON object.
 * A null params object and any thrown error both end in fail and an error log entry, so the
 * callback is answered on every path.
 */
package com.sankuai.ngboss.app.mmp;

import android.content.Intent;

import com.dianping.titans.utils.StorageUtil;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.sankuai.ngboss.app.mmp.model.ClearStorageParams;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ApiFunctionSupplier;
import unnamed.TimeoutConfig;

/**
 * Description:  删除本地存储
 */
public final class KLClearStorageBridge implements ApiFunctionSupplier<KLClearStorageBridge.KLClearStorageFunction> {

    @NotNull
    public static final KLClearStorageBridgeNames nameHolder = new KLClearStorageBridgeNames();


    public KLClearStorageBridge() {
    }

    @Override
    @NotNull
    public KLClearStorageFunction get() {
        return new KLClearStorageFunction();
    }


    public static final class KLClearStorageBridgeNames {
        private KLClearStorageBridgeNames() {
        }

        @NotNull
        public final String getName() {
            return getApiName();
        }
    }

    /**
     * Holds no state apart from its log tag, so a fresh instance for each get() call behaves the
     * same as a shared one.
     */
    public static final class KLClearStorageFunction extends ApiFunction<ClearStorageParams, JSONObject> {
        @NotNull
        private final String logTag = "KLClearStorageBridge";

        @Override
        protected void handle(@Nullable String apiName, @Nullable ClearStorageParams params, @NotNull IApiCallback callback) {
            try {
                // Only the params object is checked; the key inside it is passed to StorageUtil as
                // it is, even when it is null.
                if (params != null) {
                    StorageUtil.clearShareValue(this.getContext(), params.getKey());
                    JSONObject result = new JSONObject();
                    // An empty object is the success payload, because clearing has nothing to
                    // return.
                    success(result, callback);
                } else {
                    ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klClearStorage params is null", callback);
                    ELog.error(this.logTag, "MMP=>klClearStorage params is null");
                }
            } catch (Throwable e) {
                // Catching Throwable keeps any storage or context error from escaping into the
                // bridge without the callback being answered.
                ELog.error(this.logTag, "MMP=>klClearStorage error", e);
                ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klClearStorage error:" + e, callback);
            }
        }

        @Override
        public void onActivityResult(int requestCode, @NotNull Intent data, @NotNull IApiCallback callback) {
            super.onActivityResult(requestCode, data, callback);
        }
    }

    static {
        // Runs when the class is initialized, before getApiName or nameHolder.getName can read the
        // name.
        apiName = "klClearStorage";
    }

    @NotNull
    private static final String apiName;

    public static final String getApiName() {
        return KLClearStorageBridge.apiName;
    }
}

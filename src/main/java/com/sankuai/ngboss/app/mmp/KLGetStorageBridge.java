/*
 * Serves the mini-program API "klGetStorage". get() returns a new KLGetStorageFunction. Its handle
 * method reads the string stored under the requested key through StorageUtil.getSharedValue, wraps
 * it as {"value": ...}, logs that JSON and passes it to success. A null params object or any
 * thrown error is reported through fail and an error log, so every call ends in exactly one of
 * success or fail.
 */
package com.sankuai.ngboss.app.mmp;

import android.content.Intent;

import com.dianping.titans.utils.StorageUtil;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.sankuai.ngboss.app.mmp.model.GetStorageParams;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiFunctionSupplier;
import unnamed.TimeoutConfig;

/**
 * Description: 获取本地存储
 */
public final class KLGetStorageBridge implements ApiFunctionSupplier<KLGetStorageBridge.KLGetStorageFunction> {

    @NotNull
    public static final KLGetStorageBridgeNames nameHolder = new KLGetStorageBridgeNames();


    public KLGetStorageBridge() {
    }

    @Override
    @NotNull
    public KLGetStorageFunction get() {
        return new KLGetStorageFunction();
    }


    public static final class KLGetStorageBridgeNames {
        private KLGetStorageBridgeNames() {
        }

        @NotNull
        public final String getName() {
            return getApiName();
        }
    }

    public static final class KLGetStorageFunction extends ApiFunction<GetStorageParams, JSONObject> {
        @NotNull
        private final String logTag = "KLGetStorageApiFunction";

        /**
         * Android's JSONObject.put removes the key when the value is null, so a missing stored
         * value yields {} rather than {"value": null}. For example, a stored "abc" yields
         * {"value":"abc"}.
         */
        private final JSONObject buildValueObject(String value) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("value", value);
            return jsonObject;
        }

        @Override
        protected void handle(@NotNull String apiName, @Nullable GetStorageParams params, @NotNull IApiCallback callback) {
            try {
                if (params != null) {
                    // The key is not checked here; StorageUtil receives whatever key the caller
                    // sent.
                    String value = StorageUtil.getSharedValue(this.getContext(), params.getKey());
                    JSONObject result = this.buildValueObject(value);
                    String tag = this.logTag;
                    // Arrays.copyOf only copies the one-element argument array, so this formats
                    // exactly like passing result.toString() directly, for example
                    // "MMP=>klGetStorage result:{"value":"abc"}".
                    String args = String.format("MMP=>klGetStorage result:%s", Arrays.copyOf(new Object[]{result.toString()}, 1));
                    // The stored value itself is written to the log at wtf level on every
                    // successful read.
                    ELog.wtf(tag, args);
                    success(result, callback);
                } else {
                    ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klGetStorage params is null", callback);
                    ELog.error(this.logTag, "MMP=>klGetStorage params is null");
                }
            } catch (Throwable e) {
                // Logging comes before fail here, while the null-params branch fails first and
                // then logs; either order answers the callback once.
                ELog.error(this.logTag, "MMP=>klGetStorage error", e);
                ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klGetStorage error:" + e, callback);
            }
        }

        @Override
        public void onActivityResult(int requestCode, @NotNull Intent data, @NotNull IApiCallback callback) {
            super.onActivityResult(requestCode, data, callback);
        }
    }

    static {
        // Runs at class initialization, so the name is set before any static getter can read it.
        apiName = "klGetStorage";
    }

    @NotNull
    private static final String apiName;

    public static final String getApiName() {
        return KLGetStorageBridge.apiName;
    }
}

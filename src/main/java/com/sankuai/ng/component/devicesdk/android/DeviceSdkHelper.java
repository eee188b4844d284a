/*
 * Sets up and drives device binding for the Android side of the device SDK. init stores the
 * application context and environment, then installs the preference store, device info manager and
 * scheduler transformer into shared factories and the base class. bindPoi either reports success
 * for a poiId that is already bound and then syncs device info, or clears the stored bind and
 * device ids and registers the device again. When no union id is cached, registration first
 * requests one. requestUnionId calls getContext, which throws until init has run.
 */
package com.sankuai.ng.component.devicesdk.android;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.component.devicesdk.BaseDeviceSdkHelper;
import com.sankuai.ng.component.devicesdk.DeviceInfoStore;
import com.sankuai.ng.component.devicesdk.android.net.SchedulerTransformer;
import com.sankuai.ng.component.devicesdk.android.util.DeviceSpUtil;
import com.sankuai.ng.component.devicesdk.callback.NetworkCallback;
import com.sankuai.ng.component.devicesdk.callback.RegisterCallback;
import com.sankuai.ng.component.devicesdk.callback.ValueCallback2;
import com.sankuai.ng.component.devicesdk.env.EnvironmentInfo;
import com.sankuai.ng.component.devicesdk.factory.DeviceInfoManagerFactory;
import com.sankuai.ng.component.devicesdk.factory.KeyValueStoreFactory;
import com.sankuai.ng.component.devicesdk.util.PreferenceHelper;

import unnamed.DeviceInfoUtil;

/**
 * Android端的设备SDK入口。
 */
public class DeviceSdkHelper extends BaseDeviceSdkHelper {
    /**
     * Null until init runs; getContext throws while it is null.
     */
    private static Context appContext;

    /**
     * 初始化设备SDK
     *
     * @param context        上下文
     * @param sdkEnvironment 设备所属环境
     */
    public static void init(Context context, EnvironmentInfo sdkEnvironment) {
        LogHelper.monitor("DeviceSdkHelper", "[init] \u521d\u59cb\u5316\u8bbe\u5907SDK");
        if (context == null) {
            throw new IllegalArgumentException("DeviceSdkHelper [init] context is null !");
        }

        if (sdkEnvironment == null) {
            throw new IllegalArgumentException("DeviceSdkHelper [init] sdkEnvironment is null !");
        }

        // Stores the application context so the static field does not keep the passed component,
        // such as an Activity, alive.
        appContext = context.getApplicationContext();
        BaseDeviceSdkHelper.sdkEnvironment = sdkEnvironment;

        // Calling init again replaces the store and manager installed in these factories.
        KeyValueStoreFactory.setStore(DeviceSpUtil.getInstance(context));
        DeviceInfoManagerFactory.setManager(DeviceInfoUtil.getInstance());

        setSchedulerTransform(new SchedulerTransformer());
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalArgumentException("please first invoke DeviceSdkHelper.init() !!!");
        }
        return appContext;
    }

    /**
     * Requests a union id asynchronously through OneIdHandler. An empty result falls back to
     * DeviceInfoUtil's local union id. The chosen value is written to DeviceInfoStore and to
     * preferences before the callback receives it, and a null callback is allowed.
     */
    private static void requestUnionId(final ValueCallback2 callback) {
        LogHelper.monitor("DeviceSdkHelper", "[requestUnionId]\u7533\u8bf7unionId");
        OneIdHandler handler = OneIdHandler.getInstance(getContext());
        handler.init();
        handler.getOneId(new IOneIdCallback() {
            @Override
            public void call(String oneId) {
                if (TextUtils.isEmpty(oneId)) {
                    oneId = DeviceInfoUtil.getInstance().getLocalUnionId();
                    LogHelper.monitor("DeviceSdkHelper", "[requestUnionId] get unionId from deviceInfoUtil, oneId:" + oneId);
                } else {
                    LogHelper.monitor("DeviceSdkHelper", "[requestUnionId] get unionId from UnionID SDK, oneId:" + oneId);
                }
                DeviceInfoStore.setUnionId(oneId);
                PreferenceHelper.putString("unionId", oneId);
                if (callback != null) {
                    callback.onValue(oneId);
                }
            }
        });
    }

    /**
     * 设备绑定到店poiId
     * 已绑定同一poiId时直接回调成功并同步设备信息，否则清除缓存后重新注册设备。
     *
     * @param poiId    绑定到店poiId
     * @param callback 设备注册回调
     */
    public static void bindPoi(final int poiId, RegisterCallback callback) {
        bindPoiInternal(poiId, false, callback);
    }

    /**
     * 绑定/重绑定操作
     *
     * @param poiId    绑定的POI ID
     * @param isForce  是否强制重绑定
     * @param callback 回调
     */
    private static void bindPoiInternal(final int poiId, final boolean isForce, final RegisterCallback callback) {
        LogHelper.monitor("DeviceSdkHelper", "[bindPoi] poiId:" + poiId + " isForce:" + isForce);

        int bindPoiId = DeviceInfoStore.getBindPoiId();
        // A stored id of 0 means nothing is bound, so a poiId of 0 never takes the fast path.
        if (bindPoiId != 0 && bindPoiId == poiId) {
            LogHelper.monitor("DeviceSdkHelper", "[bindPoi] get bindPoiId from sp, bindPoiId:" + bindPoiId);
            PreferenceHelper.putBoolean("isSuccessExecBindPoiAction", false);
            if (callback != null) {
                callback.onSuccess();
            }
            // Success is reported before the sync starts, and the sync's outcome never reaches
            // this callback.
            syncDeviceInfo();
        } else {
            // Both the preference and in-memory copies of bindPoiId and deviceId are reset. If
            // registration then fails, they read as 0 rather than keeping the previous binding.
            PreferenceHelper.remove("bindPoiId");
            DeviceInfoStore.setBindPoiId(0);

            PreferenceHelper.remove("deviceId");
            DeviceInfoStore.setDeviceId(0);

            registerDevice(new NetworkCallback() {
                @Override
                public void onStatus(int status) {
                    // Hands the registration status to the base class's bindPoi, together with the
                    // same poiId, isForce flag and callback.
                    BaseDeviceSdkHelper.bindPoi(status, poiId, isForce, callback);
                }

                /**
                 * Invoked when a network exception has occurred.
                 *
                 * @param exception the throwable.
                 */
                @Override
                public void onError(ApiException2 exception) {
                    // With a null callback, a registration error is dropped silently.
                    if (callback != null) {
                        callback.onError(exception);
                    }
                }
            });
        }
    }

    /**
     * 注册设备，本地没有unionId时先申请unionId
     */
    private static void registerDevice(final NetworkCallback callback) {
        LogHelper.monitor("DeviceSdkHelper", "[registerDevice]");
        String unionId = DeviceInfoStore.getUnionId();
        if (TextUtils.isEmpty(unionId)) {
            requestUnionId(new ValueCallback2() {
                @Override
                public void onValue(String unionId) {
                    BaseDeviceSdkHelper.registerDevice(unionId, callback);
                }
            });
        } else {
            LogHelper.monitor("DeviceSdkHelper", "[registerDevice] get unionId from sp, unionId:" + unionId);
            BaseDeviceSdkHelper.registerDevice(unionId, callback);
        }
    }
}

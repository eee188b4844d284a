/*
 * Binds the device to a POI, either at once when the cached bound id already matches, or by
 * clearing cached ids, registering the device under a union id and passing the new device id to
 * the superclass bind. The union id is read from IdentityCache. If it is missing, it comes from
 * the OneId SDK, with a local fallback, and is cached before registration goes on. init must run
 * first: it stores the application context that getContext returns and installs the store, device
 * info and scheduler transformer.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;

public class DeviceSdkHelper2 extends DeviceSdkHelper {
	
	/**
	 * Set only by init. It stays null until init succeeds, and getContext throws while it is null.
	 */
	private static Context appContext;

    private static void doBindPoi(final int poiId, final boolean isForce, final ResultCallback29 callback) {
        LogUtils4.info("DeviceSdkHelper", "[bindPoi] poiId:" + poiId + " isForce:" + isForce);
        int bindPoiId = IdentityCache.getBindPoiId();
        // A cached id of 0 means nothing is bound, so poiId 0 never takes this shortcut. For
        // example, cached 42 with poiId 42 succeeds at once, while cached 42 with poiId 7 falls
        // through to re-registration.
        if (bindPoiId != 0 && bindPoiId == poiId) {
            LogUtils4.info("DeviceSdkHelper", "[bindPoi] get bindPoiId from sp, bindPoiId:" + bindPoiId);
            PreferenceUtils.putBoolean("isSuccessExecBindPoiAction", false);
            if (callback != null) {
                callback.onSuccess();
            }
            syncDeviceInfo();
            return;
        }
        // Both the stored and the in-memory ids are cleared before registering, so a failed
        // registration leaves no earlier binding or device id behind.
        PreferenceUtils.remove5("bindPoiId");
        IdentityCache.setBindPoiId(0);
        PreferenceUtils.remove5("deviceId");
        IdentityCache.setDeviceId(0);
        registerDevice(new RegisterDeviceCallback() {
            @Override
            public void onRegistered(int newDeviceId) {
                // Hands the actual binding to the four-argument superclass overload, with the
                // device id just issued.
                DeviceSdkHelper.bindPoi(newDeviceId, poiId, isForce, callback);
            }

            @Override
            public void onFailed(SdkError exception) {
                // Registration failure reaches the caller through onLoaded with the SDK error. A
                // null callback is tolerated here, as on the success path.
                if (callback != null) {
                    callback.onLoaded(exception);
                }
            }
        });
    }
    
    public static Context getContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        // Throws instead of returning null, so any call made before init, including
        // requestUnionId, fails at once.
        throw new IllegalArgumentException("please first invoke DeviceSdkHelper.init() !!!");
    }

    public static void init(Context context, DeviceInfoProvider environment) {
        LogUtils4.info("DeviceSdkHelper", "[init] 初始化设备SDK");
        // Both arguments are checked before any static state is written, so a rejected call leaves
        // earlier settings in place.
        if (context == null) {
            throw new IllegalArgumentException("DeviceSdkHelper [init] context is null !");
        } else if (environment == null) {
            throw new IllegalArgumentException("DeviceSdkHelper [init] sdkEnvironment is null !");
        } else {
            // Keeps the application-wide context rather than the caller's, which may be an
            // activity.
            appContext = context.getApplicationContext();
            sdkEnvironment = environment;
            SpStoreHolder.setStore(DeviceSpStore.getInstance(context));
            DeviceInfoHolder.setDeviceInfo(DeviceInfoUtil.getInstance());
            setSchedulerTransform(new IoToMainTransformer<>());
        }
    }
    
    private static void registerDevice(final RegisterDeviceCallback callback) {
        LogUtils4.info("DeviceSdkHelper", "[registerDevice]");
        String unionId = IdentityCache.getUnionId();
        // A null or empty union id starts an asynchronous request. Registration continues in its
        // callback, and this method returns without waiting.
        if (TextUtils.isEmpty(unionId)) {
            requestUnionId(new UnionIdCallback() {
                @Override
                public void onResult(String unionId) {
                    DeviceSdkHelper.registerDevice(unionId, callback);
                }
            });
            return;
        }
        LogUtils4.info("DeviceSdkHelper", "[registerDevice] get unionId from sp, unionId:" + unionId);
        // Resolves to the inherited two-argument registerDevice, the same call the asynchronous
        // branch makes.
        registerDevice(unionId, callback);
    }

    private static void requestUnionId(final UnionIdCallback callback) {
        LogUtils4.info("DeviceSdkHelper", "[requestUnionId]申请unionId");
        OneIdHandler instance = OneIdHandler.getInstance(getContext());
        // init is called on the handler before every getOneId request.
        instance.init();
        instance.getOneId(new IOneIdCallback() {
            @Override
            public void call(String oneId) {
                // An empty result from the SDK falls back to the locally derived union id.
                if (TextUtils.isEmpty(oneId)) {
                    oneId = DeviceInfoUtil.getInstance().getLocalUnionId();
                    LogUtils4.info("DeviceSdkHelper", "[requestUnionId] get unionId from deviceInfoUtil, oneId:" + oneId);
                } else {
                    LogUtils4.info("DeviceSdkHelper", "[requestUnionId] get unionId from UnionID SDK, oneId:" + oneId);
                }
                // The id is cached in memory and in preferences before the callback runs, so the
                // next registerDevice finds it in IdentityCache and skips this request.
                IdentityCache.setUnionId(oneId);
                PreferenceUtils.putString("unionId", oneId);
                if (callback != null) {
                    callback.onResult(oneId);
                }
            }
        });
    }
    
    public static void bindPoi(int poiId, ResultCallback29 resultCallback) {
        // The public entry always passes isForce false.
        doBindPoi(poiId, false, resultCallback);
    }

}

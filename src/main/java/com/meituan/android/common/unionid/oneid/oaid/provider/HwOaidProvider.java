/*
 * Reads the device's OAID through Huawei's advertising identifier client and wraps the outcome in
 * a BaseResponse. It is a lazily created singleton. isOaidSupported and getOaid each call the
 * client independently, so either can be used without the other. getOaid turns any thrown error
 * into a failure response, and otherwise adds a patch version system property read by CoreUtils.
 */
package com.meituan.android.common.unionid.oneid.oaid.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.meituan.android.common.unionid.oneid.util.CoreUtils;

public class HwOaidProvider extends AbstractProvider {
    private static final String TAG = "HwOaidProvider";
    /**
     * The field must be volatile so that the double-checked locking in getSingleton never hands
     * out a partly built instance.
     */
    private static volatile HwOaidProvider singleton;

    public static HwOaidProvider getSingleton() {
        if (singleton == null) {
            synchronized (HwOaidProvider.class) {
                if (singleton == null) {
                    singleton = new HwOaidProvider();
                }
            }
        }
        return singleton;
    }

    private HwOaidProvider() {

    }

    @Override
    public boolean isOaidSupported(Context context) {
        try {
            return AdvertisingIdClient.isAdvertisingIdAvailable(context);
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public BaseResponse getOaid(Context context) {
        if (context == null) {
            Log.e(TAG, "invalid input param");
            return null;
        }

        BaseResponse baseResponse = null;
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (advertisingIdInfo != null) {
                // If info is returned but its id is empty, the response still reports success with
                // an empty id and a message. The limit-ad-tracking flag is kept.
                if (TextUtils.isEmpty(advertisingIdInfo.getId())) {
                    baseResponse = new BaseResponse(true, "", advertisingIdInfo.isLimitAdTrackingEnabled(), "oaid is null");
                } else {
                    baseResponse = new BaseResponse(true, advertisingIdInfo.getId(), advertisingIdInfo.isLimitAdTrackingEnabled(), "");
                }
            } else {
                // A null info object is treated as a failure, with tracking reported as not
                // limited.
                baseResponse = new BaseResponse(false, "", false, "oaid is null");
            }
        } catch (Throwable e) {
            // Any Throwable, not only an IOException, ends here. The early return means the
            // version property is not set on failures.
            return new BaseResponse(false, "", false, "getAdvertisingIdInfo IOException");
        }

        // A separate try block means a failed property read still returns the OAID result.
        try {
            baseResponse.harmonyOSVersion = CoreUtils.getProp("hwouc.hwpatch.version");
        } catch (Throwable e) {
            // ignore
        }
        return baseResponse;
    }
}

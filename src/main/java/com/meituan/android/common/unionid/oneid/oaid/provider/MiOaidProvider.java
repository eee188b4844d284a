/*
 * Reads the device's OAID through MiIdentifierHelper and wraps the outcome in a BaseResponse. It
 * is a lazily created singleton using double-checked locking on a volatile field. The
 * limit-ad-tracking flag is always false here, and unlike the Huawei path, no version property is
 * attached.
 */
package com.meituan.android.common.unionid.oneid.oaid.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import unnamed.MiIdentifierHelper;

public class MiOaidProvider extends AbstractProvider {
    private static final String TAG = "MiOaidProvider";
    private static volatile MiOaidProvider singleton;

    public static MiOaidProvider getSingleton() {
        if (singleton == null) {
            synchronized (MiOaidProvider.class) {
                if (singleton == null) {
                    singleton = new MiOaidProvider();
                }
            }
        }
        return singleton;
    }

    private MiOaidProvider() {

    }

    @Override
    public boolean isOaidSupported(Context context) {
        try {
            // Any error from the helper, such as the class failing to load, counts as unsupported
            // rather than propagating.
            return MiIdentifierHelper.isSupported();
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
            String oaid = MiIdentifierHelper.getOaid(context);
            if (!TextUtils.isEmpty(oaid)) {
                // Only the id string is read here, so limit-ad-tracking is passed as false.
                baseResponse = new BaseResponse(true, oaid, false, "");
            } else {
                // A null or empty id still counts as a successful call with an explanatory
                // message, matching the empty-id case in the Huawei path.
                baseResponse = new BaseResponse(true, "", false, "oaid is null");
            }
        } catch (Throwable e) {
            // Every Throwable lands here and becomes a failure response, so callers get null only
            // when context is null.
            Log.e(TAG, "getAdvertisingIdInfo IOException");
            baseResponse = new BaseResponse(false, "", false, "getAdvertisingIdInfo IOException");
        }

        return baseResponse;
    }
}

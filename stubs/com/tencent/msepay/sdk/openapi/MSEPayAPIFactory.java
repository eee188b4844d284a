// Stand-in for the MSE pay SDK's MSEPayAPIFactory (Tencent, not public, not served here).
package com.tencent.msepay.sdk.openapi;

import android.app.Activity;

public final class MSEPayAPIFactory {

    private MSEPayAPIFactory() {
    }

    /**
     * Returns the pay API for the activity and WeChat app id.
     */
    public static MSEPayAPIImpl createMSEPayAPI(Activity activity, String appId) {
        return new MSEPayAPIImpl(activity, appId);
    }
}

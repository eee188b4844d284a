// Stand-in for Huawei's ads-identifier AdvertisingIdClient (Huawei's repository, not served here). HMS
// is not present here, so no advertising id (OAID) is available.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    /**
     * An advertising id and whether ad tracking is limited.
     */
    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    /**
     * Whether the id service is available; false here.
     */
    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    /**
     * Reads the advertising id; throws, as the id service is not available.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS advertising id service is not available");
    }
}

// Stand-in for Huawei HMS push's HmsInstanceId (Huawei's repository, not served here). HMS is not
// present here: no push token is issued (getToken gives an empty string) and deleting one does
// nothing.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /**
     * The push token for appId and scope; empty, since no token is issued.
     */
    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }

    /**
     * Deletes the token for appId and scope; there is none.
     */
    public void deleteToken(String appId, String scope) throws ApiException {
    }
}

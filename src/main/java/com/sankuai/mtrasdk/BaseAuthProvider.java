/*
 * Sends a fixed token auth type with three credential headers whose values subclasses supply:
 * token, POI id and merchant number.
 */
package com.sankuai.mtrasdk;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAuthProvider implements AuthProvider {
    @Override
    public Map<String, String> getAuthHeaders() {
        // A new map is built on each call, so the getters run every time and changed credentials
        // show up in the next request.
        return new HashMap<String, String>() {
            {
                put("X-OPASSIST-AUTH-MTMGR-TOKEN", getToken());
                put("X-OPASSIST-AUTH-POIID", getPoiId());
                put("X-OPASSIST-AUTH-MERCHENT-NO", getMerchantNo());
            }
        };
    }

    @Override
    public String getAuthType() {
        return "MTMGR_TOKEN";
    }

    protected abstract String getToken();
    protected abstract String getPoiId();
    protected abstract String getMerchantNo();

}

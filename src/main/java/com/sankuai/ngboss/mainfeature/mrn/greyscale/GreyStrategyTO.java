/*
 * Request body for a grey strategy lookup: a fixed test key plus a context map, which setTenantId
 * fills under "tenantId".
 */
package com.sankuai.ngboss.mainfeature.mrn.greyscale;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class GreyStrategyTO {

    private String testKey = "erp_boss_pro";
    private Map<String,String> contextMap = new HashMap<>();

    /**
     * A later call replaces the earlier tenant, since the map keeps one value per key.
     */
    public void setTenantId(String tenantId){
        contextMap.put("tenantId",tenantId);
    }
}

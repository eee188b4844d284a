/*
 * Carries an organisation id and type, a poi id and the config keys the request names. It is a
 * plain bean whose fields are all boxed, so any of them may stay null when unset.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ConfigRequestBody {

    private Integer orgId;
    private Integer orgType;
    private Long poiId;
    private List<String> configKeys;

    public List<String> getConfigKeys() {
        return configKeys;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setConfigKeys(List<String> configKeys) {
        this.configKeys = configKeys;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }
}

/*
 * Builds one flat key/value map for a monitoring record. It merges the device and app parameters
 * with a business event's fields and nests the event's own map under "ext" when the event asks for
 * expansion.
 */
package com.sankuai.ng.business.common.monitor.bean;

import com.sankuai.ng.business.common.monitor.bean.base.AbstractRmsInfo;
import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.config.InfoProvider;

import java.util.HashMap;
import java.util.Map;

public class CombinedRmsInfo extends AbstractRmsInfo {
    private CommonRmsInfo commonInfo;

    private CommonBusinessInfo businessInfo;

    public CombinedRmsInfo() {
        this.commonInfo = new CommonRmsInfo();
    }

    public CombinedRmsInfo(InfoProvider infoProvider, CommonBusinessInfo event) {
        this.commonInfo = new CommonRmsInfo(infoProvider);
        this.businessInfo = event;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        if (commonInfo != null) {
            map.putAll(commonInfo.toMap());
        }

        if (businessInfo == null) {
            return map;
        }
        // Business keys go in after the common ones, so a business key with the same name
        // overwrites the common value.
        map.putAll(businessInfo.toCommonBusinessMap());

        if (businessInfo.isExpand()) {
            map.put("ext", businessInfo.toMap());
        }
        return map;
    }

    @Override
    public boolean checkAvailable() {
        // Both parts must be present. Whether each part's own checkAvailable passes is not checked
        // here.
        return commonInfo != null && businessInfo != null;
    }
}

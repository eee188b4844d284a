/*
 * Carries the check results of a switch update for one config key and lets callers look up a
 * single item's result by its key.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
@Keep
data class SwitchUpdateCommonResp(var configKey: String,
                                  var checkConfigItemResults: List<ConfigItemResult>) {

    fun getSwitchItemResult(itemKey: String): ConfigItemResult? {
        // An empty result list or an empty key returns null before any search.
        if (CollectionUtils.isCollectionEmpty(checkConfigItemResults) || StringUtils.isEmpty(itemKey)) {
            return null
        }
        // If several results share the key, the first in list order wins; no match also gives
        // null.
        return checkConfigItemResults.find { it.itemKey == itemKey }
    }
}

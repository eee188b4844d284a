/*
 * Request body for saving several switch configurations; orgType, orgId and poiId may be null.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class SaveSwitchCommonRqBody(
    var configInfoList: List<SwitchConfigInfo>,
    var orgType: Int?,
    var orgId: Int?,
    var poiId : Long?
)

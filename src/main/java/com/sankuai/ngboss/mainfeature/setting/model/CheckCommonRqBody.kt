/*
 * Request body pairing one switch configuration with a required, non-null poiId.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class CheckCommonRqBody constructor(
    var configInfo: SwitchConfigInfo,
    var poiId: Long
)

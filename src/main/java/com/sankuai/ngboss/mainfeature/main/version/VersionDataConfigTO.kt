package com.sankuai.ngboss.mainfeature.main.version

import android.support.annotation.Keep

/**
 * @Description: 多店版本配置
 */
@Keep
data class VersionDataConfigTO(
        val replacementConfig: ArrayList<VersionDataTO>?,
        val poiId2PosVersion: HashMap<String, String>
)

package com.sankuai.ngboss.mainfeature.main.version

import android.support.annotation.Keep

@Keep
data class VersionDataTO(
        val code: Int?,
        val url: String?
)

/*
 * Carries bizLine and sceneId, each with a default constructor value.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class TakeawayAgreementReq(
    val bizLine: Int = 600,
    val sceneId: Int = 12
)

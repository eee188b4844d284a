package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * Each no-argument construction reads RuntimeEnv.getInstance().merchantNo anew, not once at class load.
 */
@Keep
data class PaymentsRiskInfoReq constructor(val merchantNo: String = RuntimeEnv.getInstance().merchantNo)

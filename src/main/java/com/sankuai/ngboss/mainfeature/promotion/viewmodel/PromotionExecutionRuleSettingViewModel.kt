/*
 * Holds one observable integer, ruleType, and no logic of its own.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel

class PromotionExecutionRuleSettingViewModel : BaseViewModel() {
    val ruleType = o<Int>()
}

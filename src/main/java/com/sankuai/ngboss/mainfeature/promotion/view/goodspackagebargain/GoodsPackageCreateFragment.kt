/*
 * Editor screen for goods-package bargain campaigns, built on BasePromotionEditFragment. It
 * supplies the shared GoodsPackageBargainViewModel, shows each stage with GoodsPackageStageBinder
 * and forwards a stage's remove tap to viewModel.removeStage. Before the campaign is passed on,
 * filterElementRules drops rules that report themselves empty. A new campaign starts with one
 * empty stage.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullSpecialRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionTimeBasis
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.CampaignType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ChannelType

class GoodsPackageCreateFragment : BasePromotionEditFragment(){
    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun filterElementRules(storeCampaignTO: StoreCampaignTO) {
        // Rebuilds the list rather than removing in place, so only rules where isEmptyRule() is
        // false remain.
        storeCampaignTO.goodsFullSpecialRuleTO.elementRuleList = storeCampaignTO.goodsFullSpecialRuleTO.elementRuleList.filter { !it.isEmptyRule() }.toMutableList()
    }

    override fun registerItemBinders() {
        adapter.register(GoodsPackageBargainRuleVO::class.java,
                GoodsPackageStageBinder(viewModel as GoodsPackageBargainViewModel).apply {
                    // Receives the stage's position, as sent by the stage's remove icon.
                    onIndexChanged = {
                        viewModel.removeStage(it)
                    }
                })
    }

    override fun hasValidRules(): Boolean =
        (viewModel as GoodsPackageBargainViewModel).hasValidRules()

    protected fun createViewModel(): GoodsPackageBargainViewModel =
        ViewModelProviders.of(this).get(GoodsPackageBargainViewModel::class.java)

    /**
     * Id 0, no period limit, empty dates and time lists, sold on the POS channel only with the
     * apply-time basis, and a single empty ElementRule as the first stage.
     */
    override fun createDefaultCampaign(): StoreCampaignTO = StoreCampaignTO(0L).apply {
        type = CampaignType.GOODS_PACKAGE_BARGAIN.code
        periodLimited = false
        startDate = ""
        endDate = ""
        timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
        channelList = mutableListOf(ChannelType.POS.code)
        channelExecutionRuleList = mutableListOf(ChannelExecutionRule(ChannelType.POS.code, PromotionTimeBasis.APPLY_TIME.code))
        goodsFullSpecialRule = GoodsFullSpecialRuleTO(elementRuleList = mutableListOf(ElementRule()))
    }
}

/*
 * Shows the list of buy-and-get-free campaigns and sends every add, edit and copy action to
 * GoodsBuySingleFreeFragment. The base fragment drives the page: it takes the view model from
 * obtainViewModel, lets registerItems map each item class to its row binder, and calls the hooks
 * below when a campaign changes or an action is chosen. Changed campaign data goes to
 * PromotionUtils.applyList together with the fragment's PromotionViewModel.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialItemVO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.ExcludeNumBinder
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

class GoodsBuySingleFreeListFragment : BasePromotionFragment() {
    override fun obtainViewModel(): BaseViewModel = createViewModel()

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so the same instance survives
     * configuration changes.
     */
    protected fun createViewModel() =
        ViewModelProviders.of(this).get(PromotionViewModel::class.java!!)

    override fun registerItems(adapter: MultiTypeAdapter) {
        adapter.register(GoodsBuySingleFreeRuleTO::class.java, GoodsBuySingleFreeRuleBinder())
        adapter.register(
            GoodsSpecialItemVO::class.java,
            ExcludeNumBinder().apply {
                setTitle("")
            }
        )
        adapter.register(DishItemBase::class.java,DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun onCampaignChanged(list: List<*>, storeCampaignTO: StoreCampaignTO) {
        // The cast holds as long as viewModel is the PromotionViewModel made by createViewModel.
        PromotionUtils.applyList(list, viewModel as PromotionViewModel)
    }

    override fun onCopyCampaign(storeCampaignTO: StoreCampaignTO) {
        val args = Bundle()
        // A copy opens the edit page in COPY mode, with the source campaign serialized to JSON
        // under the campaign key.
        args.putInt("operate_type", OperateType.COPY.code)
        args.putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        startPage(GoodsBuySingleFreeFragment::class.java, args)
    }

    /**
     * Add and edit pass the caller's bundle through unchanged.
     */
    override fun onAdd(bundle: Bundle) {
        startPage(GoodsBuySingleFreeFragment::class.java, bundle)
    }

    override fun onEdit(bundle: Bundle) {
        startPage(GoodsBuySingleFreeFragment::class.java, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

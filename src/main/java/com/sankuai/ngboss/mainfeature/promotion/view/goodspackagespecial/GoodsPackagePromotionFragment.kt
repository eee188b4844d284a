/*
 * Shows a bundle special-price promotion by filling the hooks of PromotionBaseFragment. It
 * supplies a fragment-scoped PromotionViewModel and registers a binder for each of the four row
 * types the list can hold. It tags the page with its feature key, routes list updates through
 * PromotionUtils together with the view model, and saves through that same view model. The base
 * class decides when each hook runs, and this class keeps no state of its own.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.mainfeature.main.version.VersionFeature
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageRuleBinder
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageRuleVO
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionTextAdapter
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * @Description 捆绑特价优惠活动页面
 * 继承自PromotionBaseFragment
 */
class GoodsPackagePromotionFragment : PromotionBaseFragment() {


    override fun obtainViewModel(): PromotionViewModel {
        // ViewModelProviders.of(this) scopes the model to this fragment, so it outlives
        // configuration changes but is not shared with other screens.
        return ViewModelProviders.of(this).get(PromotionViewModel::class.java)
    }

    /**
     * 初始化适配器
     * 注册适配器类型
     */
    override fun registerAdapterTypes(adapter: MultiTypeAdapter) {
        adapter.register(GoodsPackageRuleVO::class.java, GoodsPackageRuleBinder())
        // String rows are drawn by the text adapter; context!! throws if registration runs while
        // the fragment is detached.
        adapter.register(String::class.java, OrderFullAdditionTextAdapter(context!!))
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    /**
     * 初始化页面
     */
    override fun initPage() {
        initFeature(VersionFeature.GOODS_PACKAGE_PROMOTION, "5.1.10")
    }

    /**
     * 更新列表
     */
    override fun updateList(list: List<*>) {
        PromotionUtils.updateDishList(list, getViewModel())
    }

    /**
     * 保存活动
     * 调用viewModel保存活动
     */
    override fun saveCampaign() {
        val viewModel = this.getViewModel()
        // Needs a loaded campaign: each getCampaign()!! throws when it returns null, and the id
        // passed is read from that same campaign object.
        viewModel.saveCampaign(getCampaign()!!.campaignId, getCampaign()!!)
    }


}

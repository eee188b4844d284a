/*
 * Routes an incoming launch to one promotion screen. The activity reads a campaign type and an
 * operation type from its intent extras and picks the set of three fragment classes that belongs
 * to that campaign type. startPageByMode then chooses one class by operation type: browsing opens
 * the third, partial editing the first, and every other operation code the second. The whole
 * extras bundle is passed on to the chosen page. An unknown campaign type or a missing operation
 * type shows a toast instead of opening a page, and no state is kept between calls.
 */
package com.sankuai.ngboss.mainfeature.promotion.view

import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity
import com.sankuai.ngboss.mainfeature.promotion.view.bean.CampaignType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.BuyFreeListFragment
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.BuyFreeRuleFragment
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.BuyFreeEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountFragment
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountListFragment
import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.FullFreeEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.FullFreeFragment
import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.PromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.DishAdditionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.GoodsBuyAdditionEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.GoodsBuyAdditionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeListFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount.GoodsDiscountDishFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount.GoodsDiscountEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount.GoodsDiscountFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce.GoodsFullReduceEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce.GoodsFullReduceFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageBargainDetailFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageCreateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageListFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce.GoodsPackageReduceDetailFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce.GoodsPackageReduceEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce.GoodsPackageReduceListFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial.GoodsPackagePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial.GoodsPackageSpecialCopyFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial.GoodsPackageSpecialEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialListFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageDiscountDetailFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageDiscountEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageDiscountFragment
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.NthDiscountCreateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.NthDiscountEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.NthDiscountFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderdiscount.OrderDiscountCreateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderdiscount.OrderDiscountEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderdiscount.OrderDiscountFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionListFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount.OrderFullDiscountEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount.OrderFullDiscountFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount.OrderFullDiscountListFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceEntryFragment
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceRuleFragment

/**
 * Has no fields of its own; its only input is the launching intent's extras, and it uses the
 * inherited startPage and showToast to open a page or show a message.
 */
class PromotionNavActivity : BaseServiceFloatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is not checked before dispatching, so an activity recreated by the
        // system reads the same extras and starts its page again.
        dispatchPromotionType()
    }

    /**
     * When the intent has no extras, this method starts no page and shows no toast.
     */
    private fun dispatchPromotionType() {
        val extras = intent.extras
        if (extras != null) {
            // Reading through get and toString accepts the type stored either as a number or as a
            // numeric string, so an Int 5 and a String "5" both yield 5. A missing key gives null,
            // which matches no branch below, while a non-numeric string makes toInt throw
            // NumberFormatException.
            val promotionType = extras.get("promotionType")?.toString()?.toInt()
            // Parsed the same way as promotionType, but checked for null only later in
            // startPageByMode, after the campaign type has been matched.
            val operateType = extras.get("operate_type")?.toString()?.toInt()
            // Each branch passes three classes in a fixed order: the partial-edit page, then the
            // page for every other non-browse operation, then the browse page. A null or
            // unrecognised promotionType falls through to else.
            when (promotionType) {
                // Example: with operate type EDIT_PARTLY this opens OrderDiscountEditFragment,
                // with BROWSE it opens OrderDiscountFragment, and with any other non-null code it
                // opens OrderDiscountCreateFragment.
                CampaignType.ORDER_DISCOUNT.code -> {
                    startPageByMode(
                        OrderDiscountEditFragment::class.java,
                        OrderDiscountCreateFragment::class.java,
                        OrderDiscountFragment::class.java,
                        extras, operateType
                    )
                }
                CampaignType.ORDER_MULTI_DISCOUNT.code -> {
                    startPageByMode(
                        CategoryDiscountEditFragment::class.java,
                        CategoryDiscountFragment::class.java,
                        CategoryDiscountListFragment::class.java,
                        extras, operateType
                    )
                }
                // The slot order holds here too: GoodsDiscountDishFragment serves partial editing,
                // and GoodsDiscountEditFragment serves the remaining non-browse modes.
                CampaignType.GOODS_DISCOUNT.code -> {
                    startPageByMode(
                        GoodsDiscountDishFragment::class.java,
                        GoodsDiscountEditFragment::class.java,
                        GoodsDiscountFragment::class.java,
                        extras, operateType
                    )
                }
                CampaignType.GOODS_SPECIAL.code -> {
                    startPageByMode(
                        GoodsSpecialFragment::class.java,
                        GoodsSpecialEditFragment::class.java,
                        GoodsSpecialListFragment::class.java,
                        extras, operateType
                    )
                }
                // The three nth-item campaign types share one set of pages; the chosen page still
                // receives the same extras, including promotionType, so the original type remains
                // available to it.
                CampaignType.GOODS_NTH_DISCOUNT.code
                    , CampaignType.GOODS_NTH_REDUCE.code
                    , CampaignType.GOODS_NTH_SPECIAL.code
                -> {
                    startPageByMode(
                            NthDiscountEditFragment::class.java,
                            NthDiscountCreateFragment::class.java,
                            NthDiscountFragment::class.java,
                            extras, operateType
                        )
                }
                CampaignType.GOODS_BUY_FREE.code -> {//买赠
                    startPageByMode(
                        BuyFreeRuleFragment::class.java,
                        BuyFreeEditFragment::class.java,
                        BuyFreeListFragment::class.java,
                        extras, operateType
                    )
                }
                CampaignType.GOODS_BUY_ADDITION.code -> { //菜品加价购
                    startPageByMode(
                        DishAdditionFragment::class.java,
                        GoodsBuyAdditionEditFragment::class.java,
                        GoodsBuyAdditionFragment::class.java,
                        extras, operateType
                    )
                }
                CampaignType.GOODS_PACKAGE_DISCOUNT.code -> { //套餐打包折扣
                    startPageByMode(
                        GoodsPackageDiscountDetailFragment::class.java,
                        GoodsPackageDiscountEditFragment::class.java,
                        GoodsPackageDiscountFragment::class.java,
                        extras, operateType
                    )
                }
                CampaignType.GOODS_PACKAGE_REDUCE.code -> {//套餐打包减价
                    startPageByMode(
                        GoodsPackageReduceDetailFragment::class.java,
                        GoodsPackageReduceEditFragment::class.java,
                        GoodsPackageReduceListFragment::class.java,
                        extras, operateType
                    )
                }
                // The browse slot here holds GoodsPackageSpecialCopyFragment, so a BROWSE request
                // for this type opens that class.
                CampaignType.GOODS_PACKAGE_PRICE.code -> {//套餐打包特价
                    startPageByMode(
                        GoodsPackagePromotionFragment::class.java,
                        GoodsPackageSpecialEditFragment::class.java,
                        GoodsPackageSpecialCopyFragment::class.java,
                        extras, operateType
                    )
                }
                CampaignType.GOODS_PACKAGE_BARGAIN.code -> {//砍价
                    startPageByMode(
                        GoodsPackageBargainDetailFragment::class.java,
                        GoodsPackageCreateFragment::class.java,
                        GoodsPackageListFragment::class.java,
                        extras, operateType
                    )
                }
                // FullReduceRuleFragment takes the partial-edit slot and FullReduceEntryFragment
                // the browse slot.
                CampaignType.ORDER_FULL_REDUCE.code -> { //满减
                    startPageByMode(
                        FullReduceRuleFragment::class.java,
                        FullReduceEditFragment::class.java,
                        FullReduceEntryFragment::class.java,
                        extras, operateType
                    )
                }
                // For this type, browsing opens PromotionFragment from the fullfree package.
                CampaignType.ORDER_FULL_FREE.code -> { //满赠
                    startPageByMode(
                        FullFreeFragment::class.java,
                        FullFreeEditFragment::class.java,
                        PromotionFragment::class.java,
                        extras, operateType
                    )
                }
                CampaignType.ORDER_FULL_ADDITION.code -> { //满换购
                    startPageByMode(
                            OrderFullAdditionFragment::class.java,
                            OrderFullAdditionEditFragment::class.java,
                            OrderFullAdditionListFragment::class.java,
                            extras, operateType
                    )
                }
                CampaignType.ORDER_FULL_DISCOUNT.code -> {//满折
                    startPageByMode(
                            OrderFullDiscountFragment::class.java,
                            OrderFullDiscountEditFragment::class.java,
                            OrderFullDiscountListFragment::class.java,
                            extras, operateType
                    )
                }
                // The same edit class fills both the partial-edit slot and the default slot, so
                // every non-browse operation for this type opens GoodsFullReduceEditFragment.
                CampaignType.ORDER_FULL_GOODS_REDUCE.code -> {//满菜减
                    startPageByMode(
                            GoodsFullReduceEditFragment::class.java,
                            GoodsFullReduceEditFragment::class.java,
                            GoodsFullReduceFragment::class.java,
                            extras, operateType
                    )
                }
                // As above, both non-browse slots hold GoodsBuySingleFreeFragment; only BROWSE
                // opens the list class.
                CampaignType.GOODS_BUY_SINGLE_FREE.code -> {//单品买赠
                    startPageByMode(
                            GoodsBuySingleFreeFragment::class.java,
                            GoodsBuySingleFreeFragment::class.java,
                            GoodsBuySingleFreeListFragment::class.java,
                            extras, operateType
                    )
                }
                else -> {
                    // Shown for unmatched types. The message says the app version is too old to
                    // view this campaign and asks the user to upgrade, then appends the parsed
                    // type, which prints as null when the extra was missing.
                    showToast("当前应用版本太低，不支持查看该活动，请升级管家App。活动类型为：$promotionType")
                }
            }
        }
    }

    /**
     * The three type parameters are bounded by BaseFragment<*> independently, so each slot may
     * hold a different fragment class. The mapping is positional, so callers must keep the order
     * partial-edit, default, browse.
     */
    fun <BF : BaseFragment<*>,
            BF2 : BaseFragment<*>,
            BF3 : BaseFragment<*>> startPageByMode(
        clazz1: Class<BF>,
        clazz2: Class<BF2>,
        clazz3: Class<BF3>,
        args: Bundle,
        operateType: Int?
    ) {
        // The null check is the only validation of operateType: any non-null value is accepted,
        // and every value other than BROWSE and EDIT_PARTLY goes to the default slot.
        if (operateType != null) {
            when (operateType) {
                OperateType.BROWSE.code -> {
                    // The third slot is used for read-only browsing, with the full extras bundle
                    // forwarded unchanged.
                    startPage(clazz3, args)
                }
                OperateType.EDIT_PARTLY.code -> {
                    // The first slot is used for partial editing.
                    startPage(clazz1, args)
                }
                else -> {
                    // The second slot covers creating, full editing, copying and any unrecognised
                    // code alike; for example, a code of 99 would open clazz2.
                    startPage(clazz2, args)
                }
            }
        } else {
            // Reached when the operate_type extra is missing, and no page is started. The message
            // says the operation type cannot be empty and lists the modes as 0 details, 1 create,
            // 2 edit, 3 copy, 4 partial edit.
            showToast("操作类型不能为空，0-详情，1-新建 2-编辑 3-复制 4-部分编辑")
        }
    }

}

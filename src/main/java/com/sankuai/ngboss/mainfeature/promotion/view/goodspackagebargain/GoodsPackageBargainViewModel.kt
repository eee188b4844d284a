/*
 * Backs the ladder editor by reading the chosen SKU and combo ids from the campaign's
 * goodsFullSpecialRuleTO, turning the campaign into adapter rows, and editing the ladder list
 * inside that same rule object. Every change works on the shared campaign returned by
 * getCampaign() and then calls refreshItems(). Before addLadder appends a ladder it runs
 * validate(). validate walks every ladder, wraps its goods as BargainGoods through the campaign's
 * extension maps, and checks the thresholds and prices.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule
import com.sankuai.ngboss.mainfeature.promotion.model.Goods
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionChannelListTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem
import com.sankuai.ngboss.mainfeature.promotion.view.rule.ladder.AddLadderItem
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageViewModel

class GoodsPackageBargainViewModel : GoodsPackageViewModel() {

    /**
     * Caps the ladders at 10: once the rule list reaches this size, buildItems leaves out the add
     * row and addLadder refuses with a toast.
     */
    private val maxLadderCount = 10

    override fun selectedSkuIds(): List<Long> {
        return getCampaign().goodsFullSpecialRuleTO.skuIdList
    }

    override fun selectedComboIds(): List<Long> {
        return getCampaign().goodsFullSpecialRuleTO.comboIdList
    }

    /**
     * Returns a fresh mutable list holding the extension infos resolved from the selected SKU and
     * combo ids, separate from the list getDishExtensionInfos returned.
     */
    override fun getSelectedDishes(): List<DishExtensionInfoTO> {
        val list = mutableListOf<DishExtensionInfoTO>()
        list.addAll(getDishExtensionInfos(selectedSkuIds(), selectedComboIds()))
        return list
    }

    override fun setSelectedGoods(skuIdList: List<Long>, comboIdList: List<Long>) {
        getCampaign().goodsFullSpecialRuleTO.setGoodsList(skuIdList, comboIdList)
    }

    override fun maxRuleCount(): Int {
        return maxLadderCount
    }

    override fun showLadderTip() {
        showDialog("按购买上述菜品数量之和判断是否满足阶梯", ResourceUtils.getString(R.string.ng_i_know))
    }

    override fun loadChannelList() {
        getRepository().queryChannelList(object : NgBossCallback<PromotionChannelListTO>(this) {
            override fun onSuccess(response: PromotionChannelListTO?) {
                // A null response or a null channel list still passes an empty
                // PromotionChannelListTO to b, and so does onError below, so every outcome hands
                // over a non-null object.
                if (response == null || response.campaignChannelList == null) {
                    getChannelListLiveData().b(PromotionChannelListTO(mutableListOf()))
                } else {
                    // take-away channels are not offered for this promotion
                    response.campaignChannelList = ArrayList(response.campaignChannelList!!)
                        .filter { it.code != ChannelType.TAKE_AWAY.code() }
                    getChannelListLiveData().b(response)
                }
            }

            override fun onError(code: Int, message: String?) {
                val to = PromotionChannelListTO(mutableListOf())
                getChannelListLiveData().b(to)
            }
        })
    }

    /**
     * Rows come out in a fixed order: the campaign itself, the goods header, one
     * GoodsPackageBargainRuleVO per ladder carrying its index and the selected dishes, then the
     * add-ladder row while fewer than 10 ladders exist. For example, two selected dishes give a
     * header count of 2 with their spec names joined by 、, and ten ladders drop the add row. A
     * null campaign yields an empty list.
     */
    override fun buildItems(goodsFullSpecialTO: StoreCampaignTO?): List<Any> {
        val list = mutableListOf<Any>()
        goodsFullSpecialTO?.let {
            val goodsFullSpecialRuleTO = it.goodsFullSpecialRuleTO
            list.add(it)
            val dishContent: String
            val dishTitle: String
            val dishList = getSelectedDishes()
            if (dishList.isEmpty()) {
                dishTitle = "添加"
                dishContent = "请先添加活动菜品"
            } else {
                dishContent = "已选${dishList.joinToString("、"){ it.getNameWithSpec() }}"
                dishTitle = "修改"
            }
            list.add(GoodsHeaderItem("活动菜品(${dishList.size})", false, dishTitle, dishContent, true))

            goodsFullSpecialRuleTO.elementRuleList.forEachIndexed { index, elementRule ->
                list.add(GoodsPackageBargainRuleVO(elementRule, index, dishList))
            }

            if (goodsFullSpecialRuleTO.elementRuleList.size < maxLadderCount) {
                list.add(AddLadderItem("+ 添加下一条阶梯"))
            }
        }
        return list
    }

    /**
     * Resolves each Goods to extension info through the campaign's extSkuMa or extComboMa, keyed
     * by skuId or comboId. dishType is written onto the looked-up object itself before the null
     * check, so the map entry changes too. Goods with no entry, or ones that isExcluded rejects,
     * are dropped, and singles come before combos.
     */
    fun buildBargainGoods(dishIdList: List<Goods>, comboIdList: List<Goods>): List<BargainGoods> {
        val bargainGoodsList = mutableListOf<BargainGoods>()

        dishIdList.forEach { goods ->
            val dishExtensionInfo = getCampaign().extSkuMa[goods.skuId]
            dishExtensionInfo?.dishType = DishType.SINGLE.value
            if (dishExtensionInfo != null && !super.isExcluded(dishExtensionInfo)) {
                bargainGoodsList.add(BargainGoods(dishExtensionInfo, goods))
            }
        }

        comboIdList.forEach { goods ->
            val comboExtensionInfo = getCampaign().extComboMa[goods.comboId]
            comboExtensionInfo?.dishType = DishType.COMBO.value
            if (comboExtensionInfo != null && !super.isExcluded(comboExtensionInfo)) {
                bargainGoodsList.add(BargainGoods(comboExtensionInfo, goods))
            }
        }

        return bargainGoodsList
    }

    /**
     * Order matters here. The count cap is checked first, and every existing ladder must pass
     * validate. Only then is an empty ElementRule appended, the rule's goods list reset and
     * refreshItems called.
     */
    override fun addLadder() {
        if (getCampaign().goodsFullSpecialRuleTO.elementRuleList.size >= maxLadderCount) {
            showToast("最多可添加${maxLadderCount}个阶梯")
            return
        }

        if (!validate()) {
            return
        }

        val element = ElementRule()

        getCampaign().goodsFullSpecialRuleTO.elementRuleList.add(element)
        getCampaign().goodsFullSpecialRuleTO.resetGoodsList()
        refreshItems()
    }

    /**
     * An out-of-range index removes nothing, but refreshItems still runs.
     */
    fun removeRule(index: Int) {
        val list = getCampaign().goodsFullSpecialRuleTO.elementRuleList
        if (index >= 0 && index < list.size) {
            list.removeAt(index)
        }
        refreshItems()
    }

    /**
     * Stops at the first failure and shows a single toast. For each ladder it checks, in turn, a
     * zero threshold and an empty goods list. Then, for each resolved good, it checks for a
     * missing special price, one above the dish price, or one equal to 0. Goods that
     * buildBargainGoods drops are not price-checked.
     */
    fun validate(): Boolean {
        getCampaign().goodsFullSpecialRuleTO.elementRuleList.forEach { bargainLadderRuleTo ->
            if (bargainLadderRuleTo.threshold == 0) {
                showToast("请填写售卖数量")
                return false
            } else if (bargainLadderRuleTo.goodsList.isEmpty()) {
                showToast("请选择活动菜品")
                return false
            }

            val skuIds = bargainLadderRuleTo.goodsList.filter { it.skuId != null }
            val comboIds = bargainLadderRuleTo.goodsList.filter { it.comboId != null }

            val list = buildBargainGoods(skuIds, comboIds)
            list.forEach { item ->
                if (item.goods.specialPrice == null) {
                    showToast("请填写菜品优惠价格")
                    return false
                } else if ((item.goods.specialPrice ?: 0L) > item.getDish().price) {
                    showToast("菜品优惠价格需小于等于价格")
                    return false
                } else if ((item.goods.specialPrice ?: 0L) == 0L) {
                    showToast("菜品优惠价格不可设置为0")
                    return false
                }
            }
        }

        // each purchase quantity may be used by only one ladder
        val list = getCampaign().goodsFullSpecialRuleTO.elementRuleList.map { it -> it.threshold }.toList()
        // For example, thresholds [2, 3, 2] group to {2=2, 3=1}. Keeping counts above 1 leaves
        // {2=2}, so the dialog is shown and validation fails.
        val frequency = list.groupingBy { it }.eachCount().filter { it.value > 1 }
        
        if (frequency.isNotEmpty()) {
            showDialog("同一购买数量只能有一条满量特价菜阶梯", ResourceUtils.getString(R.string.ng_i_know))
            return false
        }

        return true
    }
}

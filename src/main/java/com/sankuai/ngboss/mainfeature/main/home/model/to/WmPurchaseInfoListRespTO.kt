/*
 * Wraps one delivery purchase-info response and picks out the goods and operable entries whose
 * bizType matches its own. It derives binding, purchase and card flags from them.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

data class WmPurchaseInfoListRespTO(
    val bizType: Int?,
    val title: String?,
    val desc: String?,
    val icon: String?,
    val bindInfo: PoiBindInfoTO?,
    val wmOperableList: List<WmOperableInfoTO>?,
    val wmMarketGoods: List<WmMarketGoodsTO>?) {
    // A missing bindInfo or bindStatus counts as -1, so only exactly 1 means bound.
    fun isBindStatus(): Boolean = (bindInfo?.bindStatus?:-1) == 1

    fun isPurchased(): Boolean? = getMarketGoods()?.isPurchased

    fun isNeedBuy(): Boolean? = getMarketGoods()?.isNeedBuy

    fun isExpired(): Boolean? = getMarketGoods()?.isExpired

    fun isElmCard(): Boolean {
        val isControl = getOperableInfo()?.isControl == true
        return isControl && (!isBindStatus() || isNeedBuy() == true)
    }


    // If several entries match, the last wins. A null list or no match gives null.
    fun getMarketGoods(): WmMarketGoodsTO? = wmMarketGoods?.findLast { it.bizType == bizType }

    fun getOperableInfo(): WmOperableInfoTO? = wmOperableList?.findLast { bizType == it.bizType }
}

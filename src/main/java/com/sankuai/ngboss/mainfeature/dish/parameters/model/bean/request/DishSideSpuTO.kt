/*
 * Wraps a side-dish record, poiSideSpuTO, as a DishFormModel. Each getter turns a field of the
 * wrapped object into form text, and each setter parses that text back into the field. Prices are
 * kept in fen and shown through NgPriceUtils, and missing values show as "". Print settings live
 * in printMap under the wrapped id as a string, so getPrints, setPrints and getPrintsStr share one
 * list only while that id stays the same. setImgUrl and setMultimedias both overwrite
 * useMultimedia, so whichever runs last leaves it at 0 or 1.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO
import unnamed.DishFormModel
import unnamed.DishType2
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission
import unnamed.GoodsField
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.SaleStatus
import unnamed.ShopType
import unnamed.StringRes3

@Keep
data class DishSideSpuTO(var poiSideSpuTO: DishSideTO) : DishFormModel() {
    var simpleSpuTOs: List<ParamsLinkDishVO> = mutableListOf()
    var printMap = hashMapOf<String, List<PrintInfo>>()

    /**
     * A missing key returns a new empty list rather than null, and that list is not stored in
     * printMap.
     */
    private fun getPrintInfo(spuId: String): List<PrintInfo> {
        return printMap[spuId] ?: arrayListOf()
    }

    override fun getPrints(): List<PrintInfo> = getPrintInfo(poiSideSpuTO.id.toString())

    override fun setPrints(prints: List<PrintInfo>?) {
        printMap[poiSideSpuTO.id.toString()] = prints ?: arrayListOf()
    }

    /**
     * Only a null price shows as ""; a stored 0 still goes through formatFenAsYuan.
     */
    override fun getPriceStr(): String = if (poiSideSpuTO.price == null) "" else NgPriceUtils.formatFenAsYuan(poiSideSpuTO.price ?: 0L)
    override fun setPriceStr(value: String) {
        // Empty text clears the price to null, so the getter shows "" again; any other text is
        // parsed to fen.
        if (value.isEmpty()) {
            poiSideSpuTO.price = null
        } else {
            poiSideSpuTO.price = NgPriceUtils.parseToFen(value, 1)
        }
    }

    /**
     * Only the first barcode is shown, and a null or empty list gives "".
     */
    override fun getBarcodeStr(): String = poiSideSpuTO.barcodeList?.getOrNull(0) ?: ""
    override fun setBarcodeStr(value: String) {
        // Replaces the whole list with this one entry, so any other barcodes are dropped; empty
        // text is stored as an entry, not as an empty list.
        poiSideSpuTO.barcodeList = mutableListOf(value)
    }

    override fun getCategory(): String = poiSideSpuTO.groupName ?: ""

    override fun getCostPriceStr(): String {
        // A cost price of zero or below shows as "", the same as null.
        poiSideSpuTO.costPrice?.run {
            return if (this > 0) NgPriceUtils.formatFenAsYuan(this) else ""
        }
        return ""
    }
    override fun setCostPriceStr(value: String) {
        // Unlike setPriceStr, this has no empty-text case: every value goes to parseToFen.
        poiSideSpuTO.costPrice = NgPriceUtils.parseToFen(value, 1)
    }

    override fun getShelfLife(): String {
        poiSideSpuTO.shelfLifeDays?.let {
            val shelfLifeDays = it
            return shelfLifeDays.toString()
        }
        return ""
    }

    override fun setShelfLife(shelfLife: String?) {
        // Text that can't be read as an Int gives no value (null), and the getter then shows it
        // as "".
        poiSideSpuTO.shelfLifeDays = shelfLife?.toIntOrNull()
    }

    var goodsPriceList: ArrayList<MultiPriceTO>? = null

    override fun getImgUrl(): String? = poiSideSpuTO.getImageUrl()
    /**
     * Switches back to the URL form by setting useMultimedia to 0 and clearing multimedias; a null
     * URL leaves an empty imgUrls list.
     */
    override fun setImgUrl(value: String?) {
        poiSideSpuTO.useMultimedia = 0
        poiSideSpuTO.multimedias = null
        if (value != null) {
            poiSideSpuTO.imgUrls = arrayListOf(value)
        } else {
            poiSideSpuTO.imgUrls = arrayListOf()
        }
    }

    override fun getMultimedias(): ArrayList<MultimediaTO>? = poiSideSpuTO.multimedias
    override fun setMultimedias(data: ArrayList<MultimediaTO>?) {
        // imgUrls is left as it is; only the flag changes, to 1.
        poiSideSpuTO.multimedias = data
        poiSideSpuTO.useMultimedia = 1
    }

    override fun getAuditMultimedia(): ImageVerifyData? = poiSideSpuTO.auditMultimedia
    override fun setAuditMultimedia(data: ImageVerifyData?) {
        poiSideSpuTO.auditMultimedia = data
    }

    /**
     * Any publishType other than the HQ_DISH code is labelled as POI; the !! throws if the label
     * is null.
     */
    override fun getBelongStr(): String = if (poiSideSpuTO.publishType == DishType2.HQ_DISH.code) {
        ShopType.HEAD_QUARTERS.getLabel()!!
    } else {
        ShopType.POI.getLabel()!!
    }

    override fun getName(): String = poiSideSpuTO.name
    override fun setName(value: String) {
        // The name is stored trimmed, so getName can differ from the text entered, e.g. " Rice "
        // reads back as "Rice".
        poiSideSpuTO.name = value.trim()
    }

    override fun getMaxPrice(): Double = 99999.99

    override fun getNumberCode(): String = poiSideSpuTO.numMnemonicCode ?: ""
    override fun setNumberCode(value: String) {
        poiSideSpuTO.numMnemonicCode = value
    }

    override fun getPinyinCode(): String = poiSideSpuTO.letterMnemonicCode ?: ""
    override fun setPinyinCode(value: String) {
        poiSideSpuTO.letterMnemonicCode = value
    }

    override fun getHintName(): String = ResourceUtils.getString(StringRes3.ng_dish_side_label_hint_prompt_text)

    override fun getPrintsStr(): String =
        getPrintInfo(poiSideSpuTO.id.toString()).let {
            if (it.isEmpty()) ""
            else {
                // Joins the config names with commas. indexOf returns the first equal element, so
                // a repeat of the first entry gets no comma: [A, B] gives "A,B", but [A, B, A]
                // gives "A,BA".
                StringBuilder().apply {
                    it.forEach { print ->
                        if (it.indexOf(print) > 0) {
                            append(",")
                        }
                        append(print.configName)
                    }
                }.toString()
            }
        }

    /**
     * Only the byte 1 counts as true; setTempCorrect writes 1 or 0.
     */
    override fun isTempCorrect(): Boolean = poiSideSpuTO.priceChangeSupport == 1.toByte()

    override fun isManualDiscount(): Boolean = poiSideSpuTO.manualDiscount == DiscountPermission.CAN_DISCOUNT.code

    override fun getSaleStatusStr(): String = SaleStatus.fromCode(poiSideSpuTO.saleStatus).description

    override fun setSaleStatus(saleStatus: Int) {
        poiSideSpuTO.saleStatus = saleStatus
    }

    /**
     * Always false when canEdit is false; otherwise fieldControl decides for NAME and falls back
     * to true when fieldControl or its answer is null.
     */
    override fun isNameEditable(): Boolean = if (this.canEdit) fieldControl?.isFieldEditable(GoodsField.NAME.value) ?: true else false

    override fun setTempCorrect(tempCorrect: Boolean) {
        poiSideSpuTO.priceChangeSupport = if (tempCorrect) 1.toByte() else 0.toByte()
    }

    override fun setManualDiscount(discount: Boolean) {
        poiSideSpuTO.manualDiscount = if (discount) DiscountPermission.CAN_DISCOUNT.code else DiscountPermission.CANNOT_DISCOUNT.code
    }
}

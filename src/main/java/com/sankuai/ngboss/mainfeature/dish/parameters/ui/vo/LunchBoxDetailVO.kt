/*
 * Adapts a BoxInfo lunch box to the shared DishFormModel form: most getters and setters map
 * straight onto BoxInfo fields, converting prices between fen and yuan strings, byte and code
 * flags to booleans, and a single barcode to the barcode list. Print configurations are not kept
 * on BoxInfo but in printsMap, keyed by the box id as text, so they live only on this object. The
 * image and multimedia setters each switch useMultimedia, so whichever was set last decides the
 * image mode.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishParamKey
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.ShopScope
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.BoxInfo
import unnamed.DishFormModel

class LunchBoxDetailVO(val boxInfo: BoxInfo) : DishFormModel() {

    val linkedDishes = ArrayList<ParamsLinkDishVO>()

    /**
     * Returns an empty list when no prints were stored for the id, so callers never get null.
     */
    private fun getPrintsByBoxId(boxId: String): List<PrintInfo> {
        return if (printsMap[boxId] == null) ArrayList() else printsMap[boxId]!!
    }
    
    var printsMap = HashMap<String, List<PrintInfo>>()

    /**
     * A null field control allows editing, unlike DishUnitDetailVO, but canEdit false always wins.
     */
    override fun isNameEditable(): Boolean {
        return canEdit && (fieldControl?.isFieldEditable(DishParamKey.NAME.key) ?: true)
    }

    override fun getImgUrl(): String? {
        return boxInfo.getImageUrl()
    }

    /**
     * Switches to single-image mode: multimedias are dropped, and a null URL leaves an empty image
     * list.
     */
    override fun setImgUrl(value: String?) {
        boxInfo.useMultimedia = 0
        boxInfo.multimedias = null
        boxInfo.imgUrls = if (value != null) mutableListOf(value) else ArrayList()
    }

    override fun getAuditMultimedia(): ImageVerifyData? {
        return boxInfo.auditMultimedia
    }

    override fun setAuditMultimedia(value: ImageVerifyData?) {
        boxInfo.auditMultimedia = value
    }

    override fun getMultimedias(): ArrayList<MultimediaTO>? {
        return boxInfo.multimedias
    }

    /**
     * Setting multimedia turns multimedia mode on without clearing imgUrls.
     */
    override fun setMultimedias(value: ArrayList<MultimediaTO>?) {
        boxInfo.multimedias = value
        boxInfo.useMultimedia = 1
    }

    fun getUseMultimedia(): Int {
        return boxInfo.useMultimedia
    }

    override fun getName(): String? {
        return boxInfo.name
    }

    override fun setName(value: String) {
        boxInfo.name = value
    }

    override fun getBelongStr(): String {
        return if (boxInfo.publishType == DishSource.HQ_DISH.value) {
            ShopScope.HEAD_QUARTERS.label
        } else {
            ShopScope.POI.label
        }
    }

    /**
     * A zero price shows as an empty field rather than a formatted zero; the cost price works the
     * same way.
     */
    override fun getPriceStr(): String {
        return if (boxInfo.price == 0L) {
            ""
        } else {
            NgPriceUtils.formatFenAsYuan(boxInfo.price)
        }
    }

    override fun setPriceStr(priceStr: String) {
        boxInfo.price = NgPriceUtils.parseToFen(priceStr, 1)
    }

    override fun getCostPriceStr(): String {
        return if (boxInfo.costPrice == 0L) {
            ""
        } else {
            NgPriceUtils.formatFenAsYuan(boxInfo.costPrice)
        }
    }

    override fun setCostPriceStr(value: String) {
        boxInfo.costPrice = NgPriceUtils.parseToFen(value, 1)
    }

    /**
     * Only the first barcode is shown, and the setter replaces the whole list with one entry, so
     * any further barcodes are dropped once it is called.
     */
    override fun getBarcodeStr(): String {
        val barcodeList = boxInfo.barcodeList
        return if (barcodeList.isNullOrEmpty()) {
            ""
        } else {
            barcodeList[0]
        }
    }

    override fun setBarcodeStr(barcodeStr: String) {
        val list: MutableList<String> = ArrayList()
        list.add(barcodeStr)
        boxInfo.barcodeList = list
    }

    override fun getPinyinCode(): String {
        return boxInfo.letterMnemonicCode ?: ""
    }

    override fun setPinyinCode(value: String) {
        boxInfo.letterMnemonicCode = value
    }

    override fun getNumberCode(): String {
        return boxInfo.numMnemonicCode ?: ""
    }

    override fun setNumberCode(value: String) {
        boxInfo.numMnemonicCode = value
    }

    override fun getPrints(): List<PrintInfo> {
        return getPrintsByBoxId(boxInfo.boxId.toString())
    }

    /**
     * A null list is stored as empty, so getPrints and getPrintsStr then report no printers.
     */
    override fun setPrints(value: List<PrintInfo>?) {
        printsMap[boxInfo.boxId.toString()] = value ?: ArrayList()
    }

    /**
     * Joins printer config names with commas; for example, two configs named A and B give A,B, and
     * no prints give an empty string.
     */
    override fun getPrintsStr(): String {
        val printInfoList = getPrintsByBoxId(boxInfo.boxId.toString())
        if (printInfoList.isEmpty()) return ""

        val builder = StringBuilder()
        for (printInfo in printInfoList) {
            if (printInfoList.indexOf(printInfo) > 0) {
                builder.append(",")
            }
            builder.append(printInfo.configName)
        }
        return builder.toString()
    }

    var otherPrices = ArrayList<OtherPriceItemVO>()

    /**
     * Only a stored byte of 1 counts as enabled; the setter writes 1 or 0.
     */
    override fun isTempCorrect(): Boolean {
        return boxInfo.priceChangeSupport.toInt() == 1
    }

    override fun setTempCorrect(value: Boolean) {
        boxInfo.priceChangeSupport = if (value) 1.toByte() else 0.toByte()
    }


    /**
     * Any code other than CAN_DISCOUNT reads as false.
     */
    override fun isManualDiscount(): Boolean {
        return boxInfo.manualDiscount == DiscountPermission.CAN_DISCOUNT.code
    }

    override fun setManualDiscount(value: Boolean) {
        boxInfo.manualDiscount = (if (value) DiscountPermission.CAN_DISCOUNT else DiscountPermission.CANNOT_DISCOUNT).code
    }

    /**
     * Identity rests on boxInfo alone; linkedDishes, printsMap and otherPrices are neither
     * compared nor hashed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LunchBoxDetailVO) return false
        if (boxInfo != other.boxInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return boxInfo.hashCode()
    }

    override fun toString(): String {
        return "LunchBoxDetailVO(boxInfo=$boxInfo)"
    }

    /**
     * Constant ceiling, independent of the box's data.
     */
    override fun getMaxPrice(): Double {
        return 999.99
    }
}

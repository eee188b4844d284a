/*
 * Holds one lunch box's request data as mutable fields around a fixed name. Only that name decides
 * equality, hash and string form. Remarks can be read out as a map keyed by code and written back
 * from such a map, and the image setter fills a one-item URL list.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission
@Keep
data class LunchBoxTO(
        val name: String
) {

    var barcodeList: List<String>? = null
    var items: ArrayList<LinkItem> = ArrayList()
    var price: Long = 0
    var costPrice: Long = 0
    var letterMnemonicCode: String? = null
    var numMnemonicCode: String? = null
    var checkNumMnemonicCode: Int? = null
    var goodsPriceList: ArrayList<MultiPriceTO>? = null
    var remarks: MutableList<RemarkTO> = ArrayList()
    var imgUrls: List<String> = ArrayList()
    var multimedias: ArrayList<MultimediaTO>? = null
    var taxFree: Int? = null
    var taxCategoryName: String? = null
    var taxRateValue: Int? = null
    var taxRateInherit: Int? = null
    var departmentName: String? = null
    var departmentInherit: Int? = null
    var boxId: Long = 0

    var priceChangeSupport: Byte? = null
    var printConfigIds: List<Long>? = null
    var manualDiscount: Int = DiscountPermission.CAN_DISCOUNT.code
    var useMultimedia: Int = 1
    var departmentTemplateId: Long? = null
    var departmentOrgId: Long? = null
    var taxRateUuid: String? = null // 税率 uuid


    fun setImgUrl(imgUrl: String?) {
        // A null URL gives an empty list, so this setter never leaves imgUrls null.
        this.imgUrls = if (imgUrl != null) CollectionUtils.listOf(imgUrl) else ArrayList()
    }

    fun remarksById(): HashMap<Int, RemarkTO> {
        val map = HashMap<Int, RemarkTO>()
        for (remark in remarks) {
            // Remarks that share a code overwrite each other, so the last one in list order is
            // kept.
            map[remark.code] = remark
        }
        return map
    }

    fun setRemarks(remarkMap: HashMap<Int, RemarkTO>) {
        // Clears and refills the same list object, so the new order follows the map's iteration,
        // not the earlier list.
        remarks.clear()
        remarks.addAll(remarkMap.values)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LunchBoxTO) return false

        // Only name is compared, so two boxes with the same name but different prices or items
        // count as equal.
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String {
        return "LunchBoxTO(name=$name)"
    }
}

/*
 * Holds one box item's editable settings as a data class: price, codes, images, remarks, and tax
 * and department settings. Only the constructor properties take part in equals, hashCode and copy.
 * The image getter chooses its list through useMultimedia, and the remark methods convert between
 * the list and a map keyed by code.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import android.support.annotation.Keep
import android.text.TextUtils
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission
import unnamed.InheritMode
import unnamed.ListUtils2

@Keep
data class BoxInfo(
    // 商品id
    var boxId: Long = 0,
    // 商品名称
    var name: String = "",
    // 售价
    var price: Long = 0,
    // 售卖类型
    var publishType: Int = 0,
    // 成本
    var costPrice: Long = 0,
    // 助记码
    var numMnemonicCode: String = "",

    var letterMnemonicCode: String = "",

    // 变价支持
    var priceChangeSupport: Byte = 0,
    // 是否允许手工打折
    var manualDiscount: Int = DiscountPermission.CAN_DISCOUNT.code,

    // 条形码
    var barcodeList: List<String>? = null,
    // 多重价格，默认为空
    var goodsPriceList: ArrayList<MultiPriceTO>? = null,
    // 备注
    var remarks: MutableList<RemarkTO> = ArrayList(),

    // 商品图片
    var imgUrls: List<String>? = arrayListOf(),

    // 是否使用多媒体素材：1-使用 multimedias，其他-使用 imgUrls
    var useMultimedia: Int = 1,

    // 素材资源信息
    var multimedias: ArrayList<MultimediaTO>? = null,

    //字段管控
    var fieldControl: FieldControlDetails? = null,

    //多媒体审核信息
    var auditMultimedia: ImageVerifyData? = null
) {
    /**
     * These body properties are outside equals, hashCode and copy, so a copy() resets them to the
     * defaults declared here.
     */
    var departmentName: String? = null           //档口名称
    var taxCategoryName: String? = null          //税收分类名称
    var taxFree: Int? = null
    var taxRateUuid: String? = null              //税率模板UUID
    var taxRateValue: Int? = null                //税率（基本值）

    var departmentOrgId: Long? = 0         //档口ID
    var departmentTemplateId: Long? = 0    //档口模板ID
    var departmentInherit: Int? = InheritMode.INHERIT_BASE.code  //关联档口方式
    var taxRateInherit: Int? = InheritMode.INHERIT_BASE.code     //税率继承模式

    /**
     * Returns the first image of the list that useMultimedia selects, or "" when that list is
     * empty. For example, useMultimedia=0 with imgUrls=["a","b"] returns "a", since any value
     * other than 1 uses imgUrls.
     */
    fun getImageUrl(): String? {
        return if (useMultimedia == 1) {
            if (ListUtils2.isEmpty(multimedias)) ""
            else {
                // An empty or null fileUrl on the first multimedia entry also yields "" and does
                // not fall back to later entries.
                val url: String? = multimedias?.get(0)?.fileUrl
                if (!TextUtils.isEmpty(url)) url else ""
            }

        } else {
            if (ListUtils2.isEmpty(imgUrls)) ""
            else imgUrls?.get(0)
        }
    }

    /***获取备注*/
    fun getRemarks_2(): HashMap<Int, RemarkTO> {
        // 因为key需要唯一，使用相同key的多个值会自动覆盖。
        val map: HashMap<Int, RemarkTO> = HashMap()
        for (remark in remarks) {
            // When two remarks share a code, the later one replaces the earlier, so the map can
            // hold fewer entries than the list.
            map[remark.code] = remark
        }
        return map
    }

    /***设置备注*/
    fun setRemarks(remarkMap: HashMap<Int, RemarkTO>) {
        // Clearing and refilling keeps the same list object. The new order follows HashMap
        // iteration, not the original order.
        remarks.clear()
        remarks.addAll(remarkMap.values)
    }
}

/*
 * A serializable data holder for one side item, with its price, remarks, codes, media, tax,
 * department and organisation fields, which the interface getters below expose for lists and
 * labels. getImageUrl picks the display image from either the multimedia list or the plain URL
 * list, depending on useMultimedia. handlerAuditMultimedia can overwrite both lists with an image
 * that is still under audit or was rejected, so it must run before getImageUrl if that image
 * should be shown. getRemarks and setRemarks convert the remark list to and from a map keyed by
 * remark code.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import android.support.annotation.Keep
import android.text.TextUtils
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import unnamed.AuditStatus
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission
import unnamed.DishItemDefaults
import unnamed.FieldLabelInfo
import unnamed.HasItemId
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.ShopType
import com.sankuai.ngboss.baselibrary.utils.StringUtils
/**
 * 名称 DishSideTO<br>
 * 功能描述: 配菜表<br>
 */
@Keep
data class DishSideTO(
    var id: Long? = null
) : HasItemId, FieldLabelInfo, Serializable {
    /**
     * 配菜名称
     */
    var name = ""

    /**
     * 价格（单位：分）
     */
    var price: Long? = null

    /**
     * 备注
     */
    var remarks: MutableList<RemarkTO> = mutableListOf()

    /**
     * 所属商品SPU Id
     */
    var spuIds: MutableList<Long>? = null

    /**
     * 条形码
     */
    var barcodeList: MutableList<String>? = null

    /**
     * 是否手动折扣：0 默认可以  1：不许折扣
     */
    var manualDiscount: Int = DiscountPermission.CAN_DISCOUNT.code

    /**
     * 口味sku id
     */
    var skuId: Long = 0

    /**
     * 菜品组id
     */
    var groupId: Long? = null

    /**
     * 字母助记
     */
    var letterMnemonicCode: String? = null

    /**
     * 数字助记
     */
    var numMnemonicCode: String? = null

    /**
     * 校验助记
     */
    var checkNumMnemonicCode: Int? = null

    /**
     * 服务费率：取值范围0-100
     */
    var taxRateValue: Int? = null

    /**
     * 服务费率ID
     */
    var taxRateUuid: String? = null

    /**
     * 编辑权限
     */
    var operations: Int? = null

    /**
     * 编辑权限，未设置时默认为 3
     */
    override fun getOperations(): Int = operations ?: 3

    /**
     * 部门名
     */
    var departmentName: String? = null

    /**
     * 部门ID
     */
    var departmentOrgId: Long? = null

    /**
     * 发布状态：0 未发布，1 已发布
     */
    var publishType: Int = 0

    var costPrice: Long? = null

    /**
     * 介绍图列表
     */
    var imgUrls: MutableList<String>? = mutableListOf()
    /**
     * 菜品多媒体列表
     */
    var multimedias: ArrayList<MultimediaTO>? = null

    /**
     * 多媒体（视频/图片） 走审核
     */
    var auditMultimedia: ImageVerifyData? = null

    /**
     * 引用商品数量
     */
    var refGoodsCount: Int = 0

    /**
     * 售卖状态
     */
    var saleStatus: Int = 0

    var printConfigIds: List<Long>? = null

    /**
     * 保质期
     */
    var shelfLifeDays: Int? = null

    /**
     * 是否免税
     */
    var taxFree: Int? = null

    /**
     * 部门统一定价： 是否继承部门定价 ,0 不继承，1 继承
     */
    var departmentInherit: Int? = null

    var taxRateInherit: Int? = null

    /**
     * 部门统一定价id
     */
    var departmentTemplateId: Long? = null

    var taxCategoryName: String? = null

    /**
     * 价格是否支持特价改价
     */
    var priceChangeSupport: Byte = 0

    /**
     * 0未开启多媒体迁移 1已开启多媒体迁移
     */
    var useMultimedia: Int? = 1

    var orgType: Int = 0

    var groupOrgType: Int = 0

    var groupName: String? = null
    var goodsPriceList: ArrayList<MultiPriceTO>? = null
    var fieldControl: FieldControlDetails? = null


    /**
     * A null id gives the text "null" here, while getChildId falls back to 0.
     */
    override fun getItemId(): String {
        return id.toString()
    }

    override fun getItemName(): String {
        return name
    }

    fun getPublicType(): Int {
        return publishType
    }

    /**
     * When useMultimedia is 1, only the first multimedia fileUrl is used, and imgUrls is not
     * consulted even if that URL is empty. Any other value, including null, reads the first
     * imgUrls entry. Every case with no usable entry returns an empty string.
     */
    fun getImageUrl(): String? {
        if (useMultimedia == 1) {
            if (!ListUtils.isEmpty(multimedias)) {
                val url = multimedias?.get(0)?.fileUrl
                if (!TextUtils.isEmpty(url)) {
                    return url
                }
            }
        } else if (!ListUtils.isEmpty(imgUrls)) {
            return imgUrls?.get(0)
        }
        return ""
    }

    /**
     * Only a price above zero is formatted, e.g. 1250 goes to the formatter as is. A null, zero or
     * negative price shows 免费. The !! throws if the formatter returns null.
     */
    fun getPriceStr(): String = if ((price
            ?: 0L) > 0L
    ) NgPriceUtils.formatWithSignAndYenSymbol(price ?: 0L)!! else "免费"

    override fun getMyName(): String = name

    override fun getDescribe(): String = DishItemDefaults.getDescribe(this)

    override fun getFields(): FieldControlDetails? = DishItemDefaults.getFields(this)

    /**
     * With refGoodsCount 5 this yields "5 个菜品". Zero or negative counts give an empty string.
     */
    override fun getContent(): String = if (refGoodsCount > 0) "$refGoodsCount 个菜品" else ""


    override fun getBelong(): Int = orgType

    /**
     * A missing group maps to 0, and a missing group name maps to an empty string below.
     */
    override fun getParentId(): Long = groupId ?: 0L

    override fun getParentName(): String = groupName ?: ""

    override fun getChildId(): Long = id ?: 0L

    override fun getChildName(): String = name

    fun getRank(): Int = 0

    /**
     * isLabelVisible and getLabelContent test the same condition, so the label list holds exactly
     * one entry when visible and is empty otherwise.
     */
    override fun isLabelVisible(): Boolean = (orgType == ShopType.HEAD_QUARTERS.code)

    override fun getLabelContent(): List<String> {
        val list = ArrayList<String>()
        if (orgType == ShopType.HEAD_QUARTERS.code) {
            list.add(ShopType.HEAD_QUARTERS.label)
        }
        return list
    }

    /**
     * 处理审核中或审核未通过的图片
     */
    fun handlerAuditMultimedia() {
        // Nothing changes unless the audit record has a non-empty URL that differs from the
        // currently shown image. Its status must also be auditing or failed.
        auditMultimedia?.let {
            if (!StringUtils.isEmpty(it.fileUrl)) {
                val contentEquals = StringUtils.contentEquals(getImageUrl(), auditMultimedia?.fileUrl)
                if (!contentEquals) {
                    auditMultimedia?.let { data ->
                        val isAuditing = data.auditStatus == AuditStatus.AUDITING.code
                        val isUnPass = data.auditStatus == AuditStatus.FAIL.code
                        if (isAuditing || isUnPass) {
                            val auditImg = data.fileUrl
                            // Both image sources are replaced with the single audit URL, so either
                            // branch of getImageUrl returns it.
                            imgUrls = mutableListOf(auditImg ?: "")

                            multimedias = arrayListOf(MultimediaTO().apply {
                                contentType = 1
                                fileUrl = data.fileUrl
                            })
                            // The list built just above always has one entry, so this sets 0 and
                            // getImageUrl then reads imgUrls.
                            useMultimedia = if ((multimedias?.size ?: 0) < 3) 0 else 1
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取备注
     */
    fun getRemarks(): HashMap<Int, RemarkTO> {
        val remarkMap = HashMap<Int, RemarkTO>()
        this.remarks.forEach {
            // Remarks sharing a code collapse to one entry, and the later one in the list wins.
            remarkMap.put(it.code, it)
        }
        return remarkMap
    }

    /**
     * 设置备注
     */
    fun setRemarks(remarkMap: HashMap<Int, RemarkTO>) {
        // The existing list is kept and refilled in the map's value order, so callers holding the
        // list see the new contents.
        this.remarks.clear()
        this.remarks.addAll(remarkMap.values)
    }
}

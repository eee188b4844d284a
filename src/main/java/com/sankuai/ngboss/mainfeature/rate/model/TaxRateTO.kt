/*
 * Tax rate record sent to and received from the tax rate API, and also shown as a selectable list
 * item. The free flag is stored as an Int (1 or 0), and Boolean accessors wrap it. The rate is an
 * integer that NgPriceUtils formats and parses to and from text. The companion builds one label
 * from a name and a rate, and the instance builds the item's name, attribute and note.
 */
package com.sankuai.ngboss.mainfeature.rate.model

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.ui.select.SelectItem

/**
 * The id is the only required constructor argument; deleteTaxRate builds an instance from an id
 * alone.
 */
open class TaxRateTO(
    var id: Long?,
    /*** 租户id **/
    var tenantId: Long? = null,
    /*** 门店id **/
    var poiId: Long? = null,
    /*** 税率编号 **/
    var taxRateUuid: String = "",
    /*** 税目编号 **/
    var taxItemCode: String? = "",
    /*** 税目名称 **/
    var taxCategoryName: String? = "",
    /*** 是否免税 **/
    var taxFree: Int = TAX_NO_FREE,
    /*** 税率描述 **/
    var taxRateDesc: String? = null,
    /*** 税率 **/
    var latestTaxRate: Int? = null,
    /*** 账户id **/
    var accId: Int? = null
) : SelectItem {

    companion object {
        const val TAX_FREE = 1
        const val TAX_NO_FREE = 0

        /**
         * A name longer than 8 characters becomes its first 7 plus "...", so a 10-character name
         * shows 7 characters and "...". Tax-free wins over any rate. When no rate text results,
         * the whole label is "", even if a name exists.
         */
        @JvmOverloads
        fun formatTaxRate(
            taxFree: Int?,
            taxRate: Int?,
            name: String?,
            defaultName: String? = null
        ): String {
            // 名称
            var taxRateName = name
            if (StringUtils.isEmpty(taxRateName)) {
                taxRateName = defaultName
            }
            if (!StringUtils.isEmpty(taxRateName) && taxRateName!!.length > 8) {
                taxRateName = taxRateName.subSequence(0, 7).toString() + "..."
            }

            // 税率
            val taxRateValue = when {
                NumberUtils.isEqual(taxFree, TAX_FREE) -> {
                    ResourceUtils.getString(R.string.ng_tax_rate_free)
                }
                taxRate != null -> {
                    // taxRate is already non-null in this branch, so the default is never used,
                    // and the integer goes to formatPrice as a Long.
                    val value = NumberUtils.valueOrDefault(taxRate, 0)
                    val s = NgPriceUtils.formatPrice(value.toLong())
                    "$s%"
                }
                else -> ""
            }
            return when {
                StringUtils.isEmpty(taxRateValue) -> ""
                // A missing name gives the rate text alone, such as "6%"; otherwise the result is
                // "name(税率6%)".
                StringUtils.isEmpty(taxRateName) -> taxRateValue
                else -> "$taxRateName(税率$taxRateValue)"
            }
        }
    }

    /*** 选中状态，用户多选、单选场景的数据绑定 **/
    var selected: Boolean? = false

    fun getTaxRateStr(): String {
        return latestTaxRate?.let { NgPriceUtils.formatPrice(it.toLong()) } ?: ""
    }

    fun setTaxRateStr(value: String?) {
        // Null or empty text clears the rate; other text is parsed by parsePrice and cut to Int.
        latestTaxRate =
            if (value.isNullOrEmpty()) null else NgPriceUtils.parsePrice(value, 1).toInt()
    }

    fun getFreeTax(): Boolean {
        return NumberUtils.isEqual(taxFree, TAX_FREE)
    }

    fun setFreeTax(free: Boolean) {
        taxFree = if (free) TAX_FREE else TAX_NO_FREE
    }

    /**
     * When the rate is null and the item is not free, the text is "税率%".
     */
    fun getTaxRateText(): String =
        if (getFreeTax()) {
            ResourceUtils.getString(R.string.ng_tax_rate_free)
        } else {
            "税率${getTaxRateStr()}%"
        }

    // SelectItem#INTERFACE

    override val itemName: String
        get() {
            return taxCategoryName ?: ""
        }

    /**
     * Wraps the tax text in parentheses, for example "(税率6%)".
     */
    override val attribute: String?
        get() {
            return "(${getTaxRateText()})"
        }

    override val noteName: String?
        get() {
            return taxItemCode
        }

    /**
     * The placeholder shows only for a null name; an empty name, which is the default, stays
     * empty.
     */
    val taxRateTitle: String
        get() {
            return taxCategoryName ?: "【请补充税目信息】"
        }
}

/*
 * Holds one income or expense bookkeeping entry as a mutable record and derives its display
 * strings when they are read. The amount is stored in fen as a Long and converted to and from yuan
 * text through NgPriceUtils. Times are epoch millis, formatted and parsed through TimeFormatUtils.
 * Several display getters add a Chinese label only when BookDetailExtensions.isLabelShown is true
 * and the current merchant from RuntimeEnv is a chain POI. The meter fields feed expenseModel, and
 * reading businessOptTimeStr can write businessOptTime.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.TimeFormatUtils
import unnamed.BookDetailExtensions

/**
 * Defaults describe a new manual expense entry: operated 1 (人工), settlementDirection 2 (支出),
 * dealing 0 (未到账), with a zero amount and a zero operation time.
 */
@Keep
data class BookDetailTO(
    var id: Long? = null,
    var tradeOrderAmount: Long = 0,
    var parentId: Int? = null,//从属于那个id之下
    var operated: Int = 1,// 0-系统 1-人工
    var businessOptTime: Long = 0,
    var settlementDirection: Int = 2,// 1-收入 2-支出
    var dealing: Int = 0,// 0-未到账 1-已到账
    var incomeExpenseBookSettlementsId: Long? = null,// 到账记录的id，只有到账有记录
    var incomeExpenseCategoryId: Long = 0L,// 记账分类id
    var incomeExpenseCategoryName: String = "",// 记账分类名称
    var incomeExpenseCategoryUrl: String = "",// 记账分类图片
    var incomeExpenseRuleId: Long = 0L,// 记账业务id
    var incomeExpenseRuleName: String = "",//记账业务名称
    var bookRuleId: Long = 0L,// 记账业务id
    var bookRuleName: String? = "",// 记账业务名称
    var checkoutName: String? = "",// 支付方式
    var businessOperatorId: Long = 0,// 经办人id
    var businessOperatorName: String? = null,// 经办人姓名
    var remark: String? = null,// 备注信息
    var shared: Int = 0,// 是否分摊  0-没有分摊  1-设置了分摊
    var shareDimension: Int? = null,// 分摊类型  1-按日  2-按月  3-全年
    var shareStart: Long? = null,// 分摊起始时间
    var shareEnd: Long? = null,
    var feature: String = "",
    var refundType: Int? = 0,
    var bookkeepingType: Int? = 1,
    var outTime: Boolean? = false,
    var businessSystemFormName: String? = "",
    var fromData: Int = 0,// 数据来源 0-手动互动  1-系统自动互动
    var loanType: Int? = 0, // 借还款类型  0-借款转入(方向是收入)  1-借款转出(方向是支出)
    var hourAndminute: String? = "",
    var currentReadingMeter: Int? = null,

    // 电量参数
    var lastReadingMeter: Int? = null,
    var price: Int? = null,
    var meter: Int? = null,
    var meterSwitchStatus: Int? = null,// 计量方式 1-电量  其他-数量
    var meterReadingSwitchStatus: Int? = null,
    var currentMeter: Int? = null,


    var auditStatus: Int? = null,
    var version: Int? = null,
){

    // shareDimension becomes 1 (按日) only when both ends are non-null and non-zero, and null
    // otherwise. shared is set to 1 in every case, even when both arguments are null.
    fun setShareDate(shareStart: Long?, shareEnd: Long?) {
        this.shareStart = shareStart
        this.shareEnd = shareEnd
        this.shareDimension = if (shareStartIsEmpty() || shareEndIsEmpty()) null else 1
        this.shared = 1
    }

    fun businessOperatorIsEmpty(): Boolean{
        // An id of 0 counts as no operator chosen, whether or not businessOperatorName is set.
        return businessOperatorId == 0L
    }

    val isFromData: Boolean
        get(){
            return fromData == 1
        }

    val businessOptTimeStr: String
        get() {
            // This getter has a side effect: a zero time is replaced by the last second of today,
            // so the default stays fixed after the first read.
            if (businessOptTime == 0L) businessOptTime = nowMills
            return BookDetailExtensions.formatBusinessOptTime(this)
        }

    fun setBusinessOptTimeStr(date: String) {
        // Expects date as yyyyMMdd text and stores the 23:59:59 instant of that day.
        businessOptTime = TimeFormatUtils.string2Millis("$date  23:59:59", SimpleDateFormat("yyyyMMdd HH:mm:ss"))
    }

    // 当天最后一秒的时间戳
    val nowMills: Long
        get() = run {
            val currentDate = TimeFormatUtils.getNowString(SimpleDateFormat("yyyyMMdd")) + " 23:59:59"
            TimeFormatUtils.string2Millis(
                currentDate,
                SimpleDateFormat("yyyyMMdd HH:mm:ss")
            )
        }

    val isDealing: Boolean
        get(){
            return dealing == 1
        }
    // Meter entry is offered only while the entry is not yet settled (dealing != 1) and
    // isMeterDisabled is false.
    val isMeterMode : Boolean
        get() = !isDealing && !BookDetailExtensions.isMeterDisabled(this)

    val businessOperatorNameShow: String?
        get(){
            // When the label applies, a null name still produces the bare "经办人：" prefix. Otherwise
            // the raw name, possibly null, is returned.
            var money = businessOperatorName
            if(BookDetailExtensions.isLabelShown(this)){
                val poi = RuntimeEnv.getInstance().getCurrentMerchant()
                if(null != poi){
                    if(poi.isChainPoi){
                        money = "经办人："+(money ?: "")
                    }
                }
            }
            return money;
        }

    val remarkShow: String?
        get(){
            // Uses the same chain-POI rule as businessOperatorNameShow, with a "备注：" prefix.
            var money = remark
            if(BookDetailExtensions.isLabelShown(this)){
                val poi = RuntimeEnv.getInstance().getCurrentMerchant()
                if(null != poi){
                    if(poi.isChainPoi){
                        money = "备注："+(money ?: "")
                    }
                }
            }
            return money;
        }

    val shareIntervalMonth: String
        get() {
            // A missing start gives "" even if the end is set. A missing end still gives "start -
            // " with an empty right side.
            if (shareStartIsEmpty()) return ""
            if (BookDetailExtensions.isLabelShown(this)){
                val poi = RuntimeEnv.getInstance().getCurrentMerchant()
                if(null != poi){
                    if(poi.isChainPoi){

                        return "分摊日期：" + startDateStr + " - " + endDateStr
                    }
                }
            }
            return startDateStr + " - " + endDateStr
        }

    private val startDateStr: String
        get() {
            if (shareStartIsEmpty()) return ""
            // A new formatter is built on each read with the Chinese pattern yyyy年MM月dd日.
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            return TimeFormatUtils.millis2String(shareStart!!, sdf)
        }
    private val endDateStr: String
        get() {
            if (shareEndIsEmpty()) return ""
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            return TimeFormatUtils.millis2String(shareEnd!!, sdf)
        }

    fun shareStartIsEmpty(): Boolean {
        return shareStart == null || shareStart == 0L
    }

    fun shareEndIsEmpty(): Boolean {
        return shareEnd == null || shareEnd == 0L
    }

    // A zero amount shows as "" rather than a zero price. The minus sign comes from
    // isNegativeAmount, not from the sign of tradeOrderAmount. The setter parses yuan text back
    // into fen.
    var tradeOrderAmountStr: String
        get() = if (tradeOrderAmount == 0L) "" else if (BookDetailExtensions.isNegativeAmount(this)) "-" + NgPriceUtils.formatFenAsYuan(
            tradeOrderAmount
        ) else NgPriceUtils.formatFenAsYuan(tradeOrderAmount)
        set(money) {
            tradeOrderAmount = NgPriceUtils.parseToFen(money, 1)
        }

    val expenseModel : MeterCharge?
        get() {
            // Reading mode is checked first and wins over quantity mode. readingDiff is
            // currentMeter minus meter, with a null meter read as 0: currentMeter 150 and meter
            // 100 give 50. A null currentMeter leaves the diff at 0 and is passed as 0.
            if(meterReadingSwitchStatus ==1){
                var readingDiff = 0
                currentMeter?.let {
                    readingDiff = it - (meter ?: 0)
                }
                return MeterCharge.ReadingCharge(
                    price?:0,
                    meterSwitchStatus?:0,
                    meterReadingSwitchStatus?:0,
                    currentMeter?:0,
                    readingDiff
                )
            }

            // Quantity mode passes meter as the quantity. If neither switch equals 1, expenseModel
            // is null.
            if(meterSwitchStatus ==1){
                return MeterCharge.QuantityCharge(
                    price?:0,
                    meterSwitchStatus?:0,
                    meterReadingSwitchStatus?:0,
                    meter?:0,
                )
            }

            return null
        }

    // MANUAL and AUTOMATIC match the operated values, INTYPE and OUTTYPE match
    // settlementDirection, the LOAN constants match loanType, and the STATUS constants are values
    // for auditStatus.
    companion object {
        const val MANUAL = 1 //手动记账
        const val AUTOMATIC = 0 //自动记账

        const val INTYPE = 1 // 收入
        const val OUTTYPE = 2 // 支出

        const val LOAN_TYPE_IN = 0 // 借款转入
        const val LOAN_TYPE_OUT = 1 // 借款转出

        const val STATUS_UNAUDITED = 0 // 待复核
        const val STATUS_AUDITED = 1 // 已复核
        const val STATUS_CLOSE = -1 // 已关闭
    }
}

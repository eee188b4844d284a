/*
 * Models one store promotion campaign for both the editing screens and JSON transport. It holds
 * the basic attributes, the channel, crowd, role, time and region limits, and one nullable rule
 * object for each promotion type. Many getters create a missing rule, time limit or lookup map on
 * first read and store it, so merely reading from the UI changes state. For example, reading
 * vipSupport creates crowdLimit, and reading getEndDateStr writes a default endDate. The display
 * helpers turn stored codes and ids into Chinese labels through the ext* lookup maps. Role text
 * appears only when canRoleSelect holds, which needs the single POS channel and VIP off.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.annotation.SuppressLint
import android.databinding.ObservableField
import android.support.annotation.Keep
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.google.gson.annotations.SerializedName
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.promotion.role.Role
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ActivityStatus
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.ColorRes
import unnamed.DateUtils
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.NthPromotionRule
import unnamed.PromotionPorscheInfo
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.promotion.role.RoleStatus
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import unnamed.ShopType2
import unnamed.StoreFeatureSwitch
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import unnamed.VersionManager

/**
 * As a data class, its equals, hashCode, copy and toString cover only campaignId and envInfo, so
 * two campaigns with different rules but the same id compare equal. The envInfo default is built
 * anew for each instance and reads the device id from RuntimeEnv at construction time.
 */
@Keep
data class StoreCampaignTO(var campaignId: Long = 0,
                           var envInfo: PromotionPorscheInfo = PromotionPorscheInfo(47, RuntimeEnv.getInstance().deviceUuid, null)) : Serializable {

    companion object {
        /**
         * 60*60*24*61*1000 = 5,270,400,000 ms, which is 61 days. The trailing L makes the last
         * multiplication Long; in Int it would pass the Int maximum of about 2.1e9 and overflow.
         */
        const val TWO_MONTH_MILLISECONDS = 60 * 60 * 24 * 61 * 1000L
        /**
         * The storage format for startDate, endDate and unavailable-date entries, such as an
         * eight-digit day string.
         */
        const val SIMPLE_DATE_FORMAT1 = "yyyyMMdd"
        /**
         * The display format produced by getStartDateStr and getEndDateStr.
         */
        const val SIMPLE_DATE_FORMAT2 = "yyyy/MM/dd"
        const val DEFAULT_TIME_LIMIT = "00:00-23:59"
    }

    /**
     * Mirrors whether channelList contains the INTERNET_ORDERING code. The setter creates the list
     * when it is null and adds the code only if it is absent, so the code is never duplicated.
     * Kotlin's remove(element) drops the value, not an index.
     */
    var netSupport: Boolean
        get() = channelList?.contains(PromotionChannelType.INTERNET_ORDERING.code) ?: false
        set(value) {
            if (channelList == null) channelList = ArrayList()
            if (value) {
                if (!channelList!!.contains(PromotionChannelType.INTERNET_ORDERING.code)) {
                    channelList!!.add(PromotionChannelType.INTERNET_ORDERING.code)
                }
            } else {
                if (channelList!!.contains(PromotionChannelType.INTERNET_ORDERING.code)) {
                    channelList!!.remove(PromotionChannelType.INTERNET_ORDERING.code)
                }
            }
        }
    /**
     * 活动基本属性
     */
    var title: String = ""//标题
    var type: Int = 0//类型
    var startDate: String? = null
    var endDate: String? = null
    /**
     * This alone decides dateType and isLimitDate. getDateSettingType also checks the weekday and
     * time limits.
     */
    var periodLimited: Boolean = false //true:"自定义",false:"永久有效"
    var status: Int = 0//状态

    /**
     * Compared against ShopType2 codes in isSingleShopEvent and isHQEvent, and against the literal
     * 2 in sourceNameVisibility.
     */
    var source: Int = 2 //活动来源

    var moreExpand = false //是否展开更多

    /**
     * 属性相关
     */
    var channelList: MutableList<Int>? = null//渠道
    /**
     * Null means "use the default". getEffected resolves it by type and writes the result back.
     */
    var autoEffected: Boolean? = null//是否自动参与 true:自动  false:手动 null:以默认
    /**
     * Both accessors create crowdLimit when it is missing, so a read is never null-blocked but
     * does change state.
     */
    var vipSupport: Boolean
        get() {
            if (crowdLimit == null) {
                crowdLimit = CampaignCrowdLimitTO()
            }
            return crowdLimit?.isOnlyForVip ?: false
        }
        set(value) {
            if (crowdLimit == null) {
                crowdLimit = CampaignCrowdLimitTO()
            }
            if (value) {
                crowdLimit!!.setOnlyForVip()
            } else {
                crowdLimit!!.setAllCanUse()
            }
            //仅会员可参与时，清空不可用日期与区域限制
            if (!isV51710AddonVipSupport() && !VersionManager.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_VIP) && value) {
                timeLimit?.unavailableDate?.clear()
                poiRegionLimitList?.clear()
            }
        }
    var crowdLimit: CampaignCrowdLimitTO? = null //人群限制
    /**
     * Because this getter substitutes and stores a default PurchaseLimitTO, every read returns an
     * object.
     */
    var purchaseLimit: PurchaseLimitTO? = null //限购
        get() {
            if (field == null)
                field = PurchaseLimitTO()
            return field
        }
    var timeLimit: CampaignTimeLimitTO? = null //时间限制
    /**
     * The JSON key differs from the property name, so Gson reads and writes it as
     * orderFullGoodsReduceRule.
     */
    @SerializedName("orderFullGoodsReduceRule")
    var goodsFullReduceRule: GoodsFullReduceRuleTO? = null//商品满减
    var goodsSpecialRule: GoodsSpecialRuleTO? = null//商品特价
    var goodsFullSpecialRule: GoodsFullSpecialRuleTO? = null//商品满特价

    var goodsBuyFreeRule: GoodsBuyFreeRuleTO? = null//买n免n
    var goodsBuyAdditionRule: GoodsBuyAdditionRuleTO? = null//买n加n
    var goodsBuySingleFreeRule: GoodsBuySingleFreeRuleTO? = null

    var goodsDiscountRule: GoodsDiscountRuleTO? = null  //商品打折规则
    var goodsNthDiscountRule: GoodsNthDiscountRuleTO? = null//第n件打折规则
    var goodsNthReduceRule: GoodsNthReduceRuleTO? = null//第n件减价规则
    var goodsNthSpecialRule: GoodsNthSpecialRuleTO? = null//第n件特价规则
    var orderFullReduceRule: OrderFullReduceRuleTO? = null//整单满减规则
    var orderFullFreeRule: OrderFullFreeRuleTO? = null//整单满免
    var orderFullDiscountRule: OrderFullDiscountRuleTO? = null//订单满打折规则
    var orderFullAdditionRule: OrderFullAdditionRuleTO? = null//订单满加价购规则
    var orderDiscountRule: OrderDiscountRuleTO? = null//全单打折

    var orderMultiDiscountRule: OrderMultiDiscountRuleTO? = null//多件折扣
    var goodsPackageSpecialRule: GoodsPackageSpecialRuleTO? = null//商品套餐特价
    var goodsPackageReduceRule: GoodsPackageReduceRuleTO? = null//商品套餐减价
    var goodsPackageDiscountRule: GoodsPackageDiscountRuleTO? = null//商品套餐打折

    @Transient
    val channelFieldStr = ObservableField<String>()

    /**
     * The ext* maps look up display objects (names) by id or code. The get*Ma helpers and
     * getCategoryMap create and store an empty map when one is missing.
     */
    var extComboMap: HashMap<Long, DishExtensionInfoTO>? = null//套餐列表
    var extSkuMap: HashMap<Long, DishExtensionInfoTO>? = null//商品列表
    var extCategoryMap: HashMap<Long, GoodsCategoryBaseTO>? = null//所有分类
    var extChannelMap: HashMap<Int, ChannelTO>? = null//所有渠道
    var extAreaMap: HashMap<Int, AreaTO>? = null//所有区域

    @Transient
    var defaultChannelList: List<ChannelTO>? = null

    /**
     * getRoleSettingText uses this first and falls back to extRoleMap. getRoleSettingDes uses only
     * extRoleMap.
     */
    var defaultRoleList: List<Role>? = null

    var extRoleMap: Map<String, Role>? = null

    /**
     * Delegates to campaignExecution, so replacing campaignExecution also changes what this
     * returns.
     */
    var channelExecutionRuleList: List<ChannelExecutionRule>
        get() = campaignExecution.channelExecutionRuleList
        set(value) {
            campaignExecution.channelExecutionRuleList = value
        }

    //角色限制
    var poiRoleLimitList: MutableList<RoleLimitList>? = null

    /**
     * Starts as an empty list rather than null. regionLimitListTag counts only the first entry,
     * while getAreaStr merges every entry.
     */
    var poiRegionLimitList: MutableList<PoiRegionLimitTO>? = mutableListOf()  //地方活动限制

    var campaignExecution: CampaignExecutionTO = CampaignExecutionTO()

    /**
     * Seeds defaults only where nothing is set yet: channelList gets the first channel's code, and
     * extChannelMap gets that channel's code and name. For example, channels [A, B] with a null
     * channelList gives channelList = [A.code]. An empty list only resets defaultChannelList.
     */
    fun initChannelData(channels: List<ChannelTO>) {
        defaultChannelList = channels
        val defaultChannel = channels.firstOrNull()
        if (channelList == null && defaultChannel != null) {
            channelList = mutableListOf(defaultChannel.channelCode)
        }
        if (extChannelMap == null && defaultChannel != null) {
            extChannelMap = hashMapOf(defaultChannel.channelCode to ChannelTO(defaultChannel.channelCode, defaultChannel.channelName))
        }
    }


    /**
     * True when any of the three Nth-item rules has calRule set. A rule that is absent counts as
     * false and is not created.
     */
    fun isCalRule(): Boolean {
        return goodsNthDiscountRule?.calRule == true || goodsNthReduceRule?.calRule == true || goodsNthSpecialRule?.calRule == true
    }

    /**
     * True when any of the three Nth-item rules reports sameGoods().
     */
    fun isSame(): Boolean {
        return goodsNthDiscountRule?.sameGoods() == true || goodsNthReduceRule?.sameGoods() == true || goodsNthSpecialRule?.sameGoods() == true
    }

    fun getCategoryMap() = extCategoryMap ?: hashMapOf<Long, GoodsCategoryBaseTO>().apply { extCategoryMap = this }

    val statusStr: String
        get() = ActivityStatus.fromCode(status).title

    // 1.组合
    fun getExtComboMa(): HashMap<Long, DishExtensionInfoTO> {
        return extComboMap ?: HashMap<Long, DishExtensionInfoTO>().apply { extComboMap = this }
    }

    // 1.单品
    fun getExtSkuMa(): HashMap<Long, DishExtensionInfoTO> {
        return extSkuMap ?: HashMap<Long, DishExtensionInfoTO>().apply { extSkuMap = this }
    }

    fun isSingleShopEvent(): Boolean {
        return source == ShopType2.SINGLE_SHOP.code
    }

    fun isHQEvent(): Boolean {
        return source == ShopType2.CHAIN_HEADQUARTERS.code
    }

    /**
     * Hidden when the current merchant is a single POI or source equals 2. A null merchant counts
     * as not single.
     */
    val sourceNameVisibility: Int
        get() {
            return if ((RuntimeEnv.getInstance().currentMerchant?.isSinglePoi ?: false) || source == 2) View.GONE else View.VISIBLE
        }

    /**
     * The setter recognises only the two labels "custom" and "permanently valid"; any other string
     * leaves periodLimited unchanged.
     */
    var dateType: String
        get() {
            return if (isLimitDate()) "自定义" else "永久有效"
        }
        set(value) {
            if (value == "自定义")
                periodLimited = true
            else if (value == "永久有效")
                periodLimited = false
        }

    // 一条
    val goodsBuyFreeRuleTO: GoodsBuyFreeRuleTO
        get() {
            // Returns the stored rule, or creates an empty one and stores it so later reads and
            // serialization see that same object. Every *RuleTO getter below follows this pattern.
            return goodsBuyFreeRule ?: GoodsBuyFreeRuleTO().apply {
                goodsBuyFreeRule = this
            }
        }

    // 一条
    val goodsBuyAdditionRuleTO: GoodsBuyAdditionRuleTO
        get() {
            return goodsBuyAdditionRule ?: GoodsBuyAdditionRuleTO().apply {
                goodsBuyAdditionRule = this
            }
        }

    // 一条
    val goodsBuySingleFreeRuleTO: GoodsBuySingleFreeRuleTO
        get() {
            return goodsBuySingleFreeRule ?: GoodsBuySingleFreeRuleTO().apply {
                goodsBuySingleFreeRule = this
            }
        }
    /**
     *  一条
     */
    val goodsDiscountRuleTO: GoodsDiscountRuleTO
        get() {
            return goodsDiscountRule ?: GoodsDiscountRuleTO(mutableListOf()).apply {
                goodsDiscountRule = this
            }
        }

    // 一条
    val goodsFullReduceRuleTO: GoodsFullReduceRuleTO
        get() {
            return goodsFullReduceRule ?: GoodsFullReduceRuleTO().apply {
                goodsFullReduceRule = this
            }
        }

    // 一条
    val goodsFullSpecialRuleTO: GoodsFullSpecialRuleTO
        get() {
            return goodsFullSpecialRule ?: GoodsFullSpecialRuleTO(mutableListOf()).apply {
                goodsFullSpecialRule = this
            }
        }


    val goodsNthDiscountRuleTO: GoodsNthDiscountRuleTO
        get() {
            return goodsNthDiscountRule ?: GoodsNthDiscountRuleTO().apply {
                goodsNthDiscountRule = this
            }
        }

    val goodsNthReduceRuleTO: GoodsNthReduceRuleTO
        get() {
            return goodsNthReduceRule ?: GoodsNthReduceRuleTO().apply {
                goodsNthReduceRule = this
            }
        }

    val goodsNthRuleTO: NthPromotionRule
        get() {
            // Selects the Nth-item rule matching type. Any other type falls back to the discount
            // rule, which also creates goodsNthDiscountRule as a side effect.
            return when (type) {
                PromotionType.GOODS_NTH_DISCOUNT.code -> {
                    goodsNthDiscountRuleTO
                }
                PromotionType.GOODS_NTH_REDUCE.code -> {
                    goodsNthReduceRuleTO
                }

                PromotionType.GOODS_NTH_SPECIAL.code -> {
                    goodsNthSpecialRuleTO
                }
                else -> {
                    goodsNthDiscountRuleTO
                }
            }
        }

    //  第N件特价
    val goodsNthSpecialRuleTO: GoodsNthSpecialRuleTO
        get() {
            return goodsNthSpecialRule ?: GoodsNthSpecialRuleTO().apply {
                goodsNthSpecialRule = this
            }
        }

    val goodsPackageDiscountRuleTO: GoodsPackageDiscountRuleTO
        get() {
            return goodsPackageDiscountRule ?: GoodsPackageDiscountRuleTO().apply {
                goodsPackageDiscountRule = this
            }
        }

    val goodsPackageReduceRuleTO: GoodsPackageReduceRuleTO
        get() {
            return goodsPackageReduceRule ?: GoodsPackageReduceRuleTO(true, ArrayList(), ArrayList()).apply {
                goodsPackageReduceRule = this
            }
        }

    val goodsPackageSpecialRuleTO: GoodsPackageSpecialRuleTO
        get() {
            return goodsPackageSpecialRule ?: GoodsPackageSpecialRuleTO(true, ArrayList(), ArrayList()).apply {
                goodsPackageSpecialRule = this
            }
        }


    val orderDiscountRuleTO: OrderDiscountRuleTO
        get() {
            return orderDiscountRule ?: OrderDiscountRuleTO().apply {
                orderDiscountRule = this
            }
        }

    val orderFullAdditionRuleTO: OrderFullAdditionRuleTO
        get() {
            return orderFullAdditionRule ?: OrderFullAdditionRuleTO().apply {
                orderFullAdditionRule = this
            }
        }

    val orderFullDiscountRuleTO: OrderFullDiscountRuleTO
        get() {
            return orderFullDiscountRule ?: OrderFullDiscountRuleTO().apply {
                orderFullDiscountRule = this
            }
        }

    val orderFullFreeRuleTO: OrderFullFreeRuleTO
        get() {
            return orderFullFreeRule ?: OrderFullFreeRuleTO().apply {
                orderFullFreeRule = this
            }
        }

    val orderFullReduceRuleTO: OrderFullReduceRuleTO
        get() {
            return orderFullReduceRule ?: OrderFullReduceRuleTO().apply {
                orderFullReduceRule = this
            }
        }

    val regionLimitListTag: String
        get() {
            // Only the first region-limit entry's unavailable ids are counted. Three ids gives
            // "已选3个区域" ("3 areas selected"); zero gives an empty string.
            var count = if (poiRegionLimitList.isNullOrEmpty()) {
                0
            } else {
                poiRegionLimitList?.firstOrNull()?.unavailableAreaIdList?.size ?: 0
            }
            return if (count == 0) "" else "已选${count}个区域"
        }

    val limitStr: String
        get() {
            if (purchaseLimit == null) {
                return "不限购"
            } else {
                // Delegates to the purchase limit's own text. The getter above supplies a default
                // object when none is set.
                return purchaseLimit!!.limitStr
            }
        }

    @SuppressLint("SimpleDateFormat")
    fun getEndDate_2(): Long {
        if (StringUtils.isEmpty(endDate)) {
            endDate = DateUtils.formatMillis(DateUtils.currentMillis() + StoreCampaignTO.TWO_MONTH_MILLISECONDS, SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1))
        }
        return DateUtils.toMillis(DateUtils.parseDate(endDate, SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1, Locale.getDefault())))
    }

    @SuppressLint("SimpleDateFormat")
    fun getStartDate_2(): Long {
        if (StringUtils.isEmpty(startDate)) {
            startDate = DateUtils.formatMillis(DateUtils.currentMillis(), SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1))
        }
        return DateUtils.toMillis(DateUtils.parseDate(startDate, SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1, Locale.getDefault())))
    }

    @SuppressLint("SimpleDateFormat")
    fun getStartDateStr(): String {
        if (StringUtils.isEmpty(startDate)) {
            startDate = DateUtils.formatMillis(DateUtils.currentMillis(), SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1))
        }
        return DateUtils.formatDate(DateUtils.parseDate(startDate, SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1, Locale.getDefault())), SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT2, Locale.getDefault()))
    }

    @SuppressLint("SimpleDateFormat")
    fun getEndDateStr(): String {
        if (StringUtils.isEmpty(endDate)) {
            endDate = DateUtils.formatMillis(DateUtils.currentMillis() + StoreCampaignTO.TWO_MONTH_MILLISECONDS, SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1))
        }
        return DateUtils.formatDate(DateUtils.parseDate(endDate, SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1, Locale.getDefault())), SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT2, Locale.getDefault()))
    }

    /**
     * Keeps only the calendar day in the default locale; the time of day in milliSecond is
     * dropped.
     */
    fun setEndDate(milliSecond: Long) {
        endDate = DateUtils.formatDate(DateUtils.toDate(milliSecond), SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1, Locale.getDefault()))
    }

    fun setStartDate(milliSecond: Long) {
        startDate = DateUtils.formatDate(DateUtils.toDate(milliSecond), SimpleDateFormat(StoreCampaignTO.SIMPLE_DATE_FORMAT1, Locale.getDefault()))
    }

    /**
     * Every entry, including the last, is followed by two newlines. A null timeLimit or an empty
     * list gives "无" ("none").
     */
    fun getUnavailableDateShowText(): String {
        var str = ""
        val list = timeLimit?.getUnavailableDateText()
        if (list.isNullOrEmpty()) {
            return "无"
        }
        list.forEach {
            str += "$it\n\n"
        }
        return str
    }

    /**
     * Creates a whole-day, all-week time limit when none exists, or refills an empty time list. It
     * returns the live list, so caller edits change the campaign.
     */
    fun getLimitTime(): MutableList<String> {
        if (timeLimit == null) {
            timeLimit = CampaignTimeLimitTO(mutableListOf("00:00-23:59"), mutableListOf(1, 2, 3, 4, 5, 6, 7))
        } else {
            if (CollectionUtils.isCollectionEmpty(timeLimit!!.availableTime)) {
                timeLimit!!.availableTime = mutableListOf("00:00-23:59")
            }
        }
        return timeLimit!!.availableTime!!
    }

    fun getLimitTimeUI(): List<String> {
        // Exactly three colons means only the end time carries seconds. For example,
        // "00:00-23:59:59" cuts at its last colon and becomes "00:00 至 23:59" ("至" means "to").
        // Other forms only get the dash replaced.
        return getLimitTime().map {
            val s = if (it.split(":").size == 4) {
                // 去掉秒
                it.substring(0, it.lastIndexOf(":")).replace("-", " 至 ")
            } else {
                it.replace("-", " 至 ")
            }
            s
        }.toList()
    }

    /**
     * An empty weekList is filled with 1..7 in place, so the caller's list is changed. "星期"
     * ("week") is two characters, so the length > 2 test puts a slash before every name after the
     * first. For example, [1,3] gives "星期一/三".
     */
    fun processLimitWeek(weekList: MutableList<Int>): String {
        if (CollectionUtils.isCollectionEmpty(weekList)) {
            (1..7).forEach {
                weekList.add(it)
            }
        }
        var ret = "星期"
        weekList.forEach {
            if (ret.length > 2) ret += "/"
            ret += when (it) {
                1 -> "一"
                2 -> "二"
                3 -> "三"
                4 -> "四"
                5 -> "五"
                6 -> "六"
                7 -> "日"
                else -> ""
            }
        }
        return ret
    }

    /**
     * Goes through getLimitWeek, which may create timeLimit or refill its weekdays before
     * formatting.
     */
    fun getLimitWeekStr(): String {
        return processLimitWeek(getLimitWeek())
    }

    /**
     * A disabled role keeps its name and has the status message added in parentheses. A deleted
     * role is replaced by the fixed text "角色被删除" ("role deleted").
     */
    private fun getWrapName(role: Role): String {
        when (role.status) {
            RoleStatus.DISABLE.status -> {
                return role.name + "(${RoleStatus.DISABLE.msg})";
            }
            RoleStatus.DELETE.status -> {
                return "角色被删除";
            }
            else -> {
                return role.name;
            }
        }
    }

    fun getRoleSettingText(): CharSequence {
        val builder = SpannableStringBuilder()
        // Returns empty when VIP is on or role selection is not allowed. It also returns an empty
        // builder when no role ids are selected.
        if (vipSupport || !canRoleSelect()) {
            return ""
        } else {
            if (!ListUtils.isEmpty(poiRoleLimitList) && !ListUtils.isEmpty(poiRoleLimitList!![0].roleIdList)) {
                // Role source order is defaultRoleList if non-empty, then extRoleMap values if
                // non-empty, then defaultRoleList again, which may be null. filterSelectRoleList
                // turns a null into an empty result.
                val roleList = defaultRoleList.takeUnless { ListUtils.isEmpty(it) }
                    ?: extRoleMap?.takeIf { it.isNotEmpty() }?.run {
                        val newRoleList = mutableListOf<Role>()
                        this.values.forEach { newRoleList.add(it) }
                        newRoleList.toList()
                    }
                    ?: defaultRoleList

                val list = filterSelectRoleList(roleList, poiRoleLimitList!![0].roleIdList)
                // start is the running offset of the current name in builder. Each span covers the
                // name plus its trailing "、". For example, "AB" then "C" gives spans [0,3) and
                // [3,4).
                var start = 0
                list.forEachIndexed { index, it ->
                    val wrapRoleName = getWrapName(it)
                    builder.append(wrapRoleName)

                    var gap = 0
                    if (index != list.size - 1) {
                        builder.append("、")
                        gap = 1
                    }
                    // Disabled or deleted roles are tinted with the half-title colour; normal
                    // roles use the title colour.
                    if (it.status != RoleStatus.NORMAL.status) {
                        builder.setSpan(ForegroundColorSpan(ResourceUtils.getColor(ColorRes.NGHalfTitleColor)), start, start + wrapRoleName.length + gap, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    } else {
                        builder.setSpan(ForegroundColorSpan(ResourceUtils.getColor(ColorRes.NGTitleColor)), start, start + wrapRoleName.length + gap, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }

                    start += wrapRoleName.length + gap
                }
            }

            return builder
        }
    }

    fun getRoleSettingDes(): String {
        // Looks only at extRoleMap, not defaultRoleList. It returns "有角色被删除或停用" ("some role was
        // deleted or disabled") when any selected role is deleted or disabled.
        if (vipSupport || !canRoleSelect() || ListUtils.isEmpty(poiRoleLimitList) || ListUtils.isEmpty(poiRoleLimitList!![0].roleIdList)) {
            return ""
        } else {
            val roleList = ArrayList<Role>()
            extRoleMap?.values?.forEach { roleList.add(it) }
            val list = filterSelectRoleList(roleList, poiRoleLimitList!![0].roleIdList)
            val inactive = ArrayList<Role>()
            list.forEach {
                if (it.status == RoleStatus.DELETE.status || it.status == RoleStatus.DISABLE.status) {
                    inactive.add(it)
                }
            }
            return if (inactive.isEmpty()) "" else "有角色被删除或停用"
        }
    }


    /**
     * A missing or empty weekday list counts as unchanged. Otherwise only the count is compared,
     * so any list of length other than 7 counts as changed.
     */
    private fun isWeekChanged(): Boolean {
        return if (timeLimit == null || CollectionUtils.isCollectionEmpty(timeLimit!!.availableWeekdays)) {
            false
        } else {
            timeLimit!!.availableWeekdays?.size != 7
        }
    }

    /**
     * Unchanged means a single entry equal to the whole day, with or without seconds on the end
     * time. For example, ["00:00-12:00"] or two entries count as changed.
     */
    private fun isTimeChanged(): Boolean {
        return if (timeLimit == null || CollectionUtils.isCollectionEmpty(timeLimit!!.availableTime)) {
            false
        } else {
            val availableTime = timeLimit!!.availableTime ?: mutableListOf()
            availableTime.size != 1 || (availableTime[0] != "00:00-23:59:59" && availableTime[0] != "00:00-23:59")
        }
    }

    /**
     * Reading this may write default start and end dates through the two *DateStr getters.
     */
    fun getLimitDate(): String {
        return "${getStartDateStr()} 至 ${getEndDateStr()}"
    }

    /**
     * Merges unavailable ids from every region entry. Ids missing from extAreaMap are skipped, so
     * when none resolve the result is an empty string rather than "无".
     */
    fun getAreaStr(): String {
        var str = ""
        var list = mutableListOf<Int>()
        poiRegionLimitList?.forEach {
            list.addAll(it.unavailableAreaIdList)
        }
        if (list.isEmpty()) {
            return "无"
        } else {
            list.forEach {
                extAreaMap?.get(it)?.let {
                    if (str.isNotEmpty())
                        str += ","
                    str += it.name
                }
            }
        }

        return str
    }


    val roleLimit: Boolean
        get() {
            return !ListUtils.isEmpty(poiRoleLimitList) && !ListUtils.isEmpty(poiRoleLimitList!![0].roleIdList)
        }

    /**
     * Returns a new list copied from the first entry's ids, or an empty list, so changing the
     * result does not affect the campaign.
     */
    val roleLimitList: List<Long>?
        get() {
            return if (ListUtils.isEmpty(poiRoleLimitList) ||
                    ListUtils.isEmpty(poiRoleLimitList!![0].roleIdList))
                mutableListOf()
            else
                poiRoleLimitList!![0].roleIdList?.toList() ?: mutableListOf()
        }

    /**
     * Calls initChannelData first, which may seed channelList and extChannelMap. Codes with no map
     * entry are skipped, and names are joined with commas.
     */
    fun getChannelStr(): String {
        initChannelData(defaultChannelList ?: ArrayList())
        var str = ""
        channelList?.forEach {
            extChannelMap?.get(it)?.let {
                if (str.isNotEmpty())
                    str += ","
                str += it.channelName
            }
        }
        return str
    }

    fun updateChannelStr() {
        channelFieldStr.set(getChannelStr())
    }

    /**
     * Creates crowdLimit when missing. The text depends on whether the type belongs to the
     * isV51710AddonVipSupport set.
     */
    fun getCrowdLimitDescription(): SpannableString {
        if (crowdLimit == null) {
            crowdLimit = CampaignCrowdLimitTO()
        }
        return crowdLimit!!.getCrowdDescription(isV51710AddonVipSupport())
    }


    fun isAdditionalType(): Boolean {
        return type == PromotionType.GOODS_BUY_ADDITION.code || type == PromotionType.ORDER_FULL_ADDITION.code
    }

    fun isVipShow(): Boolean {
        return type == PromotionType.ORDER_DISCOUNT.code ||
                type == PromotionType.GOODS_DISCOUNT.code ||
                type == PromotionType.ORDER_MULTI_DISCOUNT.code ||
                type == PromotionType.GOODS_NTH_DISCOUNT.code ||
                type == PromotionType.GOODS_NTH_REDUCE.code ||
                type == PromotionType.GOODS_NTH_SPECIAL.code ||
                type == PromotionType.GOODS_BUY_FREE.code ||
                type == PromotionType.GOODS_SPECIAL.code ||
                type == PromotionType.GOODS_BUY_SINGLE_FREE.code
    }

    /**
     * Always false for types in the isV51710AddonVipSupport set. Otherwise it is true when VIP is
     * on and the PROMOTION_VIP switch has no valid URL; reading vipSupport may create crowdLimit.
     */
    fun isVipAndHindView(): Boolean {
        val isV51710AddonVipSupport = isV51710AddonVipSupport()
        return if (isV51710AddonVipSupport) {
            false
        } else {
            vipSupport && !VersionManager.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_VIP)
        }
    }

    fun isFreeType(): Boolean {
        return type == PromotionType.GOODS_BUY_FREE.code || type == PromotionType.ORDER_FULL_FREE.code
    }

    fun isV51710AddonVipSupport(): Boolean {
        return type == PromotionType.GOODS_NTH_DISCOUNT.code || type == PromotionType.GOODS_NTH_REDUCE.code || type == PromotionType.GOODS_NTH_SPECIAL.code || type == PromotionType.GOODS_BUY_FREE.code || type == PromotionType.GOODS_SPECIAL.code || type == PromotionType.GOODS_BUY_SINGLE_FREE.code
    }

    /**
     * Unlike dateType, a permanent period still reports "custom" when the weekdays or times differ
     * from a whole week and whole day.
     */
    fun getDateSettingType(): String {
        return if (isLimitDate()) {
            "自定义"
        } else {
            if (isWeekChanged() || isTimeChanged()) {
                "自定义"
            } else {
                "永久有效"
            }
        }
    }

    fun getPromotionTypeStr(): String {
        // The three Nth-item types share one string resource. An unknown type code gives an empty
        // string.
        return if (this.type == PromotionType.GOODS_NTH_DISCOUNT.code
                || this.type == PromotionType.GOODS_NTH_REDUCE.code
                || this.type == PromotionType.GOODS_NTH_SPECIAL.code) {
            ResourceUtils.getString(R.string.ng_promotion_nth)
        } else {
            PromotionType.fromCode(this.type)?.label
                ?: ""
        }
    }

    fun getPromotionTypeExplainUrl(): String {
        return PromotionType.fromCode(type)?.explainUrl ?: ""
    }

    fun isLimitRuleShow(): Boolean {
        return this.type == PromotionType.GOODS_DISCOUNT.code ||
                this.type == PromotionType.GOODS_SPECIAL.code ||
                this.type == PromotionType.GOODS_BUY_ADDITION.code ||
                this.type == PromotionType.GOODS_BUY_FREE.code

    }

    fun isLimitDate(): Boolean {
        return periodLimited
    }


    fun getRoleSettingTextDetail(): CharSequence {
        val s = getRoleSettingText()
        return if (StringUtils.isEmpty(s)) {
            getRoleSettingTip()
        } else {
            s
        }
    }

    fun getRoleSettingTip(): String {
        return if (canRoleSelect()) "未选择" else "所有角色"
    }

    /**
     * The default is resolved once and stored: true only for GOODS_SPECIAL. An explicit value set
     * earlier is kept.
     */
    fun getEffected(): Boolean {
        if (autoEffected == null) {
            autoEffected = (type == PromotionType.GOODS_SPECIAL.code)
        }
        return autoEffected!!
    }

    fun getAutoEffectedStr(): String {
        // A null autoEffected reads as "不自动参与" ("not automatic") here, without the type-based
        // default used by getEffected.
        return if (autoEffected == true) "自动参与" else "不自动参与"
    }

    /**
     * Stores "start-end" as two yyyyMMdd days. A valid index replaces that entry; -1 or any
     * out-of-range index appends instead. When timeLimit is null, nothing is stored and only the
     * log line runs.
     */
    fun addUnavailableDate(startDate: Long, endDate: Long, index: Int = -1) {
        val startDateStr = DateUtils.formatMillis(startDate, SimpleDateFormat("yyyyMMdd", Locale.getDefault()))
        val endDateStr = DateUtils.formatMillis(endDate, SimpleDateFormat("yyyyMMdd", Locale.getDefault()))
        if (timeLimit?.unavailableDate == null) {
            timeLimit?.unavailableDate = mutableListOf()
        }
        var str = "$startDateStr-$endDateStr"
        timeLimit?.unavailableDate?.let {
            if (index < it.size && index >= 0) {
                it.removeAt(index)
                it.add(index, str)
            } else {
                it.add(str)
            }
        }
        ELog.debug("Campaign", timeLimit?.unavailableDate?.toString())
    }

    fun removeUnavailableDate(index: Int) {
        // removeAt throws IndexOutOfBoundsException for a bad index when the list exists.
        timeLimit?.unavailableDate?.removeAt(index)
    }

    fun addLimitTime(time: String) {
        // Does nothing when timeLimit or its time list is null, and does not remove duplicates.
        timeLimit?.availableTime?.add(time)
    }

    fun removeLimitTime(time: String) {
        timeLimit?.availableTime?.remove(time)
    }

    /**
     * Creates the default time limit first so the weekdays stay all seven, then stores the given
     * list itself, not a copy.
     */
    fun setLimitTime(timeList: MutableList<String>) {
        if (timeLimit == null) {
            timeLimit = CampaignTimeLimitTO(mutableListOf("00:00-23:59"), mutableListOf(1, 2, 3, 4, 5, 6, 7))
        }
        timeLimit?.availableTime = timeList
    }

    /**
     * Mirrors getLimitTime for weekdays: it creates or refills with 1..7 and returns the live
     * list.
     */
    fun getLimitWeek(): MutableList<Int> {
        if (timeLimit == null) {
            timeLimit = CampaignTimeLimitTO(mutableListOf("00:00-23:59"), mutableListOf(1, 2, 3, 4, 5, 6, 7))
        } else {
            if (CollectionUtils.isCollectionEmpty(timeLimit!!.availableWeekdays)) {
                timeLimit!!.availableWeekdays = mutableListOf(1, 2, 3, 4, 5, 6, 7)
            }
        }
        return timeLimit!!.availableWeekdays!!
    }

    /**
     * When timeLimit is missing, it is created with the whole-day time and then given this list as
     * its weekdays.
     */
    fun setLimitWeek(list: MutableList<Int>) {
        if (timeLimit != null) {
            timeLimit?.availableWeekdays = list
        } else {
            timeLimit = CampaignTimeLimitTO(mutableListOf("00:00-23:59"), mutableListOf())
            timeLimit!!.availableWeekdays = list
        }
    }

    /**
     * Allowed only for manually stopped or overdue campaigns, the same statuses canRestart
     * accepts.
     */
    fun canDelete(): Boolean {
        return this.status == ActivityStatus.MANUAL_STOP.code || this.status == ActivityStatus.OVERDUE.code
    }

    fun canEdit(): Boolean {
        return this.status == ActivityStatus.NO_ACTION.code || this.status == ActivityStatus.ONGOING.code
    }

    fun canStop(): Boolean {
        return status == ActivityStatus.NO_ACTION.code || status == ActivityStatus.ONGOING.code
    }

    fun canRestart(): Boolean {
        return this.status == ActivityStatus.MANUAL_STOP.code || this.status == ActivityStatus.OVERDUE.code
    }

    fun setEffected(effected: Boolean) {
        autoEffected = effected
    }

    /**
     * Needs exactly one channel, which must be POS, and VIP off. vipSupport is read last, so
     * crowdLimit is created only when the channel test passes.
     */
    fun canRoleSelect(): Boolean {
        return channelList?.size == 1 && channelList!![0] == PromotionChannelType.POS.code && !vipSupport
    }

    /**
     * Keeps channelList non-null and leaves only the first default channel's code. With no default
     * channels, the list stays empty.
     */
    fun setDefaultChannelSelected() {
        if (channelList == null) channelList = mutableListOf()
        channelList?.clear()
        if (!defaultChannelList.isNullOrEmpty()) {
            channelList?.add(defaultChannelList?.get(0)?.channelCode ?: 0)
        }
    }

    fun setAllChannelSelected() {
        if (channelList == null) channelList = mutableListOf()
        channelList?.clear()
        defaultChannelList?.forEach {
            channelList?.add(it.channelCode)
        }
    }

    fun initRoleList(list: List<Role>) {
        defaultRoleList = list
    }

    /**
     * Keeps totalList order and its duplicates, not roleIdList order. A null roleIdList or
     * totalList gives an empty list.
     */
    fun filterSelectRoleList(totalList: List<Role>?, roleIdList: List<Long?>?): MutableList<Role> {
        val filterList = mutableListOf<Role>()
        totalList?.forEach {
            if (roleIdList != null && roleIdList.contains(it.roleId)) {
                filterList.add(it)
            }
        }
        return filterList
    }
}

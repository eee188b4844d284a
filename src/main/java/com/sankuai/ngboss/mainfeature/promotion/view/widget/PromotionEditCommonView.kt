/*
 * Backs a promotion-editing form section: it inflates a data-bound layout, holds the
 * StoreCampaignTO being edited, and opens child pages for channels, dates, execution rule, table
 * areas and executor roles. Each page is started through the hosting context and given a callback
 * that writes its result back into campaignData and then rebinds the layout so the derived texts
 * refresh. The channel choice, the chosen execution type and the channel execution rule list are
 * kept in step by updateChannelExecutionRules, which runs after each change of channels or
 * execution type made here. setCampaignData has to run before the page-opening methods and before
 * user interaction, because the handlers read the lateinit campaign.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO
import com.sankuai.ngboss.mainfeature.promotion.model.PoiRegionLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.RoleLimitList
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.role.Role
import unnamed.Analytics3
import unnamed.AreaSelection
import unnamed.BaseView
import unnamed.BusinessProvider
import unnamed.ClickGuard
import unnamed.ConnectionController2
import unnamed.DialogBuilder
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.NgBoxUtils
import unnamed.PromotionChannelFragment
import unnamed.PromotionEditCommonBinding
import unnamed.PromotionExecutionRuleSettingFragment
import unnamed.PromotionTimeFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.SelectFilterFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import unnamed.StoreCampaignBaseFragment
import unnamed.StoreFeatureSwitch
import unnamed.StringRes3
import unnamed.TableAreaSelectFragment
import unnamed.TimeBasis
import unnamed.TitleTextFragment
import unnamed.VersionManager
import unnamed.VipPromotionDialog
import unnamed.WebNavigator2

class PromotionEditCommonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Inflated and attached to this view in init; writes to campaignData here are followed by
     * setCampaign or executePendingBindings so bound texts and visibilities refresh.
     */
    private val binding: PromotionEditCommonBinding

    // 当前活动的执行规则
    private var executionType: Int

    /**
     * Assigned only in setCampaignData; reading it earlier, for example from a switch listener
     * registered in init, throws UninitializedPropertyAccessException.
     */
    private lateinit var campaignData: StoreCampaignTO

    /**
     * Notified after the channel selector returns, once channels, rules and the channel map have
     * been replaced.
     */
    private var netSupportChangeListener: NetSupportChangeListener? = null

    /**
     * Receives the new VIP switch state after vipSupport and the switch description are updated,
     * before channels may be reset and the layout rebinds.
     */
    private var vipSupportChangeListener: Function1<Boolean, Unit>? = null

    fun setOnNetSupportChangeListener(listener: NetSupportChangeListener?) {
        this.netSupportChangeListener = listener
    }

    fun setOnVipSupportChangeListener(listener: Function1<Boolean, Unit>?) {
        this.vipSupportChangeListener = listener
    }



    fun getOnVipSupportChangeListener(): Function1<Boolean, Unit>? {
        return this.vipSupportChangeListener
    }

    /**
     * 更新活动的渠道启用状态
     */
    private fun updateChannelEnable() {
        // Worked case: role limits present, vipSupport false and canRoleSelect true give canSelect
        // false, so isDiscountTimePoi is true and every non-POS default channel is disabled; an
        // empty role limit list or vipSupport on leaves them all enabled.
        val canSelect = ListUtils.isEmpty(campaignData.poiRoleLimitList) || campaignData.vipSupport || !campaignData.canRoleSelect()

        val isDiscountTimePoi = !canSelect && !campaignData.vipSupport

        campaignData.defaultChannelList?.forEach {
            // POS is enabled in every case.
            if (it.code != PromotionChannelType.POS.code) {
                it.enable = !isDiscountTimePoi
            } else {
                it.enable = true
            }
        }
    }

    /**
     * 更新各渠道的执行时间基准
     */
    private fun updateChannelExecutionRules() {
        // One rule per selected channel code, in channelList order; POS and INTERNET_ORDERING
        // follow executionType, every other code is set to ORDER_TIME. Example: channels POS and
        // TAKE_AWAY with executionType APPLY_TIME yield (POS, APPLY_TIME) and (TAKE_AWAY,
        // ORDER_TIME).
        val rules = campaignData.channelList?.map {
            when (it) {
                // POS 与 INTERNET_ORDERING 使用所选的执行规则
                PromotionChannelType.POS.code, PromotionChannelType.INTERNET_ORDERING.code -> {
                    ChannelExecutionRule(it, executionType)
                }

                // 以下单时间为准
                PromotionChannelType.PRE_ORDERING.code, PromotionChannelType.TAKE_AWAY.code, PromotionChannelType.SELF_TAKE.code -> {
                    ChannelExecutionRule(it, TimeBasis.ORDER_TIME.code)
                }

                else -> {
                    ChannelExecutionRule(it, TimeBasis.ORDER_TIME.code)
                }
            }
        }?.toMutableList()

        // A null channelList produces an empty rule list rather than keeping rules from earlier
        // channels.
        if (rules != null) {
            campaignData.channelExecutionRuleList = rules
        } else {
            campaignData.channelExecutionRuleList = mutableListOf()
        }
    }

    /**
     * 获取渠道选择器初始渠道
     */
    private fun getSelectedChannel(): List<ChannelTO> {
        // Resolves each selected code through extChannelMap; codes missing from the map, or a null
        // map, are dropped, so the selector preselects only channels that have a ChannelTO.
        return campaignData.channelList?.mapNotNull {
            val ch = campaignData.extChannelMap?.get(it)

            ch
        }?.toList() ?: mutableListOf()
    }

    /**
     * 渠道选择
     */
    private fun applyChannelSelection(isSelectedAll: Boolean) {
        // Called from the VIP switch with its new state, so turning it on selects every channel
        // and turning it off falls back to the defaults.
        if (isSelectedAll) {
            // 选择全部，默认全周生效
            campaignData.setLimitWeek(arrayListOf(1, 2, 3, 4, 5, 6, 7))
            campaignData.setAllChannelSelected()
            trackEvent("b_eco_8le5qssb_mc")
        } else {
            // 选择默认
            campaignData.setDefaultChannelSelected()
            campaignData.updateChannelStr();
            trackEvent("b_eco_21hqun8c_mc")
        }
        // Rules are rebuilt after the selection changes so they match the channels now chosen.
        updateChannelExecutionRules()
    }

    fun openPoiRegionPage() {
        val ctx = context
        if (ctx is BaseView) {
            val ids: List<Int?>?
            val fragment = ctx.startPage<TableAreaSelectFragment>(
                TableAreaSelectFragment::class.java, null
            )
            // Preselects only the first limit entry's unavailableAreaIdList; updatePoiRegionLimit
            // writes at most one entry.
            if (campaignData.poiRegionLimitList.isNullOrEmpty()) {
                ids = mutableListOf<Int?>()
            } else {
                ids = campaignData.poiRegionLimitList
                    ?.firstOrNull()?.unavailableAreaIdList
            }
            fragment.setSelectedAreaIds(ids)
            // The callback goes through the companion helper with this view, which stores the
            // picked ids and rebinds.
            fragment.setListener { updatePoiRegionLimit(fragment, this) }
        }
    }

    fun showExecutionRuleDescription() {
        val ctx = context
        if (ctx is BaseView) {
            // Shows a fixed explanatory text comparing the three time bases through a breakfast
            // and afternoon-tea example.
            val fragment = ctx.startPage<TitleTextFragment>(
                TitleTextFragment::class.java, null
            )
            val subTitle = "例：假设某门店有8:00-11:59有早餐活动满100减10元，12:00-16:00有下午茶满100减20两个活动；\n" +
                    "\n" +
                    "如选择“以开台时间为准”：顾客在8:00前到店并开台，该顾客无法参与任何活动；如果顾客在8:30到店并开台，则顾客无论什么时间结账均可使用满100减10元活动，但始终无法参与满100减20活动；\n" +
                    "\n" +
                    "如选择“以下单时间为准”：顾客在8:00前到店开台并下单101元菜品，此时该部分菜品不参与任何满减活动；顾客在8:30又下单了99元菜品，也不参与任何促销活动，顾客在9点又下单了1元菜品，该笔订单可以参与满100减10元活动；顾客在13点又下单了100元菜品，可以再次参与100减20元活动，之前参与的满100减10元活动依旧为参与状态；\n" +
                    "\n" +
                    "如选择“以使用时间为准”：顾客在8:00前到店开台并下单120元菜品，此时该部分菜品不参与任何满减活动；服务员/顾客在8:30进行活动选择可以对该订单选择满100减10元活动；顾客继续用餐到13:00时100减10元活动依旧处于生效状态，此时服务员/顾客可选择取消使用100减10元活动，再选择100减20元活动，但因为超过了100减10元活动生效时间，一旦取消选择后则不可再次被选择。"
            fragment.setContent("活动执行规则说明", subTitle)
        }
    }

    fun openExecutionRuleSelector() {
        val ctx = context
        if (ctx is BaseView) {
            // When the store's version has no valid URL for this feature, a low-version dialog is
            // shown instead of the page and the method returns.
            if (isVersionUnsupported(StoreFeatureSwitch.PROMOTION_EXECUTION_RULE)) {

                var desc = VersionManager.getInstance().getVersionTag()
                // An empty version tag selects the message without a current version number;
                // otherwise the tag is inserted ahead of the required version.
                desc = if (desc == "") {
                    ResourceUtils.getString(StringRes3.ng_promotion_low_version_tips, "5.5.10")
                } else {
                    ResourceUtils.getString(StringRes3.ng_promotion_low_version_tips_with_num, desc, "5.5.10")
                }
                ctx.showDialog(desc, "我知道了", null)
                return
            }
            val fragment = ctx.startPage<PromotionExecutionRuleSettingFragment>(
                PromotionExecutionRuleSettingFragment::class.java, null
            )
            // A null channelList is sent as an empty list.
            fragment.setChannelIds((campaignData.channelList ?: ArrayList()))
            // A new HashMap is handed to the fragment and then filled from extChannelMap through
            // getChannelMap.
            fragment.setChannelMap(HashMap())
            val map = campaignData.extChannelMap
            if (map != null) {
                fragment.getChannelMap()?.putAll(map)
            }

            fragment.setRuleType(executionType)
            fragment.setType(BusinessProvider.getBusinesses()?.businessModes)
            // The chosen type replaces executionType and the per-channel rules are rebuilt at
            // once, so POS and INTERNET_ORDERING pick it up.
            fragment.setOnResultListener { type ->
                executionType = type
                updateChannelExecutionRules()
            }
        }
    }

    fun showUpgradeForVersion(version: StoreFeatureSwitch) {
        val ctx = context
        // Contexts that are not a BaseView are ignored here, whereas showUpgradeForVersionDirect
        // and showVipUpgrade cast the context directly.
        if (ctx is BaseView) {
            VersionManager.getInstance().checkAndNotify(ctx, version)
        }
    }

    fun openUrl(url: String) {
        // Requires the view's context to be an Activity; the cast throws ClassCastException
        // otherwise.
        WebNavigator2.openPage(context as Activity, url)
    }

    fun showUpgradeForVersionDirect(version: StoreFeatureSwitch) {
        // Requires a BaseView context for the cast to succeed.
        VersionManager.getInstance().checkAndNotify(context as BaseView, version)
    }

    fun showVipUpgrade() {
        VersionManager.getInstance()
            .checkAndNotify(context as BaseView, StoreFeatureSwitch.PROMOTION_VIP_FOR_V51710)
    }

    private fun trackEvent(mcid: String) {
        // The page id is derived from the campaign type, so one event id is reported under the
        // page of the current promotion type.
        Analytics3.clickEvent(
            mcid,
            StoreCampaignBaseFragment.getPageCidForType(
                campaignData.type
            )
        )
    }

    private fun bindRoleSwitchListener() {
        // Events are tracked only for the three goods-package types; other types return at once,
        // and the switch state is not stored here.
        binding.enableSwitch.setOnCheckChangedListener { view, checked ->
            if (this.campaignData.type != PromotionType.GOODS_PACKAGE_DISCOUNT.code && this.campaignData.type != PromotionType.GOODS_PACKAGE_REDUCE.code && this.campaignData.type != PromotionType.GOODS_PACKAGE_PRICE.code
            ) {
                return@setOnCheckChangedListener
            }
            if (checked) {
                trackEvent("b_eco_54jj68i2_mc")
            } else {
                trackEvent("b_eco_m0ubl3sx_mc")
            }
        }
    }

    fun filterRolesByLimit(
        availableRoles: List<Role>?,
        limitIds: List<Long>?
    ): List<Role> {
        // Keeps available roles whose roleId is in limitIds, in availableRoles order; a null
        // limitIds keeps none, and a null availableRoles gives an empty list.
        return availableRoles?.filter { role ->
            limitIds != null && limitIds.contains(role.roleId)
        } ?: mutableListOf()
    }

    fun openChannelSelector() {
        val bundle = Bundle()
        // Enable flags are refreshed before defaultChannelList is serialized, so the page sees the
        // current role and VIP limits.
        updateChannelEnable()
        bundle.putString(
            "channel_list",
            JsonUtils2.toJson(campaignData.defaultChannelList ?: mutableListOf<ChannelTO>())
        )
        bundle.putInt("promotion_type", campaignData.type)

        val fragment: PromotionChannelFragment =
            (context as BaseActivity).startPage(PromotionChannelFragment::class.java, bundle)
        fragment.setSelectedChannels(getSelectedChannel())
        fragment.setChannelMap(campaignData.extChannelMap ?: mutableMapOf())
        fragment.setResultCallback { channels ->
            campaignData.channelList = mutableListOf<Int>().apply {
                channels.forEach {
                    // 将选中渠道的 code 写入 campaignData.channelList
                    it.code?.let { code ->
                        add(code)
                    }
                }
            }.toMutableList()
            // Runs after channelList is replaced because the rules are built from it.
            updateChannelExecutionRules()
            // extChannelMap is rebuilt from scratch keyed by channelCode, dropping channels
            // deselected this time; for a repeated channelCode the last channel wins.
            campaignData.extChannelMap = HashMap<Int, ChannelTO>().apply {
                channels.forEach {
                    put(it.channelCode, it)
                }
            }
            binding.setCampaign(campaignData)
            // 埋点
            campaignData.channelList?.apply {
                // An event is reported when the list holds INTERNET_ORDERING, PRE_ORDERING or
                // TAKE_AWAY; otherwise nothing is tracked.
                if (contains(PromotionChannelType.INTERNET_ORDERING.code) || contains(PromotionChannelType.PRE_ORDERING.code)) {
                    trackEvent("b_eco_ow406h5v_mc")
                } else if (contains(PromotionChannelType.TAKE_AWAY.code)) {
                    trackEvent("b_eco_ow406h5v_mc")
                }
            }

            netSupportChangeListener?.onNetSupportChanged()
            campaignData.updateChannelStr()
            binding.executePendingBindings()
        }
    }

    fun openPromotionDataPage() {
        trackEvent("b_eco_ltdvud3o_mc")
        val bundle = Bundle()
        // The page receives a JSON copy of the whole campaign, so only the four fields copied back
        // in the confirm callback change campaignData.
        bundle.putString("promotion_data", JsonUtils2.toJson(campaignData))
        val activity: BaseActivity = context as BaseActivity
        val fragment: PromotionTimeFragment =
            activity.startPage(PromotionTimeFragment::class.java, bundle)
        fragment.setConfirmCallback { to ->
            campaignData.dateType = to.dateType
            campaignData.startDate = to.startDate
            campaignData.endDate = to.endDate
            campaignData.timeLimit = to.timeLimit
            // Only the date line text is refreshed here; setCampaign is not called.
            binding.firstLine.text = campaignData.getDateSettingType()
        }
    }

    private fun bindListeners() {
        binding.visibleSwitch.setOnCheckChangedListener { view, checked ->
            campaignData.vipSupport = checked
            binding.visibleSwitch.setDescription(campaignData.getCrowdLimitDescription())

            vipSupportChangeListener?.invoke(checked)
            // Channels are reset only when the campaign is not an add-on VIP campaign and
            // PROMOTION_VIP has no valid URL.
            if (!this.campaignData.isV51710AddonVipSupport() && !VersionManager.getInstance()
                    .hasValidUrl(StoreFeatureSwitch.PROMOTION_VIP)
            ) {
                applyChannelSelection(checked)
            }

            campaignData.setEffected(false)
            // 刷新视图
            binding.setCampaign(campaignData)
            binding.executePendingBindings()
        }
        binding.visibleSwitch.setDescriptionClickListener { view: View? ->
            if (ClickGuard.isFastClick()) {
                return@setDescriptionClickListener
            }
            if (binding.visibleSwitch.isSwitchOn) {
                VipPromotionDialog(context, -1, -1).showAtLocation(
                    binding.visibleSwitch,
                    Gravity.CENTER, 0, 0
                )
            }
        }

        bindRoleSwitchListener()
    }

    companion object {
        /**
         * A non-empty selection becomes a single PoiRegionLimitTO; an empty one sets the list to
         * an empty ArrayList rather than null.
         */
        private fun updatePoiRegionLimit(
            fragment: TableAreaSelectFragment,
            view: PromotionEditCommonView
        ) {
            val hasSelected: Boolean = fragment.getSelectedAreaIds().isNotEmpty()
            if (hasSelected) {
                view.campaignData.poiRegionLimitList = mutableListOf(
                    PoiRegionLimitTO(
                        fragment.getSelectedAreaIds()
                    )
                )
            } else {
                view.campaignData.poiRegionLimitList = ArrayList()
            }
            view.binding.setCampaign(view.campaignData)
            view.binding.executePendingBindings()
        }
    }

    /**
     * The expand check reads executionType before it is recomputed below, so on the first call it
     * sees APPLY_TIME from init and later the previous campaign's value; an already expanded
     * campaign stays expanded.
     */
    fun setCampaignData(campaignTO: StoreCampaignTO) {
        // 是否展开更多的执行配置
        var shouldExpand = campaignTO.moreExpand ||
                (BusinessProvider.getBusinesses()?.businessModes == 2 &&
                        executionType != TimeBasis.APPLY_TIME.code)
        campaignTO.moreExpand = shouldExpand

        campaignData = campaignTO
        binding.setCampaign(campaignData)

        // Treated as existing when campaignId converts to a long above zero; together with
        // businessModes 2 this selects -1 below.
        val isNewEditMoreConfig =
            NgBoxUtils.longOrDefault(campaignData.campaignId, -1L) > 0 &&
                    BusinessProvider.getBusinesses()?.businessModes == 2

        // Example: rules (TAKE_AWAY, ORDER_TIME) and (POS, X) give X; with no POS or
        // INTERNET_ORDERING rule, an existing campaign under businessModes 2 gets -1 and any other
        // gets APPLY_TIME.
        executionType = campaignData.channelExecutionRuleList.find {
            it.channelId == PromotionChannelType.POS.code || it.channelId == PromotionChannelType.INTERNET_ORDERING.code
        }?.executionType
            ?: if (isNewEditMoreConfig) {
                -1
            } else {
                TimeBasis.APPLY_TIME.code
            }

        val type: PromotionType? = PromotionType.fromType(campaignData.type)
        // A type that fromType does not recognise shows an empty name.
        binding.setCampaignName(type?.displayName ?: "")


        binding.firstLine.text = campaignData.getDateSettingType()
        binding.visibleSwitch.setDescription(campaignData.getCrowdLimitDescription())
        binding.visibleSwitch.visibility = if (campaignData.isVipShow()) VISIBLE else GONE


        // 赠品/加价购活动，点击问号弹出说明
        if (this.campaignData.isFreeType() || this.campaignData.isAdditionalType()) {
            // The question-mark listener is set only for free-gift and add-on purchase types; a
            // later call with another type leaves an earlier listener in place.
            binding.enableSwitch.setQuestionMarkListener { view: View? ->
                val message =
                    if (this.campaignData.isFreeType()) "赠品自动触发弹窗，需要手动进行赠品选择" else "加价购菜品自动触发弹窗，需要手动进行加价购菜品选择"
                DialogBuilder.create().setMessage(message).setConfirmText("我知道了").build(context).show()
            }
        }


        binding.executePendingBindings()
    }

    val isVipPermissionRestricted: Boolean
        get() {
            // True only for add-on VIP campaigns whose version has no valid URL for
            // PROMOTION_VIP_FOR_V51710; every other campaign gives false.
            if (this.campaignData.isV51710AddonVipSupport()) {
                return !VersionManager.getInstance()
                    .hasValidUrl(StoreFeatureSwitch.PROMOTION_VIP_FOR_V51710)
            }
            return false
        }

    fun toggleMoreExpand() {
        campaignData.moreExpand = !campaignData.moreExpand
        binding.setCampaign(campaignData)
    }

    fun showRoleExecuteTip() {
        DialogBuilder.create()
            .setMessage("限制仅所选门店角色可执行当前活动，仅收银机渠道生效。选择执行角色后其他活动渠道将不可选择")
            .setConfirmText("我知道了")
            .build(context)
            .show()
    }

    fun openRoleSelectPage() {
        val ctx = context
        if (ctx is BaseView) {
            // Returns without opening the page when the campaign does not allow role selection.
            if (!campaignData.canRoleSelect()) {
                return
            }
            val fragment = ctx.startPage<SelectFilterFragment>(
                SelectFilterFragment::class.java, null
            )
            val selection = AreaSelection<Role>()
            // All default roles are listed; those whose id is in roleLimitList start selected.
            selection.setData(campaignData.defaultRoleList)
            val limitedRoles: List<Role> =
                filterRolesByLimit(
                    campaignData.defaultRoleList,
                    campaignData.roleLimitList
                )

            selection.setSelectedItems(limitedRoles)
            fragment.setItemsAndTitle(selection, "活动执行人")
            fragment.setButtonText("确认")
            fragment.setListener(object : ConnectionController2 {
                override fun close() {
                    // On close the picked ids replace poiRoleLimitList: none clears it to null,
                    // otherwise one RoleLimitList for the current merchant's poiId holds them all.
                    val ids = selection.getSelectedItems().map { it.roleId }.toMutableList()
                    val isEmpty = ListUtils.isEmpty(ids)
                    if (isEmpty) {
                        campaignData.poiRoleLimitList = null
                    } else {
                        val limit = RoleLimitList(RuntimeEnv.getInstance().getCurrentMerchant()?.poiId, 2, ids)
                        campaignData.poiRoleLimitList = mutableListOf(limit)
                    }
                    binding.setCampaign(campaignData)
                    // The role line text is set explicitly after rebinding.
                    binding.secondLine
                        .setText(campaignData.getRoleSettingText())
                    binding.executePendingBindings()
                }

                override fun isRunning(): Boolean {
                    return true
                }
            })
        }
    }

    fun canExecuteRole(): Boolean {
        // With the version unsupported, every type except GOODS_BUY_SINGLE_FREE gives true, and
        // that type depends on its own feature URL; a supported version gives false.
        if (isVersionUnsupported(StoreFeatureSwitch.PROMOTION_EXECUTE_ROLE)) {
            return if (campaignData.type != PromotionType.GOODS_BUY_SINGLE_FREE.code) {
                true
            } else VersionManager.getInstance()
                .hasValidUrl(StoreFeatureSwitch.PROMOTION_GOODS_BUY_SINGLE_FREE)
        }
        return false
    }

    fun canUseVipPromotion(): Boolean {
        // Same pattern as canExecuteRole, but gated on isVipPermissionRestricted.
        if (this.isVipPermissionRestricted) {
            return if (campaignData.type != PromotionType.GOODS_BUY_SINGLE_FREE.code) {
                true
            } else VersionManager.getInstance()
                .hasValidUrl(StoreFeatureSwitch.PROMOTION_GOODS_BUY_SINGLE_FREE)
        }
        return false
    }

    fun isVersionUnsupported(feature: StoreFeatureSwitch): Boolean {
        // Unsupported means VersionManager reports no valid URL for the feature.
        return !VersionManager.getInstance().hasValidUrl(feature)
    }

    interface NetSupportChangeListener {
        /**
         * Called with no arguments after a channel selection is confirmed.
         */
        fun onNetSupportChanged()
    }

    init {
        binding = PromotionEditCommonBinding.inflate(LayoutInflater.from(context), this, true)
        executionType = TimeBasis.APPLY_TIME.code
        binding.setEditView(this)
        // The switch value is true only when businessModes is 2.
        binding.setSwitchValue(BusinessProvider.getBusinesses()?.businessModes == 2)
        // These listeners read campaignData, so setCampaignData must follow before the user can
        // toggle the switches.
        bindListeners()
    }


}

/*
 * Renders one home-page card for a single component state (loading, success or error) inside a
 * FrameLayout. It wires header controls for store, date, comparison period, business type and
 * sorting, and a grid or pager of metric elements. The date range, custom range and chosen
 * comparison options live in the shared DateSelector and DateSelectionState objects rather than in
 * this view. Most of the handlers here read or update those objects and then call
 * viewModel.refresh with the card's component. Report, detail and sort pages are opened through
 * URLs that carry the current date and comparison state as query parameters.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper as d0
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.mainfeature.common.select.AsyncSelectActivity
import com.sankuai.ngboss.mainfeature.main.dateselector.SelectedDate
import com.sankuai.ngboss.mainfeature.main.home.model.to.BusinessTypeTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ComponentState
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModelV3
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.SelectSupplyCenterViewModel
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule
import com.sankuai.ngboss.mainfeature.main.report.model.DateSelectorParam
import com.sankuai.ngboss.mainfeature.main.report.model.LimitRange
import com.sankuai.ngboss.mainfeature.main.report.model.Option
import com.sankuai.ngboss.mainfeature.main.report.model.OptionExtra
import com.sankuai.ngboss.mainfeature.main.report.model.ReportSelection
import com.sankuai.ngboss.mainfeature.main.report.model.SelectedRange
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.ActivityResultHelper
import unnamed.ActivityRouter
import unnamed.Analytics3
import unnamed.AppHomeType
import unnamed.BaseView
import unnamed.BusinessDataRange
import unnamed.BusinessTypeAdapter
import unnamed.CardViewHomeContentBinding
import unnamed.ConfigStorage
import unnamed.DateRangeDialog
import unnamed.DateSelectionState
import unnamed.DateSelector
import unnamed.DateTimeUtils
import unnamed.DefaultComponents
import unnamed.DeviceMode
import unnamed.DialogBuilder
import unnamed.ElementListAdapter
import unnamed.ElementPageAdapter
import unnamed.ErrorOnlyObserver
import unnamed.HomeComponentType
import unnamed.IntegerRange
import unnamed.JsonUtils2
import unnamed.LoadingDialog
import unnamed.MetricTipReader
import unnamed.PageIndicatorDecoration
import unnamed.R
import unnamed.ReportPageTypeChecker
import unnamed.ReportSelectionDialog
import unnamed.ReportUrls
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.ServiceException
import unnamed.StringCodec
import unnamed.TimeFilterType
import unnamed.ToastHelper
import unnamed.UriParser
import unnamed.UserRole
import unnamed.WebNavigator2
import android.arch.lifecycle.ViewModelProviders
import unnamed.setEndDrawableRes

/**
 * The constructor takes the host BaseView and a fixed ComponentState. The Activity used as the
 * Context comes from hostView.hostActivity, so hostView must already be attached to one when the
 * card is built.
 */
class HomeBusinessView @JvmOverloads constructor(
    private val hostView: BaseView,
    data: ComponentState,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(hostView.hostActivity, attrs, defStyleAttr) {

    /**
     * The state is fixed for the life of this view. renderCard draws it once from init, so a new
     * state needs a new HomeBusinessView. Later handlers also cast or read it on that basis.
     */
    private val viewState: ComponentState = data

    /**
     * This is read once from the state. Because viewState never changes, it always equals
     * viewState.component.componentId, which some methods read directly.
     */
    private val componentId: Int = viewState.component.componentId

    private val binding: CardViewHomeContentBinding =
        CardViewHomeContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The ViewModel is scoped to the host fragment. It is shared with whatever else resolves
     * HomeViewModelV3 from that fragment. hostView must be a BaseFragment, otherwise this cast
     * throws during construction.
     */
    private val viewModel: HomeViewModelV3 = ViewModelProviders.of(hostView as BaseFragment<*>).get(HomeViewModelV3::class.java)

    /**
     * The click lambda is created on first access through the delegate below. Every element
     * adapter built in renderCard receives this same instance, which routes taps to onItemClick.
     */
    private val itemClickListenerLazy = lazy { { v: View, item: Element? -> onItemClick(v, item) } }
    private val itemClickListener: (View, Element?) -> Unit by itemClickListenerLazy

    /**
     * These are used only by formatPeriodLabel, in the default locale and time zone.
     */
    private val dayFormat = SimpleDateFormat("yyyy/MM/dd")
    private val monthDayFormat = SimpleDateFormat("MM/dd")
    private val monthFormat = SimpleDateFormat("yyyy/MM")

    /**
     * The selected date type as of the last label update. updateDate compares it with an incoming
     * SelectedDate to detect a type switch, and getOptionsByTimeType picks its option set from it.
     */
    private var dateType: Int = DateSelector.getSelectedDate().dateType

    /**
     * This is the starting comparison list. updateDate replaces it with getOptionsByTimeType()
     * output whenever it runs its refresh of options.
     */
    var options: List<Option> = listOf(
        Option("环比上一天", "环比上一天"),
        Option("同比上周", "同比上周"),
        Option("同比上月", "同比上月"),
        Option("同比去年", "同比去年"),
        Option(
            "自定义周期",
            "自定义周期",
            OptionExtra("选择周期", "07/20"),
        )
    )
    /**
     * This mirrors the options stored in DateSelectionState and is overwritten each time the
     * selection dialog reports a choice.
     */
    var selectOptions: List<String>? = DateSelectionState.getSelectedOptions()

    /**
     * This is assigned in init before bindViews attaches it to rvBusinessType. Kotlin's
     * definite-assignment rule makes that order mandatory.
     */
    private var businessTypeAdapter: BusinessTypeAdapter

    init {
        binding.sortView.setOnClickListener { v -> onSortEntryClick(v) }
        // While the component is loading, the store, period and date controls are disabled. Taps
        // therefore cannot trigger a refresh mid-load.
        binding.tvPoi.isEnabled = viewState !is ComponentState.ComponentLoading
        binding.tvPeriod.isEnabled = viewState !is ComponentState.ComponentLoading
        binding.tvDate.isEnabled = viewState !is ComponentState.ComponentLoading
        binding.tvPoi.setEndDrawableRes(R.drawable.ng_ic_home_arrow_down, R.dimen.ng_px24)
        binding.tvDate.setEndDrawableRes(R.drawable.ng_ic_home_arrow_down, R.dimen.ng_px24)
        binding.tvPeriod.setEndDrawableRes(R.drawable.ng_ic_home_arrow_down, R.dimen.ng_px24)
        // A missing business type falls back to 0 as the adapter's selected id. A missing type
        // list gives an empty adapter.
        val typeId = viewModel.getBusinessType()
        val listTypeId = typeId ?: 0
        val list = viewModel.getBusinessTypes() ?: emptyList()
        businessTypeAdapter = BusinessTypeAdapter(list, { item -> onBusinessTypeSelected(item) }, listTypeId)
        // The period label reflects the stored selection. Two or more options show "同环比", a single
        // option shows that option's text, and no stored list shows "对比周期".
        val selectedOptions = DateSelectionState.getSelectedOptions()
        if (selectedOptions != null) {
            if (selectedOptions.size > 1) {
                binding.tvPeriod.text = "同环比"
            } else {
                binding.tvPeriod.text = selectedOptions[0]
            }
        } else {
            binding.tvPeriod.text = "对比周期"
        }
        // Supply-chain components get the supply-center header. All other components get the
        // store, date and period header. renderCard runs afterward for both.
        if (HomeComponentType.isSupplyChainComponent(componentId)) {
            bindSupplyCenterView()
        } else {
            bindViews()
        }
        renderCard()
    }

    /**
     * 构建报表跳转地址：在原始地址后追加时间范围、对比周期、业务类型等 query 参数及来源
     * @param data 资源位信息，不为空时附带指标码
     * @param targetUrl 原始地址
     * @param isEncode 是否对 query 做 URL 编码
     */
    private fun buildH5Url(data: Element?, targetUrl: String, isEncode: Boolean = false): String {
        // This reads the globally selected range. The same mode code is reused for customDate
        // below, so both ranges carry the reference range's mode.
        val selectedDate = DateSelector.getSelectedDate()
        val mode = TimeFilterType.toModeCode(selectedDate.dateType)
        val timeRange = mapOf(
            "start" to selectedDate.startDate,
            "end" to selectedDate.endDate,
            "mode" to mode
        )
        val periodTypes = DateSelectionState.getPeriodTypes()
        // With no stored period types, both the single type and the array default to 10. For
        // stored types [11, 14], comparePeriodType is 11 and comparePeriodTypeArr is [11, 14].
        val comparePeriodType = periodTypes?.firstOrNull() ?: 10
        // The business-type code from the ViewModel is turned into a name. Codes 1, 2 and 3 map to
        // the three named channels, and null or any other code becomes "all".
        val mealTypeName = when (viewModel.getBusinessType()) {
            1 -> "堂食"
            2 -> "外卖"
            3 -> "自提"
            else -> "all"
        }
        // The map keys are serialized into one JSON object. Values left null here are passed
        // through to JsonUtils2 as they are.
        val query = mutableMapOf<String, Any?>(
            "timeRange" to timeRange,
            "compareMode" to DateSelector.getCompareMode(),
            "comparePeriodType" to comparePeriodType,
            "comparePeriodTypeArr" to (periodTypes ?: listOf(10)),
            "mealTypeName" to mealTypeName
        )
        // customDate is added only when the stored period types contain
        // TimeFilterType.CUSTOM.code. Otherwise the page receives no custom range at all.
        if (periodTypes != null && periodTypes.contains(TimeFilterType.CUSTOM.code)) {
            val customRange = DateSelector.getCustomDate()
            query["customDate"] = mapOf(
                "start" to customRange.startDate,
                "end" to customRange.endDate,
                "mode" to mode
            )
        }
        if (data != null) {
            query["metric"] = data.outCode
        }
        // The JSON object goes into a single "query" parameter rather than one parameter per key.
        var queryJson = JsonUtils2.toJson(query)
        if (isEncode) {
            // URLEncoder uses form encoding, which writes spaces as "+". Swapping "+" for "%20"
            // gives percent-encoded spaces. Literal plus signs in the JSON were already encoded as
            // %2B, so they are not touched.
            queryJson = URLEncoder.encode(queryJson, "UTF-8").replace("+", "%20")
        }
        // The query is appended with "&", so targetUrl must already contain a query part. The JSON
        // is inserted raw unless isEncode is true; onReportEntryClick and onItemClick both pass
        // true.
        return "$targetUrl&query=$queryJson&source=appHome"
    }

    /**
     * The three retry handlers are installed only in renderCard's error branch, so viewState is a
     * ComponentError whenever they run and the cast holds. The toast appears only in non-release
     * builds.
     */
    private fun onNetworkRetry(v: View) {
        if (!RuntimeEnv.getInstance().isRelease) {
            ToastHelper.show("BusinessError -> 点击了刷新(仅线下环境显示)")
        }
        // The refresh is requested for the component carried inside the error state.
        viewModel.refresh((viewState as ComponentState.ComponentError).component)
    }

    private fun onSystemErrorRetry(v: View) {
        if (!RuntimeEnv.getInstance().isRelease) {
            ToastHelper.show("系统出错了 -> 点击了刷新(仅线下环境显示)")
        }
        viewModel.refresh((viewState as ComponentState.ComponentError).component)
    }

    private fun onNullDataRetry(v: View) {
        if (!RuntimeEnv.getInstance().isRelease) {
            ToastHelper.show("NullDataError -> 点击了刷新(仅线下环境显示)")
        }
        viewModel.refresh((viewState as ComponentState.ComponentError).component)
    }

    /**
     * A permission-type error (ReportPageTypeChecker) shows a no-permission toast instead of
     * opening a page. Every other state and error kind opens the supply-chain sort page.
     */
    private fun onHeaderClick(v: View) {
        when (viewState) {
            is ComponentState.ComponentError -> {
                when (viewState.error) {
                    is ReportPageTypeChecker -> {
                        ToastHelper.show(ResourceUtils.getString(R.string.ng_click_no_permission))
                    }
                    else -> openSupplyChainSortPage()
                }
            }
            else -> openSupplyChainSortPage()
        }
    }

    private fun onReportEntryClick(v: View) {
        // The badge is hidden immediately, and the stored flag keeps bindViews from showing it
        // again for this tenant and user.
        binding.reportNewBadge.visibility = View.GONE
        // The key comes from getReportHasClickNew, so the "has clicked" flag is kept per tenant
        // and user.
        ConfigStorage.getNamedInstance(getReportHasClickNew()).putBoolean("hasClickNew", true, true)
        // With the new report enabled, the H5 URL carries no metric (data is null) and an encoded
        // query. Otherwise the legacy business-total page is opened.
        if (AppHomeType.isNewReportEnabled()) {
            val url = buildH5Url(null, ReportUrls.HOME_REPORT, true)
            ActivityRouter.openUrl(hostView, url)
        } else {
            openBusinessTotalPage()
        }
    }

    /**
     * Once the user picks a date, the labels are updated first, then the change flag is set, and
     * then the component reloads with the new range.
     */
    private fun onDateClick(v: View) {
        Analytics3.trackClick("b_eco_appv3j4nb0e46_mc", "c_eco_guanjiaAppV3_home", mutableMapOf("type" to "date"))
        DateSelector.showDateSelector(hostView.hostActivity) { selectedDate ->
            updateDate(selectedDate)
            DateSelectionState.setDateChanged(true)
            viewModel.refresh(viewState.component)
        }
    }

    /**
     * A fresh dialog is built on every tap. Its option list and preselection therefore reflect the
     * current dateType and stored options.
     */
    private fun onPoiClick(v: View) {
        Analytics3.trackClick("b_eco_appv3j4nb0e46_mc", "c_eco_guanjiaAppV3_home", mutableMapOf("type" to "poiSelector"))
        createPoiSelectorDialog().show()
    }

    /**
     * This sets up the header for non-supply-chain components. The store control appears only for
     * HQ, and date and period controls are hidden for the warehouse-manager role.
     */
    private fun bindViews() {
        // A missing layout identity is treated as the BOSS role, so only an explicit
        // WAREHOUSE_MANAGER code hides the date and period controls.
        val userRole = viewModel.getLayoutIdentity()?.getIdentityType()?.value ?: UserRole.BOSS.code
        val isSuperStore = userRole == UserRole.WAREHOUSE_MANAGER.code
        binding.tvPoi.visibility = if (RuntimeEnv.getInstance().isHQ) View.VISIBLE else View.GONE
        // The badge shows until the stored flag is true. A missing flag reads as false, so new
        // users see it.
        val hasNotShowRedPoint =
            ConfigStorage.getNamedInstance(getReportHasClickNew()).getBooleanOrDefault("hasClickNew", false)
        binding.reportNewBadge.visibility = if (hasNotShowRedPoint) View.GONE else View.VISIBLE
        binding.sortView.visibility = View.GONE
        binding.tvDate.visibility = if (isSuperStore) View.GONE else View.VISIBLE
        binding.tvPeriod.visibility = if (!isSuperStore) View.VISIBLE else View.GONE
        binding.tvPoi.setOnClickListener { v -> onSelectStoreClick(v) }

        binding.sortSettingView.setOnClickListener { v -> onHeaderClick(v) }
        binding.reportEntryView.setOnClickListener { v -> onReportEntryClick(v) }
        binding.tvDate.setOnClickListener { v -> onDateClick(v) }
        createPoiSelectorDialog()
        // The period control opens the comparison-period selection dialog built by
        // createPoiSelectorDialog.
        binding.tvPeriod.setOnClickListener { v -> onPoiClick(v) }

        binding.rvBusinessType.layoutManager =
            LinearLayoutManager(binding.rvBusinessType.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvBusinessType.adapter = businessTypeAdapter
        // The store label and date labels are filled from the current LiveData values. Either
        // value may be null at this point, and updateStoreLabel and updateDate both handle null.
        updateStoreLabel(DefaultComponents.getRuleLiveData().value)
        updateDate(DateSelector.getSelectedDateLiveData().value)
    }

    /**
     * The store selector page is opened for the ViewModel's scene. Its result is stored through
     * DefaultComponents before the card reloads.
     */
    private fun onSelectStoreClick(v: View) {
        val url = DefaultComponents.buildSelectorUri(viewModel.getPoiSelectorScene()).toString()
        // The result code is not checked. Only a null Intent ends the callback early.
        ActivityRouter.openUrlForResult(hostView, url) { resultCode, data ->
            if (data == null) {
                return@openUrlForResult
            }
            // 获取返回的 Bundle 对象
            val bundle: Bundle? = data.extras

            // 从 Bundle 中获取字符串数据
            val str: String? = bundle?.getString("resultData", "")
            // str is null only when the Intent has no extras. A bundle without "resultData" yields
            // the supplied default, and that value is still saved and followed by a refresh.
            if (str != null) {
                DefaultComponents.saveSelectorResult(str)
                viewModel.refresh(viewState.component)
            }
        }
    }

    /**
     * This builds a multiple-choice dialog over the options for the current date type,
     * preselecting the stored options. Its callback receives the chosen keys and an action type
     * string.
     */
    private fun createPoiSelectorDialog(): ReportSelectionDialog {
        return ReportSelectionDialog(
            hostView.hostActivity,
            ReportSelection(
                "请选择",
                "multiple",
                getOptionsByTimeType(),
                null,
                DateSelectionState.getSelectedOptions(),
                2,
                1
            )
        ) { selectedKeys, type ->
            val selectedList = selectedKeys.toList()
            // The selection is stored, mapped to period types and shown on the label for every
            // callback, including "footer". Each call site that reads DateSelectionState therefore
            // sees the same choice.
            selectOptions = selectedList
            DateSelectionState.setSelectedOptions(selectedList)
            DateSelectionState.setPeriodTypes(mapPeriodTypes(selectedList))
            // When two or more keys are chosen the label reads "同环比". Otherwise it shows the
            // single key.
            if (selectedList.size > 1) {
                binding.tvPeriod.text = "同环比"
            } else {
                binding.tvPeriod.text = selectedList[0]
            }

            // "confirm" applies the custom range if "自定义周期" is selected and reloads the card.
            // "footer" only opens the custom-range picker and does not reload here.
            if (type == "confirm") {
                if (selectedKeys.contains("自定义周期")) {
                    val standardRange = DateSelector.getCustomDate()
                    val referRange = DateSelector.getSelectedDate()

                    // 86400000 ms is 24 × 60 × 60 × 1000. A custom range starting on or after the
                    // reference start therefore moves back by one day at both ends, matching the
                    // label produced in getOptionsByTimeType.
                    var finalStandardStartTime = standardRange.startDate
                    var finalStandardEndTime = standardRange.endDate
                    // 未兼容时，若标准周期起点不早于参考周期起点，则整体前移一天
                    if (!DateSelectionState.isCompatible() && standardRange.startDate >= referRange.startDate) {
                        finalStandardStartTime -= 86400000L
                        finalStandardEndTime -= 86400000L
                    }

                    // The stored custom range takes its mode from the reference range's date type,
                    // so both ranges are sent with the same mode.
                    val selectRange = SelectedDate(
                        finalStandardStartTime,
                        finalStandardEndTime,
                        TimeFilterType.toModeCode(referRange.dateType)
                    )
                    DateSelectionState.setCustomDate(selectRange)
                    DateSelector.setCustomDate(selectRange)
                }
                viewModel.refresh(viewState.component)
            } else if (type == "footer") {
                showCustomDateDialog()
            }
        }
    }

    /**
     * 打开自定义周期的时间选择弹窗
     */
    private fun showCustomDateDialog() {
        // The picker's length and mode depend on the reference type, but only when dateType is not
        // DAY and compatibility is on. Week gives 7 and mode 2, month gives 1 and mode 3, and any
        // other type gives the reference length in days plus one. Day or non-compatible cases fall
        // back to 1 and 1. For example, a custom reference ending two days and a few hours after
        // its start gives 2 + 1 = 3, because the integer division truncates the hours.
        val selectedDate = DateSelector.getSelectedDate()
        // 可选长度与选择模式
        val (selectCount, selectMode) = if (dateType != TimeFilterType.DAY.code && DateSelectionState.isCompatible()) {
            if (dateType == TimeFilterType.WEEK.code) {
                7 to 2
            } else if (dateType == TimeFilterType.MONTH.code) {
                1 to 3
            } else {
                ((selectedDate.endDate - selectedDate.startDate) / 86400000L).toInt() + 1 to 4
            }
        } else {
            1 to 1
        }
        // The picker's latest allowed end is one millisecond before the reference range starts. A
        // custom period therefore cannot overlap the reference period.
        val maxEndTime = selectedDate.startDate - 1L
        // The custom range is read only after resetCustomDate has run for the selected date type.
        // The picker starts from that range, and the two-year lower limit is measured back from
        // its start.
        DateSelector.resetCustomDate(selectedDate.dateType)
        val customRange = DateSelector.getCustomDate()
        val minStartTime = customRange.startDate - DateTimeUtils.yearsToMillis(2)
        val param = DateSelectorParam(
            LimitRange(minStartTime, maxEndTime),
            SelectedRange(customRange.startDate, customRange.endDate, selectMode),
            selectCount,
            0,
            "选择时间"
        )
        // The picked pair is stored in both DateSelectionState and DateSelector, with the picker's
        // selectMode as its third value, and then the card reloads.
        DateRangeDialog(hostView.hostActivity, param) { datePair, _ ->
            val selectRange = SelectedDate(datePair.first, datePair.second, selectMode)
            DateSelectionState.setCustomDate(selectRange)
            DateSelector.setCustomDate(selectRange)
            viewModel.refresh(viewState.component)
        }.show()
    }

    // 打开业务总览
    private fun openBusinessTotalPage(): Unit {
        // This builds the legacy business-total URL. The route goes in the fragment
        // ("#businessTotal"), and each value is a separately JSON-encoded query parameter that
        // Uri.Builder percent-encodes.
        val selectedDate = DateSelector.getSelectedDate()
        val timeRange = mapOf(
            "start" to selectedDate.startDate,
            "end" to selectedDate.endDate,
            "mode" to TimeFilterType.toMode(selectedDate.dateType)
        )
        // The compare mode sent to this page is always 2, regardless of
        // DateSelector.getCompareMode().
        val compareMode = 2
        val uriBuilder = Uri.parse(WebNavigator2.resolveHostUrl("/web/fe.rms-report/h5.html"))
            .buildUpon()
            .fragment("businessTotal")
        uriBuilder.appendQueryParameter("timeRange", JsonUtils2.toJson(timeRange))
        uriBuilder.appendQueryParameter("compareMode", JsonUtils2.toJson(compareMode))

        // The custom range is added only when the stored period types contain the CUSTOM code. Its
        // mode comes from the custom range's own date type, unlike buildH5Url, which reuses the
        // reference mode.
        if (DateSelectionState.getPeriodTypes()?.contains(TimeFilterType.CUSTOM.code) == true) {
            // 自定义周期需要传入 customDate
            val customRange = DateSelector.getCustomDate()
            val customRangeMap = mapOf(
                "start" to customRange.startDate,
                "end" to customRange.endDate,
                "mode" to TimeFilterType.toMode(customRange.dateType)
            )
            uriBuilder.appendQueryParameter("customDate", JsonUtils2.toJson(customRangeMap))
        }

        // The source is JSON-encoded too, so the parameter value is the quoted string.
        uriBuilder.appendQueryParameter("source", JsonUtils2.toJson("app"))
        val url = uriBuilder.build().toString()
        WebNavigator2.open(hostView.hostActivity, url)
    }

    /**
     * This is the header for supply-chain components. Only the supply-center picker remains
     * visible (for HQ), and its label comes from the ViewModel's current selection.
     */
    private fun bindSupplyCenterView() {
        if (RuntimeEnv.getInstance().isHQ) {
            binding.tvPoi.visibility = View.VISIBLE
        } else {
            binding.tvPoi.visibility = View.GONE
        }
        binding.businessTypeLayout.visibility = View.GONE
        binding.tvPeriod.visibility = View.GONE
        binding.tvDate.visibility = View.GONE
        binding.tvPoi.text = viewModel.getSupplyCenterText()
        binding.tvPoi.setOnClickListener { v -> onSupplyCenterClick(v) }
    }

    /**
     * This opens AsyncSelectActivity, passing the selection ViewModel's class name, a select-all
     * flag and the currently selected center ids. The picked centers are stored on success.
     */
    private fun onSupplyCenterClick(v: View) {
        val intent = Intent(hostView.hostActivity, AsyncSelectActivity::class.java)
        intent.putExtra(
            "viewModelClass",
            SelectSupplyCenterViewModel::class.java.name
        ) // 传递 ViewModel 的类名
        intent.putExtra("openSelectAll", true)
        intent.putStringArrayListExtra(
            "selectedData",
            ArrayList<String>(viewModel.getSelectedSupplyCenterIds() ?: emptyList())
        ) // 传递选中的数据
        // The callback only acts on RESULT_OK with a non-null Intent. A cancel leaves the
        // selection, label and data unchanged.
        ActivityResultHelper.startForResult(hostView, intent) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 从 Intent 中获取选中的数据
                val selectedItems = data.getStringArrayListExtra("selectedItemsJson")
                val allSize = data.getIntExtra("allSize", 0)
                // Each returned item is a JSON string parsed into SupplyChainCenterTO. Entries
                // that parse to null are dropped by mapNotNull.
                val allSelectedItems = selectedItems?.mapNotNull {
                    JsonUtils2.fromJson(it, SupplyChainCenterTO::class.java)
                }
                // 全部选中时不传具体列表
                val finalSelectedItems = if (allSize == (allSelectedItems?.size ?: 0)) null else allSelectedItems

                // When the parsed count equals allSize, null is stored to mean "all". For example,
                // allSize 5 with 5 parsed stores null, while 3 parsed stores the list of 3. A
                // missing list with allSize 0 also stores null.
                viewModel.setSelectedSupplyCenters(finalSelectedItems?.toMutableList())
                binding.tvPoi.text = viewModel.getSupplyCenterText()
                viewModel.refresh(viewState.component)
            }
        }
    }

    /**
     * The key combines tenant id and user id. Switching accounts on one device therefore reads a
     * separate badge flag.
     */
    private fun getReportHasClickNew(): String {
        return "sp_has_click_new_" + RuntimeEnv.getInstance().tenantId + "_" + RuntimeEnv.getInstance().userId
    }

    /**
     * This draws the fixed viewState. Loading shows the spinner and hides business types, success
     * fills rvElements, and error fills errorView. errorView is hidden and its listener cleared
     * first in every path so stale state from the layout is not kept.
     */
    private fun renderCard() {
        binding.sortView.isEnabled = viewState !is ComponentState.ComponentLoading
        binding.errorView.visibility = GONE
        when (viewState) {
            is ComponentState.ComponentLoading -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.businessTypeLayout.visibility = View.GONE
                binding.errorView.setOnClickListener(null)
            }

            is ComponentState.ComponentSuccess -> {
                // On success, business components show the business-type header and list, and
                // supply-chain components hide them. Other component types leave those views as
                // the layout set them.
                binding.rvElements.visibility = View.VISIBLE
                binding.errorView.setOnClickListener(null)
                if (HomeComponentType.isSupplyChainComponent(componentId)) {
                    binding.businessTypeLayout.visibility = View.GONE
                    binding.rvBusinessType.visibility = View.GONE
                }
                if (HomeComponentType.isBusinessComponent(componentId)) {
                    binding.businessTypeHeader.visibility = View.VISIBLE
                    binding.businessTypeLayout.visibility = View.VISIBLE
                    binding.rvBusinessType.visibility = View.VISIBLE
                }
                // Elements are grouped four per page for the pager adapters. For example, 10
                // elements give pages of 4, 4 and 2. A null element list renders no pages.
                val elements = viewState.component.elements ?: emptyList()
                val gridElements = elements.chunked(4)
                val recyclerView = binding.rvElements
                if (HomeComponentType.isSupplyChainComponent(componentId)) {
                    // The supply-chain pager takes its elements from the ViewModel's supply-chain
                    // component, not from viewState.component.elements.
                    val listTypeTO = viewModel.getSupplyChainComponent()?.elements ?: emptyList()
                    val gridListTypeTO = listTypeTO.chunked(4)
                    recyclerView.layoutManager =
                        LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.adapter = ElementPageAdapter(
                        gridListTypeTO,
                        viewState.component.componentId,
                        itemClickListener
                    )
                    d0().attachToRecyclerView(recyclerView)
                    recyclerView.q(PageIndicatorDecoration())
                } else if (HomeComponentType.isBusinessComponent(componentId)) {
                    // Business components show the flat element list in a two-column grid instead
                    // of pages.
                    recyclerView.adapter =
                        ElementListAdapter(elements, viewState.component.componentId, itemClickListener)
                    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
                } else {
                    recyclerView.layoutManager =
                        LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.adapter = ElementPageAdapter(
                        gridElements,
                        viewState.component.componentId,
                        itemClickListener
                    )
                    d0().attachToRecyclerView(recyclerView)
                    recyclerView.q(PageIndicatorDecoration())
                }
            }

            is ComponentState.ComponentError -> {
                binding.errorView.visibility = View.VISIBLE
                binding.errorView.setOnClickListener(null)
                // The branches are tried in order, and any error type not listed falls to the
                // system-error image with a system-error retry.
                when (viewState.error) {
                    is ServiceException -> {
                        binding.errorView.setImgAndErrTextAndErrTitle(
                            R.drawable.ng_home_card_err_normal,
                            (viewState.error as ServiceException).getErrorMessage(),
                            (viewState.error as ServiceException).getErrorTitle()
                        )
                    }

                    is ErrorOnlyObserver -> {
                        binding.errorView.setImgAndErrTextAndErrTitle(
                            R.drawable.ng_home_card_err_normal,
                            ResourceUtils.getString(R.string.ng_home_business_go_to_set_center),
                            ResourceUtils.getString(R.string.ng_home_business_no_useful_Institution)
                        )
                    }

                    is ReportPageTypeChecker -> {
                        binding.errorView.setErrTitleViewShow(false)
                        binding.errorView.setImgAndErrText(
                            R.drawable.ng_home_card_err_normal,
                            ResourceUtils.getString(R.string.ng_home_business_no_data_permission)
                        )
                    }

                    is BusinessDataRange -> {
                        binding.errorView.setErrTitleViewShow(false)
                        binding.errorView.setImgAndErrText(
                            R.drawable.ng_home_card_data_load_fail,
                            ResourceUtils.getString(R.string.ng_home_business_data_load_err)
                        )
                        binding.errorView.setOnClickListener(::onNullDataRetry)
                    }

                    is IntegerRange -> {
                        binding.errorView.setErrTitleViewShow(false)
                        binding.errorView.setImgAndErrText(
                            R.drawable.ng_home_card_no_network,
                            ResourceUtils.getString(R.string.ng_home_business_network_err)
                        )
                        binding.errorView.setOnClickListener(::onNetworkRetry)
                    }

                    else -> {
                        binding.errorView.setErrTitleViewShow(false)
                        binding.errorView.setImgAndErrText(
                            R.drawable.ng_home_card_system_err,
                            ResourceUtils.getString(R.string.ng_home_business_system_err)
                        )
                        binding.errorView.setOnClickListener(::onSystemErrorRetry)
                    }
                }
            }
        }
    }

    /**
     * 打开货品链tab排序页
     */
    private fun openSupplyChainSortPage() {
        // The sort page URL depends on the role. Warehouse managers get only component id,
        // identity type and existMerchant=1. Everyone else also gets the three DeviceMode
        // comparison values, existMerchant=2 and inWhiteList=1.
        val layoutIdentityType = viewModel.getLayoutIdentity()?.getIdentityType()?.value ?: UserRole.BOSS.code
        val url = if (layoutIdentityType == UserRole.WAREHOUSE_MANAGER.code) {
            Uri.parse("erpbosspro://www.merchant.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
                .buildUpon()
                .appendQueryParameter("componentId", componentId.toString())
                .appendQueryParameter("layoutIdentityType", layoutIdentityType.toString())
                .appendQueryParameter("existMerchant", "1")
                .toString()
        } else {
            // 货品链排序页面附带【对比值类型】【环比环差】入参
            Uri.parse("erpbosspro://www.merchant.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
                .buildUpon()
                .appendQueryParameter("componentId", componentId.toString())
                .appendQueryParameter(
                    "layoutIdentityType",
                    layoutIdentityType.toString()
                )
                .appendQueryParameter(
                    "comparableMetric",
                    DeviceMode.getComparableMetric().toString()
                )
                .appendQueryParameter(
                    "comparisonDelta",
                    DeviceMode.getComparisonDelta().toString()
                )
                .appendQueryParameter(
                    "chainRelativeRatio",
                    DeviceMode.getChainRelativeRatio().toString()
                )
                .appendQueryParameter("existMerchant", "2")
                .appendQueryParameter("inWhiteList", "1")
                .toString()
        }
        // The returned result is ignored. Coming back from the sort page always reloads the
        // component.
        ActivityRouter.openUrlForResult(hostView, url) { integer, resultData ->
            viewModel.refresh(viewState.component)
        }
    }

    /**
     * 打开货品链tab排序页(仅带组件与身份类型)
     */
    private fun openSupplyChainSortFallback() {
        // This opens the same sort page with only componentId and layoutIdentityType. It is used
        // for supply-chain sorting and for element taps outside business components.
        val layoutIdentityType = viewModel.getLayoutIdentity()?.getIdentityType()?.value ?: UserRole.BOSS.code
        val url = Uri
            .parse("erpbosspro://www.merchant.example/mrn?mrn_biz=rms&mrn_entry=boss-supply-chain-tab-sort&mrn_component=boss-supply-chain-tab-sort")
            .buildUpon()
            .appendQueryParameter("componentId", viewState.component.componentId.toString())
            .appendQueryParameter(
                "layoutIdentityType",
                layoutIdentityType.toString()
            )
            .toString()
        ActivityRouter.openUrlForResult(hostView, url) { integer, resultData ->
            viewModel.refresh(viewState.component)
        }
    }

    /**
     * This updates date-related state and labels for business components only. When the date type
     * changes, the stored comparison selection is reset to the first option of the new type.
     * Period types are always recomputed from the stored options, and the date text and its size
     * are always refreshed.
     */
    private fun updateDate(
        selectedDate: SelectedDate?,
    ) {
        val componentId = viewState.component.componentId
        if (!HomeComponentType.isBusinessComponent(componentId)) {
            return
        }
        if (selectedDate != null) {
            // A type change is detected by comparing against the last stored dateType. For
            // example, switching from day to week replaces the selection with "环比上周", the first
            // week option.
            if (dateType != selectedDate.dateType) {
                // dateType must be updated before getOptionsByTimeType runs, because that method
                // picks its option list from this field.
                dateType = DateSelector.getSelectedDate().dateType
                options = getOptionsByTimeType()
                val optionsByTimeType = getOptionsByTimeType()
                // The first option is stored, so the empty branch below applies only if
                // DateSelectionState does not keep it.
                DateSelectionState.setSelectedOptions(listOf(optionsByTimeType[0].value))
                val selectedOptions = DateSelectionState.getSelectedOptions()
                binding.tvPeriod.text =
                    if (selectedOptions.isNullOrEmpty()) getOptionsByTimeType()[0].value else if (selectedOptions.size > 1) {
                        "同环比"
                    } else selectedOptions[0]
            }

            // Both branches copy DateSelector's current custom range into DateSelectionState, so
            // the two stay aligned after every date update.
            DateSelectionState.setCustomDate(DateSelector.getCustomDate())
        } else {
            dateType = DateSelector.getSelectedDate().dateType
            options = getOptionsByTimeType()

            val selectedOptions = DateSelectionState.getSelectedOptions()
            if (selectedOptions != null) {
                binding.tvPeriod.text = if (selectedOptions.size > 1) {
                    "同环比"
                } else selectedOptions[0]
            }
            DateSelectionState.setCustomDate(DateSelector.getCustomDate())
        }

        // Period types are derived from the stored labels through mapPeriodTypes, so the codes
        // sent in report URLs follow the visible selection.
        DateSelectionState.setPeriodTypes(mapPeriodTypes(DateSelectionState.getSelectedOptions()))

        // 总部选择自定义时间时使用较小字号
        val isShortValue = selectedDate?.dateType == TimeFilterType.CUSTOM.code && RuntimeEnv.getInstance().isHQ
        // The smaller 20px size applies only to an HQ user with a CUSTOM date type. A null
        // selectedDate never matches, so it gets 28px.
        if (isShortValue) {
            binding.tvDate.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.ng_px20).toFloat()
            )
        } else {
            binding.tvDate.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelOffset(R.dimen.ng_px28).toFloat()
            )
        }
        binding.tvDate.text = DateSelector.getDateText(RuntimeEnv.getInstance().isHQ)
    }

    /**
     * This formats a range label by date type. Day gives "yyyy/MM/dd" of the start, month gives
     * "yyyy/MM", week gives "MM/dd-MM/dd" (a week from July 14 to July 20 gives "07/14-07/20"),
     * and any other type gives both full dates joined by "-".
     */
    private fun formatPeriodLabel(start: Long, end: Long, dateType: Int): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        return when (dateType) {
            TimeFilterType.DAY.code -> {
                dayFormat.format(start)
            }

            TimeFilterType.MONTH.code -> {
                monthFormat.format(start)
            }

            TimeFilterType.WEEK.code -> {
                val startStr = monthDayFormat.format(start)
                val endStr = monthDayFormat.format(end)
                String.format(
                    Locale.getDefault(),
                    "%s-%s",
                    startStr,
                    endStr,
                    DateTimeUtils.getWeekOfYear(start)
                )
            }

            else -> {
                val startStr = dayFormat.format(start)
                val endStr = dayFormat.format(end)
                "$startStr-$endStr"
            }
        }
    }

    /**
     * 将对比周期文案映射为对比周期类型值：
     * - 环比上一天/环比上一周期 -> 10
     * - 同比上周/环比上周 -> 11
     * - 同比上月/环比上月 -> 12
     * - 同比去年 -> 13
     * - 自定义周期 -> 14
     */
    private fun mapPeriodTypes(selectOptions: List<String>?): List<Int> {
        // A null or empty selection gives an empty list rather than the default 10 used by
        // buildH5Url.
        if (selectOptions.isNullOrEmpty()) return emptyList()
        val result = mutableListOf<Int>()
        // Order and duplicates are kept, and unrecognized labels are skipped. For example,
        // ["环比上周", "自定义周期", "x"] gives [11, 14].
        selectOptions.forEach {
            when (it) {
                "环比上一天", "环比上一周期" -> result.add(10)
                "同比上周", "环比上周" -> result.add(11)
                "同比上月", "环比上月" -> result.add(12)
                "同比去年" -> result.add(13)
                "自定义周期" -> result.add(14)
            }
        }
        return result
    }

    /**
     * This returns the comparison options for the current dateType: five for DAY, three for WEEK
     * and MONTH, and two for any other type. Every list ends with the custom-period option, whose
     * extra label shows the stored custom range.
     */
    private fun getOptionsByTimeType(): List<Option> {
        val referRange = DateSelector.getSelectedDate()
        val standardDateRange = DateSelector.getCustomDate()
        val customCycleExtra = OptionExtra(
            "选择周期",
            formatPeriodLabel(standardDateRange.startDate, standardDateRange.endDate, dateType)
        )
        if (dateType == TimeFilterType.DAY.code) {
            // 未兼容且标准周期起点不早于参考周期起点时，自定义周期默认前移一天
            val extra = if (DateSelectionState.isCompatible() || standardDateRange.startDate < referRange.startDate) {
                customCycleExtra
            } else {
                // One day is 86400000 ms. The label here is shifted the same way the confirm
                // handler shifts the stored range, so the text shown before confirming matches
                // what is saved.
                val previousDayStandard = standardDateRange.startDate - 86400000L
                val previousDayReal = standardDateRange.endDate - 86400000L
                OptionExtra(
                    "选择周期",
                    formatPeriodLabel(previousDayStandard, previousDayReal, dateType)
                )
            }

            return listOf(
                Option("环比上一天", "环比上一天"),
                Option("同比上周", "同比上周"),
                Option("同比上月", "同比上月"),
                Option("同比去年", "同比去年"),
                Option(
                    "自定义周期",
                    "自定义周期",
                    extra,
                )
            )
        } else if (dateType == TimeFilterType.WEEK.code) {
            return listOf(
                Option("环比上周", "环比上周"),
                Option("同比去年", "同比去年"),
                Option(
                    "自定义周期",
                    "自定义周期",
                    customCycleExtra,
                )
            )
        } else if (dateType == TimeFilterType.MONTH.code) {
            return listOf(
                Option("环比上月", "环比上月"),
                Option("同比去年", "同比去年"),
                Option(
                    "自定义周期",
                    "自定义周期",
                    customCycleExtra,
                )
            )
        } else {
            return listOf(
                Option("环比上一周期", "环比上一周期"),
                Option(
                    "自定义周期",
                    "自定义周期",
                    customCycleExtra,
                )
            )
        }
    }

    /**
     * Business components open the full sort page and supply-chain components open the reduced
     * one. Any other component type does nothing.
     */
    private fun onSortEntryClick(v: View) {
        if (HomeComponentType.isBusinessComponent(componentId)) {
            openSupplyChainSortPage()
        } else if (HomeComponentType.isSupplyChainComponent(componentId)) {
            openSupplyChainSortFallback()
        }
    }

    /**
     * The code is stored on the ViewModel before the reload, and buildH5Url later reads it to
     * choose mealTypeName.
     */
    private fun onBusinessTypeSelected(selectedType: BusinessTypeTO) {
        viewModel.setBusinessType(selectedType.code)
        viewModel.refresh(viewState.component)
    }

    /**
     * This is public so callers can push a new store rule. Non-business cards ignore it. A null
     * rule shows the default label, and otherwise the label shows the rule's total, for example
     * "门店 (12)", or 0 when pagination is missing.
     */
    fun updateStoreLabel(rule: PoiSelectorRule?) {
        val componentId = viewState.component.componentId
        if (!HomeComponentType.isBusinessComponent(componentId)) {
            return
        }
        if (rule == null) {
            binding.tvPoi.text = DefaultComponents.getDefaultLabel()
        } else {
            binding.tvPoi.text = "门店 (${rule.pagination?.total ?: 0})"
        }
    }

    /**
     * Every non-null tap is tracked, and then handled in order. The question icon shows the metric
     * tip, an authorized item opens its target, and anything else shows a no-permission toast. A
     * null item opens a sort page instead.
     */
    private fun onItemClick(v: View, item: Element?) {
        if (item != null) {
            Analytics3.trackClick(
                "b_eco_appv3fto3f5kc_mc",
                "c_eco_guanjiaAppV3_home",
                mutableMapOf(
                    "url" to (item.url ?: ""),
                    "code" to item.outCode
                )
            )

            if (v.id == R.id.iv_question) {
                // The tip is first looked up in the locally stored tips for this metric code. Only
                // an empty result triggers loadMetricTip.
                val dataMap = MetricTipReader.getTip(StringCodec.getTips(), item.outCode, null)
                // The loading dialog is shown before either path and is dismissed only after the
                // tip dialog has been shown.
                val progressDialog = LoadingDialog(context)
                progressDialog.show()
                //如果问号上的数据文案值不为空，说明已经请求过数据，直接弹出弹窗显示
                if (dataMap.isNullOrEmpty()) {
                    // 请求指标说明文案
                    viewModel.loadMetricTip(item.outCode) { busErrorDialogContent ->
                        DialogBuilder.newInstance()
                            .setMessage(busErrorDialogContent)
                            .setConfirmText("我知道了")
                            .setConfirmListener(::dismissDialogOnClick)
                            .build(context)
                            .show()
                        progressDialog.dismiss()
                    }
                } else {
                    DialogBuilder.newInstance()
                        .setMessage(dataMap)
                        .setConfirmText("我知道了")
                        .setConfirmListener(::dismissDialogOnClick)
                        .build(context)
                        .show()
                    progressDialog.dismiss()
                }
            } else if (item.authorized == true) {
                // Authorized items without a URL get a toast. Supply-chain items open their URL
                // unchanged, and other items get report query parameters added.
                if (item.url == null) {
                    hostView.showToast("请打开电脑网页端的商户助手查看详情")
                } else if (HomeComponentType.isSupplyChainComponent(viewState.component.componentId)) {
                    ActivityRouter.openUrl(hostView, item.url)
                } else if (AppHomeType.isNewReportEnabled()) {
                    // The element is passed so the query includes its metric code under "metric",
                    // and isEncode is true so the JSON is percent-encoded.
                    val url = buildH5Url(data = item, targetUrl = item.url, isEncode = true)
                    ActivityRouter.openUrl(hostView, url)
                } else {
                    // When buildDetailUri returns null, the tap does nothing beyond the tracking
                    // event.
                    val uri = buildDetailUri(item)
                    uri?.let { wx ->
                        WebNavigator2.open(hostView.hostActivity, wx.toString())
                    }
                }
            } else {
                // authorized being false or null both land here, since only an explicit true opens
                // the item.
                hostView.showToast(ResourceUtils.getString(R.string.ng_no_permission))
            }
        } else {
            // A null element (for example, a tap on a non-metric cell) opens the sort page that
            // matches the component type.
            if (HomeComponentType.isBusinessComponent(viewState.component.componentId)) {
                openSupplyChainSortPage()
            } else {
                openSupplyChainSortFallback()
            }
        }
    }

    private fun dismissDialogOnClick(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * 构建资源位详情页地址，附带时间范围与指标码
     * @param element 资源位信息
     */
    private fun buildDetailUri(element: Element): Uri? {
        // This reads a nested "url" query parameter from the element's URL and moves it onto the
        // app's web host, keeping its path and query. Time and metric parameters are then added
        // depending on role.
        val urlInfo: Uri? = UriParser.parse(element.url)
        // 解析当前 URL 的 Query 参数，查看是否有 url 字段
        urlInfo?.let {
            val url = it.getQueryParameter("url")
            url?.let { it1 ->
                val hostUri = Uri.parse(WebNavigator2.resolveHostUrl(""))
                // Only scheme and authority are replaced, with the values from resolveHostUrl(""),
                // so the nested URL's path and query pass through.
                val targetUri = Uri.parse(it1).buildUpon().authority(hostUri.authority)
                    .scheme(hostUri.scheme)
                    .build()

                val layoutIdentityType =
                    viewModel.getLayoutIdentity()?.getIdentityType()?.value ?: UserRole.BOSS.code
                // For warehouse managers, the existing query is rebuilt with timeType and
                // timePeriod forced to "1" and no timeRange.
                if (layoutIdentityType == UserRole.WAREHOUSE_MANAGER.code) {
                    // associateWith keeps one value per name, so a repeated parameter collapses to
                    // the first value returned by getQueryParameter.
                    val paramsMap = targetUri.queryParameterNames.associateWith { name ->
                        targetUri.getQueryParameter(name)
                    }.toMutableMap()
                    // These overwrite any incoming values. For example, "timeType=3&b=2" becomes
                    // "timeType=1&b=2&timePeriod=1" before extraParam is appended.
                    paramsMap["timeType"] = "1"
                    paramsMap["timePeriod"] = "1"
                    return targetUri.buildUpon()
                        .clearQuery()
                        .encodedQuery(paramsMap.entries.joinToString("&") { (key, value) -> "${Uri.encode(key)}=${Uri.encode(value)}" })
                        .appendQueryParameter(
                            "extraParam",
                            JsonUtils2.toJson(
                                mapOf(
                                    "metricsCode" to element.outCode
                                )
                            )
                        ).build()
                }

                // Other roles keep the original query and add timeRange from the selected date
                // plus the metric code in extraParam.
                val selectedDate = DateSelector.getSelectedDate()
                return targetUri.buildUpon()
                    .appendQueryParameter(
                        "timeRange",
                        JsonUtils2.toJson(
                            mapOf(
                                "start" to selectedDate.startDate,
                                "end" to selectedDate.endDate,
                                "mode" to TimeFilterType.toMode(selectedDate.dateType)
                            )
                        )
                    ).appendQueryParameter(
                        "extraParam",
                        JsonUtils2.toJson(
                            mapOf(
                                "metricsCode" to element.outCode
                            )
                        )
                    ).build()
            }

            // This is reached when the element URL parses but has no "url" parameter.
            return null
        }

        // This is reached when UriParser cannot parse element.url. The caller then opens nothing.
        return null
    }

    companion object
}

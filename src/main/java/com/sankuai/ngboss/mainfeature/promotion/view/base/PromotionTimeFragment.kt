/*
 * Lets the user edit the timing rules of one promotion campaign: its overall start and end dates,
 * its unavailable date ranges, up to five daily time slots and its active weekdays. The campaign
 * is parsed once from the "promotion_data" argument. Every picker then changes that single
 * StoreCampaignTO in place and refreshes the binding or one of the two TimeListAdapter lists. Time
 * slots are stored as "HH:mm-HH:mm" in campaign.limitTime, while the time adapter shows them as
 * "HH:mm 至 HH:mm"; editingIndex decides whether a picked range replaces a slot or appends one.
 * confirmAndFinish checks the dates, passes the campaign to the optional callback, publishes a
 * JSON result when the page was opened with from_rn "1", and closes the page.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment
import com.sankuai.ngboss.knb.JsHandler.PublishForResult
import com.sankuai.ngboss.mainfeature.common.select.SelectFragment
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionLimitDateType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionStatusType

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import unnamed.DateUtils
import unnamed.EventTracker
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import unnamed.PriceSyncSelectState
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import unnamed.JsonUtils
import unnamed.OnRegionConfirmListener
import unnamed.DatePickerDialog
import unnamed.DatePoint
import unnamed.OptionAdapter
import unnamed.OptionPickerDialog
import unnamed.OnOptionPickedListener
import unnamed.OnItemActionListener
import unnamed.TimeRangeDialog
import unnamed.TimeListAdapter
import unnamed.TimeFormatter
import unnamed.Toaster
import unnamed.ResultPublisher
import unnamed.WeekDayItem
import unnamed.PromotionTimeBinding

/**
 * The ViewModel only supplies the store menu list; all campaign editing state lives in this
 * fragment's own fields.
 */
class PromotionTimeFragment : BaseTitleBarFragment<TimeIntervalMenuViewModel>() {

    override fun obtainViewModel(): TimeIntervalMenuViewModel {
        return ViewModelProviders.of(this).get(TimeIntervalMenuViewModel::class.java)
    }

    override fun getPageCid(): String {
        // Returned as pageCid, which each EventTracker.track call in this class sends along with
        // its own event id.
        return "c_eco_pbqs953i"
    }

    /**
     * Becomes true only when the "from_rn" argument equals "1". It controls the title and whether
     * sendResultToNative publishes anything.
     */
    private var fromRn: Boolean = false

    private lateinit var mBinding: PromotionTimeBinding
    private lateinit var unavailableDateAdapter: TimeListAdapter
    private lateinit var mTimeAdapter: TimeListAdapter
    /**
     * Optional listener that confirmAndFinish calls with the edited campaign, and only when a
     * campaign exists.
     */
    private var resultCallback: ((StoreCampaignTO) -> Unit)? = null
    /**
     * Holds -1 while adding a new time slot. Otherwise it is the position being edited in both
     * limitTime and mTimeAdapter. It is reset to -1 after a successful edit and whenever
     * onAddTimeClick runs.
     */
    private var editingIndex = -1
    /**
     * Created on first use by showDateTypeDialog and reused afterwards, so its adapter and
     * listener are set up only once.
     */
    private var dateTypeDialog: OptionPickerDialog<PromotionLimitDateType>? = null

    /**
     * Stays null when no arguments are given; in that case most handlers below do nothing.
     */
    private var campaign: StoreCampaignTO? = null

    /**
     * True when the page came from the from_rn path or the campaign's isVipAndHindView flag is
     * set. A null campaign counts as false.
     */
    public val isVipOrFromRn: Boolean
        get() = NumberUtils.orDefaultBoolean(fromRn, false) || campaign?.isVipAndHindView ?: false

    override fun onInitContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = PromotionTimeBinding.inflate(inflater, container, false).apply {
            fragment = this@PromotionTimeFragment
        }

        // Arguments must be read before initView, because initView uses fromRn for the title and
        // campaign for the initial list contents.
        arguments?.let {
            campaign = JsonUtils.parse(it.getString("promotion_data"), StoreCampaignTO::class.java)
            it.getString("from_rn")?.let { from ->
                fromRn = "1" == from
            }
        }

        // initUnavailableDateList relies on mBinding being inflated, and initViewModel relies on
        // the selectedMenus list, which is built when the fragment is constructed.
        initView()
        initUnavailableDateList()
        initViewModel()

        return mBinding.root
    }

    private fun isOngoing(): Boolean =
            campaign?.status == PromotionStatusType.ONGOING.code

    override fun onFragmentAdd() {
        // Starts the menu load; the observer in initViewModel copies the result into
        // selectedMenus.
        viewModel.loadStoreMenuList()
    }

    private fun initViewModel() {
        viewModel.storeMenuList.observe(this) {
            // Each emission replaces the whole list. A null result or an empty menu list leaves
            // selectedMenus empty.
            selectedMenus.clear()
            if (it != null && it.menus.isNotEmpty()) {
                selectedMenus.addAll(it.menus)
            }
        }
    }

    private fun initView() {
        setTitle(if (fromRn) "时间设置" else "活动时间设置")
        mTimeAdapter = TimeListAdapter()
        // The adapter gives back the displayed "start 至 end" text. Text that does not split into
        // exactly two parts is ignored; otherwise the dialog opens prefilled with those two times.
        mTimeAdapter.onItemEditListener = OnItemActionListener { position, time ->
            val arr = time.split(" 至 ")
            if (arr.size != 2) {
                return@OnItemActionListener
            }
            editingIndex = position
            showTimeRangePicker(arr[0], arr[1])
        }
        // The displayed text is turned back into the stored "start-end" form before removal. The
        // same text with ":59" appended is removed too, so an entry stored in that longer form is
        // also dropped.
        mTimeAdapter.onItemRemoveListener = OnItemActionListener { position, time ->
            campaign?.run {
                val time_ = time.replace(" 至 ", "-")
                removeLimitTime(time_)
                removeLimitTime(time_ + ":59")
            }
            mTimeAdapter.removeItem(time)
        }
        // Fills the binding, the time list and the date-type label from the parsed campaign.
        campaign?.let { campaign_ ->
            mBinding.campaign = campaign_
            mTimeAdapter.setData(campaign_.limitTimeUI)
            mBinding.dateTypeView.text = campaign_.dateType
        }
        mBinding.timeList.layoutManager = LinearLayoutManager(context)
        mBinding.timeList.itemAnimator = null
        mBinding.timeList.adapter = mTimeAdapter
        // Opens the menu-selection page with the current selectedMenus serialized as JSON. A
        // non-null selection overwrites the campaign's dates, weekdays and time slots with the
        // menu's multi-sale time.
        mBinding.addTimeButton.setOnClickListener {
            EventTracker.track("b_eco_2lshonhc_mv", pageCid)
            val bundle = Bundle().apply {
                this.putString("menu_list", JsonUtils.toJson(this@PromotionTimeFragment.selectedMenus))
            }
            val fragment = startPage(PromotionMenuSelectFragment::class.java, bundle)
            fragment.setSelectListener {
                fragment.finishPage()
                if (it != null) {
                    // A missing sale begin or end date becomes 0. A null saleWeek becomes all
                    // seven days, and empty time periods become one whole-day slot.
                    val timeTo = it.multiSaleTime
                    updateCampaignDates(
                            NumberUtils.orDefault(timeTo?.saleBeginDate, 0L),
                            NumberUtils.orDefault(timeTo?.saleEndDate, 0L)
                    )
                    campaign?.limitWeek = parseLimitWeek(timeTo?.saleWeek)
                    campaign?.limitTime = buildLimitTimes(timeTo?.timePeriods)
                    mBinding.campaign = campaign
                    mTimeAdapter.setData(campaign?.limitTimeUI)
                    mBinding.D()
                }
            }
        }
    }

    /**
     * Sends the event only while a campaign is loaded.
     */
    private fun trackPageEvent(cid: String) {
        campaign?.let {
            EventTracker.track(cid, pageCid)
        }
    }

    /**
     * Despite its name, a valid pick appends a new unavailable date range to the campaign;
     * showUnavailableDatePicker is the edit path.
     */
    fun showStartDatePicker() {
        val context = this.context ?: return
        val picker = createDatePicker()
        picker.run {
            // Opens at the campaign start, or at today when there is no campaign. An end of 0
            // leaves the end unset.
            start = campaign?.startDateMillis ?: DateUtils.todayMillis()
            end = 0L
            setOnDateRangePicked { start, end ->
                if (isInvalidCampaignRange(end, start)) {
                    return@setOnDateRangePicked
                }
                this@PromotionTimeFragment.campaign?.addUnavailableDate(start, end)
                refreshUnavailableDates()
                picker.dismiss()
            }
            show()
        }
    }

    /**
     * Returns true, after showing a toast, when a range must be rejected. An end before the start
     * is always rejected. When periodLimited is set, the range must also fall inside the
     * campaign's own start and end.
     */
    private fun isInvalidCampaignRange(endDate: Long, startDate: Long): Boolean {
        if (endDate < startDate) {
            Toaster.instance.show("开始时间需要小于结束时间，请修改")
            return true
        }
        // With no campaign, the result falls through to true, so every range is rejected.
        return campaign?.let {
            if (it.periodLimited.not()) {
                false
            } else if (startDate < it.startDateMillis) {
                Toaster.instance.show("开始时间需要在活动有效期范围内，请修改")
                true
            } else if (endDate > it.endDateMillis) {
                Toaster.instance.show("结束时间需要在活动有效期范围内，请修改")
                true
            } else {
                false
            }
        } ?: true
    }

    /**
     * Same checks as adding, but a valid pick replaces the unavailable range at index instead of
     * appending.
     */
    fun showUnavailableDatePicker(start: Long, end: Long, index: Int) {
        if (this.context == null) {
            return
        }
        val picker = createDatePicker()
        picker.run {
            this.start = start
            this.end = end
            setOnDateRangePicked { start, end ->
                if (isInvalidCampaignRange(end, start)) {
                    return@setOnDateRangePicked
                }
                this@PromotionTimeFragment.campaign?.addUnavailableDate(start, end, index)
                refreshUnavailableDates()
                picker.dismiss()
            }
            show()
        }
    }

    private fun initUnavailableDateList() {
        unavailableDateAdapter = TimeListAdapter()
        // Swiping is turned off for this list, so entries are removed or edited only through the
        // adapter's item actions.
        unavailableDateAdapter.swipeEnabled = false
        mBinding.unavailableDateList.also { listView ->
            listView.layoutManager = LinearLayoutManager(listView.context)
        }.also { listView ->
            listView.itemAnimator = null
        }.also { listView ->
            listView.adapter = unavailableDateAdapter
        }
        unavailableDateAdapter.onItemRemoveListener = OnItemActionListener { position, _ ->
            campaign?.removeUnavailableDate(position)
            refreshUnavailableDates()
        }
        unavailableDateAdapter.onItemEditListener = OnItemActionListener { position, _ ->
            campaign?.run {
                timeLimit?.let {
                    // getUnavailableLong gives the stored [start, end] millis at that position.
                    // Index 0 becomes the picker start and index 1 the end.
                    val unavailableList = it.getUnavailableLong(position)
                    showUnavailableDatePicker(unavailableList[0], unavailableList[1], position)
                }
            }
        }
        refreshUnavailableDates()
    }

    private fun refreshUnavailableDates() {
        // When there is no campaign, timeLimit or text list, the adapter keeps whatever it showed
        // before.
        campaign?.timeLimit?.unavailableDateText?.let {
            unavailableDateAdapter.setData(it)
        }
    }

    /**
     * Edits the campaign's own validity period. Ongoing campaigns can change only the end date,
     * and campaigns with status NO_ACTION can change both dates. Only these two statuses get a
     * pick handler.
     */
    fun showLimitDatePicker() {
        val context = this.context ?: return
        val picker = DatePickerDialog(context, false)
        picker.run {
            // The picker's upper year is set 100 years after the current year.
            val year = Calendar.getInstance().get(Calendar.YEAR) + 100
            dateLimit = DatePoint(2019, year, 3)
            campaign?.let {
                start = it.startDateMillis
                end = it.endDateMillis
                if (isOngoing()) {
                    showEndDatePicker(picker)
                } else if (it.status == PromotionStatusType.NO_ACTION.code) {
                    showCampaignDatePicker(picker)
                }
            }
            show()
        }
    }

    /**
     * Returns false when either date is null. Unless the campaign is ongoing, the start may not
     * fall before today's midnight. The end must not be earlier than the start, so a one-day range
     * is allowed.
     */
    private fun isValidDateRange(startDate: Long?, endDate: Long?): Boolean {
        if (startDate == null || endDate == null) {
            return false
        }
        if (isOngoing().not()) {
            // Formats now as yyyyMMdd and parses it back, which removes the time of day. Any start
            // on today's date therefore passes.
            val ngoingDayTime = DateUtils.parseMillis(DateUtils.formatMillis(System.currentTimeMillis(), SimpleDateFormat("yyyyMMdd", Locale.getDefault())),
                    SimpleDateFormat("yyyyMMdd", Locale.getDefault()))
            if (startDate < ngoingDayTime) {
                Toaster.instance.show("开始时间不能小于当前时间")
                return false
            }
        }
        if (endDate < startDate) {
            Toaster.instance.show("促销活动开始日期需要小于等于结束日期，请修改")
            return false
        }
        return true
    }

    private fun showEndDatePicker(picker: DatePickerDialog) {
        picker.title = "选择结束时间"
        // The start is locked, so startDate comes back as the campaign's current start.
        picker.setStartEnabled(false)
        picker.setOnDateRangePicked { startDate, endDate ->
            if (endDate < startDate) {
                Toaster.instance.show("促销活动开始日期需要小于等于结束日期，请修改")
                return@setOnDateRangePicked
            }
            // The end must not fall before today's midnight. An end date equal to today is
            // accepted.
            val currentDayTime = DateUtils.parseMillis(DateUtils.formatMillis(System.currentTimeMillis(), SimpleDateFormat("yyyyMMdd", Locale.getDefault())),
                    SimpleDateFormat("yyyyMMdd", Locale.getDefault()))
            if (endDate < currentDayTime) {
                Toaster.instance.show("结束时间不能小于当前时间")
                return@setOnDateRangePicked
            }
            // Both dates are written back even though only the end could change. The label is then
            // redrawn from the campaign's limitDate.
            this@PromotionTimeFragment.campaign?.startDate = startDate
            this@PromotionTimeFragment.campaign?.endDate = endDate
            mBinding.limitDateView.text = this@PromotionTimeFragment.campaign?.limitDate
            picker.dismiss()
        }
    }

    /**
     * Used for campaigns that have not started. All checks are delegated to isValidDateRange.
     */
    private fun showCampaignDatePicker(picker: DatePickerDialog) {
        picker.title = "日期选择"
        picker.setOnDateRangePicked { startDate, endDate ->
            if (isValidDateRange(startDate, endDate).not()) {
                return@setOnDateRangePicked
            }
            this@PromotionTimeFragment.campaign?.startDate = startDate
            this@PromotionTimeFragment.campaign?.endDate = endDate
            mBinding.limitDateView.text = this@PromotionTimeFragment.campaign?.limitDate
            picker.dismiss()
        }
    }

    /**
     * Shared setup for the unavailable-date pickers. requireContext throws if the fragment is
     * detached, so callers check context first.
     */
    private fun createDatePicker(): DatePickerDialog {
        val picker = DatePickerDialog(requireContext(), false)

        val year = Calendar.getInstance().get(Calendar.YEAR) + 100
        picker.dateLimit = DatePoint(2019, year, 3)
        picker.title = "日期选择"
        return picker
    }

    fun showDateTypeDialog() {
        if (this.context == null) {
            return
        }
        // Builds the option dialog once with a one-column OptionAdapter. Later calls only reselect
        // and reshow it.
        if (dateTypeDialog == null) {
            dateTypeDialog = OptionPickerDialog(this.context!!)
            val adapter = OptionAdapter<PromotionLimitDateType>(1)
            dateTypeDialog?.run {
                title = this@PromotionTimeFragment.context!!.getString(R.string.ng_promotion_date_type)
            }
            dateTypeDialog?.run {
                setAdapter(adapter, false, 0)
            }
            dateTypeDialog?.run {
                onOptionPickedListener = object : OnOptionPickedListener<PromotionLimitDateType> {
                    // The first picked option's title is passed to setDateType; the dialog is
                    // dismissed before the campaign changes.
                    override fun onOptionPicked(datas: ArrayList<PromotionLimitDateType>, dialog: Dialog) {
                        trackPageEvent("b_eco_wesn8l80_mc")
                        val title = datas[0].title
                        dialog.dismiss()
                        this@PromotionTimeFragment.setDateType(title)
                    }

                    override fun onCancel() {
                    }
                }
            }
        }
        // Preselects the option that matches the label currently shown, so reopening the dialog
        // reflects the last choice.
        if (dateTypeDialog != null && !dateTypeDialog!!.isShowing) {
            dateTypeDialog!!.selectedIndex = dateTypeIndex
            dateTypeDialog!!.show()
        }
    }

    /**
     * Stores the chosen title on the campaign and shows it in the label. Titles that match neither
     * case only change the label and the campaign field.
     */
    fun setDateType(type: String) {
        campaign?.dateType = type
        mBinding.dateTypeView.text = type
        when {
            // "No limit" resets the campaign to a single whole-day slot and all seven weekdays,
            // then redraws the time list.
            type == PromotionLimitDateType.NO_LIMIT.title -> {
                campaign?.limitTime = mutableListOf("00:00-23:59")
                campaign?.limitWeek = mutableListOf(1, 2, 3, 4, 5, 6, 7)
                mBinding.campaign = campaign
                mTimeAdapter.setData(campaign?.limitTimeUI)
                mBinding.D()
            }
            // "Custom" only reveals the custom section; the existing slots and weekdays are left
            // as they are.
            type == PromotionLimitDateType.CUSTOM_LIMIT.title -> {
                mBinding.customLimitView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Works the index out from the label text rather than the campaign. Any unrecognized text
     * falls back to the NO_LIMIT index.
     */
    private val dateTypeIndex: Int
        get() {
            if (mBinding.dateTypeView.text == PromotionLimitDateType.NO_LIMIT.title) {
                return PromotionLimitDateType.NO_LIMIT.index
            }
            return if (mBinding.dateTypeView.text == PromotionLimitDateType.CUSTOM_LIMIT.title) {
                PromotionLimitDateType.CUSTOM_LIMIT.index
            } else {
                PromotionLimitDateType.NO_LIMIT.index
            }
        }
    /**
     * Clearing editingIndex makes the next picked range append rather than overwrite.
     */
    fun onAddTimeClick() {
        trackPageEvent("b_eco_c5vepmzx_mc")
        editingIndex = -1
        showTimeRangePicker(null, null)
    }

    /**
     * Compares minutes of the day against every stored slot except the one being edited. Endpoints
     * are inclusive: with 10:00-12:00 stored, a new 12:00-14:00 hits the first test, because 10:00
     * ≤ 12:00 ≤ 12:00, and is rejected.
     */
    private fun isTimeRangeOverlapping(start: Date, end: Date): Boolean {
        campaign?.let { campaign_ ->
            campaign_.limitTime.forEach {
                // indexOf returns the first equal string, so the skip works by comparing text
                // positions, not the loop position.
                if (editingIndex != -1 && campaign_.limitTime.indexOf(it) == editingIndex) {
                    return@forEach
                }
                val arr = it.split("-")
                if (arr.size != 2) {
                    return@forEach
                }
                val startExisted = DateUtils.parseTime(arr[0], SimpleDateFormat("HH:mm", Locale.getDefault()))
                val endExisted = DateUtils.parseTime(arr[1], SimpleDateFormat("HH:mm", Locale.getDefault()))

                // The new start lies inside an existing slot.
                if (DateUtils.minutesOf(startExisted) <= DateUtils.minutesOf(start) && DateUtils.minutesOf(endExisted) >= DateUtils.minutesOf(start)) {
                    return true
                }
                // The new range starts at or before an existing slot and reaches its start, which
                // covers ranges that enclose an existing slot.
                if (DateUtils.minutesOf(start) <= DateUtils.minutesOf(startExisted) && DateUtils.minutesOf(end) >= DateUtils.minutesOf(startExisted)) {
                    return true
                }
            }
        }
        return false
    }

    fun showTimeRangePicker(start: String?, end: String?) {
        if (this.context == null) {
            return
        }
        // No campaign counts as zero slots. The five-slot cap applies only when adding, so editing
        // is still allowed when five slots exist.
        val limitTime = campaign?.run { limitTime?.size } ?: 0
        if (limitTime >= 5 && editingIndex == -1) {
            Toaster.instance.show("最多支持5个时间段")
            return
        }
        // Missing bounds default to the whole day, 00:00 to 23:59.
        val dialog = TimeRangeDialog(this.context!!)
        if (start != null) {
            dialog.start = start
        } else {
            dialog.start = "00:00"
        }
        if (end != null) {
            dialog.end = end
        } else {
            dialog.end = "23:59"
        }
        dialog.show()
        dialog.setOnTimeRangePicked { startTime, endTime ->
            val start = DateUtils.parseTime(startTime, SimpleDateFormat("HH:mm", Locale.getDefault()))
            val end = DateUtils.parseTime(endTime, SimpleDateFormat("HH:mm", Locale.getDefault()))
            // Only a start after the end is rejected; equal times pass this check and then go
            // through the overlap test.
            if (DateUtils.minutesOf(start) > DateUtils.minutesOf(end)) {
                Toaster.instance.show("开始时间需要小于结束时间，请修改")
                return@setOnTimeRangePicked
            }
            if (isTimeRangeOverlapping(start!!, end!!)) {
                Toaster.instance.show("活动时间不能交叉，请修改")
                return@setOnTimeRangePicked
            }
            // Both the stored list and the adapter are updated together so their positions stay
            // aligned for later edits and removals. The dialog stays open on any rejection.
            if (StringUtils.isEmpty(startTime).not() && StringUtils.isEmpty(endTime).not()) {
                if (editingIndex != -1) {
                    campaign?.limitTime?.set(editingIndex, startTime + "-" + endTime)
                    mTimeAdapter.updateItem(editingIndex, startTime + " 至 " + endTime)
                    editingIndex = -1
                } else {
                    campaign?.addLimitTime("$startTime-$endTime")
                    mTimeAdapter.addItem("$startTime 至 $endTime")
                }
                dialog.dismiss()
            }
        }
    }

    fun showWeekPicker() {
        if (this.context == null) {
            return
        }
        trackPageEvent("b_eco_dn7bt3wl_mc")
        // Assumes the host context is a BaseActivity. The selection page is started first, and its
        // data, multi-select mode and listener are configured after it.
        val fragment = (this.context as BaseActivity).startPage(SelectFragment::class.java, null)
        val weekDays = buildWeekdayPicker()
        fragment.setSelectData(weekDays, "星期选择")
        fragment.setMultiSelect(true)
        // The callback keeps the same state object, so onConfirm can read what the user selected.
        fragment.setListener(WeekdaySelectCallback(weekDays, this))
    }

    /**
     * Pre-selects the campaign's current weekdays; with no campaign, nothing is selected.
     */
    private fun buildWeekdayPicker(): PriceSyncSelectState<WeekDayItem> {
        return PriceSyncSelectState<WeekDayItem>().apply {
            items = buildWeekDayList()
            selectedData = getSelectedWeekDays(
                this,
                campaign?.limitWeek ?: emptyList()
            )
        }
    }

    private fun getSelectedWeekDays(weekdayPicker: PriceSyncSelectState<WeekDayItem>, weekdays: List<Int>): ArrayList<WeekDayItem> {
        val weekDays = weekdayPicker.data
        val selectedWeekDays = ArrayList<WeekDayItem>()
        for (i in weekdays) {
            // Day numbers run from 1, Monday, to 7, Sunday, so day n picks element n-1 of the
            // picker data. Numbers outside 1..7 would fall outside the list.
            selectedWeekDays.add(weekDays[i - 1])
        }
        return selectedWeekDays
    }

    private class WeekdaySelectCallback constructor(private val weekDays: PriceSyncSelectState<WeekDayItem>,
                                                    private val fragment: PromotionTimeFragment) : OnRegionConfirmListener {

        /**
         * Blocks confirming an empty weekday selection and shows a toast instead.
         */
        override fun canConfirm(): Boolean {
            if (CollectionUtils2.isEmpty(weekDays.selectedData)) {
                Toaster.instance.show("请至少选择一天")
                return false
            }
            return true
        }

        /**
         * Rebuilds limitWeek in ascending day order. Each selected item is placed in its day's
         * slot, and the seven slots are then read in order. For example, selecting Sunday and then
         * Tuesday gives [2, 7]; a day picked twice is kept once.
         */
        override fun onConfirm() {
            val weekList = weekDays.selectedData
            val limitWeek = ArrayList<Int>()
            val oldList = arrayOfNulls<WeekDayItem>(7)
            for (item in weekList) {
                oldList[item.dayNumber - 1] = item
            }
            for (i in 0..6) {
                oldList[i]?.run {
                    limitWeek.add(dayNumber)
                }
            }
            // The label text is computed from the new list before it is stored on the campaign.
            fragment.mBinding.weekView.text = fragment.campaign?.processLimitWeek(limitWeek)
            fragment.campaign?.limitWeek = limitWeek
        }
    }

    fun confirmAndFinish() {
        // Dates are checked only when the campaign uses a limited date range. A failed check
        // leaves the page open, with the toast from isValidDateRange.
        if (campaign?.isLimitDate == true) {
            val start = campaign?.run { startDateMillis }
            val end = campaign?.run { endDateMillis }
            if (isValidDateRange(start, end).not()) {
                return
            }
        }
        // The callback runs only when both the callback and the campaign are set.
        resultCallback?.let {
            campaign?.let { campaign_ ->
                it.invoke(campaign_)
            }
        }
        // Publishing happens before finishPage and does nothing unless the page came from the
        // from_rn path.
        sendResultToNative()
        finishPage()
    }

    /**
     * Ongoing campaigns keep their start date. An end of -1 means no end; it is replaced by the
     * same month and day ten years after the begin date, parsed at midnight.
     */
    private fun updateCampaignDates(beginDate: Long, endDate: Long) {
        if (isOngoing().not()) {
            campaign?.startDate = beginDate
        }
        if (NumberUtils.orDefault(endDate, 0L) == -1L) {
            val beginDateCal = Calendar.getInstance().apply {
                timeInMillis = beginDate
            }
            var realEndDateCal = Calendar.getInstance().apply {
                this.set(Calendar.YEAR, beginDateCal.get(Calendar.YEAR) + 10)
                this.set(Calendar.MONTH, beginDateCal.get(Calendar.MONTH))
                this.set(Calendar.DAY_OF_MONTH, beginDateCal.get(Calendar.DAY_OF_MONTH))
            }
            // Formatting as yyyyMMdd and parsing back removes the time of day from the computed
            // end date.
            val sdf = SimpleDateFormat("yyyyMMdd")
            campaign?.endDate = DateUtils.parseMillis(sdf.format(realEndDateCal.time), sdf)
        } else {
            campaign?.endDate = endDate
        }
    }

    /**
     * 2,3,4...,7
     */
    private fun parseLimitWeek(saleWeek: String?): MutableList<Int> = saleWeek?.let {
        // Splits the comma list and drops any token that is not a number, after logging it. For
        // example, "2,x,4" becomes [2, 4]. A null input means all seven days.
        it.split(",").mapNotNull { day ->
            try {
                day.toInt()
            } catch (e: NumberFormatException) {
                ELog.error("PromotionTimeFragment", e.message)
                null
            }
        }.toMutableList()
    } ?: mutableListOf(1, 2, 3, 4, 5, 6, 7)

    /**
     * Null or empty periods become one whole-day slot. Periods for which the formatter returns
     * null are dropped.
     */
    private fun buildLimitTimes(timePeriods: List<TimePeriodsItem>?): MutableList<String> {
        return if (CollectionUtils2.isEmpty(timePeriods)) {
            mutableListOf("00:00-23:59")
        } else {
            timePeriods?.mapNotNull {
                TimeFormatter.instance.join(it.saleBeginTime, it.saleEndTime, "-")
            }?.toMutableList() ?: mutableListOf("00:00-23:59")
        }
    }

    /**
     * Replaces any earlier callback; passing null turns the callback off.
     */
    fun setResultCallback(resultCallback: ((StoreCampaignTO) -> Unit)?) {
        this.resultCallback = resultCallback
    }

    /**
     * Builds a JSON object and publishes it with the action "ACTION_TIME_SELECT". periodLimited is
     * always included, and startDate and endDate are included only when isLimitDate is true.
     */
    fun sendResultToNative() {
        if (fromRn.not()) {
            ELog.info("不是来自rn，不进行广播转发")
            return
        }
        val data = JSONObject()
        val isLimitDate = campaign?.isLimitDate ?: false
        data.put("periodLimited", campaign?.periodLimited)
        if (isLimitDate) {
            data.put("startDate", campaign?.startDate)
            data.put("endDate", campaign?.endDate)
        }

        val timeLimit = JSONObject()
        val availableTime = JSONArray().apply {
            // The time slots and weekdays come from the campaign's timeLimit view, not from
            // limitTime or limitWeek directly. A missing timeLimit gives empty arrays.
            campaign?.timeLimit?.availableTime?.forEach {
                put(it)
            }
        }
        val availableWeekdays = JSONArray().apply {
            campaign?.timeLimit?.availableWeekdays?.forEach {
                // Weekday values are converted with toInt so the JSON carries numbers.
                put(it.toInt())
            }
        }
        timeLimit.run {
            put("availableTime", availableTime)
            put("availableWeekdays", availableWeekdays)
        }
        data.put("timeLimit", timeLimit)

        val publishForResult = PublishForResult().apply {
            action = "ACTION_TIME_SELECT"
            this.data = data
        }
        ResultPublisher.instance.publish(publishForResult)
    }

    /**
     * - 根据菜品填充营业时间
     */
    private val selectedMenus: MutableList<StoreMenuListTO.MenuListItemTO> = ArrayList()

    /**
     * Monday through Sunday are numbered 1 to 7. getSelectedWeekDays and WeekdaySelectCallback
     * rely on this order to map day numbers to list positions.
     */
    private fun buildWeekDayList(): ArrayList<WeekDayItem> {
        return ArrayList<WeekDayItem>().apply {
            add(WeekDayItem("星期一", 1))
            add(WeekDayItem("星期二", 2))
            add(WeekDayItem("星期三", 3))
            add(WeekDayItem("星期四", 4))
            add(WeekDayItem("星期五", 5))
            add(WeekDayItem("星期六", 6))
            add(WeekDayItem("星期日", 7))
        }
    }

    companion object
}

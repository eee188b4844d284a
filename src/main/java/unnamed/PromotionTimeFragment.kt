/*
 * Lets the user edit the time rules of a promotion campaign that arrives as JSON: its date range,
 * a date-type choice, daily time periods, weekdays and unavailable date ranges. Each picker writes
 * straight into the shared campaign object and then refreshes the bound views or one of the two
 * TimeListAdapter lists, so campaign is the one piece of state that everything reads and changes.
 * Periods are stored on the campaign as "start-end", while the list shows "start 至 end", and the
 * code converts between the two forms. Store menus load when the fragment is added and can be
 * picked to copy their sale dates, weekdays and periods. On confirm the date range is checked, the
 * callback gets the campaign, and when the page was opened with from_rn a JSON summary is
 * published before the page closes.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.promotion.view.bean.ActivityStatus

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.sankuai.ngboss.knb.JsHandler.PublishForResult
import com.sankuai.ngboss.ui.wheel.dataAdapter.DateValueAdapter
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import android.arch.lifecycle.ViewModelProviders

class PromotionTimeFragment : TitleBarFragment<TimeIntervalMenuViewModel>() {

    private lateinit var mBinding: PromotionEditTimeViewBinding
    private lateinit var mTimeAdapter: TimeListAdapter
    private lateinit var unavailableDateAdapter: TimeListAdapter

    /**
     * Parsed from the "promotion_data" argument; when it is null, most edits below become no-ops
     * because they go through campaign?.
     */
    private var campaign: StoreCampaignTO? = null
    /**
     * Index of the time period being edited, or -1 when a new period is being added. The dialog,
     * the overlap check and the 5-period limit all read it.
     */
    private var editingTimeIndex = -1
    /**
     * True only when the "from_rn" argument is exactly "1". It picks the page title and decides
     * whether sendTimeSelectEvent publishes anything.
     */
    private var isFromRn = false
    private var confirmCallback: ((StoreCampaignTO) -> Unit)? = null
    private var dateTypeDialog: WheelBottomDialog<ValidityType>? = null
    /**
     * Filled by the storeMenus observer and passed as JSON to the menu picker, so it stays empty
     * until loadStoreMenus has delivered data.
     */
    private val menuList = mutableListOf<StoreMenuListTO.MenuListItemTO>()

    val isVipAndHideView: Boolean
        get() = NgBoxUtils.booleanOrDefault(isFromRn, false) || (campaign?.isVipAndHindView() ?: false)

    /**
     * Turns the date-type text currently shown back into a ValidityType code. Any text other than
     * the two known descriptions falls back to NO_LIMIT; showDateTypeDialog uses the result as the
     * wheel's selected index.
     */
    private val dateTypeSelection: Int
        get() {
            val type = mBinding.endTimeLine.text
            when {
                type == ValidityType.NO_LIMIT.description -> return ValidityType.NO_LIMIT.code
                type == ValidityType.CUSTOM_LIMIT.description -> return ValidityType.CUSTOM_LIMIT.code
                else -> return ValidityType.NO_LIMIT.code
            }
        }

    fun setConfirmCallback(confirmCallback: ((StoreCampaignTO) -> Unit)?) {
        this.confirmCallback = confirmCallback
    }

    /**
     * Receives the result of the multi-select weekday page and writes the chosen days back to the
     * campaign and to the repeat line.
     */
    class WeekdayPickerCallback(
        private val options: AreaSelection<SelectableItem>,
        private val fragment: PromotionTimeFragment
    ) : ConnectionController2 {

        /**
         * Rejects an empty selection with a toast ("select at least one day") and returns false,
         * so close never runs with no weekdays.
         */
        override fun isRunning(): Boolean {
            if (CollectionUtils6.isCollectionEmpty(options.getSelectedItems())) {
                ToastUtils.show("请至少选择一天")
                return false
            }
            return true
        }

        /**
         * Sorts the selection by level through a 7-slot array, so selecting days 5, 1 and 3 is
         * stored as [1, 3, 5]. Levels must be 1 to 7, otherwise the array index goes out of
         * bounds.
         */
        override fun close() {
            val weekList = options.getSelectedItems()
            val selectedWeeks = mutableListOf<Int>()
            // Order the selected days Monday to Sunday
            val spices = arrayOfNulls<SelectableItem>(7)
            for (item in weekList) {
                spices[item.level - 1] = item
            }
            for (i in spices.indices) {
                val item = spices[i]
                if (item != null) {
                    selectedWeeks.add(item.level)
                }
            }
            // The text is set from the new list before setLimitWeek stores it on the campaign.
            fragment.mBinding.repeatLine.setText(fragment.campaign?.processLimitWeek(selectedWeeks))
            fragment.campaign?.setLimitWeek(selectedWeeks)
        }
    }

    protected override fun obtainViewModel(): TimeIntervalMenuViewModel {
        return ViewModelProviders.of(this).get(TimeIntervalMenuViewModel::class.java)
    }

    protected override fun onInitContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = PromotionEditTimeViewBinding.inflate(inflater, container, false)
        mBinding.setRule(this)

        // Arguments are read before initView, because initView uses both campaign and isFromRn.
        arguments?.let {
            campaign = JsonUtils3.fromJson(it.getString("promotion_data"), StoreCampaignTO::class.java)
            val rn = it.getString("from_rn")
            if (rn != null) {
                isFromRn = "1" == rn
            }
        }

        // initView creates mTimeAdapter, and setupAdapters then builds the second list. Both need
        // mBinding, which is inflated above.
        initView()
        setupAdapters()
        initViewModel()

        return mBinding.root
    }

    private fun initViewModel() {
        // Replaces the whole cached menu list on each emission; a null or empty result leaves it
        // empty.
        viewModel.storeMenus.observe(this) { menuListTO ->
            menuList.clear()
            if (menuListTO != null && !menuListTO.menus.isEmpty()) {
                menuList.addAll(menuListTO.menus)
            }
        }
    }

    /**
     * True when the campaign status matches ONGOING. An ongoing campaign keeps its start date: the
     * menu import and the start-date checks skip it.
     */
    private val isOngoing: Boolean
        get() = campaign?.status == ActivityStatus.ONGOING.code

    private fun initView() {
        setTitle(if (isFromRn) "时间设置" else "活动时间设置")

        mTimeAdapter = TimeListAdapter().apply {
            // Edit action: splits the display text on " 至 " back into start and end. Rows that do
            // not split into exactly two parts are ignored.
            setSecondListener(IndexedStringListener { index, time ->
                val timeArray = time.split(" 至 ").toTypedArray()
                if (timeArray.size != 2) return@IndexedStringListener
                editingTimeIndex = index
                showTimePeriodDialog(timeArray[0], timeArray[1])
            })
            // Delete action: converts the display form back to the stored "-" form and removes
            // both that string and a variant with ":59" appended, so either stored form goes away
            // before the row is dropped.
            setFirstListener(IndexedStringListener { index, time ->
                campaign?.let {
                    val limitTime = time.replace(" 至 ", "-")
                    it.removeLimitTime(limitTime)
                    it.removeLimitTime("$limitTime:59")
                }
                mTimeAdapter.removeTime(time)
            })
        }

        campaign?.let {
            mBinding.setCampaign(it)
            mTimeAdapter.setTimes(it.getLimitTimeUI())
            mBinding.endTimeLine.setText(it.dateType)
        }

        mBinding.timeList.apply {
            layoutManager = LinearLayoutManager(this@PromotionTimeFragment.context)
            itemAnimator = null
            adapter = mTimeAdapter
        }

        // Opens the menu picker. Choosing a menu copies its sale dates, weekdays and time periods
        // into the campaign, and then rebinds the views at once with executePendingBindings.
        mBinding.endTimeText.setOnClickListener {
            Analytics3.track("b_eco_2lshonhc_mv", getPageCid())
            val args = Bundle()
            args.putString("menu_list", JsonUtils3.toJson(menuList))
            val menuPicker = startPage(MenuPickerFragment::class.java, args)
            menuPicker.setOnItemSelectedListener { menuItem ->
                menuPicker.finishPage()
                if (menuItem != null) {
                    val multiSaleTime = menuItem.getMultiSaleTime()
                    // Missing sale dates become 0 through longOrDefault before they reach
                    // applySaleDateRange.
                    applySaleDateRange(
                        NgBoxUtils.longOrDefault(multiSaleTime?.saleBeginDate, 0L),
                        NgBoxUtils.longOrDefault(multiSaleTime?.saleEndDate, 0L)
                    )
                    campaign?.setLimitWeek(parseWeekdays(multiSaleTime?.saleWeek).toMutableList())
                    campaign?.setLimitTime(parseTimePeriods(multiSaleTime?.timePeriods).toMutableList())
                    mBinding.setCampaign(campaign)
                    mTimeAdapter.setTimes(campaign?.getLimitTimeUI())
                    mBinding.executePendingBindings()
                }
            }
        }
    }

    /**
     * The start date is only replaced when the campaign is not ongoing. The end date is always
     * replaced.
     */
    private fun applySaleDateRange(saleBeginDate: Long, saleEndDate: Long) {
        if (!isOngoing) {
            campaign?.setStartDate(saleBeginDate)
        }

        // An end date of -1 means no end: use ten years after the start
        if (NgBoxUtils.longOrDefault(saleEndDate, 0L) == -1L) {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(saleBeginDate)
            // Starts from the current time, but only year, month and day are set; formatting to
            // yyyyMMdd and parsing back drops the time of day. A start on the 29th of February has
            // no matching day ten years on, and the lenient Calendar rolls it to the 1st of March.
            val nextYearCalendar = Calendar.getInstance()
            nextYearCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 10)
            nextYearCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
            nextYearCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
            val sdf = SimpleDateFormat("yyyyMMdd")
            val date = nextYearCalendar.time
            val endDateString = sdf.format(date)
            campaign?.setEndDate(DateUtils.parseMillis(endDateString, sdf))
        } else {
            campaign?.setEndDate(saleEndDate)
        }
    }

    /**
     * An empty or null period list means the whole day, "00:00-23:59". Otherwise each period
     * becomes "begin-end", and entries the formatter returns null for are dropped.
     */
    private fun parseTimePeriods(timePeriods: List<TimePeriodsItem>?): List<String> {
        if (CollectionUtils6.isCollectionEmpty(timePeriods)) {
            return mutableListOf("00:00-23:59")
        }

        timePeriods?.let { periods ->
            return periods.mapNotNull {
                MenuTimeFormatter.DEFAULT.joinTimeRange(it.saleBeginTime, it.saleEndTime, "-")
            }
        }
        return mutableListOf("00:00-23:59")
    }

    /**
     * A null text means every day, 1 to 7. Otherwise the comma-separated parts are parsed one by
     * one; a bad part is logged and skipped, so "1,x,3" gives [1, 3].
     */
    private fun parseWeekdays(weekdayText: String?): List<Int> {
        if (weekdayText == null) {
            return mutableListOf(1, 2, 3, 4, 5, 6, 7)
        }

        return weekdayText.split(",")
            .mapNotNull {
                try {
                    it.toInt()
                } catch (e: NumberFormatException) {
                    ELog.error("PromotionTimeFragment", e.message)
                    null
                }
            }
    }

    /**
     * Tracks the event only when a campaign was passed in.
     */
    private fun trackEvent(eventId: String) {
        if (campaign != null) {
            Analytics3.track(eventId, getPageCid())
        }
    }

    private fun setupAdapters() {
        unavailableDateAdapter = TimeListAdapter().apply {
            setEditable(false)
        }

        mBinding.weekList.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = unavailableDateAdapter
        }

        // Delete action: removes the unavailable date at the row index, then rebuilds the list
        // from the campaign.
        unavailableDateAdapter.setFirstListener(IndexedStringListener { index, date ->
            campaign?.removeUnavailableDate(index)
            refreshUnavailableDates()
        })

        // Edit action: reads the stored start and end millis for that row and opens the picker,
        // which writes back to the same index.
        unavailableDateAdapter.setSecondListener(IndexedStringListener { index, date ->
            campaign?.let { camp ->
                camp.timeLimit?.let { timeLimit ->
                    val dateLongs = timeLimit.getUnavailableLong(index)
                    showUnavailableDatePicker(dateLongs[0], dateLongs[1], index)
                }
            }
        })

        refreshUnavailableDates()
    }

    /**
     * Rebuilds the list only when the campaign, its timeLimit and the date text are all non-null;
     * otherwise the adapter keeps its old rows.
     */
    private fun refreshUnavailableDates() {
        campaign?.let { camp ->
            camp.timeLimit?.let { timeLimit ->
                timeLimit.getUnavailableDateText()?.let { dates ->
                    unavailableDateAdapter.setTimes(dates)
                }
            }
        }
    }

    /**
     * The year wheel runs from 2019 to a hundred years after the current year. The campaign status
     * picks the mode: ongoing allows only the end date, NO_ACTION allows the full range, and any
     * other status gets no confirm listener here.
     */
    fun showDateRangePicker() {
        val context = context ?: return

        val dialog = TimeIntervalDialog(context, false)
        val startRange = DateValueAdapter(2019, Calendar.getInstance().get(Calendar.YEAR) + 100, 3)
        dialog.setDataSource(startRange)

        campaign?.let { camp ->
            dialog.setStartTime(camp.getStartDate_2())
            dialog.setEndTime(camp.getEndDate_2())

            if (isOngoing) {
                showEndDatePicker(dialog)
            } else if (camp.status == ActivityStatus.NO_ACTION.code) {
                showStartDatePicker(dialog)
            }
        }

        dialog.show()
    }

    private fun showStartDatePicker(dialog: TimeIntervalDialog) {
        dialog.setTitle("日期选择")
        // Confirm is ignored until isValidDateRange passes; the dialog stays open after a rejected
        // choice.
        dialog.setOnConfirmListener(TimeIntervalDialog.RangeListener { startTime, endTime ->
            if (!isValidDateRange(startTime, endTime)) return@RangeListener

            campaign?.setStartDate(startTime)
            campaign?.setEndDate(endTime)
            mBinding.startTimeLine.setText(campaign?.getLimitDate())
            dialog.dismiss()
        })
    }

    private fun showEndDatePicker(dialog: TimeIntervalDialog) {
        dialog.setTitle("选择结束时间")
        // The start wheel is disabled, so only the end date can change, but both values are still
        // written back.
        dialog.setStartEnabled(false)
        dialog.setOnConfirmListener(TimeIntervalDialog.RangeListener { startTime, endTime ->
            if (endTime < startTime) {
                ToastUtils.show("促销活动开始日期需要小于等于结束日期，请修改")
                return@RangeListener
            }

            // Gets midnight of today by formatting now as yyyyMMdd and parsing it back, so an end
            // date of today is accepted and yesterday is rejected.
            val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val currentTime = DateUtils.formatMillis(System.currentTimeMillis(), format)
            val timeMillis = DateUtils.parseMillis(currentTime, format)

            if (endTime < timeMillis) {
                ToastUtils.show("结束时间不能小于当前时间")
                return@RangeListener
            }

            campaign?.setStartDate(startTime)
            campaign?.setEndDate(endTime)
            mBinding.startTimeLine.setText(campaign?.getLimitDate())
            dialog.dismiss()
        })
    }

    /**
     * Null values fail without a toast. The start may lie before today only for an ongoing
     * campaign, and an end equal to the start is allowed.
     */
    private fun isValidDateRange(startTime: Long?, endTime: Long?): Boolean {
        if (startTime == null || endTime == null) return false

        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val currentTime = DateUtils.formatMillis(System.currentTimeMillis(), format)
        val timeMillis = DateUtils.parseMillis(currentTime, format)

        if (!isOngoing && startTime < timeMillis) {
            ToastUtils.show("开始时间不能小于当前时间")
            return false
        }

        if (endTime < startTime) {
            ToastUtils.show("促销活动开始日期需要小于等于结束日期，请修改")
            return false
        }

        return true
    }

    /**
     * Stores the chosen description and shows it. NO_LIMIT resets the campaign to the whole day on
     * every weekday and refreshes the period list; CUSTOM_LIMIT makes the root layout visible.
     */
    fun setDateType(status: String) {
        campaign?.dateType = status
        mBinding.endTimeLine.setText(status)

        when {
            status == ValidityType.NO_LIMIT.description -> {
                campaign?.setLimitTime(mutableListOf("00:00-23:59"))
                campaign?.setLimitWeek(mutableListOf(1, 2, 3, 4, 5, 6, 7))
                mBinding.setCampaign(campaign)
                mTimeAdapter.setTimes(campaign?.getLimitTimeUI())
                mBinding.executePendingBindings()
            }
            status == ValidityType.CUSTOM_LIMIT.description -> {
                mBinding.rootLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The date range is only checked when the campaign limits dates. The order is callback first,
     * then the RN broadcast, then closing the page.
     */
    fun confirm() {
        campaign?.let { camp ->
            if (camp.isLimitDate()) {
                if (!isValidDateRange(camp.getStartDate_2(), camp.getEndDate_2())) {
                    return
                }
            }
        }

        campaign?.let { confirmCallback?.invoke(it) }
        sendTimeSelectEvent()
        finishPage()
    }

    /**
     * Publishes the time settings as a JSON payload with action ACTION_TIME_SELECT, and only when
     * the page was opened with from_rn.
     */
    fun sendTimeSelectEvent() {
        if (!isFromRn) {
            ELog.debug("不是来自rn，不进行广播转发")
            return
        }

        val data = JSONObject()
        val isDate = campaign?.isLimitDate() ?: false

        data.put("periodLimited", campaign?.periodLimited)

        // startDate and endDate are added only when the campaign limits dates; periodLimited is
        // always put.
        if (isDate) {
            data.put("startDate", campaign?.startDate)
            data.put("endDate", campaign?.endDate)
        }

        val timeLimitObj = JSONObject()
        val availableTimeJsonArray = JSONArray()

        // A missing list still yields an empty JSON array under timeLimit rather than a missing
        // key.
        campaign?.timeLimit?.availableTime?.let { times ->
            times.map { time ->
                availableTimeJsonArray.put(time)
            }
        }

        val availableWeekdaysArray = JSONArray()
        campaign?.timeLimit?.availableWeekdays?.let { weekdays ->
            weekdays.map { weekday ->
                availableWeekdaysArray.put(weekday)
            }
        }

        timeLimitObj.put("availableTime", availableTimeJsonArray)
        timeLimitObj.put("availableWeekdays", availableWeekdaysArray)

        data.put("timeLimit", timeLimitObj)

        val jsAction = PublishForResult().apply {
            action = "ACTION_TIME_SELECT"
            setData(data)
        }
        ActionBridge.publish(jsAction)
    }

    /**
     * The start defaults to the campaign start, or to the current time without a campaign, and the
     * end starts at 0.
     */
    fun showAddUnavailableDatePicker() {
        if (context == null) return

        val dialog = createDatePicker()
        dialog.setStartTime(campaign?.getStartDate_2() ?: DateUtils.currentMillis())
        dialog.setEndTime(0)

        dialog.setOnConfirmListener(TimeIntervalDialog.RangeListener { startTime, endTime ->
            if (isInvalidDateRange(endTime, startTime)) return@RangeListener

            campaign?.addUnavailableDate(startTime, endTime)
            refreshUnavailableDates()
            dialog.dismiss()
        })

        dialog.show()
    }

    /**
     * Opens the picker on an existing unavailable range and passes the row index along with the
     * new range to addUnavailableDate.
     */
    fun showUnavailableDatePicker(startTime: Long, endTime: Long, index: Int) {
        if (context == null) return

        val dialog = createDatePicker()
        dialog.setStartTime(startTime)
        dialog.setEndTime(endTime)

        dialog.setOnConfirmListener(TimeIntervalDialog.RangeListener { newStartTime, newEndTime ->
            if (isInvalidDateRange(newEndTime, newStartTime)) return@RangeListener

            campaign?.addUnavailableDate(newStartTime, newEndTime, index)
            refreshUnavailableDates()
            dialog.dismiss()
        })

        dialog.show()
    }

    /**
     * Returns true (invalid) and shows a toast when the end is before the start. When the campaign
     * limits its period, the range must also lie inside the campaign's start and end. Without a
     * campaign every range is invalid.
     */
    private fun isInvalidDateRange(endTime: Long, startTime: Long): Boolean {
        if (endTime < startTime) {
            ToastUtils.show("开始时间需要小于结束时间，请修改")
            return true
        }

        campaign?.let {
            if (!it.periodLimited) return false

            if (startTime < it.getStartDate_2()) {
                ToastUtils.show("开始时间需要在活动有效期范围内，请修改")
                return true
            }

            if (endTime > it.getEndDate_2()) {
                ToastUtils.show("结束时间需要在活动有效期范围内，请修改")
                return true
            }

            return false
        }

        return true
    }

    /**
     * requireContext throws if the fragment is detached, which is why both callers return early
     * when context is null.
     */
    private fun createDatePicker(): TimeIntervalDialog {
        val dialog = TimeIntervalDialog(requireContext(), false)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val endYear = currentYear + 100
        dialog.setDataSource(DateValueAdapter(2019, endYear, 3))
        dialog.setTitle("日期选择")
        return dialog
    }

    /**
     * Resets editingTimeIndex so the dialog adds a new period instead of replacing one.
     */
    fun showAddTimeDialog() {
        trackEvent("b_eco_c5vepmzx_mc")
        editingTimeIndex = -1
        showTimePeriodDialog(null, null)
    }

    fun showTimePeriodDialog(startTime: String?, endTime: String?) {
        val context = context ?: return

        // At most 5 periods may exist, and the limit only blocks adding. Editing one of 5 existing
        // periods still opens the dialog.
        val timeSize = campaign?.getLimitTime()?.size ?: 0

        if (timeSize >= 5 && editingTimeIndex == -1) {
            ToastUtils.show("最多支持5个时间段")
            return
        }

        val dialog = TimeDurationChooseDialog(context)

        if (startTime != null) {
            dialog.setStartTime(startTime)
        } else {
            dialog.setStartTime("00:00")
        }

        if (endTime != null) {
            dialog.setEndTime(endTime)
        } else {
            dialog.setEndTime("23:59")
        }

        dialog.show()

        // Validation order: start after end is rejected (equal times pass), then overlap with
        // other periods, then empty text. Only after all three is the campaign changed.
        dialog.setOnConfirmListener(TimeDurationChooseDialog.OnConfirmListener { newStartTime, newEndTime ->
            val startTimeDate = DateUtils.parseDate(
                newStartTime,
                SimpleDateFormat("HH:mm", Locale.getDefault())
            )
            val endTimeDate = DateUtils.parseDate(
                newEndTime,
                SimpleDateFormat("HH:mm", Locale.getDefault())
            )

            if (DateUtils.toMillis(startTimeDate) > DateUtils.toMillis(endTimeDate)) {
                ToastUtils.show("开始时间需要小于结束时间，请修改")
                return@OnConfirmListener
            }

            if (isTimeOverlapping(startTimeDate!!, endTimeDate!!)) {
                ToastUtils.show("活动时间不能交叉，请修改")
                return@OnConfirmListener
            }

            if (StringUtils2.isEmpty(newStartTime) || StringUtils2.isEmpty(newEndTime)) return@OnConfirmListener

            // Editing replaces both the stored "-" form at the index and the display row, then
            // goes back to add mode.
            if (editingTimeIndex != -1) {
                campaign?.getLimitTime()?.set(editingTimeIndex, "$newStartTime-$newEndTime")
                mTimeAdapter.updateTime(editingTimeIndex, "$newStartTime 至 $newEndTime")
                editingTimeIndex = -1
            } else {
                campaign?.addLimitTime("$newStartTime-$newEndTime")
                mTimeAdapter.addTime("$newStartTime 至 $newEndTime")
            }

            dialog.dismiss()
        })
    }

    /**
     * Two periods count as overlapping when either start falls inside the other, ends included.
     * Existing 10:00-12:00 and new 12:00-13:00 overlap, because 12:00 >= 12:00.
     */
    private fun isTimeOverlapping(startTime: Date, endTime: Date): Boolean {
        val timeList = campaign?.getLimitTime() ?: return false

        timeList.forEach { timeRange ->
            // Skip the period that is being edited
            if (editingTimeIndex != -1) {
                // The edited row is found by indexOf, that is, by the first entry equal to this
                // string.
                if (timeList.indexOf(timeRange) == editingTimeIndex) {
                    return@forEach
                }
            }

            val parts = timeRange.split("-")
            // Stored entries that do not split into exactly two parts on "-" are skipped.
            if (parts.size != 2) return@forEach

            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val existingStartTime = DateUtils.parseDate(parts[0], timeFormat)
            val existingEndTime = DateUtils.parseDate(parts[1], timeFormat)

            if (DateUtils.toMillis(existingStartTime) <= DateUtils.toMillis(startTime) &&
                DateUtils.toMillis(existingEndTime) >= DateUtils.toMillis(startTime)) {
                return true
            }

            if (DateUtils.toMillis(startTime) <= DateUtils.toMillis(existingStartTime) &&
                DateUtils.toMillis(endTime) >= DateUtils.toMillis(existingStartTime)) {
                return true
            }
        }

        return false
    }

    /**
     * The host activity must be a BaseActivity; the new page gets the options with the current
     * weekdays preselected, plus the callback that writes the result back.
     */
    fun showWeekdayPicker() {
        val context = context ?: return

        trackEvent("b_eco_dn7bt3wl_mc")
        val filterFragment = (context as BaseActivity)
            .startPage(SelectFilterFragment::class.java, null)

        val options = buildWeekdayOptions()

        filterFragment.setItemsAndTitle(options, "星期选择")
        filterFragment.setMultiSelectMode(true)
        filterFragment.setListener(WeekdayPickerCallback(options, this))
    }

    private fun buildWeekdayOptions(): AreaSelection<SelectableItem> {
        val options = AreaSelection<SelectableItem>()
        options.setData(createWeekdayItems())

        // A missing campaign or weekday list gives an empty preselection.
        val limitWeek = campaign?.let {
            it.getLimitWeek() ?: ArrayList()
        } ?: ArrayList()

        options.setSelectedItems(selectedWeeks(options, limitWeek))
        return options
    }

    /**
     * Weekday n selects item n-1 of the data, so values must stay within 1 to 7.
     */
    private fun selectedWeeks(
        options: AreaSelection<SelectableItem>,
        weeks: List<Int>
    ): ArrayList<SelectableItem> {
        val selectedItems = ArrayList<SelectableItem>()
        val allItems = options.data

        for (week in weeks) {
            val index = week - 1
            selectedItems.add(allItems[index])
        }

        return selectedItems
    }

    /**
     * Levels 1 to 7 run Monday to Sunday, and WeekdayPickerCallback and selectedWeeks depend on
     * this numbering.
     */
    private fun createWeekdayItems(): ArrayList<SelectableItem> {
        val weekdays = ArrayList<SelectableItem>()
        weekdays.add(SelectableItem("星期一", 1))
        weekdays.add(SelectableItem("星期二", 2))
        weekdays.add(SelectableItem("星期三", 3))
        weekdays.add(SelectableItem("星期四", 4))
        weekdays.add(SelectableItem("星期五", 5))
        weekdays.add(SelectableItem("星期六", 6))
        weekdays.add(SelectableItem("星期日", 7))
        return weekdays
    }

    /**
     * The dialog is built once and reused. Each time it opens, its selection is reset from the
     * shown text, and a dialog already on screen is not shown again.
     */
    fun showDateTypeDialog() {
        val context = context ?: return

        if (dateTypeDialog == null) {
            dateTypeDialog = WheelBottomDialog<ValidityType>(context).apply {
                val dataSource = ValidityDataSource(1)
                setTitle(context.getString(StringRes3.ng_promotion_date_type))
                setDataSource(dataSource, false, 0)
                setListener(object : ItemSelectListener<ValidityType> {
                    override fun onSelected(selectedItems: ArrayList<ValidityType>, dialog: Dialog) {
                        trackEvent("b_eco_wesn8l80_mc")
                        // Only the first selected item is used, and the dialog is dismissed before
                        // setDateType changes the views.
                        val status = selectedItems[0].description
                        dialog.dismiss()
                        setDateType(status)
                    }

                    override fun onCancel() {
                    }
                })
            }
        }

        dateTypeDialog?.let {
            if (!it.isShowing) {
                it.setSelectedIndex(dateTypeSelection)
                it.show()
            }
        }
    }

    /**
     * Constant page id passed with every Analytics3 event on this page.
     */
    protected override fun getPageCid(): String {
        return "c_eco_pbqs953i"
    }

    /**
     * Starts loading store menus; the observer in initViewModel copies them into menuList.
     */
    override fun onFragmentAdd() {
        viewModel.loadStoreMenus()
    }

    companion object
}

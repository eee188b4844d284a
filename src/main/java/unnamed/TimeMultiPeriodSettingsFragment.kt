/*
 * Lets the user edit one menu item's multi-period sale time and hands the result to a save
 * callback. The item arrives as JSON under ARG_DATA and is parsed in obtainViewModel. initData
 * then fills in any missing lists, so the three refresh methods can rebuild the time-period,
 * unavailable-date and special-date rows from it. Each picker dialog writes its confirmed values
 * straight into timeMenuItem and then calls the matching refresh, while weekday choices live
 * separately in selectedWeekDays. Saving runs the required-field check first and the overlap
 * checks second, then passes timeMenuItem and selectedWeekDays to onSaveListener and closes the
 * page unless retainPage is set.
 */
package unnamed

import com.sankuai.ngboss.ui.wheel.dataAdapter.DateValueAdapter

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekItemUtils
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.SpecialTime
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.TimeEditItem
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.TimeRange
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.TimeMultiPeriodSettingsViewModel
import java.util.Calendar

/**
 * Edits the multi-period sale time of a menu item: date range, weekdays, daily time periods,
 * unavailable dates and special available dates.
 */
class TimeMultiPeriodSettingsFragment : TitleBarFragment<TimeMultiPeriodSettingsViewModel>() {

    /**
     * The item being edited. It is set in obtainViewModel and then changed in place by every
     * picker, so the object later passed to onSaveListener carries all edits.
     */
    var timeMenuItem: TimeMenuItemTO? = null
        private set
    /**
     * Zero marks an unset date. The sale-date check treats 0 as missing, and the unavailable and
     * special date pickers silently ignore a confirm whose end is 0.
     */
    private var emptyDate: Long = 0
    lateinit var mBinding: TimeMultiPeriodSettingsBinding
    /**
     * Called on a successful save with the edited item and the chosen weekdays, already ordered by
     * weekValue.
     */
    var onSaveListener: ((TimeMenuItemTO?, List<WeekItemUtils.WeekItem>) -> Unit)? = null
    /**
     * Read from RETAIN_PAGE_TAG in initData; when true, the page stays open after saving.
     */
    private var retainPage = false
    /**
     * End-date value meaning open-ended. It is accepted for the overall sale range but refused by
     * both special-date pickers.
     */
    private val longTermDate = -1L
    private val maxSpecialPeriodCount = 20
    private val yearRangeAfter = 100
    private val minYear = 2019
    /**
     * The add-time-period row hides once this many daily periods exist.
     */
    private val maxTimePeriodCount = 5
    /**
     * The add rows for unavailable dates and for special dates each hide once their own list
     * reaches this size.
     */
    private val maxPeriodItemCount = 20
    /**
     * Index passed to the date pickers to mean "create a new entry". It equals what List.indexOf
     * returns for a missing element, so an edit row whose data is no longer found in its list also
     * opens as a new entry.
     */
    val newItemIndex = -1
    private val dateTitle = "时间范围"
    private val weekRangeTitle = "选择星期范围"
    private val overlapMessage = "不可用日期与特殊可用日期冲突，请重新设置"
    private val invalidRangeMessage = "开始日期不能大于结束日期"
    /**
     * Kept sorted by weekValue by applyWeekSelection and shown through the view model.
     */
    var selectedWeekDays: MutableList<WeekItemUtils.WeekItem> = ArrayList()

    /**
     * Parses the item only while timeMenuItem is still null, so a repeated call keeps the object
     * already being edited. If parsing yields null, an empty TimeMenuItemTO is used instead.
     */
    override fun obtainViewModel(): TimeMultiPeriodSettingsViewModel {
        if (timeMenuItem == null) {
            timeMenuItem = GsonUtils.fromJson(arguments?.getString(ARG_DATA), TimeMenuItemTO::class.java)
        }
        if (timeMenuItem == null) {
            timeMenuItem = TimeMenuItemTO()
        }
        val viewModel = ViewModelProviders.of(this)[TimeMultiPeriodSettingsViewModel::class.java]
        viewModel.setMenuItem(timeMenuItem ?: TimeMenuItemTO())
        // The view model receives the same list instance that applyWeekSelection later clears and
        // refills.
        viewModel.setWeekSelectedResult(selectedWeekDays)
        return viewModel
    }

    override fun onInitContentView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        // The binding must exist before initView and bindClickListeners run, since both reach into
        // mBinding.
        mBinding = TimeMultiPeriodSettingsBinding.inflate(layoutInflater, container, false)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        setTitle("时段设置")
        // initData must run before initView: the refresh methods return early when their list is
        // null, and initData is what creates the lists.
        initData()
        initView()
        bindClickListeners()
        return mBinding.root
    }

    private fun initData() {
        retainPage = arguments?.getBoolean(RETAIN_PAGE_TAG) ?: false
        // A missing sale-time block gets one default period from 23:59:00 to 00:00:00, so the
        // time-period list is not empty on first display.
        if (timeMenuItem?.multiSaleTime == null) {
            val timePeriods: MutableList<TimePeriodsItem> = ArrayList()
            timePeriods.add(TimePeriodsItem("23:59:00", "00:00:00"))
            timeMenuItem?.multiSaleTime = MultiSaleTime(null, null, timePeriods, null, null, null)
        }
        if (timeMenuItem?.multiSaleTime?.excludePeriods == null) {
            timeMenuItem?.multiSaleTime?.excludePeriods = ArrayList()
        }
        // Week editing is switched on when either special-date list already holds entries.
        // forceEffectPeriods is tested here before it is defaulted to an empty list below.
        if (CollectionUtils6.isCollectionEmpty(timeMenuItem?.multiSaleTime?.forceEffectPeriods)) {
            if (!CollectionUtils6.isCollectionEmpty(timeMenuItem?.multiSaleTime?.excludePeriods)) {
                viewModel.setWeekEditable(true)
            }
        } else {
            viewModel.setWeekEditable(true)
        }
        if (timeMenuItem?.multiSaleTime?.forceEffectPeriods == null) {
            timeMenuItem?.multiSaleTime?.forceEffectPeriods = ArrayList()
        }
        if (timeMenuItem != null) {
            return
        }
        timeMenuItem = GsonUtils.fromJson(arguments?.getString(ARG_DATA), TimeMenuItemTO::class.java)
    }

    private fun initView() {
        refreshTimePeriodViews()
        refreshExcludePeriodViews()
        refreshForceEffectViews()
    }

    fun bindClickListeners() {
        // Date pickers take an ApplyMode plus an index; newItemIndex makes the confirm append
        // instead of overwriting.
        mBinding.weekRangeView.setOnClickListener { showWeekPicker() }
        mBinding.dateRangeView.setOnClickListener { showDatePicker(ApplyMode.TOTAL, 0) }
        // Opens the time picker on a fresh item that is not yet in the list; showTimePeriodPicker
        // appends it only on confirm.
        mBinding.addTimePeriodView.setOnClickListener { showTimePeriodPicker(TimePeriodsItem("23:59:00", "00:00:00")) }
        mBinding.addExcludePeriodView.setOnClickListener { showDatePicker(ApplyMode.EXCLUDE, newItemIndex) }
        mBinding.addForceEffectPeriodView.setOnClickListener { showDatePicker(ApplyMode.FORCE_EFFECTIVE, newItemIndex) }
        mBinding.saveButton.setOnClickListener {
            // The && short-circuits, so the overlap checks run only after the required fields
            // pass, and at most one toast shows.
            if (validateSaleSettings() && validateAllSettings()) {
                if (onSaveListener != null) {
                    onSaveListener?.invoke(timeMenuItem, selectedWeekDays)
                }
                if (!retainPage) {
                    finishPage()
                }
            }
        }
        mBinding.editWeekView.setOnClickListener {
            // Reassigning the binding variable after the flag changes makes the layout rebind to
            // the view model. The same step follows weekday and sale-date changes.
            viewModel.setWeekEditable(true)
            mBinding.viewModel = viewModel
        }
    }

    /**
     * An exclude period conflicts when its begin date falls within a force-effect period, bounds
     * included, or its end date strictly inside one. Null dates count as 0. Example: exclude 5..7
     * against force 3..10 conflicts because 3 <= 5 <= 10, and so does exclude 10..12, which shares
     * day 10.
     */
    private fun validateExcludePeriods(): Boolean {
        val excludePeriods = timeMenuItem?.multiSaleTime?.excludePeriods ?: return true
        for (excludePeriod in excludePeriods) {
            val forceEffectPeriods = timeMenuItem?.multiSaleTime?.forceEffectPeriods ?: continue
            for (forceEffectPeriod in forceEffectPeriods) {
                if ((excludePeriod.beginDate ?: 0) >= (forceEffectPeriod.beginDate ?: 0) && (excludePeriod.beginDate ?: 0) <= (forceEffectPeriod.endDate ?: 0)) {
                    showToast(overlapMessage)
                    return false
                }
                if ((excludePeriod.endDate ?: 0) > (forceEffectPeriod.beginDate ?: 0) && (excludePeriod.endDate ?: 0) < (forceEffectPeriod.endDate ?: 0)) {
                    showToast(overlapMessage)
                    return false
                }
            }
        }
        return true
    }

    /**
     * The mirror of validateExcludePeriods. It catches a force-effect period whose begin falls
     * within an exclude period, bounds included, or whose end falls strictly inside one, such as
     * force 5..7 against exclude 3..10.
     */
    private fun validateForceEffectPeriods(): Boolean {
        val forceEffectPeriods = timeMenuItem?.multiSaleTime?.forceEffectPeriods ?: return true
        for (forceEffectPeriod in forceEffectPeriods) {
            val excludePeriods = timeMenuItem?.multiSaleTime?.excludePeriods ?: continue
            for (excludePeriod in excludePeriods) {
                if ((forceEffectPeriod.beginDate ?: 0) >= (excludePeriod.beginDate ?: 0) && (forceEffectPeriod.beginDate ?: 0) <= (excludePeriod.endDate ?: 0)) {
                    showToast(overlapMessage)
                    return false
                }
                if ((forceEffectPeriod.endDate ?: 0) > (excludePeriod.beginDate ?: 0) && (forceEffectPeriod.endDate ?: 0) < (excludePeriod.endDate ?: 0)) {
                    showToast(overlapMessage)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Both directions are needed. validateExcludePeriods alone lets an unavailable range that
     * fully contains a special range pass, and the mirror check catches that case.
     */
    private fun validateAllSettings(): Boolean {
        return validateExcludePeriods() && validateForceEffectPeriods()
    }

    /**
     * A null sale date counts as 0 and fails the first check. An end of longTermDate (-1) is
     * non-zero and passes.
     */
    private fun validateSaleSettings(): Boolean {
        if ((timeMenuItem?.multiSaleTime?.saleBeginDate ?: 0L) == 0L || (timeMenuItem?.multiSaleTime?.saleEndDate ?: 0L) == 0L) {
            showToast("请选择日期范围")
            return false
        }
        if (CollectionUtils6.isCollectionEmpty(selectedWeekDays)) {
            showToast("请选择星期")
            return false
        }
        if (ListUtils.isEmpty(timeMenuItem?.multiSaleTime?.timePeriods)) {
            showToast("请选择售卖时段")
            return false
        }
        return true
    }

    /**
     * Starts SelectFilterFragment in multi-select mode with the items from
     * WeekItemUtils.filterWeekItems(selectedWeekDays). On its callback, that same object is passed
     * through applyWeekSelection.
     */
    fun showWeekPicker() {
        val selfClose = startPage(SelectFilterFragment::class.java, null)
        selfClose.setMultiSelectMode(true)
        val allDays = WeekItemUtils.filterWeekItems(selectedWeekDays)
        selfClose.setItemsAndTitle(allDays, "选择星期范围")
        selfClose.setListener { applyWeekSelection(allDays) }
    }

    private fun applyWeekSelection(selection: AreaSelection<WeekItemUtils.WeekItem>) {
        selectedWeekDays.clear()
        selectedWeekDays.addAll(selection.selectedItems)
        // order the chosen days by weekday number
        val weeks = arrayOfNulls<WeekItemUtils.WeekItem>(7)
        for (weekItem in selectedWeekDays) {
            // weekValue 1..7 maps to slots 0..6; a value outside that range throws, and two items
            // with the same weekValue collapse to the later one. Example: Wed(3) and Mon(1) fill
            // slots 2 and 0 and come out as Mon, Wed.
            weeks[weekItem.weekValue.toInt() - 1] = weekItem
        }
        selectedWeekDays.clear()
        for (i in 0..6) {
            if (weeks[i] != null) {
                selectedWeekDays.add(weeks[i]!!)
            }
        }
        viewModel.setWeekSelectedResult(selectedWeekDays)
        mBinding.viewModel = viewModel
    }

    /**
     * Removes by identity (===), not by equals, and only while more than one period exists, so the
     * list never drops below one entry. With a single period the call does nothing.
     */
    private fun removeTimePeriod(item: TimeRange?) {
        val items = timeMenuItem?.multiSaleTime?.timePeriods ?: return
        if (items.size > 1) {
            items.iterator().let {
                while (it.hasNext()) {
                    if (it.next() === item) {
                        it.remove()
                    }
                }
            }
        }
    }

    fun refreshExcludePeriodViews() {
        val items = timeMenuItem?.multiSaleTime?.excludePeriods ?: return
        val container = mBinding.excludePeriodContainer
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        // compareValues puts null begin dates first and the rest in ascending order. The list
        // itself is reordered, not just the rows, so positions in excludePeriods follow date
        // order.
        if (items.size > 1) {
            items.sortWith(Comparator { t1, t2 -> compareValues(t1?.beginDate, t2?.beginDate) })
        }
        for (i in items) {
            // context!! requires the fragment to be attached; a call while detached throws.
            val item = TimeEditItem(context!!)
            item.setData(i, true, PickerMode.DATE)
            item.setOnEidtListener(object : TimeEditListener {
                override fun onItemChanged(item: TimeEditItem) {
                    // The row's own SpecialTime is looked up at click time, so the picker
                    // overwrites whatever position that object holds in the list then.
                    showDatePicker(ApplyMode.EXCLUDE, timeMenuItem?.multiSaleTime?.excludePeriods?.indexOf(item.mData as SpecialTime) ?: newItemIndex)
                }
            })
            item.setOnDeleteListener(object : TimeDeleteListener {
                override fun onDelete(data: TimeRange?) {
                    val iterator = timeMenuItem?.multiSaleTime?.excludePeriods?.iterator()
                    while (iterator != null && iterator.hasNext()) {
                        // Deletes by identity, then rebuilds all rows so the delete buttons and
                        // the add row reflect the new count.
                        if (iterator.next() === data) {
                            iterator.remove()
                        }
                    }
                    refreshExcludePeriodViews()
                }
            })
            // The last remaining row cannot be deleted.
            item.setMCanDelete(items.size > 1)
            container.addView(item)
        }
        // At maxPeriodItemCount (20) entries the add row hides; after a delete it shows again.
        mBinding.addExcludePeriodView.visibility = if (items.size >= maxPeriodItemCount) View.GONE else View.VISIBLE
    }

    fun refreshForceEffectViews() {
        val items = timeMenuItem?.multiSaleTime?.forceEffectPeriods ?: return
        val container = mBinding.forceEffectPeriodContainer
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        if (items.size > 1) {
            // Same sorting, row wiring and limits as refreshExcludePeriodViews, applied to
            // forceEffectPeriods and its own container.
            items.sortWith { t1, t2 -> compareValues(t1?.beginDate, t2?.beginDate) }
        }
        for (i in items) {
            val item = TimeEditItem(context!!)
            item.setData(i, true, PickerMode.DATE)
            item.setOnEidtListener(object : TimeEditListener {
                override fun onItemChanged(item: TimeEditItem) {
                    showDatePicker(ApplyMode.FORCE_EFFECTIVE, timeMenuItem?.multiSaleTime?.forceEffectPeriods?.indexOf(item.mData as SpecialTime) ?: newItemIndex)
                }
            })
            item.setOnDeleteListener(object : TimeDeleteListener {
                override fun onDelete(data: TimeRange?) {
                    val iterator = timeMenuItem?.multiSaleTime?.forceEffectPeriods?.iterator()
                    while (iterator != null && iterator.hasNext()) {
                        if (iterator.next() === data) {
                            iterator.remove()
                        }
                    }
                    refreshForceEffectViews()
                }
            })
            item.setMCanDelete(items.size > 1)
            container.addView(item)
        }
        mBinding.addForceEffectPeriodView.visibility = if (items.size >= maxPeriodItemCount) View.GONE else View.VISIBLE
    }

    fun refreshTimePeriodViews() {
        val items: MutableList<TimePeriodsItem>? = timeMenuItem?.multiSaleTime?.timePeriods ?: return
        // An empty list returns before the container is cleared, so any existing rows stay on
        // screen.
        if (CollectionUtils6.isCollectionEmpty(items)) {
            return
        }
        if ((items?.size ?: 0) > 1) {
            // Times are zero-padded HH:mm:ss strings, so string order equals time order:
            // "09:00:00" sorts before "13:30:00".
            items?.sortWith { t1, t2 -> compareValues(t1?.saleBeginTime, t2?.saleBeginTime) }
        }
        val container = mBinding.timePeriodContainer
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        for (i in items ?: return) {
            val item = TimeEditItem(context!!)
            item.setData(i, items?.size != 1, PickerMode.TIME)
            item.setOnEidtListener(object : TimeEditListener {
                override fun onItemChanged(item: TimeEditItem) {
                    showTimePeriodPicker(item.mData as TimePeriodsItem)
                }
            })
            item.setOnDeleteListener(object : TimeDeleteListener {
                override fun onDelete(data: TimeRange?) {
                    removeTimePeriod(data)
                    refreshTimePeriodViews()
                }
            })
            item.setMCanDelete((items?.size ?: 0) > 1)
            container.addView(item)
        }
        // Adding stays possible until maxTimePeriodCount (5) periods exist.
        mBinding.addTimePeriodView.visibility = if ((items?.size ?: 0) >= maxTimePeriodCount) View.GONE else View.VISIBLE
    }

    private fun showTimePeriodPicker(item: TimePeriodsItem) {
        // Does nothing when the fragment has no activity.
        val act = activity ?: return
        val dialog = TimeDurationChooseDialog(act)
        dialog.setDialogTitle("选择时间")
        if (!StringUtils.isEmpty(item.saleBeginTime)) {
            // The stored time keeps seconds, but the dialog takes HH:mm: "08:30:00" splits into
            // 08, 30 and 00 and becomes "08:30". A value without a colon has no second part and
            // throws.
            val start =
                item.saleBeginTime!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val time = start[0] + ":" + start[1]
            dialog.setStartTime(time)
        }
        if (!StringUtils.isEmpty(item.saleEndTime)) {
            val end =
                item.saleEndTime!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val time = end[0] + ":" + end[1]
            dialog.setEndTime(time)
        }
        dialog.show()
        dialog.setOnConfirmListener { startTime, endTime ->
            if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                return@setOnConfirmListener
            }
            // Seconds are appended back, so a confirmed 08:30 is stored as "08:30:00".
            item.saleBeginTime = "$startTime:00"
            item.saleEndTime = "$endTime:00"
            // Identity decides between edit and add. An item already in the list was changed in
            // place and only needs a redraw; otherwise it came from the add button and is
            // appended.
            if (timeMenuItem?.multiSaleTime?.timePeriods!!.any { it === item }) {
                refreshTimePeriodViews()
                dialog.dismiss()
                return@setOnConfirmListener
            }
            timeMenuItem?.multiSaleTime?.timePeriods?.add(item)
            refreshTimePeriodViews()
            dialog.dismiss()
            return@setOnConfirmListener
        }
    }

    /**
     * Builds a date-interval dialog whose years run from minYear (2019) to the current year plus
     * 100, then routes it by mode. Each mode sets its own initial dates and confirm rule.
     */
    protected fun showDatePicker(periodType: ApplyMode, index: Int) {
        if (activity == null) {
            return
        }
        val dialog = TimeIntervalDialog(activity!!)
        dialog.setTitle(dateTitle)
        dialog.setDataSource(DateValueAdapter(
            minYear, Calendar.getInstance()[Calendar.YEAR] + yearRangeAfter, 3
        ))
        if (periodType == ApplyMode.TOTAL) {
            showTotalDateDialog(dialog)
        } else if (periodType == ApplyMode.EXCLUDE) {
            showExcludePeriodDialog(dialog, index)
        } else if (periodType == ApplyMode.FORCE_EFFECTIVE) {
            showForceEffectPeriodDialog(dialog, index)
        }
    }

    private fun showTotalDateDialog(dialog: TimeIntervalDialog) {
        // An unset begin date (0 or null) opens the picker at the current time instead of at 0.
        val sTime = if ((timeMenuItem?.multiSaleTime?.saleBeginDate ?: emptyDate) == emptyDate) System.currentTimeMillis() else timeMenuItem?.multiSaleTime?.saleBeginDate
        dialog.setStartTime(sTime ?: emptyDate)
        dialog.setEndTime(timeMenuItem?.multiSaleTime?.saleEndDate ?: emptyDate)
        dialog.setOnConfirmListener { start, end ->
            if (start > end && end != longTermDate) {
                showToast(invalidRangeMessage)
                return@setOnConfirmListener
            }
            timeMenuItem?.multiSaleTime?.saleBeginDate = start
            timeMenuItem?.multiSaleTime?.saleEndDate = end
            mBinding.viewModel = viewModel
            dialog.dismiss()
        }
        dialog.setEndTime(timeMenuItem?.multiSaleTime?.saleEndDate ?: 0L)
        dialog.show()
    }

    private fun showExcludePeriodDialog(dialog: TimeIntervalDialog, index: Int) {
        // For a new entry, the dialog opens at the current time with an unset end. The entity is
        // added to the list only on confirm.
        val entity = if (index == newItemIndex) SpecialTime(System.currentTimeMillis(), emptyDate) else timeMenuItem?.multiSaleTime?.excludePeriods?.get(index)
        dialog.setStartTime(entity?.beginDate ?: 0L)
        dialog.setOnConfirmListener { start, end ->
            if (end == emptyDate) {
                return@setOnConfirmListener
            } else if (end == longTermDate) {
                showToast("不可用日期不可设置为长期有效")
                return@setOnConfirmListener
            }
            if (start > end) {
                showToast(invalidRangeMessage)
                return@setOnConfirmListener
            }
            var i = index
            if (index == newItemIndex) {
                if (timeMenuItem?.multiSaleTime?.excludePeriods == null) {
                    timeMenuItem?.multiSaleTime?.excludePeriods = ArrayList()
                }
                // entity is the object built before the dialog opened. It is appended and then
                // located as the last element, so the writes below apply to it.
                timeMenuItem?.multiSaleTime?.excludePeriods?.add(entity!!)
                i = timeMenuItem?.multiSaleTime?.excludePeriods?.size!! - 1
            }
            // For an existing entry, the index came from the row, so the object already in the
            // list is updated in place.
            timeMenuItem?.multiSaleTime?.excludePeriods?.get(i)?.beginDate = start
            timeMenuItem?.multiSaleTime?.excludePeriods?.get(i)?.endDate = end
            refreshExcludePeriodViews()
            dialog.dismiss()
        }
        dialog.setEndTime(entity?.endDate ?: 0)
        dialog.show()
    }

    private fun showForceEffectPeriodDialog(dialog: TimeIntervalDialog, index: Int) {
        val entity = if (index == newItemIndex) SpecialTime(System.currentTimeMillis(), emptyDate) else timeMenuItem?.multiSaleTime?.forceEffectPeriods?.get(index)
        dialog.setStartTime(entity?.beginDate ?: 0L)
        dialog.setOnConfirmListener { start, end ->
            if (end == emptyDate) {
                return@setOnConfirmListener
            } else if (end == longTermDate) {
                showToast("特殊可用日期不可设置为长期有效")
                return@setOnConfirmListener
            }
            if (start > end) {
                showToast(invalidRangeMessage)
                return@setOnConfirmListener
            }
            var i = index
            if (index == newItemIndex) {
                if (timeMenuItem?.multiSaleTime?.forceEffectPeriods == null) {
                    timeMenuItem?.multiSaleTime?.forceEffectPeriods = ArrayList()
                }
                // Unlike the exclude dialog, this appends a fresh SpecialTime(start, end) rather
                // than the pre-built entity, which only seeds the dialog's initial dates.
                timeMenuItem?.multiSaleTime?.forceEffectPeriods?.add(SpecialTime(start, end))
                i = timeMenuItem?.multiSaleTime?.forceEffectPeriods?.size!! - 1
            }
            timeMenuItem?.multiSaleTime?.forceEffectPeriods?.get(i)?.beginDate = start
            timeMenuItem?.multiSaleTime?.forceEffectPeriods?.get(i)?.endDate = end
            refreshForceEffectViews()
            dialog.dismiss()
        }
        dialog.setEndTime(entity?.endDate ?: 0L)
        dialog.show()
    }

    companion object {
        /**
         * Argument key whose value is the item as JSON, read by obtainViewModel.
         */
        val ARG_DATA: String = "data"
        /**
         * Boolean argument key; a true value keeps the page open after saving.
         */
        val RETAIN_PAGE_TAG: String = "TAG_RETAIN_PAGE"

        /**
         * Key of the flag telling the page that a new sale time is being set up. The tree states
         * no name for it: "TAG_IS_NEW_CONFIG" is this build's choice.
         */
        fun argKeyIsNew(): String = "TAG_IS_NEW_CONFIG"
    }
}

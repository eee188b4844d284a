/*
 * Shows a dialog for picking a reporting period as a day, month, week or custom start-to-end range
 * on a wheel picker. It reports the chosen start and end milliseconds, plus the type's value, to
 * onDateSelected. onCreate inflates the layout, places the window, sets up the type radio group
 * and the wheel, and then binds listeners. changeDateType reloads the CalendarRangeModel and the
 * wheel on each type change. In custom mode, startSelected decides whether wheel moves edit
 * startCalendar or endCalendar. confirmSelection turns the wheel or the custom calendars into a
 * range, clamps and checks it against the limit calendars, and only then reports it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import com.sankuai.ngboss.mainfeature.main.report.model.DateSelectorParam
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.sankuai.ngboss.ui.wheel.NGWheelPickerView

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The callback receives the range as a Pair5 of start and end millis together with dateType.value.
 * It runs only after confirmSelection accepts the range, just before dismiss.
 */
class DateRangeDialog2(
        context: Context,
        dateSelectorParam : DateSelectorParam,
        private val onDateSelected: (Pair5<Long,Long>,Int)-> Unit
) : Dialog(context){

    /**
     * Built lazily on first use in onCreate, because createBinding needs the dialog's
     * layoutInflater. It also hides the type switcher when showDateTypeSwitcher is 0 and sets the
     * title label.
     */
    private val binding : DialogDatePickerBinding by lazy {
        createBinding(this,dateSelectorParam)
    }
    /**
     * Same view as binding.wheelPicker, cast to its item type and given the custom layouts;
     * confirmSelection reads the current selection from here.
     */
    private val wheelPicker  : NGWheelPickerView<DateItem> by lazy { createWheelPicker(this) }
    /**
     * Clones the shared chinaCalendar so that setting the limit time leaves the shared instance
     * unchanged. minCalendar and maxCalendar bound the model, and confirmSelection uses them to
     * clamp or reject ranges.
     */
    private val minCalendar=(CalendarRangeModel.chinaCalendar.clone() as Calendar).apply {
        timeInMillis = dateSelectorParam.limitRange.startDate
    }
    private val maxCalendar=(CalendarRangeModel.chinaCalendar.clone() as Calendar).apply {
        timeInMillis = dateSelectorParam.limitRange.endDate
    }
    /**
     * Falls back to value 1 when no range was preselected; initTypeSwitcher may still replace it
     * with DAY if the model does not offer it.
     */
    private var dateType:DateType=DateType.fromValue(dateSelectorParam.selectedRange?.dateType ?: 1)
    private val dataSource :CalendarRangeModel= CalendarRangeModel(minCalendar,maxCalendar, dateType)
    /**
     * confirmSelection rejects custom ranges whose daysBetween reaches this value.
     */
    private val maxDateRange=dateSelectorParam.maxDateRange
    /**
     * True while the start tab is active. It picks which of startCalendar and endCalendar the
     * custom wheel changes write to, and which tab refreshTabs highlights.
     */
    private var startSelected = true
    private val startCalendar: Calendar by lazy { createStartCalendar(dateSelectorParam) }
    private val endCalendar: Calendar by lazy { createEndCalendar(dateSelectorParam) }
    /**
     * Calendar the wheel is positioned on for the day, month and week types; it starts at the
     * preselected start date or at now.
     */
    private val defaultCalendar: Calendar by lazy { createSelectedCalendar(dateSelectorParam) }
    private val todayCalendar: Calendar by lazy { createTodayCalendar() }
    /**
     * Lets the first changeDateType call keep the preselected calendars; every later type change
     * resets them to the current time.
     */
    private var firstLoad = true
    /**
     * Formats with the device's default locale and is used for both tab labels.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd")

    init {
        // Done in init because the no-title feature must be requested before setContentView runs
        // in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))



    }


    /**
     * Switches custom editing to the start date: moves the wheel to startCalendar and recolors the
     * tabs.
     */
    private fun onStartTabClick(){
        startSelected = true
        selectEntry(startCalendar)
        refreshTabs()

    }

    /**
     * Falls back to DAY when the stored type is not among the model's available types. It then
     * checks the matching radio button and shows one radio view per available type. It runs before
     * bindListeners, so this check does not reach the checked-change listener.
     */
    private fun initTypeSwitcher() {
        val validTypes = dataSource.getAvailableDateTypes()
        if (!validTypes.contains(dateType)) {
            dateType = DateType.DAY
        }
        val checkId = when (dateType) {
            DateType.DAY -> ViewIds8.rb_day
            DateType.MONTH -> ViewIds8.rb_month
            DateType.WEEK -> ViewIds8.rb_week
            DateType.CUSTOM -> ViewIds8.rb_custom
        }
        binding.modeGroup.check(checkId)
        validTypes.forEach { type ->
            when (type) {
                DateType.DAY -> binding.monthRadio.visibility = View.VISIBLE
                DateType.MONTH -> binding.dayRadio.visibility = View.VISIBLE
                DateType.WEEK -> binding.timeRadio.visibility = View.VISIBLE
                DateType.CUSTOM -> binding.yearRadio.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The type must be settled by initTypeSwitcher before setupWheelPicker loads the model for it.
     */
    private fun setupViews() {
        initTypeSwitcher()
        setupWheelPicker()
        refreshTabs()
    }

    private fun setupWheelPicker() {
        wheelPicker.run {
            setVisibleCount(5)
            changeDateType(dateType)
            // The change listener is attached inside a post, so it is registered only after the
            // picker has been laid out.
            post {
                setOnSelectedChangeListener {
                    // Ignores partial selections in which any column has no item.
                    if (it.any { item -> item == null }) {
                        return@setOnSelectedChangeListener
                    }
                    // Only custom mode copies wheel moves into a calendar; the other types read
                    // the wheel once, at confirm time.
                    if (dateType == DateType.CUSTOM) {
                        val calendar = if (startSelected) {
                            startCalendar
                        } else {
                            endCalendar
                        }
                        calendar.set(Calendar.YEAR, it[0].value)
                        // Wheel months are 1-based and Calendar.MONTH is 0-based, so a wheel value
                        // of 3 sets MONTH to 2. The calendar's time of day is kept as it was.
                        calendar.set(Calendar.MONTH, it[1].value - 1)
                        calendar.set(Calendar.DAY_OF_MONTH, it[2].value)
                        if (startSelected) {
                            binding.startDateLabel.text = dateFormat.format(calendar.time)
                        } else {
                            // startLabel shows the end date, matching refreshTabs and the click
                            // wiring in bindListeners.
                            binding.startLabel.text = dateFormat.format(calendar.time)
                        }
                    }
                }
            }
        }
    }

    private fun bindListeners() {
        // Tapping titleView confirms. confirmSelection calls the callback and returns true only
        // for an accepted range, so the dialog stays open after a rejected one.
        binding.titleView.setOnClickListener {
            if (confirmSelection {
                        onDateSelected.invoke(it,dateType.value)
                    }) {
                dismiss()
            }
        }
        binding.modeGroup.setOnCheckedChangeListener { _, checkedId ->
            val type = when (checkedId) {
                ViewIds8.rb_day -> DateType.DAY
                ViewIds8.rb_month -> DateType.MONTH
                ViewIds8.rb_week -> DateType.WEEK
                ViewIds8.rb_custom -> DateType.CUSTOM
                else -> DateType.DAY
            }
            // Any unknown id maps to DAY. Passing false loads the wheel with indexes computed up
            // front, instead of positioning it in a later post.
            changeDateType(type, false)
        }
        binding.startDateLabel.setOnClickListener {
            onStartTabClick()
        }
        binding.startLabel.setOnClickListener {
            onEndTabClick()
        }
        binding.closeView.setOnClickListener {
            dismiss()
        }

    }

    /**
     * setContentView forces the lazy binding, so every later step can use the views. Listeners are
     * bound last so that setup does not fire them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowLayout()
        setupViews()
        bindListeners()
    }

    private fun onEndTabClick() {
        startSelected = false
        selectEntry(endCalendar)
        refreshTabs()
    }

    /**
     * Portrait shows a full-width bottom sheet. Landscape pins a fixed-width, full-height panel to
     * the end edge. Each uses its own animation style.
     */
    private fun applyWindowLayout() {
        val orientation = context.resources.configuration.orientation
        window?.run {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setGravity(Gravity.BOTTOM)
                setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                setWindowAnimations(com.sankuai.ngboss.R.style.NGBottomDialogAnimation)
            } else {
                setGravity(Gravity.END)
                setLayout(context.resources.getDimensionPixelSize(DimenRes2.ng_px750), FrameLayout.LayoutParams.MATCH_PARENT)
                setWindowAnimations(com.sankuai.ngboss.R.style.NGRightDialogAnimation)
            }
        }
    }

    /**
     * Modal notice whose single confirm button just dismisses it; confirmSelection uses it for
     * month and week picks that start before the limit.
     */
    private fun showErrorDialog(message: String) {
        ConfirmDialog2.builder()
                .setParams(message)
                .setConfirmText("确定")
                .setConfirmListener { dialog -> dialog.dismiss() }
                .build(context)
                .show()
    }

    /**
     * Gives the active tab's label and divider the first color and the other tab the second color.
     * It then rewrites both labels from startCalendar and endCalendar.
     */
    private fun refreshTabs() {
        if (startSelected) {
            binding.startDateLabel.setTextColor(Color.parseColor("#FF5E00"))
            binding.bottomDivider.setBackgroundColor(Color.parseColor("#FF5E00"))
            binding.startLabel.setTextColor(Color.parseColor("#222222"))
            binding.topDivider.setBackgroundColor(Color.parseColor("#222222"))
        } else {
            binding.startDateLabel.setTextColor(Color.parseColor("#222222"))
            binding.bottomDivider.setBackgroundColor(Color.parseColor("#222222"))
            binding.startLabel.setTextColor(Color.parseColor("#FF5E00"))
            binding.topDivider.setBackgroundColor(Color.parseColor("#FF5E00"))
        }
        binding.startDateLabel.text = dateFormat.format(startCalendar.time)
        binding.startLabel.text = dateFormat.format(endCalendar.time)
    }

    /**
     * Moves binding.wheelPicker to the indexes the model reports for the calendar under the
     * current dateType.
     */
    private fun selectEntry(calendar: Calendar) {
        binding.wheelPicker.setCurrentSelected(*calculateIndexes(calendar))
    }

    private fun createWheelPicker(nw: DateRangeDialog2) = (nw.binding.wheelPicker as NGWheelPickerView<DateItem>).apply {
        setCustomLayoutId(LayoutRes4.ng_report_single_wheel_picker_layout)
        setCustomItemLayoutId(LayoutRes4.ng_report_wheel_item)
    }

    private fun createBinding(nw: DateRangeDialog2, param: DateSelectorParam): DialogDatePickerBinding {
        return DialogDatePickerBinding.inflateDefault(nw.layoutInflater).apply {

            if (param.showDateTypeSwitcher == 0) {
                modeGroup.visibility = View.GONE
            } else {
                modeGroup.visibility = View.VISIBLE
            }
            tipLabel.text=param.title
        }
    }

    /**
     * Custom mode uses the day locator because its wheel has the same year, month and day columns.
     */
    private fun calculateIndexes(calendar: Calendar): IntArray {
        return when (dateType) {
            DateType.DAY -> dataSource.locateDay(calendar)
            DateType.MONTH -> dataSource.locateMonth(calendar)
            DateType.WEEK -> dataSource.locateWeek(calendar)
            DateType.CUSTOM -> dataSource.locateDay(calendar)
        }
    }

    /**
     * Sets the type and resets editing to the start tab; after the first call it also resets all
     * three calendars to now. Custom shows the tab container and refreshes the labels, while the
     * other types hide it. dataSource gets the new type before the indexes are computed from it.
     */
    private fun changeDateType(type: DateType, useNowRange: Boolean = true) {
        dateType = type
        startSelected = true
        if (firstLoad) {
            firstLoad = false
        } else {
            startCalendar.timeInMillis = System.currentTimeMillis()
            endCalendar.timeInMillis = System.currentTimeMillis()
            defaultCalendar.timeInMillis = System.currentTimeMillis()
        }
        val calendar = if (type == DateType.CUSTOM) {
            binding.pickerContainer.visibility = View.VISIBLE
            refreshTabs()
            startCalendar
        } else {
            binding.pickerContainer.visibility = View.GONE
            defaultCalendar
        }
        dataSource.setDateType(type)
        val indexes = calculateIndexes(calendar)
        // With useNowRange, the data is loaded first and the selection is set in a post, after the
        // wheel has rebuilt its columns. Otherwise the indexes are handed over together with the
        // data.
        if (useNowRange) {
            binding.wheelPicker.setDataSourceWithFocus(dataSource, true)
            binding.wheelPicker.post {
                selectEntry(calendar)
            }
        } else {
            binding.wheelPicker.setDataSourceWithFocus(dataSource, true, *indexes)
        }
    }

    /**
     * Builds start and end millis for the current type and passes them to im. It returns false
     * without calling im when a check fails.
     */
    private fun confirmSelection(im: (Pair5<Long,Long>)->Unit): Boolean {
        val selected = wheelPicker.currentSelected
        // Cloned so that setting fields leaves the shared calendar unchanged; fields not set below
        // keep the clone's values.
        val calendar = CalendarRangeModel.chinaCalendar.clone() as Calendar
        calendar.set(Calendar.YEAR, selected[0].value)
        val range = when (dateType) {
            DateType.DAY -> {
                calendar.set(Calendar.MONTH, selected[1].value - 1)
                calendar.set(Calendar.DAY_OF_MONTH, selected[2].value)
                DateFormats.dayRange(calendar)
            }
            DateType.MONTH -> {
                calendar.set(Calendar.MONTH, selected[1].value - 1)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                DateFormats.monthRange(calendar)
            }
            DateType.WEEK -> {
                // The week is located by WEEK_OF_YEAR within the year taken from the first column.
                calendar.set(Calendar.WEEK_OF_YEAR, selected[1].value)
                DateFormats.weekRange(calendar)
            }
            DateType.CUSTOM -> {
                // Custom ranges ignore the wheel and use the two calendars edited through the
                // tabs.
                if (startCalendar.after(endCalendar)) {
                    ToastUtils.showError(context, "开始日期不能晚于结束日期")
                    return false
                }
                // With maxDateRange 31, a range for which daysBetween returns 31 is rejected and
                // one returning 30 passes.
                if (DateFormats.daysBetween(startCalendar,endCalendar) >= maxDateRange) {
                    ToastUtils.showError(context, "请选择不超过${maxDateRange}天的日期范围")
                    return false
                }
                arrayOf(
                        DateFormats.startOfPeriodMillis(startCalendar.time),
                        DateFormats.endOfPeriodMillis(endCalendar.time)
                )
            }
        }
        val selectStartTimestamp = range[0]
        var selectEndTimestamp = range[1]
        // Clamps the end to maxCalendar, so a month that runs past the limit ends at the limit
        // instead.
        selectEndTimestamp = if (selectEndTimestamp > maxCalendar.timeInMillis) {
            maxCalendar.timeInMillis
        } else {
            range[1]
        }
        // A start before minCalendar is rejected only for MONTH and WEEK. DAY and CUSTOM
        // selections go on to the callback with that start.
        if (selectStartTimestamp < minCalendar.timeInMillis) {
            // Whole days between the limits by integer division: a span of 90 days and 5 hours
            // gives 90.
            val interval = (maxCalendar.timeInMillis - minCalendar.timeInMillis) / (1000 * 60 * 60 * 24)
            if (dateType == DateType.MONTH) {
                val text = context.getString(StringRes3.ng_time_range_dialog_message, interval, DateFormats.getYearMonthFormat().format(minCalendar.time))
                showErrorDialog(text)
                return false
            } else if (dateType == DateType.WEEK) {
                val text = context.getString(StringRes3.ng_time_range_dialog_message, interval, DateFormats.formatTimeRange(selectStartTimestamp, selectEndTimestamp, DateType.toSdkType(dateType).code))
                showErrorDialog(text)
                return false
            }
        }
        // Reached only when no check returned false.
        im.invoke(Pair5<Long,Long>(selectStartTimestamp, selectEndTimestamp))
        return true
    }


    /**
     * Clone of the shared calendar set to the current instant.
     */
    private fun createTodayCalendar(): Calendar {
        val calendar = CalendarRangeModel.chinaCalendar.clone() as Calendar
        calendar.timeInMillis = System.currentTimeMillis()
        return calendar
    }

    /**
     * Each of these builders clones the shared calendar. Start and the default calendar both use
     * selectedRange.startDate and end uses endDate, each falling back to the current time when no
     * range was given.
     */
    private fun createStartCalendar(param: DateSelectorParam): Calendar {
        val calendar = CalendarRangeModel.chinaCalendar.clone() as Calendar
        calendar.timeInMillis = param.selectedRange?.startDate ?:System.currentTimeMillis()
        return calendar
    }

    private fun createEndCalendar(param: DateSelectorParam): Calendar {
        val calendar = CalendarRangeModel.chinaCalendar.clone() as Calendar
        calendar.timeInMillis = param.selectedRange?.endDate?: System.currentTimeMillis()
        return calendar
    }

    private fun createSelectedCalendar(param: DateSelectorParam): Calendar {
        val calendar = CalendarRangeModel.chinaCalendar.clone() as Calendar
        calendar.timeInMillis = param.selectedRange?.startDate?: System.currentTimeMillis()
        return calendar
    }




}

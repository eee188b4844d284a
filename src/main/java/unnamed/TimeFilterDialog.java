/*
 * Bottom-sheet dialog for picking a date filter by day, week, month or a custom start and end
 * range within [minDate, maxDate], and reporting the result to a ConfirmListener. A
 * CalendarAdapter feeds a wheel picker whose columns change with the filter type: year/month/day,
 * year/week or year/month. Wheel changes update startDate or endDate, depending on which label is
 * selected; in week mode both are derived from the week's label. Confirming checks order, range or
 * the lower bound for the type before it calls back and dismisses. Dates are slash-separated
 * strings compared part by part.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.ui.wheel.bean.CalendarValue;
import com.sankuai.ngboss.ui.wheel.dataAdapter.CalendarAdapter;

public class TimeFilterDialog extends BottomSheetDialogCompat implements View.OnClickListener {

    public TimeFilterDialogBinding binding;

    /**
     * Current selections as slash-separated strings; their format follows filterType, and endDate
     * is only sent for the custom type.
     */
    private String startDate;
    private String endDate;
    /**
     * Selectable bounds in milliseconds; passing zero for both to the constructor means from the
     * epoch up to now.
     */
    private long minDate, maxDate;

    /**
     * True while the wheel edits startDate, false while it edits endDate.
     */
    private boolean isStartSelected = true;
    private TimeRangeType filterType = TimeRangeType.DAY; // 默认按天筛选

    /**
     * Unit type 3 gives year/month/day columns and 2 gives two columns; week mode turns the second
     * column into weeks.
     */
    private CalendarAdapter wheelModel;

    /**
     * One index per date part, filled by resolveIndexes.
     */
    private int[] selectedIndexes;

    /**
     * Column visibility and the initial type setup run only on the first show.
     */
    private Boolean firstShow = true;

    private ConfirmListener confirmListener;

    private ExceedListener exceedListener;

    // 最大日期间隔
    private int maxRange;

    private WarningListener warningListener;

    public interface ConfirmListener {

        /**
         * The code is filterType.getCode(); endDate is null for day and month.
         */
        void onConfirm(String startDate, String endDate, Integer code);
    }

    public interface ExceedListener {
        /**
         * Called instead of the default toast when a custom range exceeds maxRange.
         */
        void onExceed();
    }

    public interface WarningListener {
        /**
         * Receives a readable description of the rejected period instead of the default toast.
         */
        void onWarning(String filterText);
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnExceedListener(ExceedListener listener) {
        this.exceedListener = listener;
    }

    /**
     * For example, setMaxRange(7) allows a gap of 6 days, which is 7 calendar
     * days counting both ends.
     */
    public void setMaxRange(int maxRange) {
        // Read only by isWithinRange, which compares the whole-day gap with it.
        this.maxRange = maxRange;
    }

    public void setOnWarningListener(WarningListener listener) {
        this.warningListener = listener;
    }

    // 传入的minDate & maxDate用于限定可选日期的上下限
    public TimeFilterDialog(@NonNull Context context, long minDate, long maxDate) {
        super(context);

        // Zero for both means the caller gave no bounds, so anything up to the current time is
        // allowed.
        if (minDate == 0 && maxDate == 0) {
            this.minDate = 0;
            this.maxDate = System.currentTimeMillis();
        } else {
            // Otherwise DateFormats normalises both bounds before they reach the adapter.
            this.minDate = DateFormats.Companion.startOfPeriodMillis(new Date(minDate));
            this.maxDate = DateFormats.Companion.endOfPeriodMillis(new Date(maxDate));
        }
        wheelModel = new CalendarAdapter(this.minDate, this.maxDate, 3);

        binding = TimeFilterDialogBinding.inflate(LayoutInflater.from(context), null, true);
        binding.wheelPicker.setDataSourceWithFocus(wheelModel, false, 0, 0, 0);

        // 注册点击监听
        binding.minuteView.setOnClickListener(this);
        binding.monthView.setOnClickListener(this);
        binding.dayView.setOnClickListener(this);
        binding.hourView.setOnClickListener(this);

        // filterType is still DAY here, so the end label starts at today's date.
        binding.titleView.setText(defaultDate());

        binding.cancelView.setOnClickListener(this::onCancelClick);

        // startDateView confirms, confirmView selects the start label and titleView the end label;
        // confirmView shows startDate and titleView shows endDate.
        binding.startDateView.setOnClickListener(this::onConfirm);

        binding.confirmView.setOnClickListener(this::onStartClick);
        binding.titleView.setOnClickListener(this::onEndClick);
        String current = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        binding.confirmView.setText(current);

        binding.wheelPicker.setOnSelectedChangeListener(this::onWheelChanged);

        setContentView(binding.getRoot());
    }

    // 设置滚轮选中项
    private void setWheelSelection(@Nullable String initDate) {
        String dateString = initDate;

        if (StringUtils2.isEmpty(initDate)) {
            dateString = defaultDate();
        }

        // A date with the wrong number of parts for the wheel falls back to the default; for
        // example, '2019/07' on a three-column wheel becomes today's 'yyyy/MM/dd'.
        String[] dates = dateString.split("/");
        if (wheelModel.size() == 2) {
            if (dates.length != 2) {
                dateString = defaultDate();
            }
        } else if (wheelModel.size() == 3) {
            if (dates.length != 3) {
                dateString = defaultDate();
            }
        }

        // Split again because dateString may have been replaced above.
        dates = dateString.split("/");
        resolveIndexes(dates);

        if (wheelModel.size() == 2) {
            binding.wheelPicker.setCurrentSelected(new int[]{selectedIndexes[0], selectedIndexes[1]});
        } else if (wheelModel.size() == 3) {
            binding.wheelPicker.setCurrentSelected(new int[]{selectedIndexes[0], selectedIndexes[1], selectedIndexes[2]});
        }
    }

    @Override
    public void show() {
        super.show();

        // Rebuilt from the stored bounds on every show.
        wheelModel = new CalendarAdapter(minDate, maxDate, 3);

        // updateColumnVisibility changes the adapter's unit type and week mode, so
        // switchFilterType must run after it to set them back for the current type.
        if (firstShow) {
            updateColumnVisibility();
            switchFilterType(filterType);

            firstShow = false;
        }

        // Reopening in custom mode puts the wheel back on the start date.
        if (filterType == TimeRangeType.CUSTOM) selectTab(true);
    }

    // 显示指定类型，指定年月日的筛选弹框
    public void showWithType(int code, String startDate, String endDate) {

        // Set before show() so that a first show in custom mode selects this start date.
        this.startDate = startDate;
        this.endDate = endDate;
        show();

        // Unknown codes open the custom tab. The click runs onClick, which resets the wheel to the
        // default date, and custom also overwrites endDate with today, so a given endDate is put back.
        if (code == TimeRangeType.DAY.getCode()) {
            binding.minuteView.performClick();
        } else if (code == TimeRangeType.WEEK.getCode()) {
            binding.monthView.performClick();
        } else if (code == TimeRangeType.MONTH.getCode()) {
            binding.dayView.performClick();
        } else {
            binding.hourView.performClick();
            if (!StringUtils2.isEmpty(endDate)) {
                this.endDate = endDate;
                binding.titleView.setText(endDate);
            }
        }

        // Runs last because every branch above has already moved the wheel to the default date.
        setWheelSelection(startDate);
    }

    // 点击按天、按周、按月、按自定义切换
    @Override
    public void onClick(View v) {
        // Any other id keeps the current filterType but still resets the wheel and highlights.
        if (v.getId() == ViewIds8.time_filter_day) {
            filterType = TimeRangeType.DAY;
        } else if (v.getId() == ViewIds8.time_filter_week) {
            filterType = TimeRangeType.WEEK;
        } else if (v.getId() == ViewIds8.time_filter_moon) {
            filterType = TimeRangeType.MONTH;
        } else if (v.getId() == ViewIds8.time_filter_customize) {
            filterType = TimeRangeType.CUSTOM;
        }

        switchFilterType(filterType);
    }

    // 根据可选日期范围决定年、月两行是否显示
    private void updateColumnVisibility() {
        // 第一步，按年、月、日三列取数据
        wheelModel.setUnitType(3);
        wheelModel.setWeekMode(false);

        // The first column holds years; more than one year keeps both rows visible and skips the
        // week check.
        ArrayList<CalendarValue> yearItems = wheelModel.getAll();
        if (yearItems.size() > 1) {
            binding.yearLayout.setVisibility(View.VISIBLE);
            binding.monthLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            // 同一年，进一步查看第二列是不是能省略
            ArrayList<CalendarValue> dayItems = wheelModel.getRelated(yearItems.get(0));
            // Several entries in the second column of a single year also keep both rows.
            if (dayItems.size() > 1) {
                binding.yearLayout.setVisibility(View.VISIBLE);
                binding.monthLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(minDate);
                // With a single month, the month row shows only when minDate falls on the 1st.
                if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                    binding.monthLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.monthLayout.setVisibility(View.GONE);
                }
            }
        }

        // 第二步，按年、周两列取数据
        wheelModel.setUnitType(2);
        wheelModel.setWeekMode(true);
        // The same single year is then checked as a year/week view; more than one week keeps the
        // year row.
        ArrayList<CalendarValue> weekItems = wheelModel.getRelated(yearItems.get(0));
        if (weekItems.size() > 1) {
            binding.yearLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(minDate);

            // 换算成周一为 1、周日为 7
            int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
            if (currentDay != Calendar.SUNDAY) {
                currentDay--;
            } else {
                currentDay = 7;
            }

            // With a single week, the year row shows only when minDate is a Monday.
            if (currentDay == 1) {
                binding.yearLayout.setVisibility(View.VISIBLE);
            } else {
                binding.yearLayout.setVisibility(View.GONE);
            }
        }
    }

    // 比较两个日期，date1 不晚于 date2 时返回 true，比如 2018/01/15 与 2018/01/20
    private boolean isNotAfter(String date1, String date2) {
        String[] components1 = date1.split("/");
        String[] components2 = date2.split("/");

        // The first differing part decides, compared as numbers; for example, 2019/12 against
        // 2020/01 is decided at the year. date2 needs at least as many parts as date1, and every
        // part must parse as an int.
        for (int i = 0, len = components1.length; i < len; i++) {
            int component1 = Integer.parseInt(components1[i]);
            int component2 = Integer.parseInt(components2[i]);
            int gap = component2 - component1;
            if (gap > 0) return true;
            if (gap < 0) return false;
        }

        // Equal dates count as not after.
        return true;
    }

    // 判断从 startDate 到 endDate 是否在最大间隔内
    private boolean isWithinRange(String startDate, String endDate) {
        // Zero, the field's default, disables the limit.
        if (maxRange == 0) return true;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        long gap = 0;

        try {
            long startTimestamp = formatter.parse(startDate).getTime();
            // Whole days by integer division of the millisecond gap; for example, 2019/07/01 to
            // 2019/07/07 gives 6, which passes with maxRange 7 but fails with 6.
            gap = (formatter.parse(endDate).getTime() - startTimestamp) / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            // On a parse failure the gap stays 0, so the check passes.
            ELog.error(e);
        }

        return gap < maxRange;
    }

    private void switchFilterType(TimeRangeType filterType) {
        // 选中状态复原
        isStartSelected = true;

        // Clears all four highlights before the chosen type is marked.
        binding.minuteView.setBackgroundResource(R.drawable.ng_dialog_time_filter_bg);
        binding.monthView.setBackgroundResource(R.drawable.ng_dialog_time_filter_bg);
        binding.dayView.setBackgroundResource(R.drawable.ng_dialog_time_filter_bg);
        binding.hourView.setBackgroundResource(R.drawable.ng_dialog_time_filter_bg);

        // The end-date row shows only in custom mode.
        binding.hourLayout.setVisibility(View.GONE);
        // 根据类型选中，并设置数据源

        switch (filterType) {
            case DAY:
                // 选时 年、月、日
                binding.minuteView.setBackgroundResource(R.drawable.ng_dialog_time_filter_selected_bg);

                wheelModel.setUnitType(3);
                wheelModel.setWeekMode(false);
                binding.wheelPicker.setDataSourceWithFocus(wheelModel, true);

                break;
            case WEEK:
                // 选时 年、周
                binding.monthView.setBackgroundResource(R.drawable.ng_dialog_time_filter_selected_bg);

                wheelModel.setUnitType(2);
                wheelModel.setWeekMode(true);
                binding.wheelPicker.setDataSourceWithFocus(wheelModel, false);
                setWheelSelection(null);

                break;
            case MONTH:
                // 选时 年、月
                binding.dayView.setBackgroundResource(R.drawable.ng_dialog_time_filter_selected_bg);

                wheelModel.setUnitType(2);
                wheelModel.setWeekMode(false);
                binding.wheelPicker.setDataSourceWithFocus(wheelModel, false);

                break;
            default:
                // 自定义：开始、结束日期均选 年、月、日
                binding.hourView.setBackgroundResource(R.drawable.ng_dialog_time_filter_selected_bg);

                binding.hourLayout.setVisibility(View.VISIBLE);
                wheelModel.setUnitType(3);
                wheelModel.setWeekMode(false);
                binding.wheelPicker.setDataSourceWithFocus(wheelModel, true);
                // Positions the wheel on startDate before endDate is reset to today.
                selectTab(true);

                endDate = defaultDate();
                binding.titleView.setText(endDate);

                break;
        }
        // Every type ends with the wheel on the current day, week or month, in that type's format.
        setWheelSelection(null);
    }

    // 判断所选月份的月初不早于可选日期的下限
    private boolean isBeforeMonthStart() {
        // startDate is 'yyyy/MM' in month mode, so '2019/07' becomes '2019/07/01'.
        String startOfMonth = startDate + "/01"; // 取这个月初
        Date startDate = new Date(minDate);
        String date = new SimpleDateFormat("yyyy/MM/dd").format(startDate);
        // True when minDate is on or before the first of the chosen month; for example, a minDate
        // of 2019/07/03 makes '2019/07' fail.
        return isNotAfter(date, startOfMonth);
    }

    // 选中开始日期标签
    private void selectTab(boolean isStart) {
        // The active label gets the link color and the wheel jumps to that label's date.
        isStartSelected = isStart;
        if (isStart) {
            binding.confirmView.setTextColor(getContext().getResources().getColor(R.color.NGLinkColor));
            setWheelSelection(startDate);
            binding.titleView.setTextColor(getContext().getResources().getColor(R.color.NGTitleColor));
        } else {
            binding.confirmView.setTextColor(getContext().getResources().getColor(R.color.NGTitleColor));
            setWheelSelection(endDate);
            binding.titleView.setTextColor(getContext().getResources().getColor(R.color.NGLinkColor));
        }
    }

    // 构造一个默认的日期字符串，今天/今月/这周（'2019/07/26','2019/07','2019/52'）
    private String defaultDate() {
        String defaultDate = "";
        if (filterType == TimeRangeType.DAY || filterType == TimeRangeType.CUSTOM) {
            defaultDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        } else if (filterType == TimeRangeType.WEEK) {
            Calendar calendar = Calendar.getInstance();
            // Weeks start on Monday, and week 1 is the week holding January 1. The year is the one
            // the week belongs to, so Monday 2019/12/30 falls in week 1 of the next year and gives "2020/01".
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setMinimalDaysInFirstWeek(1);
            int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
            int year = calendar.get(Calendar.YEAR);
            if (weekOfYear == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) year++;
            String currentTime = String.valueOf(year);
            // The week number is zero-padded, so week 5 gives 'yyyy/05'.
            defaultDate = currentTime + "/" + String.format(Locale.getDefault(), "%02d", weekOfYear);
        } else if (filterType == TimeRangeType.MONTH) {
            defaultDate = new SimpleDateFormat("yyyy/MM").format(new Date());
        }
        return defaultDate;
    }

    // 滚轮的各级，所选择的项
    private void resolveIndexes(String[] dates) {
        if (wheelModel == null) return;

        // Indexes stay 0 for parts with no match, so an unmatched part selects the first item.
        selectedIndexes = new int[dates.length];

        // 先根据年找它的索引
        ArrayList<CalendarValue> yearItems = wheelModel.getAll();
        for (int i = 0; i < yearItems.size(); i++) {
            // A later match overwrites an earlier one; years are compared unpadded, while the
            // second and third parts are compared as two digits.
            if (StringUtils2.equals(yearItems.get(i).getValue() + "", dates[0])) {
                selectedIndexes[0] = i;
            }
        }
        // Stops once every given part has an index.
        if (selectedIndexes.length < 2) return;

        // 再根据周/月找它的索引
        ArrayList<CalendarValue> weekItems = wheelModel.getRelated(yearItems.get(selectedIndexes[0]));
        for (int i = 0; i < weekItems.size(); i++) {
            if (StringUtils2.equals(twoDigits(weekItems.get(i).getValue()), dates[1])) {
                selectedIndexes[1] = i;
            }
        }
        if (selectedIndexes.length < 3) return;

        // 最后根据日找它的索引
        ArrayList<CalendarValue> dayItems = wheelModel.getRelatedPair(yearItems.get(selectedIndexes[0]), weekItems.get(selectedIndexes[1]));
        for (int i = 0; i < dayItems.size(); i++) {
            if (StringUtils2.equals(twoDigits(dayItems.get(i).getValue()), dates[2])) {
                selectedIndexes[2] = i;
            }
        }
    }

    private String formatSelection(ArrayList<CalendarValue> selected) {
        // An empty or null selection gives an empty string.
        if (CollectionUtils6.isCollectionEmpty(selected)) return "";

        StringBuilder dateString = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            // Any unselected column makes the whole result the default date for the type.
            if (selected.get(i) == null) {
                return defaultDate();
            }
            if (i != 0) dateString.append("/");
            // Each value is zero-padded to two digits; for example, 2019, 7 and 5 give
            // '2019/07/05'.
            dateString.append(String.format(Locale.getDefault(), "%02d", selected.get(i).getValue()));
        }

        return dateString.toString();
    }

    // 根据所选的周计算开始、结束日期
    private void updateDateRange(ArrayList<CalendarValue> items) {
        if (CollectionUtils6.isCollectionEmpty(items)) return;

        // %02d leaves a four-digit year unchanged, so this is the plain year, matched against the
        // first column as in resolveIndexes.
        String year = "" + String.format(Locale.getDefault(), "%02d", items.get(0).getValue());
        CalendarValue selected = null;
        if (items.get(1) == null) {
            // 第二列没有选中项时，取该年的最后一项
            ArrayList<CalendarValue> yearItems = wheelModel.getAll();
            for (int i = 0; i < yearItems.size(); i++) {
                if (StringUtils2.equals(yearItems.get(i).getValue() + "", year)) {
                    selected = yearItems.get(i);
                }
            }

            ArrayList<CalendarValue> weekItems = wheelModel.getRelated(selected);
            selected = weekItems.get(weekItems.size() - 1);
        }

        int rawYear = items.get(0).getValue();
        int selectedWeek;
        String startWeek, endWeek;

        if (selected == null) {
            // The label holds the first and last day as 'MM/dd' around a '-', and anything after a
            // space is ignored; for example, '12/30-01/05 ...' gives 12/30 and 01/05.
            startWeek = items.get(1).getText().split("-")[0];
            endWeek = items.get(1).getText().split("-")[1].split(" ")[0];
            selectedWeek = items.get(1).getValue();
        } else {
            startWeek = selected.getText().split("-")[0];
            endWeek = selected.getText().split("-")[1].split(" ")[0];
            selectedWeek = selected.getValue();
        }

        // A first day that is later than the last day means the week spans New Year.
        if (isNotAfter(startWeek, endWeek)) {
            this.startDate = rawYear + "/" + startWeek;
            this.endDate = rawYear + "/" + endWeek;
        } else {
            // 跨自然年
            if (selectedWeek == 1) {
                this.startDate = rawYear - 1 + "/" + startWeek;
                this.endDate = rawYear + "/" + endWeek;
            } else {
                this.startDate = rawYear + "/" + startWeek;
                this.endDate = rawYear + 1 + "/" + endWeek;
            }
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirm(View v) {
        // Without a listener the dialog simply closes.
        if (confirmListener == null) {
            dismiss();
            return;
        }

        if (filterType == TimeRangeType.CUSTOM) {
            // 自定义时间段

            if (endDate == null || endDate.isEmpty()) {
                endDate = defaultDate();
                binding.titleView.setText(endDate);
            }

            // An end before the start is refused first, then a range over maxRange goes to
            // exceedListener or a toast; either way the dialog stays open.
            if (!isNotAfter(startDate, endDate)) {
                ToastUtils.show("结束日期不能小于开始日期");
                return;
            }

            if (!isWithinRange(startDate, endDate)) {
                if (exceedListener == null) {
                    ToastUtils.show("超出时间范围");
                } else {
                    exceedListener.onExceed();
                }
                return;
            }

            confirmListener.onConfirm(startDate, endDate, filterType.getCode());
        } else if (filterType == TimeRangeType.WEEK) {
            // 按周

            if (endDate == null || endDate.isEmpty()) {
                endDate = defaultDate();
            }

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            try {
                // An end past maxDate is clamped to maxDate; a start before minDate is refused and
                // the dialog stays open.
                long end = formatter.parse(endDate).getTime();
                if (end > maxDate)
                    endDate = formatter.format(new Date(maxDate));

                long start = formatter.parse(startDate).getTime();
                if (start < minDate) {
                    if (warningListener == null) {
                        ToastUtils.show("超出时间范围");
                    } else {
                        // formatTimeRange gets the parsed end from before the clamp.
                        warningListener.onWarning(DateFormats.Companion.formatTimeRange(start, end, filterType.getCode()));
                    }
                    return;
                }
            } catch (ParseException e) {
                // A parse failure is logged and the dates are still confirmed.
                ELog.error(e);
            }
            confirmListener.onConfirm(startDate, endDate, filterType.getCode());
        } else if (filterType == TimeRangeType.MONTH) {
            // A month that starts before minDate is refused; the warning joins the year with the
            // month as a plain int, so '2019/07' shows month 7.
            if (!isBeforeMonthStart()) {
                String[] dates = startDate.split("/");
                String text = (dates[0] + "年" + Integer.parseInt(dates[1]) + "月");

                if (warningListener == null) {
                    ToastUtils.show("超出时间范围");
                } else {
                    warningListener.onWarning(text);
                }
                return;
            } else {
                confirmListener.onConfirm(startDate, null, filterType.getCode());
            }
        } else {
            // Day mode and any other type confirm startDate alone.
            confirmListener.onConfirm(startDate, null, filterType.getCode());
        }
        // Reached only after a confirm callback; every rejected case has returned early.
        dismiss();
    }

    private void onWheelChanged(ArrayList<CalendarValue> selected) {
        // The edited date and label follow the selected label.
        if (isStartSelected) {
            startDate = formatSelection(selected);
            binding.confirmView.setText(startDate);
        } else {
            endDate = formatSelection(selected);
            binding.titleView.setText(endDate);
        }

        // In week mode both dates are then replaced by the week's first and last day, whichever
        // label is selected.
        if (filterType == TimeRangeType.WEEK) updateDateRange(selected);
    }

    private String twoDigits(int value) {
        // Same two-digit padding as formatSelection, used to match wheel values against date
        // parts.
        return String.format("%1$02d", value);
    }

    private void onStartClick(View v) {
        selectTab(true);
    }

    private void onEndClick(View v) {
        selectTab(false);
    }

}

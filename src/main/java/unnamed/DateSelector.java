/*
 * Keeps one app-wide selected date range, a comparison range and a compare status in shared static
 * LiveValue fields, and derives picker bounds, labels and comparison periods from them. refresh()
 * starts a chain: reset, list the reports, fetch the time range for the matching report's
 * permission code, then fetch the current store's business day, whose start becomes the selected
 * day and whose previous day becomes the comparison. showDatePicker opens a TimeFilterDialog
 * bounded by that business day or time range. Its confirm listener parses the picked text, stores
 * the new selection, derives the comparison range and the status, then calls the caller's
 * callback. Getters fall back to today's day range when nothing is stored.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.view.Gravity;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.dateselector.SelectedDate;
import com.sankuai.ngboss.mainfeature.main.model.BusinessTimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.ReportVO;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 日期选择器单例
 * <br>* 使用方法：DateSelector.INSTANCE.xxx</br>
 */
public final class DateSelector {
    @NotNull
    public static final DateSelector INSTANCE = new DateSelector();

    /**
     * Set only by computeTimeRange: true when the server time range had a begin time, false when
     * it did not, and false before any call; showRangeLimitDialog picks its message by it.
     * computeBusinessRange skips computeTimeRange when a business begin time exists, so the value
     * then stays from an earlier call.
     */
    private static boolean hasLimit;
    @NotNull
    private static final BusinessApiClient repository = new BusinessApiClient();
    @NotNull
    private static final LiveValue<SelectedDate> selectedDateData = new LiveValue<>();
    /**
     * The same object as selectedDateData, handed out under the LiveData type so
     * getSelectedDateLiveData callers get no public setter.
     */
    @NotNull
    private static final LiveData<SelectedDate> selectedDateLiveData = selectedDateData;
    @NotNull
    private static final LiveValue<SelectedDate> compareDate = new LiveValue<>();

    /**
     * 年月日 格式化的 格式: yyyy/MM/dd
     */
    @NotNull
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * 月日 格式化的 格式: MM/dd
     */
    @NotNull
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");

    /**
     * 年月 格式化的 格式: yyyy/MM
     */
    @NotNull
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM");

    /**
     * 对比类型
     */
    @NotNull
    private static final LiveValue<Integer> compareStatus = new LiveValue<>();

    /**
     * The last getBusinessTimePeriod result, or null after an error or a failed merchant check;
     * when it has a business begin time, it alone decides the picker bounds.
     */
    @Nullable
    private static BusinessTimeRangeResp businessTimeRange;

    /**
     * The last TimeRangeResp, or null after its request fails; it sets the picker bounds only when
     * businessTimeRange has no begin time.
     */
    @Nullable
    private static TimeRangeResp timeRange;

    private DateSelector() {}

    /**
     * Bounds come from computeBusinessRange, which also refreshes hasLimit when it falls back to
     * the time range. The dialog opens on the stored selection or today's day range, with text in
     * the format of the type: yyyy/MM for month, year/week for week, yyyy/MM/dd otherwise.
     */
    public final void showDatePicker(@NotNull Context context, @NotNull Function1<? super SelectedDate, Unit> callback) {
        Pair<Long, Long> range = computeBusinessRange(businessTimeRange);
        TimeFilterDialog dialog = new TimeFilterDialog(context, range.getFirst(), range.getSecond());
        dialog.setMaxRange(32);
        dialog.setOnExceedListener(() -> showTimeFilterDialog(context));
        dialog.setOnWarningListener(highlightString ->
                showRangeLimitDialog(context, highlightString, range.getFirst(), range.getSecond()));
        dialog.setOnConfirmListener((beginStr, endStr, typeId) ->
                onDateRangeSelected(callback, beginStr, endStr, typeId));

        SelectedDate selectedDate = selectedDateData.getValue();
        if (selectedDate == null) {
            selectedDate = defaultSelectedDate();
        }
        int dateType = selectedDate.getDateType();
        SimpleDateFormat sdf;
        if (dateType == TimeRangeType.MONTH.getCode()) {
            sdf = monthFormat;
        } else if (dateType == TimeRangeType.WEEK.getCode()) {
            // A week selection is shown by the week that holds its start, passed as both begin and
            // end, and returns early because no formatter applies.
            Date date = new Date(selectedDate.getStartDate());
            String weekStr = getWeekOfYearByDate(date);
            dialog.showWithType(dateType, weekStr, weekStr);
            return;
        } else {
            sdf = dayFormat;
        }
        // The formatters are built from a pattern alone, so they use the device's default locale
        // and time zone, and the dialog text follows that zone.
        dialog.showWithType(dateType, sdf.format(selectedDate.getStartDate()), sdf.format(selectedDate.getEndDate()));
    }

    /**
     * 按周一为每周第一天，得到 "年/周序号" 文本
     */
    private static String getWeekOfYearByDate(Date date) {
        // Monday starts the week and one day is enough for week 01, so the week holding 1 January
        // is always week 01. The year is the one the week belongs to, so a late-December day in
        // that week gives the next year with week 01.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTime(date);
        int weekNum = calendar.get(Calendar.WEEK_OF_YEAR);
        int weekYear = calendar.get(Calendar.YEAR);
        if (weekNum == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) weekYear++;
        String year = String.valueOf(weekYear);
        // %02d pads the week, so week 5 becomes 05 and the result reads year/05.
        String week = String.format(Locale.getDefault(), "%02d", weekNum);
        return year + "/" + week;
    }

    /**
     * Called by the dialog's exceed listener; shows the fixed ng_time_filter_dialog_message text
     * centred, with a single button that dismisses it.
     */
    private static void showTimeFilterDialog(Context context) {
        ConfirmDialog2.builder()
                .setUrl(context.getString(StringRes3.ng_time_filter_dialog_message))
                .setGravity(Gravity.CENTER)
                .setCancelText("确定")
                .setCancelListener(dialog -> dialog.dismiss())
                .build(context)
                .show();
    }

    private void showRangeLimitDialog(Context context, String highlightString, long start, long end) {
        if (hasLimit) {
            // Integer division by 86,400,000 counts whole days, rounding down. A time-range end
            // already carries the day added by computeTimeRange, so a server range 30 days long
            // reports 31.
            long dif = end - start;
            ConfirmDialog2.builder()
                    .setUrl(String.format(Locale.getDefault(), context.getString(StringRes3.ng_time_range_dialog_message),
                            dif / 86400000L, highlightString))
                    .setCancelText("确定")
                    .setCancelListener(dialog -> dialog.dismiss())
                    .build(context)
                    .show();
        } else {
            // Without a server begin time, only the highlighted text fills the message and no day
            // count is shown.
            ConfirmDialog2.builder()
                    .setUrl(String.format(Locale.getDefault(),
                            context.getString(StringRes3.ng_time_range_dialog_limit_message), highlightString))
                    .setGravity(Gravity.CENTER)
                    .setCancelText("确定")
                    .setCancelListener(dialog -> dialog.dismiss())
                    .build(context)
                    .show();
        }
    }

    /**
     * 实时 更新 compareStatus
     */
    private void updateCompareState() {
        // Reads through getSelectedDate, so with nothing stored it judges today's day range and
        // sets 1. Day and month compare formatted text, so any start inside today or this month
        // counts. Week checks now against the range. Any other type, such as custom, always sets
        // 2.
        SelectedDate selectedDate = getSelectedDate();
        int dateType = selectedDate.getDateType();
        Date today = new Date();
        long startDate = selectedDate.getStartDate();
        Calendar.getInstance().setTime(today);
        if (dateType == TimeRangeType.DAY.getCode()) {
            if (Objects.equals(dayFormat.format(startDate), dayFormat.format(today))) {
                compareStatus.setData(1);
            } else {
                compareStatus.setData(2);
            }
            return;
        }
        if (dateType == TimeRangeType.MONTH.getCode()) {
            if (Objects.equals(monthFormat.format(startDate), monthFormat.format(today))) {
                compareStatus.setData(1);
            } else {
                compareStatus.setData(2);
            }
            return;
        }
        if (dateType == TimeRangeType.WEEK.getCode()) {
            // computeRange can only pull a current week's end back to the end of today, which
            // still contains now, so the result differs only for a week that has not begun or has
            // ended.
            Pair<Long, Long> range = computeRange(
                    startDate,
                    selectedDate.getEndDate(),
                    TimeRangeType.WEEK.getCode()
            );
            if (range.getFirst() <= today.getTime() && today.getTime() <= range.getSecond()) {
                compareStatus.setData(1);
            } else {
                compareStatus.setData(2);
            }
            return;
        }
        compareStatus.setData(2);
    }

    /**
     * 根据 起始天和结束天 以及 是否换行 之后 得到一个 时间的文本
     */
    private String formatDateLabel(
            long startDay,
            long endDay,
            int dateType,
            boolean hasLineBreak
    ) {
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        String displayText;
        if (dateType == TimeRangeType.DAY.getCode()) {
            displayText = dayFormat.format(startDay);
            // 当天和昨天需要显示“今日” “昨日”
            if (Objects.equals(displayText, dayFormat.format(today))) {
                displayText = displayText + " (今日)";
            } else {
                // The calendar still holds now, so stepping back one day gives yesterday's text;
                // it moves only when the start is not today.
                calendar.add(Calendar.DATE, -1);
                if (Objects.equals(displayText, dayFormat.format(calendar.getTime()))) {
                    displayText = displayText + " (昨日)";
                }
            }
        } else if (dateType == TimeRangeType.MONTH.getCode()) {
            displayText = monthFormat.format(startDay);
            // 当月和上月需要显示“本月” “上月”
            if (Objects.equals(displayText, monthFormat.format(today))) {
                displayText = displayText + " (本月)";
            } else {
                // Calendar.add rolls the year, so in January the previous month is December of the
                // prior year.
                calendar.add(Calendar.MONTH, -1);
                if (Objects.equals(displayText, monthFormat.format(calendar.getTime()))) {
                    displayText = displayText + " (上月)";
                }
            }
        } else if (dateType == TimeRangeType.WEEK.getCode()) {
            // Start and end print as MM/dd, plus the start's week number padded to two digits (5
            // gives 05周). computeRange may have cut a current week's end to today, and the label
            // then ends on today.
            displayText = String.format(
                    Locale.getDefault(),
                    "%s-%s (%02d周)",
                    monthDayFormat.format(startDay),
                    monthDayFormat.format(endDay),
                    DateFormats.Companion.weekOfYear(startDay)
            );
        } else if (hasLineBreak) {
            // Custom and any unknown type land here; hasLineBreak splits the range over two lines
            // with the 从 and 至 prefixes.
            displayText = "从" + dayFormat.format(startDay) + "\n至" + dayFormat.format(endDay);
        } else {
            displayText = dayFormat.format(startDay) + "-" + dayFormat.format(endDay);
        }
        return displayText;
    }

    /**
     * 周和月：当前时间处于区间内时，结束时间截至今日结束
     */
    private Pair<Long, Long> computeRange(long start, long end, int dateType) {
        // Day, custom and any other type pass through unchanged.
        if (!((dateType == TimeRangeType.WEEK.getCode()) || (dateType == TimeRangeType.MONTH.getCode()))) {
            return new Pair<>(start, end);
        }
        long rangeStart = start;
        long rangeEnd = end;
        long today = System.currentTimeMillis();
        // Now must be after the start (start + 1 <= now) and before the end; a past or future week
        // or month keeps its full end.
        if (rangeStart + 1 <= today && today < rangeEnd) {
            // The same call defaultSelectedDate uses for today's end, so the range then ends at
            // the end of today.
            rangeEnd = DateFormats.Companion.endOfPeriodMillis(new Date(), false);
        }
        return new Pair<>(rangeStart, rangeEnd);
    }

    private void applyBusinessTimeRange(BusinessTimeRangeResp data) {
        // Without a business begin time, both the selection and the comparison are cleared, and
        // the getters fall back to today's range.
        if (data == null || data.getBusinessBeginZero() == null) {
            selectedDateData.setData(null);
            compareDate.setData(null);
            return;
        }
        long startDay = TimeZoneConverter.INSTANCE.toShanghaiTime(data.getBusinessBeginZero().longValue(), true);
        // The end is start + 86,400,000 − 1, the last millisecond of that 24-hour day; the
        // comparison is the 24 hours before it, from start − 86,400,000 to start − 1.
        long endDay = startDay + 24 * 60 * 60 * 1000L - 1;
        selectedDateData.setData(
                new SelectedDate(startDay, endDay, TimeRangeType.DAY.getCode()));
        compareDate.setData(
                new SelectedDate(startDay - 24 * 60 * 60 * 1000L, startDay - 1, TimeRangeType.DAY.getCode()));
    }

    private Pair<Long, Long> computeBusinessRange(BusinessTimeRangeResp businessTime) {
        if (businessTime == null || businessTime.getBusinessBeginZero() == null) {
            return computeTimeRange(timeRange);
        }
        long startDay = TimeZoneConverter.INSTANCE.toShanghaiTime(businessTime.getBusinessBeginZero().longValue(), true);
        // The bounds run from startDay minus millisSinceYearsAgo(-2) to one day after startDay;
        // hasLimit is not touched on this path.
        return new Pair<>(startDay - DateFormats.Companion.millisSinceYearsAgo(-2), startDay + 24 * 60 * 60 * 1000L);
    }

    private Pair<Long, Long> computeTimeRange(TimeRangeResp timeRange) {
        // A missing response gives start −1 and end now; an end of −1 from the server is also
        // replaced by now.
        long start = timeRange != null ? timeRange.getBeginTime() : -1L;
        long end = timeRange != null ? timeRange.getEndTime() : System.currentTimeMillis();
        if (end == -1L) {
            end = System.currentTimeMillis();
        }
        // A start of −1 means no begin time: hasLimit goes false and start is derived from end.
        // Otherwise the server begin stands and hasLimit goes true.
        if (start == -1L) {
            hasLimit = false;
            start = end - DateFormats.Companion.millisSinceYearsAgo(-2);
        } else {
            hasLimit = true;
        }
        // The day is added only after start is derived, so a derived start is measured from the
        // unextended end.
        end += 24 * 60 * 60 * 1000L;
        return new Pair<>(start, end);
    }

    private void queryTimeRange(int code) {
        repository.getTimeRange(code, new BaseCallback2<TimeRangeResp>() {
            @Override
            public void onSuccess2(TimeRangeResp data) {
                timeRange = data;
                // The business-day request starts only after the time range succeeds, so timeRange
                // is already set when the business day arrives.
                queryBusinessTimePeriod3();
            }

            @Override
            public void showError(int errorCode, String msg) {
                // On failure the chain stops here and businessTimeRange and the stored dates are
                // left unchanged.
                timeRange = null;
            }
        });
    }

    private void queryBusinessTimePeriod3() {
        MerchantTO currentMerchant =
                RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // The request needs a current merchant, POI mode and a non-null POI id; otherwise the
        // business range is cleared and applyBusinessTimeRange(null) clears both dates.
        if (currentMerchant != null && RuntimeEnv.Companion.getInstance().isPoi()
                && currentMerchant.getPoiId() != null
        ) {
            repository.getBusinessTimePeriod(
                    currentMerchant.getPoiId(),
                    DateRangeType.TODAY.getCode(),
                    new BaseCallback2<BusinessTimeRangeResp>() {
                        @Override
                        public void onSuccess2(BusinessTimeRangeResp data) {
                            // Success and error both end in applyBusinessTimeRange, so the stored
                            // dates follow the latest response; an error acts like a response with
                            // no begin time.
                            businessTimeRange = data;
                            ELog.warn(
                                    "DateSelector",
                                    "queryBusinessTimePeriod() -> data is:" + data
                            );
                            applyBusinessTimeRange(businessTimeRange);
                        }

                        @Override
                        public void showError(int errorCode, String msg) {
                            businessTimeRange = null;
                            ELog.error(
                                    "DateSelector",
                                    "queryBusinessTimePeriod() -> err. msg=" + msg
                            );
                            applyBusinessTimeRange(businessTimeRange);
                        }
                    });
        } else {
            ELog.error(
                    "DateSelector",
                    "queryBusinessTimePeriod() -> err. currentMerchant 为null 或 当前不是单店"
            );
            businessTimeRange = null;
            applyBusinessTimeRange(null);
        }
    }

    @NotNull
    public final String getDisplayText(boolean hasLineBreak) {
        SelectedDate selectedDate = selectedDateData.getValue();
        if (selectedDate == null) {
            // Matches what formatDateLabel gives for a day range starting today.
            return dayFormat.format(new Date()) + " (今日)";
        }
        return formatDateLabel(selectedDate.getStartDate(), selectedDate.getEndDate(), selectedDate.getDateType(),
                hasLineBreak);
    }

    /**
     * 默认 进来的时候 只有日期
     */
    private SelectedDate defaultSelectedDate() {
        // A new today range is built on each call and never stored.
        Date today = new Date();
        return new SelectedDate(
                DateFormats.Companion.startOfPeriodMillis(today, false),
                DateFormats.Companion.endOfPeriodMillis(today, false),
                TimeRangeType.DAY.getCode()
        );
    }

    public final void updateCompareDate(@Nullable Integer type) {
        SelectedDate historyDate = selectedDateData.getValue();
        if (historyDate == null) {
            historyDate = defaultSelectedDate();
        }

        // Day: the selected range shifted back by 24 hours.
        if (type != null && type == TimeRangeType.DAY.getCode()) {
            compareDate.setData(new SelectedDate(
                    historyDate.getStartDate() - 24 * 60 * 60 * 1000L,
                    historyDate.getEndDate() - 24 * 60 * 60 * 1000L,
                    type
            ));
        } else if (type != null && type == TimeRangeType.WEEK.getCode()) {
            // Week: the 7 days (604,800,000 ms) before the start, ending 1 ms before it, wherever
            // the selection ends.
            compareDate.setData(new SelectedDate(
                    historyDate.getStartDate() - 7 * 24 * 60 * 60 * 1000L,
                    historyDate.getStartDate() - 1,
                    type
            ));
        } else if (type != null && type == TimeRangeType.MONTH.getCode()) {
            // start − 1 lies in the previous month. The true flag, the same one used with
            // monthFormat in onDateRangeSelected, then gives that whole previous month, whose
            // length can differ from the selected one.
            compareDate.setData(new SelectedDate(
                    DateFormats.Companion.startOfPeriodMillis(new Date(historyDate.getStartDate() - 1), true),
                    DateFormats.Companion.endOfPeriodMillis(new Date(historyDate.getStartDate() - 1), true),
                    type
            ));
        } else if (type != null && type == TimeRangeType.CUSTOM.getCode()) {
            // Custom: a range of the same length placed directly before. The new end is start − 1
            // and the new start is that end − (end − start), so midnight to three days later minus
            // 1 ms compares against the three days from midnight three days earlier. A null or
            // unknown type leaves compareDate unchanged.
            long end = historyDate.getStartDate() - 1;
            long interval = historyDate.getEndDate() - historyDate.getStartDate();
            compareDate.setData(new SelectedDate(
                    end - interval,
                    end,
                    type
            ));
        }
    }

    /**
     * 获取比较状态值
     *
     * 该方法首先调用updateCompareState()更新比较状态，
     * 然后从compareStatus获取最新值并返回。如果获取到的值为null，
     * 则默认返回1。
     *
     * @return 返回当前的比较状态值，如果状态值为null则返回1
     */
    public final int getCompareStatus() {
        updateCompareState(); // 每次获取一次 更新
        Integer status = compareStatus.getValue();
        return status != null ? status : 1;
    }

    /**
     * 刷新数据方法
     *
     * 该方法用于重置DateSelector实例，并通过repository获取报表列表，
     * 查找名称为"报表\经营分析\营业概览"的报表，并根据其权限码
     * 调用queryTimeRange方法来获取相应的时间范围
     */
    @SuppressWarnings("unchecked")
    public final void refresh() {
        reset();
        repository.listReports(new BaseCallback2<List<ReportVO>>() {
            @Override
            public void onSuccess2(List<ReportVO> data) {
                if (data != null) {
                    // 获取营业概览的报表
                    ReportVO reportVO = null;
                    for (ReportVO item : data) {
                        // Null items are skipped. The Java literal doubles each backslash, so the
                        // matched name has single backslashes, and the first match wins.
                        if (Objects.equals(item != null ? item.getName() : null, "报表\\经营分析\\营业概览")) {
                            reportVO = item;
                            break;
                        }
                    }
                    // If the list is null, has no such report, or the request fails, nothing more
                    // is queried and the dates stay as reset left them.
                    if (reportVO != null) {
                        queryTimeRange(reportVO.getPermissionCode());
                    }
                }
            }

            @Override
            public void showError(int errorCode, String msg) {}
        });
    }

    /**
     * 重置方法
     *
     * 该方法用于清空当前对象的状态，包括选定的日期、比较状态、比较日期以及重置某些静态状态
     * 主要目的是将对象及其相关状态恢复到初始默认值
     */
    public final void reset() {
        selectedDateData.setData(null);
        // Status goes back to 1, the value getCompareStatus also returns when unset;
        // businessTimeRange, timeRange and hasLimit are kept.
        compareStatus.setData(1);
        compareDate.setData(null);
        DateSelectionState.instance.reset();
    }

    /**
     * 设置比较日期
     *
     * @param selectedDate 需要设置的比较日期对象
     */
    public final void setCompareDate(@NotNull SelectedDate selectedDate) {
        // Replaces the comparison directly; the next confirmed pick of a known type recomputes it
        // through updateCompareDate.
        compareDate.setData(selectedDate);
    }

    /**
     * 获取当前选择的日期
     *
     * @return 当前选择的日期对象，未选择时返回默认日期
     */
    @NotNull
    public final SelectedDate getSelectedDate() {
        SelectedDate date = selectedDateData.getValue();
        return date == null ? defaultSelectedDate() : date;
    }

    @NotNull
    public final LiveData<SelectedDate> getSelectedDateLiveData() {
        return selectedDateLiveData;
    }

    /**
     * 获取当前选择的比较日期
     * 如果未设置比较日期，返回默认日期
     *
     * @return 当前选择的比较日期
     */
    @NotNull
    public final SelectedDate getCompareDate() {
        SelectedDate date = compareDate.getValue();
        // The fallback is today's range, not the previous day.
        return date == null ? defaultSelectedDate() : date;
    }

    /**
     * 处理日期范围选择结果的回调函数
     * @param callback 回调函数，用于传递选择的日期
     * @param beginStr 开始日期字符串
     * @param endStr 结束日期字符串
     * @param typeId 时间范围类型ID
     */
    private void onDateRangeSelected(
            Function1<? super SelectedDate, Unit> callback,
            String beginStr,
            String endStr,
            Integer typeId
    ) {
        try {
            long begin;
            long end;
            // Day and month build both bounds from beginStr alone; week and custom parse both
            // strings with dayFormat.
            if (typeId != null && typeId == TimeRangeType.DAY.getCode()) {
                Date beginD = dayFormat.parse(beginStr);
                begin = DateFormats.Companion.startOfPeriodMillis(beginD, false);
                end = DateFormats.Companion.endOfPeriodMillis(beginD, false);
            } else if (typeId != null
                    && (typeId == TimeRangeType.WEEK.getCode() || typeId == TimeRangeType.CUSTOM.getCode())) {
                begin = DateFormats.Companion.startOfPeriodMillis(dayFormat.parse(beginStr), false);
                end = DateFormats.Companion.endOfPeriodMillis(dayFormat.parse(endStr), false);
            } else if (typeId != null && typeId == TimeRangeType.MONTH.getCode()) {
                begin = DateFormats.Companion.startOfPeriodMillis(monthFormat.parse(beginStr), true);
                end = DateFormats.Companion.endOfPeriodMillis(monthFormat.parse(beginStr), true);
            } else {
                // An unknown type gives a 0 to 0 range.
                begin = 0L;
                end = 0L;
            }
            // typeId is unboxed for computeRange, so a null typeId throws NullPointerException
            // here. A parse failure throws ParseException before any state changes, and the catch
            // rethrows both unchanged.
            Pair<Long, Long> range = computeRange(begin, end, typeId);
            SelectedDate selectedDate = new SelectedDate(range.getFirst(), range.getSecond(), typeId);
            // The selection is stored first because updateCompareDate and updateCompareState read
            // it back; the callback runs last, after all state is updated.
            selectedDateData.setData(selectedDate);
            updateCompareDate(typeId);
            updateCompareState();
            callback.invoke(selectedDate);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original exception (including checked ParseException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the Throwable is thrown
        // as is. The compiler treats the method as throwing only unchecked exceptions, and the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}

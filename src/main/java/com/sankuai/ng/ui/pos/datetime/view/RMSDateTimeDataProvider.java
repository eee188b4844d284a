/*
 * Keeps a start bound, an end bound and a selected instant as separate ChineseCalendar objects,
 * and builds the list of pickable values for year, month, day, hour and minute from them.
 * getFieldsAsItem sends each request to the solar or lunar builders according to mUseChineseLunar.
 * A field's range is narrowed to the start or end value only when the selection shares all higher
 * fields with that bound. The bounds must be set before select(Calendar), because that method
 * clamps against them; the constructor keeps this order. The lists always reflect the current
 * mSelected.
 */
package com.sankuai.ng.ui.pos.datetime.view;

import android.annotation.SuppressLint;

import com.sankuai.ng.ui.pos.datetime.calendar.ChineseCalendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.DateTimeDefaults;

/**
 * 日期时间选择的数据源, 支持公历和农历的切换
 */
@SuppressLint("WrongConstant")
public class RMSDateTimeDataProvider implements Serializable {

    // ChineseCalendar 的农历年/月/日字段
    private static final int CHINESE_YEAR = 801;
    private static final int CHINESE_MONTH = 802;
    private static final int CHINESE_DAY = 803;

    /**
     * setStart and setEnd store new calendars built from the caller's millis, so later changes to
     * the caller's object do not move the bounds. mSelected is handed out as is by getSelected.
     */
    private ChineseCalendar mStart, mEnd, mSelected;

    /**
     * Chooses between getLunarFields and getSolarFields in getFieldsAsItem.
     */
    private boolean mUseChineseLunar = false;

    /**
     * Bounds come first so that the default selection is clamped into them by select.
     */
    public RMSDateTimeDataProvider() {
        setStart(DateTimeDefaults.getDefaultStart());
        setEnd(DateTimeDefaults.getDefaultEnd());
        select(DateTimeDefaults.getDefaultSelected());

    }

    /**
     * The label is the number followed by the unit, e.g. 3 with "月" gives "3月".
     */
    private List<DateTimeItem> createItemsWithUnit(List<Integer> itemIntegers, String unit) {
        List<DateTimeItem> items = new ArrayList<>();
        for (Integer value : itemIntegers) {
            DateTimeItem item = new DateTimeItem();
            item.value = value;
            item.label = value + unit;
            items.add(item);
        }
        return items;
    }

    /**
     * Starts from the selection's actual min and max for the field, then uses the start or end
     * bound's value when that bound matches the selection on every checkFields entry. Example:
     * start 2020-03-15, selection in March 2020, DATE checked on YEAR and MONTH gives 15 to 31.
     */
    private List<Integer> createSolarField(int calendarField, int... checkFields) {
        int min = mSelected.getActualMinimum(calendarField);
        int max = mSelected.getActualMaximum(calendarField);

        List<Integer> toAdds = new ArrayList<>();
        //如果起始时间也在同一年/一天等
        if (isFieldEqual(mStart, mSelected, checkFields)) {
            min = mStart.get(calendarField);
        }
        //如果结束时间也在同一年/一天等
        if (isFieldEqual(mEnd, mSelected, checkFields)) {
            max = mEnd.get(calendarField);
        }

        // Calendar months are zero based, so 0..11 are listed as 1..12.
        for (int v = min; v <= max; v++) {
            if (calendarField == Calendar.MONTH) {
                toAdds.add(v + 1);
            } else {
                toAdds.add(v);
            }
        }
        return toAdds;
    }

    /**
     * Takes the start day if start is in the selected lunar year and month, otherwise 1, and the
     * end day if end is in it, otherwise 31. It then walks forward one day at a time on a copy.
     */
    private List<DateTimeItem> getDayItems(List<DateTimeItem> result) {
        int min = 1; //获取起始日
        if (mStart.get(CHINESE_YEAR) == mSelected.get(CHINESE_YEAR) && mStart.get(CHINESE_MONTH) == mSelected.get(CHINESE_MONTH)) {
            min = mStart.get(CHINESE_DAY);
        }
        int max = 31; //获取结束日
        if (mEnd.get(CHINESE_YEAR) == mSelected.get(CHINESE_YEAR) && mEnd.get(CHINESE_MONTH) == mSelected.get(CHINESE_MONTH)) {
            max = mEnd.get(CHINESE_DAY);
        }
        // A copy is used so that stepping through the days never changes mSelected.
        ChineseCalendar toDayCal = new ChineseCalendar();
        toDayCal.setTimeInMillis(mSelected.getTimeInMillis());
        toDayCal.set(CHINESE_DAY, min);
        for (; ; ) {
            DateTimeItem item = new DateTimeItem();
            item.value = toDayCal.get(CHINESE_DAY);
            item.label = toDayCal.getChinese(CHINESE_DAY);
            result.add(item);
            //下一天
            toDayCal.add(CHINESE_DAY, 1);
            //达到最大/最后一天
            if (!((item.value + 1 == toDayCal.get(CHINESE_DAY)) && item.value + 1 <= max)) {
                break;
            }
        }
        return result;
    }

    @SuppressLint("WrongConstant")
    private List<DateTimeItem> getLunarFields(int calendarField) {
        List<DateTimeItem> result = new ArrayList<>();
        if (calendarField == CHINESE_YEAR) { //中国农历年份
            int from = mStart.get(CHINESE_YEAR);
            int to = mEnd.get(CHINESE_YEAR);
            for (int i = from; i <= to; i++) {
                DateTimeItem item = new DateTimeItem();
                item.value = i;
                try {
                    item.label = i + "年";
                } catch (Exception e) {
                }
                result.add(item);
            }
            return result;
        } else if (calendarField == CHINESE_MONTH) { //中国农历月份
            return getMonthItems(result);
        } else if (calendarField == CHINESE_DAY) { //中国农历天数, 天数根据具体月决定
            return getDayItems(result);
        } else {
            if (calendarField == Calendar.HOUR_OF_DAY) {
                List<Integer> toAdds = createSolarField(Calendar.HOUR_OF_DAY, Calendar.YEAR, Calendar.MONTH, Calendar.DATE);
                for (Integer value : toAdds) {
                    DateTimeItem item = new DateTimeItem();
                    item.value = value;
                    item.label = value + "时";
                    result.add(item);
                }
            }
            if (calendarField == Calendar.MINUTE) {
                List<Integer> toAdds = createSolarField(Calendar.MINUTE, Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY);
                for (Integer value : toAdds) {
                    DateTimeItem item = new DateTimeItem();
                    item.value = value;
                    item.label = value + "分";
                    result.add(item);
                }
            }
            return result;
        }
    }

    /**
     * The first month is start's lunar month when the selected lunar year is start's year,
     * otherwise 1. The loop adds the current month, asks nextChineseMonth for the following one,
     * and stops when that is 1 or the month just added equals endMonth. Example: end month 5 in
     * the selected year lists the months up to and including 5.
     */
    private List<DateTimeItem> getMonthItems(List<DateTimeItem> result) {
        int startMonth = 1; //获取起始月
        int minYear = mStart.get(CHINESE_YEAR);
        int maxYear = mEnd.get(CHINESE_YEAR);
        int selectedYear = mSelected.get(CHINESE_YEAR);
        if (minYear == selectedYear) {
            startMonth = mStart.get(CHINESE_MONTH);
        }

        // With -12, the loop ends only when the next month is 1 or the listed month equals -12.
        int endMonth = -12; //获取结束月 end的话 遍历一遍12个月, 一月那里退出
        if (maxYear == selectedYear) {
            endMonth = mEnd.get(CHINESE_MONTH);
        }

        // Works on a copy holding the selection's time, so mSelected keeps its month.
        ChineseCalendar toMonthCal = new ChineseCalendar(mSelected.getTime());
        toMonthCal.set(CHINESE_MONTH, startMonth);
        for (; ; ) {
            DateTimeItem item = new DateTimeItem();
            item.value = startMonth;
            item.label = toMonthCal.getChinese(CHINESE_MONTH);
            result.add(item);
            //下一个月
            startMonth = ChineseCalendar.nextChineseMonth(toMonthCal.get(CHINESE_YEAR), item.value);
            toMonthCal.set(CHINESE_MONTH, startMonth);
            //达到结束月
            if (startMonth == 1 || endMonth == item.value) { //到年底
                break;
            }
        }
        return result;

    }

    /**
     * Years run from start's year to end's year. Each smaller field checks the fields above it,
     * e.g. MINUTE checks YEAR, MONTH, DATE and HOUR_OF_DAY. An unknown field gives an empty list.
     */
    private List<DateTimeItem> getSolarFields(int calendarField) {
        List<DateTimeItem> result = new ArrayList<>();
        if (calendarField == Calendar.YEAR) { //公历年份
            int from = mStart.get(Calendar.YEAR);
            int to = mEnd.get(Calendar.YEAR);
            for (int i = from; i <= to; i++) {
                DateTimeItem item = new DateTimeItem();
                item.value = i;
                try {
                    item.label = i + "年";
                } catch (Exception e) {
                }
                result.add(item);
            }

        } else if (calendarField == Calendar.MONTH) { //公历月份
            List<Integer> toAdds = createSolarField(Calendar.MONTH, Calendar.YEAR);
            return createItemsWithUnit(toAdds, "月");
        } else if (calendarField == Calendar.DATE) { //公历天数
            List<Integer> toAdds = createSolarField(Calendar.DATE, Calendar.YEAR, Calendar.MONTH);
            return createItemsWithUnit(toAdds, "日");
        } else if (calendarField == Calendar.HOUR_OF_DAY) { //公历小时数
            List<Integer> toAdds = createSolarField(Calendar.HOUR_OF_DAY, Calendar.YEAR, Calendar.MONTH, Calendar.DATE);
            return createItemsWithUnit(toAdds, "时");
        } else if (calendarField == Calendar.MINUTE) { //公历分钟数
            List<Integer> toAdds = createSolarField(Calendar.MINUTE, Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY);
            return createItemsWithUnit(toAdds, "分");
        } else {
            return result;
        }
        return result;
    }

    /**
     * Returns true only when every listed field has the same value in both calendars, and true
     * when no fields are given.
     */
    private boolean isFieldEqual(Calendar start, Calendar end, int... fields) {
        for (int i = 0; i < fields.length; i++) {
            if (start.get(fields[i]) != end.get(fields[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回指定时间单位的所有可选项
     *
     * @param calendarField 时间单位 年 月 日 时 分
     * @return 可选范围
     */
    public List<DateTimeItem> getFieldsAsItem(int calendarField) {
        // Lunar mode answers the three lunar fields plus HOUR_OF_DAY and MINUTE. Solar mode
        // answers YEAR, MONTH, DATE, HOUR_OF_DAY and MINUTE. Any other field yields an empty list.
        if (mUseChineseLunar) {
            return getLunarFields(calendarField);
        } else {
            return getSolarFields(calendarField);
        }

    }

    /**
     * 获取已选定的值, 返回日历对象; 配合{@link #select(Calendar)}理解
     *
     * @return 获取最后选择的日期
     */
    public ChineseCalendar getSelected() {
        //秒数清空
        mSelected.set(Calendar.SECOND, 0);
        // This clears the seconds on mSelected itself, and the same object is returned, so a
        // caller who changes it changes the provider's selection.
        mSelected.set(Calendar.MILLISECOND, 0);
        return mSelected;
    }

    /**
     * 确定选择日期时间
     *
     * @param datetime 选择的日期
     */
    public void select(Calendar datetime) {
        // Always builds a new calendar in the default time zone. A time before start is replaced
        // by start's instant, a time after end by end's instant, and anything else is kept.
        // Example: start 09:00 and datetime 08:30 select 09:00. The null checks let this run
        // before either bound exists.
        ChineseCalendar selected = new ChineseCalendar();
        selected.setTimeZone(TimeZone.getDefault());
        if ((mStart != null) && mStart.after(datetime)) {
            //选择的比最小日期要小
            mSelected = selected;
            selected.setTimeInMillis(mStart.getTimeInMillis());
        } else if ((mEnd != null) && mEnd.before(datetime)) {
            //选择的比最大日期要大
            mSelected = selected;
            selected.setTimeInMillis(mEnd.getTimeInMillis());
        } else {
            selected.setTimeInMillis(datetime.getTimeInMillis());
            mSelected = selected;
        }

    }

    /**
     * 可以选择的时间最后一个值
     *
     * @param end 结束日期
     */
    public void setEnd(Calendar end) {
        // A null end throws. The current selection is not re-clamped, so it can lie past the new
        // end until select(Calendar) is called.
        if (end == null) {
            throw new IllegalArgumentException("结束时间不能为空");
        } else {
            ChineseCalendar newSelected = new ChineseCalendar();
            newSelected.setTimeInMillis(end.getTimeInMillis());
            newSelected.setTimeZone(end.getTimeZone());
            mEnd = newSelected;
        }

    }

    /**
     * 可以选择的时候第一个值
     *
     * @param start 开始日期
     */
    public void setStart(Calendar start) {
        // A null start throws. As with setEnd, mSelected is left unchanged.
        if (start == null) {
            throw new IllegalArgumentException("开始时间不能为空");
        } else {
            ChineseCalendar newSelected = new ChineseCalendar();
            newSelected.setTimeInMillis(start.getTimeInMillis());
            newSelected.setTimeZone(start.getTimeZone());
            mStart = newSelected;
        }

    }

    /**
     * 控制是否使用中国农历
     *
     * @param useChineseLunar 是否使用农历
     */
    public void setUseChineseLunar(boolean useChineseLunar) {
        // Does nothing when the mode is unchanged, and creates a selection if none exists yet.
        if (this.mUseChineseLunar == useChineseLunar) {
            return;
        }
        this.mUseChineseLunar = useChineseLunar;
        if (mSelected == null) {
            mSelected = new ChineseCalendar();
        }
    }

    /**
     * 设置选定项, 月份按1~12传入
     *
     * @param calendarField 时间单位
     * @param value         值
     */
    public void select(int calendarField, int value) {
        // Months come in as 1 to 12 and are stored zero based, so 3 becomes 2.
        if (calendarField == Calendar.MONTH) {
            value = value - 1;
        }
        if (calendarField == Calendar.MONTH) {
            // The day is set to 1 before the month, so an old day such as 31 is never combined
            // with a shorter month.
            mSelected.set(Calendar.DATE, 1);
        }
        mSelected.set(calendarField, value);
        if (calendarField == Calendar.MONTH) { //月的变化引起的日的变化修复
            // After a month change the day moves to the first allowed day. Example: start
            // 2020-03-15, and choosing March 2020 gives day 15. In lunar mode the DATE list is
            // empty, so the day stays 1.
            List<DateTimeItem> days = getFieldsAsItem(Calendar.DATE);
            if (days != null && days.size() > 0) {
                mSelected.set(Calendar.DATE, days.get(0).value);
            }
        }
        if (calendarField == CHINESE_DAY || calendarField == CHINESE_MONTH || calendarField == CHINESE_YEAR) {
            //读取公历字段, 触发重新计算
            mSelected.get(Calendar.YEAR);
            mSelected.get(Calendar.MONTH);
            mSelected.get(Calendar.DATE);
        }

    }

    public boolean isUseChineseLunar() {
        return mUseChineseLunar;
    }

    /**
     * One option in a picker column: value is the number stored in the calendar, and label is the
     * displayed text.
     */
    public static class DateTimeItem {

        public String label;
        public int value;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            DateTimeItem that = (DateTimeItem) o;

            // Equality and hashCode use only value, so items with the same value and different
            // labels are equal.
            if (value != that.value) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return value;
        }

    }
}

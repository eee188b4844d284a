/*
 * Keeps the current selection and the allowed start and end bounds as ChineseCalendar objects. For
 * each wheel field it lists the values allowed given the fields above it: getItems picks the
 * Gregorian or the lunar builder. A bound narrows a field only when every higher field of current
 * equals the bound's, so months are cut at the start month only in the start year. setField writes
 * one wheel's choice into current, and setCurrent clamps any new time into the start–end range.
 * The constructor sets the bounds before current so that this first value is clamped too.
 */
package com.sankuai.ng.ui.pos.datetime.view;

import android.annotation.SuppressLint;

import com.sankuai.ng.ui.pos.datetime.calendar.ChineseCalendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.CalendarUtils;

/**
 * 负责提供给wheel view的数据
 * 以年月日时分为维度提供
 * 农历字段：801年 802月 803日
 */
@SuppressLint("WrongConstant")
public class DateTimeModel implements Serializable {
    /**
     * The selection shared by every wheel: CascadeListener writes it through setField and
     * RMSDateTimeView reads it back in refresh.
     */
    private ChineseCalendar current;
    private ChineseCalendar startTime;
    private ChineseCalendar endTime;
    private boolean chineseLunar = false;

    public DateTimeModel() {
        setStartTime(CalendarUtils.getMinDate());
        setEndTime(CalendarUtils.getMaxDate());
        setCurrent(CalendarUtils.getChinaCalendar());
    }

    /**
     * 针对年月日，为滚轮提供一组可以选择的数据
     *
     * @param field 目前支持Calendar.YEAR/MONTH/DAY/HOUR/MINUTE
     * @return 获取指定field的滚轮一系列值
     */
    public List<WheelItem> getItems(int field) {
        if (chineseLunar) {
            return buildLunarItems(field);
        }
        return buildStandardItems(field);
    }

    public ChineseCalendar getCurrent() {
        // Seconds and milliseconds are zeroed on the stored calendar itself, so every caller sees
        // minute precision.
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        return current;
    }

    public void setField(int field, int newSelectItem) {
        // Month items hold 1–12 while Calendar.MONTH counts from 0, so item 3 becomes 2 (March).
        newSelectItem = field == Calendar.MONTH ? newSelectItem - 1 : newSelectItem;
        if (field == Calendar.MONTH) {
            // Moving to day 1 before changing the month stops a lenient rollover: day 31 set into
            // a 30-day month would otherwise spill into the next month.
            current.set(Calendar.DAY_OF_MONTH, 1);
        }
        current.set(field, newSelectItem);

        if (field == Calendar.MONTH) {
            // Then selects the first day the new month allows: the start day if year and month
            // equal the start bound, otherwise the month's minimum.
            List<WheelItem> list = getItems(Calendar.DAY_OF_MONTH);
            if (list != null && list.size() > 0) {
                current.set(Calendar.DAY_OF_MONTH, list.get(0).value);
            }
        }

        if (field == 803 || field == 802 || field == 801) {
            current.get(Calendar.YEAR);
            current.get(Calendar.MONTH);
            current.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Clamps by instant: a time before startTime becomes startTime, a time after endTime becomes
     * endTime, anything else is kept. In each case the value is put into a new ChineseCalendar in
     * the default time zone.
     */
    public void setCurrent(Calendar current) {
        ChineseCalendar newCurrent = new ChineseCalendar();
        newCurrent.setTimeZone(TimeZone.getDefault());
        GregorianCalendar start = startTime;
        if (start != null && start.after(current)) {
            this.current = newCurrent;
            this.current.setTimeInMillis(startTime.getTimeInMillis());
        } else {
            GregorianCalendar end = endTime;
            if (end != null && end.before(current)) {
                this.current = newCurrent;
                this.current.setTimeInMillis(endTime.getTimeInMillis());
            } else {
                newCurrent.setTimeInMillis(current.getTimeInMillis());
                this.current = newCurrent;
            }
        }
    }

    public void setEndTime(Calendar endTime) {
        if (endTime == null) {
            throw new IllegalArgumentException("结束时间不能为空");
        }
        ChineseCalendar end = new ChineseCalendar();
        // A new ChineseCalendar gets the instant and zone, so the bound does not keep the argument
        // object.
        end.setTimeInMillis(endTime.getTimeInMillis());
        end.setTimeZone(endTime.getTimeZone());
        this.endTime = end;
    }

    public void setStartTime(Calendar startTime) {
        if (startTime == null) {
            throw new IllegalArgumentException("开始时间不能为空");
        }
        ChineseCalendar start = new ChineseCalendar();
        start.setTimeInMillis(startTime.getTimeInMillis());
        start.setTimeZone(startTime.getTimeZone());
        this.startTime = start;
    }

    public void setChineseLunar(boolean chineseLunar) {
        // Only the flag changes; the selected instant stays as it is, and current is created only
        // if it is still null.
        if (this.chineseLunar == chineseLunar) {
            return;
        }
        this.chineseLunar = chineseLunar;
        if (current == null) {
            current = new ChineseCalendar();
        }
    }

    /**
     * Each label is the number followed by the unit, so 5 with 月 gives 5月.
     */
    private List<WheelItem> buildItems(List<Integer> values, String unit) {
        List<WheelItem> result = new ArrayList<>();
        for (Integer value : values) {
            WheelItem item = new WheelItem();
            item.value = value;
            item.label = value + unit;
            result.add(item);
        }
        return result;
    }

    private List<WheelItem> buildStandardItems(int field) {
        List<WheelItem> items = new ArrayList<>();

        // Years run inclusively from the start year to the end year: start year Y and end year Y+2
        // give three items.
        if (field == Calendar.YEAR) {
            int minValue = startTime.get(field);
            int maxValue = endTime.get(field);
            while (minValue <= maxValue) {
                WheelItem item = new WheelItem();
                item.value = minValue;
                try {
                    item.label = minValue + "年";
                } catch (Exception e) {
                }
                items.add(item);
                minValue++;
            }
            return items;
        } else if (field == Calendar.MONTH) {
            // Each finer field is bounded by matching only the fields above it, so the minute list
            // shrinks only when year, month, day and hour all equal a bound's.
            return buildItems(collectValues(field, Calendar.YEAR), "月");
        } else if (field == Calendar.DAY_OF_MONTH) {
            return buildItems(collectValues(field, Calendar.YEAR, Calendar.MONTH), "日");
        } else if (field == Calendar.HOUR_OF_DAY) {
            return buildItems(collectValues(field, Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH), "时");
        } else if (field == Calendar.MINUTE) {
            return buildItems(collectValues(field, Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY), "分");
        }
        // Any other field gives an empty list.
        return items;
    }

    private List<WheelItem> buildLunarItems(int field) {
        List<WheelItem> items = new ArrayList<>();

        if (field == 801) {
            int minValue = startTime.get(801);
            int maxValue = endTime.get(801);
            while (minValue <= maxValue) {
                WheelItem item = new WheelItem();
                item.value = minValue;
                try {
                    item.label = minValue + "年";
                } catch (Exception e) {
                }
                items.add(item);
                minValue++;
            }
            return items;
        } else if (field == 802) {
            return buildLunarMonthItems(items);
        } else if (field == 803) {
            return buildDayItems(items);
        } else if (field == Calendar.HOUR_OF_DAY) {
            // In lunar mode hours and minutes are still bounded by matching the Gregorian year,
            // month and day.
            for (Integer value : collectValues(field, Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH)) {
                WheelItem item = new WheelItem();
                item.value = value;
                item.label = value + "时";
                items.add(item);
            }
        }

        if (field == Calendar.MINUTE) {
            for (Integer value : collectValues(field, Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY)) {
                WheelItem item = new WheelItem();
                item.value = value;
                item.label = value + "分";
                items.add(item);
            }
        }
        // Fields with no branch, including the Gregorian month and day, give an empty list here.
        return items;
    }

    /**
     * Days start at the start bound's lunar day when current is in the start lunar year and month,
     * otherwise at 1. The loop ends once the cursor's day after adding one is not value + 1, or
     * value + 1 passes maxDay. With an end day of 10 in the current month, the last item is 10,
     * because 11 > 10.
     */
    private List<WheelItem> buildDayItems(List<WheelItem> items) {
        WheelItem item;
        int minDay = 1;
        int maxDay = 31;
        if (startTime.get(801) == current.get(801) &&
                startTime.get(802) == current.get(802)) {
            minDay = startTime.get(803);
        }
        if (endTime.get(801) == current.get(801) &&
                endTime.get(802) == current.get(802)) {
            maxDay = endTime.get(803);
        }
        ChineseCalendar dayCursor = new ChineseCalendar();
        // The cursor is a separate calendar, so walking the days leaves current untouched.
        dayCursor.setTimeInMillis(current.getTimeInMillis());
        dayCursor.set(803, minDay);
        do {
            item = new WheelItem();
            item.value = dayCursor.get(803);
            item.label = dayCursor.getChinese(803);
            items.add(item);
            dayCursor.add(803, 1);
        } while ((item.value + 1 == dayCursor.get(803)) && item.value + 1 <= maxDay);
        return items;
    }

    /**
     * Walks months with ChineseCalendar.nextChineseMonth starting at minMonth. The loop stops when
     * nextMonth returns 1, or once maxMonth has been added; maxMonth is read from endTime only when
     * current is in the end year. At least one item is always added.
     */
    private List<WheelItem> buildLunarMonthItems(List<WheelItem> items) {
        WheelItem item;
        int minMonth = 1;
        int maxMonth = -12;
        int minYear = startTime.get(801);
        int maxYear = endTime.get(801);
        int year = current.get(801);
        if (minYear == year) {
            minMonth = startTime.get(802);
        }

        if (maxYear == year) {
            maxMonth = endTime.get(802);
        }
        // The walk runs on a separate cursor, so current keeps its month.
        ChineseCalendar monthCursor = new ChineseCalendar(current.getTime());
        monthCursor.set(802, minMonth);
        //判断不能超出最大值和最小值
        do {
            item = new WheelItem();
            item.value = minMonth;
            item.label = monthCursor.getChinese(802);
            items.add(item);
            minMonth = ChineseCalendar.nextChineseMonth(monthCursor.get(801), item.value);
            monthCursor.set(802, minMonth);
        } while (minMonth != 1 && item.value != maxMonth);
        return items;
    }

    /**
     * The range starts at the actual minimum and maximum of currentField for current's date, such
     * as 1–30 for days in a 30-day month. Each end is replaced by the bound's value when the
     * listed higher fields all match. With a start day of 15 in current's year and month, March
     * gives days 15 to 31. Month values are shifted to 1–12.
     */
    private List<Integer> collectValues(int currentField, int... fields) {
        List<Integer> values = new ArrayList<>();
        int min = current.getActualMinimum(currentField);
        int max = current.getActualMaximum(currentField);

        if (fieldsMatch(startTime, current, fields)) {
            min = startTime.get(currentField);
        }

        if (fieldsMatch(endTime, current, fields)) {
            max = endTime.get(currentField);
        }

        while (min <= max) {
            if (currentField == Calendar.MONTH) {
                values.add(min + 1);
            } else {
                values.add(min);
            }

            min++;
        }

        return values;
    }

    /**
     * Every listed field must be equal; with no fields listed the result is true.
     */
    private boolean fieldsMatch(Calendar left, Calendar right, int... fields) {
        for (int i = 0; i < fields.length; i++) {
            if (left.get(fields[i]) != right.get(fields[i])) {
                return false;
            }
        }
        return true;
    }

    public boolean isChineseLunar() {
        return this.chineseLunar;
    }

    /**
     * Equality and hash use only value, so a bare item holding just a value, as
     * setWheelCurrentItem builds, matches the listed item whatever its label.
     */
    public static class WheelItem {
        public int value;
        public String label;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            WheelItem wheelItem = (WheelItem) o;

            return value == wheelItem.value;

        }

        @Override
        public int hashCode() {
            return value;
        }
    }

}

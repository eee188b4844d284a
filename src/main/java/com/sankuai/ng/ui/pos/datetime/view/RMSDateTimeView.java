/*
 * A picker of five wheels (year, month, day, hour, minute) backed by one DateTimeModel. initView
 * inflates the wheels and builds a WheelAdapter for each. refresh then fills every adapter from
 * the model, selects the current values and rebuilds the CascadeListener chain. Each public setter
 * changes the model or an option and then calls refresh. During refresh the listeners are
 * detached, so filling and selecting the wheels runs without cascades.
 */
package com.sankuai.ng.ui.pos.datetime.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ng.ui.pos.datetime.calendar.ChineseCalendar;
import com.sankuai.ng.ui.wheel.RMSWheelView;

import java.util.Calendar;

import unnamed.CalendarUtils;
import unnamed.ItemAdapter;
import unnamed.ContainerIds;
import unnamed.LayoutIds;

/**
 * 负责管理年月日时分的选择View
 * 滚轮以位标记为键：1年 2月 4日 8时 16分
 */

public class RMSDateTimeView extends LinearLayout {

    /**
     * Keyed by the wheel's bit flag, so refresh can test each key against showType directly.
     */
    private final SparseArray<RMSWheelView> wheelViews = new SparseArray<>();
    private final SparseArray<WheelAdapter> wheelAdapters = new SparseArray<>();
    private DateTimeModel model;
    private OnDateTimeChangeListener changeListener;
    private ItemFormatter formatter;
    /**
     * 31 is 1|2|4|8|16, so all five wheels are shown.
     */
    private int showType = 31;
    /**
     * Mirrors the model's lunar flag and chooses the field ids used for the year, month and day
     * wheels.
     */
    private boolean chineseLunar = false;

    public RMSDateTimeView(Context context) {
        super(context);
        initView();
    }


    public RMSDateTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RMSDateTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * 返回当前选择的日期时间，未显示的字段取默认值
     */
    public ChineseCalendar getSelectDateTime() {
        ChineseCalendar cal = new ChineseCalendar(model.getCurrent());
        // Each hidden wheel's field is overwritten with a fixed value. showType 28 (day, hour,
        // minute) therefore resets the year and sets the month to January.
        if ((showType & 1) <= 0) {
            cal.set(Calendar.YEAR, 1902);
        }
        if ((showType & 2) <= 0) {
            cal.set(Calendar.MONTH, 0);
        }
        if ((showType & 4) <= 0) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }
        if ((showType & 8) <= 0) {
            cal.set(Calendar.HOUR_OF_DAY, 0);
        }
        if ((showType & 16) <= 0) {
            cal.set(Calendar.MINUTE, 0);
        }
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public void setChineseLunarCalendar(boolean b) {
        this.chineseLunar = b;
        model.setChineseLunar(b);
        // refresh refills the wheels from the lunar or Gregorian lists and relinks the listeners
        // with the matching fields.
        refresh();
    }

    public void setDateTimeChangeListener(OnDateTimeChangeListener dateTimeChangeListener) {
        this.changeListener = dateTimeChangeListener;
        clearWheelListeners();
        linkWheels();
    }

    public void setEnd(Calendar end) {
        // Values outside the CalendarUtils limits are ignored without notice; the comparison is
        // strict, so a value equal to either limit is rejected too.
        if (!isInRange(end)) {
            return;
        }
        model.setEndTime(end);
        // Pulls the selection back when it lies after the new end.
        if (end.before(model.getCurrent())) {
            model.setCurrent(end);
        }
        refresh();
    }


    public void setItemFormatter(ItemFormatter formatter) {
        this.formatter = formatter;
        for (int i = 0; i < wheelViews.size(); i++) {
            ItemAdapter adapter = wheelViews.valueAt(i).getViewAdapter();
            // Only WheelAdapter instances take the formatter; the refresh below redraws the labels
            // with it.
            if (adapter instanceof WheelAdapter) {
                ((WheelAdapter) adapter).setFormatter(formatter);
            }
        }
        refresh();
    }

    public void setSelectDateTime(Calendar cal) {
        if (!isInRange(cal)) {
            return;
        }
        model.setCurrent(cal);
        refresh();
    }

    public void setShowType(int type) {
        showType = type;
        refresh();
    }

    public void setStart(Calendar start) {
        if (!isInRange(start)) {
            return;
        }
        model.setStartTime(start);
        if (start.after(model.getCurrent())) {
            model.setCurrent(start);
        }
        refresh();
    }

    // 农历字段：801年 802月 803日
    private int getMonthField() {
        return chineseLunar ? 802 : Calendar.MONTH;
    }

    private int getYearField() {
        return chineseLunar ? 801 : Calendar.YEAR;
    }

    private int getDayField() {
        return chineseLunar ? 803 : Calendar.DAY_OF_MONTH;
    }

    private boolean isInRange(Calendar cal) {
        return cal.before(CalendarUtils.getMaxDate()) && cal.after(CalendarUtils.getMinDate());
    }

    private void clearWheelListeners() {
        for (int i = 0; i < wheelViews.size(); i++) {
            wheelViews.valueAt(i).setChangingListener(null);
        }
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(LayoutIds.rms_datetime_view, this);
        // The keys match the bits of showType: 1 year, 2 month, 4 day, 8 hour, 16 minute.
        wheelViews.put(1, (RMSWheelView) findViewById(ContainerIds.rms_view_year));
        wheelViews.put(2, (RMSWheelView) findViewById(ContainerIds.rms_view_month));
        wheelViews.put(4, (RMSWheelView) findViewById(ContainerIds.rms_view_day));
        wheelViews.put(8, (RMSWheelView) findViewById(ContainerIds.rms_view_hour));
        wheelViews.put(16, (RMSWheelView) findViewById(ContainerIds.rms_view_minute));

        // The model must exist before setupAdapters, which fills each adapter from it.
        model = new DateTimeModel();
        setupAdapters();
        refresh();
    }

    /**
     * Builds the chain from the bottom up so each listener can hold the listener of the wheel
     * below: minute, hour, day, month, year. The hour listener, for example, writes HOUR_OF_DAY,
     * refills the minute adapter with getItems(MINUTE) and forwards to the minute listener.
     */
    private void linkWheels() {

        //分
        CascadeListener listener = new CascadeListener(Calendar.MINUTE, 0, null, null, null, model);
        // Only the minute listener has a finish callback, so changeListener hears once per
        // cascade, after every lower field has been rewritten. It reads the changeListener field
        // when it runs.
        listener.setOnFinished(new Runnable() {
            @Override
            public void run() {
                if (changeListener == null) {
                    return;
                }
                changeListener.onChanged(getSelectDateTime(), model.isChineseLunar());
            }
        });
        wheelViews.get(16).addChangingListener(listener);

        //时
        listener = new CascadeListener(Calendar.HOUR_OF_DAY, Calendar.MINUTE, wheelAdapters.get(16), wheelViews.get(16), listener, model);
        wheelViews.get(8).addChangingListener(listener);


        //日
        listener = new CascadeListener(getDayField(), Calendar.HOUR_OF_DAY, wheelAdapters.get(8), wheelViews.get(8), listener, model);
        wheelViews.get(4).addChangingListener(listener);

        //月
        listener = new CascadeListener(getMonthField(), getDayField(), wheelAdapters.get(4), wheelViews.get(4), listener, model);
        wheelViews.get(2).addChangingListener(listener);

        //年
        listener = new CascadeListener(getYearField(), getMonthField(), wheelAdapters.get(2), wheelViews.get(2), listener, model);

        wheelViews.get(1).addChangingListener(listener);
    }

    private void refresh() {
        for (int i = 0; i < wheelViews.size(); i++) {
            // A wheel is shown only if its bit is set, so showType 7 shows year, month and day.
            wheelViews.valueAt(i).setVisibility((wheelViews.keyAt(i) & showType) > 0 ? View.VISIBLE : View.GONE);
        }

        clearWheelListeners();
        for (int i = 0; i < wheelViews.size(); i++) {
            wheelViews.valueAt(i).reset();
        }
        wheelAdapters.get(1).setItems(model.getItems(getYearField()));
        wheelAdapters.get(2).setItems(model.getItems(getMonthField()));
        wheelAdapters.get(4).setItems(model.getItems(getDayField()));
        wheelAdapters.get(8).setItems(model.getItems(Calendar.HOUR_OF_DAY));
        wheelAdapters.get(16).setItems(model.getItems(Calendar.MINUTE));


        // Selection is by value, not index; setWheelCurrentItem builds a lookup item for each
        // wheel.
        ChineseCalendar current = model.getCurrent();
        setWheelCurrentItem(current, getYearField(), wheelViews.get(1));
        setWheelCurrentItem(current, getMonthField(), wheelViews.get(2));
        setWheelCurrentItem(current, getDayField(), wheelViews.get(4));
        setWheelCurrentItem(current, Calendar.HOUR_OF_DAY, wheelViews.get(8));
        setWheelCurrentItem(current, Calendar.MINUTE, wheelViews.get(16));

        // Listeners are attached again only after all items and selections are set.
        linkWheels();

    }

    private void setupAdapters() {
        // When called from initView the formatter is still null, so labels come from
        // WheelItem.label until setItemFormatter.
        WheelAdapter minuteAdapter = new WheelAdapter(getContext(), model.getItems(Calendar.MINUTE), formatter, Calendar.MINUTE);
        wheelAdapters.put(16, minuteAdapter);
        wheelViews.get(16).setViewAdapter(minuteAdapter);

        WheelAdapter hourAdapter = new WheelAdapter(getContext(), model.getItems(Calendar.HOUR_OF_DAY), formatter, Calendar.HOUR_OF_DAY);
        wheelAdapters.put(8, hourAdapter);
        wheelViews.get(8).setViewAdapter(hourAdapter);

        WheelAdapter dayAdapter = new WheelAdapter(getContext(), model.getItems(getDayField()), formatter, getDayField());
        wheelAdapters.put(4, dayAdapter);
        wheelViews.get(4).setViewAdapter(dayAdapter);

        WheelAdapter monthAdapter = new WheelAdapter(getContext(), model.getItems(getMonthField()), formatter, getMonthField());
        wheelAdapters.put(2, monthAdapter);
        wheelViews.get(2).setViewAdapter(monthAdapter);

        WheelAdapter yearAdapter = new WheelAdapter(getContext(), model.getItems(getYearField()), formatter, getYearField());
        wheelAdapters.put(1, yearAdapter);
        wheelViews.get(1).setViewAdapter(yearAdapter);

    }

    private void setWheelCurrentItem(Calendar current, int field, RMSWheelView wheelView) {
        DateTimeModel.WheelItem item = new DateTimeModel.WheelItem();
        // Months are shifted to 1-based to match the month items, so Calendar.MONTH 0 looks up
        // item 1; the lunar month field is not shifted.
        item.value = (new ChineseCalendar(current).get(field));
        if (field == Calendar.MONTH) {
            item.value = (item.value + 1);
        }
        wheelView.setCurrentItem(item);
    }


}

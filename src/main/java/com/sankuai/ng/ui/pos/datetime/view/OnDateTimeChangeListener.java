package com.sankuai.ng.ui.pos.datetime.view;

import com.sankuai.ng.ui.pos.datetime.calendar.ChineseCalendar;

/**
 * Called after the model is updated, at the end of each wheel cascade.
 */
public interface OnDateTimeChangeListener {
    /**
     * 选择的日期时间改变回调。
     *
     * @param selectDateTime 日期时间。
     * @param isChineseLunar 是否阴历
     */
    void onChanged(ChineseCalendar selectDateTime,boolean isChineseLunar);
}

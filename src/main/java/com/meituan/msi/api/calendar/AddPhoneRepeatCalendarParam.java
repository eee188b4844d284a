package com.meituan.msi.api.calendar;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of addPhoneRepeatCalendar: those of addPhoneCalendar, the repeat interval ("day",
 * "week", "month" or "year") and, optionally, when the repetition ends (Unix seconds).
 */
@MsiSupport
public class AddPhoneRepeatCalendarParam extends AddPhoneCalendarParam {
    public String repeatInterval;
    public Long repeatEndTime;
}

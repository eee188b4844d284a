package com.meituan.msi.api.calendar;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.common.MtPrivacyParam;

/**
 * Arguments of addPhoneCalendar: the event's title, start and end (Unix seconds), whether it lasts
 * all day, its description, location and link, whether it has an alarm and how many seconds
 * before the start it rings, and whether the system calendar page is opened instead of writing
 * the event directly.
 */
@MsiSupport
public class AddPhoneCalendarParam {
    public MtPrivacyParam _mt;
    public String title;
    public long startTime;
    public long endTime;
    public boolean allDay;
    public String description;
    public String location;
    public String url;
    public boolean alarm;
    public long alarmOffset;
    public boolean switchToCalendar;
}

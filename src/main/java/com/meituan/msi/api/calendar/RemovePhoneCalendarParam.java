package com.meituan.msi.api.calendar;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.common.MtPrivacyParam;

/**
 * Arguments of removePhoneCalendar: the id addPhoneCalendar returned for the event, or, when the
 * system calendar page is opened instead, the event's start (Unix seconds).
 */
@MsiSupport
public class RemovePhoneCalendarParam {
    public MtPrivacyParam _mt;
    public String eventId;
    public long startTime;
    public boolean switchToCalendar;
}

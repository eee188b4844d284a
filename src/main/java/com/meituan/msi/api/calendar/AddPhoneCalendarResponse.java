package com.meituan.msi.api.calendar;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of addPhoneCalendar: the id of the written event; null when the system calendar page
 * took the event.
 */
@MsiSupport
public class AddPhoneCalendarResponse {
    public String eventId;

    public AddPhoneCalendarResponse() {
    }

    public AddPhoneCalendarResponse(String eventId) {
        this.eventId = eventId;
    }
}

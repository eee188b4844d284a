package com.sankuai.ngboss.baselibrary.record;

/**
 * Posted on the event bus when the dish voice-record dialog changes state: its status code (see
 * DishLibraryStatus), whether the RN page should show its loading state, and whether the dialog
 * was closed.
 */
public class RecordStatusEvent {
    public int status;
    public boolean showLoading;
    public boolean closed;
}

/*
 * Bridges date-picker changes to React Native. Each onChanged call converts the calendar to epoch
 * milliseconds, wraps the value with the lunar flag in a ChangeEvent addressed to the view's id,
 * and hands the event to that view's event dispatcher.
 */
package com.sankuai.ng.business.common.mrn.ui.datetimeview.event;

import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.sankuai.ng.ui.pos.datetime.calendar.ChineseCalendar;
import com.sankuai.ng.ui.pos.datetime.view.OnDateTimeChangeListener;

/**
 * 接收 SelectListener回调 并分发
 */
public class DateTimeChangeListener implements OnDateTimeChangeListener {
    private final View view;

    public DateTimeChangeListener(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(ChineseCalendar calendar, boolean isLunar) {
        long mills = calendar.getTime().getTime();
        String millsString = String.valueOf(mills);
        ChangeEvent changeEvent = new ChangeEvent(view.getId(), millsString, isLunar);
        // 发出RN分发的事件，触发回调函数
        getEventDispatcher(view).dispatchEvent(changeEvent);
    }

    private EventDispatcher getEventDispatcher(View view) {
        // The cast requires the view to have been created in a React Native themed context; any
        // other context throws ClassCastException.
        return UIManagerHelper.getEventDispatcherForReactTag((ThemedReactContext) view.getContext(), view.getId());
    }
}

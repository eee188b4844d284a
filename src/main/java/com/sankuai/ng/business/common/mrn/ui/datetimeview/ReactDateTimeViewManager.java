/*
 * Exposes RMSDateTimeView to React Native as a native component named RMSDateTimeView. JS props
 * arrive through the @ReactProp setters: the date-bound setters turn millisecond strings into
 * Calendars, and the format, lunar and mode setters pass their values straight to the view.
 * Exported constants give JS the item-type and mode codes. The setValue command moves the
 * selection, and addEventEmitters attaches a DateTimeChangeListener to each view once it is
 * created.
 */
package com.sankuai.ng.business.common.mrn.ui.datetimeview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.sankuai.ng.ui.pos.datetime.view.RMSDateTimeView;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import com.sankuai.ng.business.common.mrn.ui.datetimeview.event.DateTimeChangeListener;
import unnamed.LogUtils4;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactDateTimeViewManager extends SimpleViewManager<RMSDateTimeView> {
    private static final String NAME = "RMSDateTimeView";

    /**
     * Epoch milliseconds carry no zone; Calendar.getInstance supplies the device's default zone
     * and locale, so field reads such as the hour depend on that zone.
     */
    private Calendar mills2Calendar(long ms) {
        Date date = new Date(ms);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * String类型转Calendar
     *
     * @param value 1584672322000
     * @return Calendar
     */
    private Calendar millsString2Calendar(String value) {
        // Any parse failure, including null or a non-numeric string such as "abc", is logged and
        // falls back to the current time instead of throwing into the bridge.
        try {
            return mills2Calendar(Long.parseLong(value));
        } catch (Exception e) {
            LogUtils4.error(NAME, "[ReactDateTimeViewManager] millsString2Calendar: " + value + ", but got error: " + e);
            return Calendar.getInstance();
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // registrationName maps the native event name onChange to the JS prop of the same name, as
        // a direct event sent only to this view.
        return MapBuilder.<String, Object>of(
                "onChange", MapBuilder.of("registrationName", "onChange")
        );
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedViewConstants() {
        // ItemType codes are exported as strings while Mode codes are ints; the Mode values 1, 2,
        // 4, 8 and 16 are distinct bits, so JS can OR them, e.g. YEAR|MONTH|DAY = 7, into the
        // single int the mode prop hands to setShowType.
        return MapBuilder.<String, Object>of(
                "ItemType", MapBuilder.builder()
                        .put("TYPE_YEAR", String.valueOf(1))
                        .put("TYPE_MONTH", String.valueOf(2))
                        .put("TYPE_DATE", String.valueOf(5))
                        .put("TYPE_LUNAR_YEAR", String.valueOf(801))
                        .put("TYPE_LUNAR_MONTH", String.valueOf(802))
                        .put("TYPE_LUNAR_DATE", String.valueOf(803))
                        .put("TYPE_HOUR", String.valueOf(11))
                        .put("TYPE_MINUTE", String.valueOf(12))
                        .build(),
                "Mode", MapBuilder.<String, Object>of("YEAR", 1, "MONTH", 2, "DAY", 4, "HOUR", 8, "MINUTE", 16)
        );
    }

    @ReactProp(name = "format")
    public void setFormat(RMSDateTimeView view, @NonNull ReadableMap label) {
        view.setItemFormatter(new ReactItemFormatter(label));
    }

    @ReactProp(name = "lunar")
    public void setLunar(RMSDateTimeView view, boolean lunar) {
        view.setChineseLunarCalendar(lunar);
    }

    @ReactProp(name = "maxDate")
    public void setMaxDate(RMSDateTimeView view, @NonNull String maxDate) {
        // An unparsable maxDate falls back to now, so the range end becomes the moment of this
        // call.
        Calendar calendar = millsString2Calendar(maxDate);
        view.setEnd(calendar);
    }

    @ReactProp(name = "minDate")
    public void setMinDate(RMSDateTimeView view, @NonNull String minDate) {
        // Same fallback as maxDate: an unparsable string makes the range start the current time.
        Calendar calendar = millsString2Calendar(minDate);
        view.setStart(calendar);
    }

    @ReactProp(name = "mode")
    public void setMode(RMSDateTimeView view, int calendarUnit) {
        view.setShowType(calendarUnit);
    }

    @Override
    protected void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull RMSDateTimeView view) {
        // React Native calls this right after createViewInstance, so every view gets its own
        // listener bound to it.
        view.setDateTimeChangeListener(new DateTimeChangeListener(view));

    }

    @NonNull
    @Override
    protected RMSDateTimeView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new RMSDateTimeView(reactContext);
    }

    @Override
    public void receiveCommand(@NonNull RMSDateTimeView root, String commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case "setValue":
                // Both sides are compared as epoch milliseconds; an equal value returns early so
                // the view is not set again, while an unparsable string becomes now and so usually
                // replaces the selection.
                Calendar readableSelectDate = millsString2Calendar(args.getString(0));
                if (root.getSelectDateTime().getTime().getTime() == readableSelectDate.getTime().getTime()) {
                    return;
                }
                root.setSelectDateTime(readableSelectDate);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

}

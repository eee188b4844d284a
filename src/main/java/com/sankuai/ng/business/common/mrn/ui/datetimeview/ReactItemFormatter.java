/*
 * Formats date-time wheel items using patterns from a React Native map keyed by the Calendar field
 * number as a string. The item's numeric value is parsed with a fixed pattern for its field and
 * then reformatted with the configured pattern. A missing pattern, an empty pattern or any error
 * falls back to the item's own label.
 */
package com.sankuai.ng.business.common.mrn.ui.datetimeview;

import com.facebook.react.bridge.ReadableMap;
import com.sankuai.ng.commonutils.DateUtils;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.ui.pos.datetime.view.DateTimeModel;
import com.sankuai.ng.ui.pos.datetime.view.ItemFormatter;

import java.util.Calendar;

public class ReactItemFormatter implements ItemFormatter {

    private final ReadableMap formatConfig;

    public ReactItemFormatter(ReadableMap formatConfig) {
        this.formatConfig = formatConfig;
    }

    @Override
    public String format(int itemType, DateTimeModel.WheelItem item) {
        String type = String.valueOf(itemType);
        // A year item (Calendar.YEAR is 1) looks up the key "1".
        if (!formatConfig.hasKey(type)) {
            return item.label;
        }
        String pattern = formatConfig.getString(type);
        if (StringUtils.isEmpty(pattern)) {
            return item.label;
        }
        try {
            // Parsing with the field's own pattern turns the raw number into a Date, so that the
            // configured pattern can render it.
            return DateUtils.formatDate(DateUtils.parseDate(String.valueOf(item.value), toPattern(itemType)), pattern);
        } catch (Exception e) {
            LogHelper.error("ReactItemFormatter", "format " + item.value + " " + item.label + " error：" + e);
            return item.label;
        }
    }

    /**
     * 目前的roller的type是Calendar类型，不是df的pattern的chart，所以这里需要转换一下
     */
    private String toPattern(int type) {
        // Only year, month, day, hour-of-day and minute have a source pattern; other types give
        // null.
        switch (type) {
            case Calendar.YEAR:
                return "yyyy";
            case Calendar.MONTH:
                return "MM";
            case Calendar.DATE:
                return "dd";
            case Calendar.HOUR_OF_DAY:
                return "HH";
            case Calendar.MINUTE:
                return "mm";
            default:
                return null;
        }
    }
}

/*
 * Formats date-picker wheel items using per-column patterns from a React map keyed by column
 * number. When a pattern is set, the item's value is parsed with the column's fixed pattern and
 * then reformatted. A missing key, an empty pattern or any exception falls back to the item's
 * label.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;
import com.sankuai.ng.ui.pos.datetime.view.DateTimeModel;
import com.sankuai.ng.ui.pos.datetime.view.ItemFormatter;

import java.util.Calendar;

public class ReactDateItemFormatter implements ItemFormatter {
    private final ReadableMap dateFormats;


    public ReactDateItemFormatter(ReadableMap dateFormats) {
        this.dateFormats = dateFormats;
    }

    @Override
    public String format(int column, DateTimeModel.WheelItem item) {
        // Keys are column numbers as strings, e.g. Calendar.MONTH (2) looks up "2".
        String key = String.valueOf(column);
        if (dateFormats.hasKey(key)) {
            String itemFormat = dateFormats.getString(key);
            if (TextUtil.isEmpty(itemFormat)) {
                return item.label;
            }
            try {
                // Exceptions from parsing or formatting are logged with the item's value and label
                // before the label is returned.
                return ChinaDateUtils.formatDate(ChinaDateUtils.parseDate(String.valueOf(item.value), formatPattern(column)), itemFormat);
            } catch (Exception e) {
                LogUtils4.error("ReactItemFormatter", "format " + item.value + " " + item.label + " error：" + e);
                return item.label;
            }
        }
        return item.label;

    }

    /**
     * Maps Calendar field constants to parse patterns; any other column gets null.
     */
    private String formatPattern(int column) {
        switch (column) {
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

package unnamed;

import com.sankuai.ng.ui.pos.datetime.dialog.RMSDateTimeRangePickerDialog;

import java.util.Calendar;

/**
 * Told each time the range picker's start or end changes.
 */
public interface RangeChangeListener {
    void onRangeChanged(RMSDateTimeRangePickerDialog dialog, Calendar start, Calendar end);
}

/*
 * Shows a date picker with one to three wheels (year, month, day) and reports the chosen date as
 * text in the same pattern the input used. showWithParam picks the pattern and column count.
 * setupPickers parses the range and current value and fills the wheels, and each wheel's listener
 * narrows the next wheel so a choice stays inside the range. The confirm button formats the wheel
 * values and passes them to the listener under the key "value".
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;

import com.meituan.msi.api.component.picker.bean.DatePickerParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * date picker dialog
 */
public class DatePickerDialog extends PickerDialog {

    /**
     * Wheels in column order; monthPicker and dayPicker are not assigned when the mode has fewer
     * columns, which is why the confirm handler checks them for null.
     */
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public DatePickerDialog(Activity activity) {
        super(activity);
    }

    public void showWithParam(DatePickerParam mode) throws IllegalArgumentException {
        if (mode == null) {
            throw new IllegalArgumentException("param is null");
        }
        SimpleDateFormat sdf;
        if (mode.range == null) {
            throw new IllegalArgumentException("range is null");
        }
        int cols;
        // "month" gives yyyy-MM with 2 wheels and "day" gives yyyy-MM-dd with 3; "year", null or
        // any other value gives yyyy with 1 wheel.
        if ("month".equals(mode.fields)) {
            sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            cols = 2;
        } else if ("day".equals(mode.fields)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            cols = 3;
        } else if ("year".equals(mode.fields)) {
            sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            cols = 1;
        } else {
            sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            cols = 1;
        }

        setupPickers(cols, sdf, mode.range.start, mode.range.end, mode.current);
        setupConfirmClick(sdf);
        super.show();
    }

    private void setupConfirmClick(final SimpleDateFormat sdf) {
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields that no wheel sets keep the current time's values, but the pattern prints
                // only the shown fields, so they never reach the result.
                Calendar selected = Calendar.getInstance();
                // start at day 1 so a shorter selected month does not roll over
                selected.set(Calendar.DATE, 1);
                selected.set(Calendar.YEAR, yearPicker.getValue());
                if (monthPicker != null) {
                    selected.set(Calendar.MONTH, monthPicker.getValue());
                }
                if (dayPicker != null) {
                    selected.set(Calendar.DATE, dayPicker.getValue());
                }

                Map<String, Object> result = new HashMap();
                result.put("value", sdf.format(selected.getTime()));
                if (DatePickerDialog.this.listener != null) {
                    DatePickerDialog.this.listener.onConfirm(result);
                }
                // Dismisses even with no listener set, so confirming then only closes the dialog.
                DatePickerDialog.this.dismiss();
            }
        });
    }

    /**
     * Fills as many wheels as createPickers returns, in year, month, day order; each later setup
     * relies on the earlier wheels already holding values.
     */
    private void setupPickers(int columns, SimpleDateFormat sdf, String start, String end, String current)
            throws IllegalArgumentException {
        Calendar startDay = Calendar.getInstance();
        Calendar endDay = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();
        try {
            // An empty start falls back to year 1 and an empty end to 9999-12-31.
            // DateFormat.parse(String) need not consume all the text, so these defaults also parse
            // under the shorter yyyy and yyyy-MM patterns.
            startDay.setTime(sdf.parse(TextUtils.isEmpty(start) ? "1-01-01" : start));
            endDay.setTime(sdf.parse(TextUtils.isEmpty(end) ? "9999-12-31" : end));
            // current has no default. Its null check is not a ParseException, so it escapes the
            // catch unchanged.
            if (current == null) {
                throw new IllegalArgumentException("current is null");
            }
            today.setTime(sdf.parse(current));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // Bounds are inclusive: current may equal start or end, and start equal to end gives a
        // single-value range.
        if (endDay.before(startDay) || today.before(startDay) || today.after(endDay)) {
            throw new IllegalArgumentException("range error");
        }

        NumberPicker[] pickers = createPickers(columns, null);
        if (pickers.length < 1) {
            return;
        }
        yearPicker = pickers[0];
        setupYearPicker(startDay, endDay, today);

        if (pickers.length < 2) {
            return;
        }
        monthPicker = pickers[1];
        setupMonthPicker(startDay, endDay, today);

        if (pickers.length < 3) {
            return;
        }
        dayPicker = pickers[2];
        setupDayPicker(startDay, endDay, today);
    }

    private void setupYearPicker(final Calendar startDay, final Calendar endDay, final Calendar today) {
        yearPicker.setMaxValue(endDay.get(Calendar.YEAR));
        yearPicker.setMinValue(startDay.get(Calendar.YEAR));
        yearPicker.setValue(today.get(Calendar.YEAR));
    }

    private NumberPicker.OnValueChangeListener yearListener;

    /**
     * Assigned only when a day wheel exists, so yearListener checks it for null.
     */
    private NumberPicker.OnValueChangeListener monthListener;

    private void setupMonthPicker(final Calendar startDay, final Calendar endDay, final Calendar today) {
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Wheel values are 0-based Calendar months shown 1-based, so index 0 appears as 1.
                return "" + (value + 1);
            }
        });
        yearListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the start and end years are clamped. For a range of 2020-03 to 2022-08,
                // year 2020 allows indexes 2..11, 2022 allows 0..7 and 2021 allows 0..11.
                int max = newVal == endDay.get(Calendar.YEAR) ? endDay.get(Calendar.MONTH) : 11;
                int min = newVal == startDay.get(Calendar.YEAR) ? startDay.get(Calendar.MONTH) : 0;
                monthPicker.setMaxValue(max);
                monthPicker.setMinValue(min);
                // Re-runs the day bounds for the selected month, because a year change can change
                // that month's length or bounds while the month index stays the same.
                if (monthListener != null) {
                    monthListener.onValueChange(monthPicker, monthPicker.getValue(), monthPicker.getValue());
                }
            }
        };
        yearPicker.setOnValueChangedListener(yearListener);
        // Setting a listener does not run it, so it is called once with current's year to apply
        // the month bounds before the month value is set.
        yearListener.onValueChange(yearPicker, 0, today.get(Calendar.YEAR));
        monthPicker.setValue(today.get(Calendar.MONTH));
    }

    private void setupDayPicker(final Calendar startDay, final Calendar endDay, final Calendar today) {
        monthListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int year = yearPicker.getValue();
                int month = newVal;
                // -1 marks a bound that neither range end fixes; a month matching both the start
                // and end months takes both bounds from the range.
                int max = year == endDay.get(Calendar.YEAR) && month == endDay.get(Calendar.MONTH) ?
                        endDay.get(Calendar.DATE) : -1;
                int min = year == startDay.get(Calendar.YEAR) && month == startDay.get(Calendar.MONTH) ?
                        startDay.get(Calendar.DATE) : -1;
                if (max == -1 || min == -1) {
                    Calendar calendar = Calendar.getInstance();
                    // start at day 1 so a shorter month does not roll over
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    if (max == -1) {
                        // An unfixed maximum is the month's real length, e.g. 29 for February 2024
                        // and 28 for February 2023; an unfixed minimum is 1.
                        max = calendar.getActualMaximum(Calendar.DATE);
                    }
                    if (min == -1) {
                        min = 1;
                    }
                }
                dayPicker.setMaxValue(max);
                dayPicker.setMinValue(min);
            }
        };
        monthPicker.setOnValueChangedListener(monthListener);
        // Applies the day bounds for current's month before current's day is selected.
        monthListener.onValueChange(monthPicker, 0, today.get(Calendar.MONTH));
        dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
    }
}

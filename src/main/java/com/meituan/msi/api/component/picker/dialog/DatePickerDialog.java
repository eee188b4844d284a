/*
 * Shows a bottom dialog with one to three number wheels for year, month and day, limited to a date
 * range, and returns the chosen date. showDatePicker picks a date pattern and wheel count, then
 * setupPickers parses and checks the bounds and fills the wheels in order. The year wheel's
 * listener narrows the month range and then re-runs the month listener, which narrows the day
 * range. The confirm button formats the wheel values back with the same pattern.
 */
package com.meituan.msi.api.component.picker.dialog;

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

public class DatePickerDialog extends PickerDialog {

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    private NumberPicker.OnValueChangeListener yearListener;
    private NumberPicker.OnValueChangeListener monthListener;

    public DatePickerDialog(Activity activity) {
        super(activity);
    }

    /**
     * "month" gives yyyy-MM with two wheels, "day" gives yyyy-MM-dd with three, and any other
     * value, null included, gives yyyy with one. Throws IllegalArgumentException for a null param
     * or range, and setupPickers may throw it too.
     */
    public void showDatePicker(DatePickerParam param) throws IllegalArgumentException {
        if (param == null) {
            throw new IllegalArgumentException("param is null");
        }
        if (param.range == null) {
            throw new IllegalArgumentException("range is null");
        }
        SimpleDateFormat sdf;
        int picker;
        String fields = param.fields;
        if ("month".equals(fields)) {
            sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            picker = 2;
        } else if ("day".equals(fields)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            picker = 3;
        } else {
            picker = 1;
            if ("year".equals(fields)) {
                sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            }
        }
        setupPickers(picker, sdf, param.range.start, param.range.end, param.current);
        setConfirmListener(sdf);
        super.show();
    }

    /**
     * Empty bounds fall back to wide defaults, but current has none. Parse failures, an inverted
     * range or a current date outside it all become IllegalArgumentException before any wheel is
     * built.
     */
    private void setupPickers(int pickers, SimpleDateFormat sdf, String min, String max, String current) throws IllegalArgumentException {
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        try {
            minCalendar.setTime(sdf.parse(TextUtils.isEmpty(min) ? "1-01-01" : min));
            maxCalendar.setTime(sdf.parse(TextUtils.isEmpty(max) ? "9999-12-31" : max));
            // Thrown inside the try but not caught there, since only ParseException is handled.
            if (current == null) {
                throw new IllegalArgumentException("current is null");
            }
            currentCalendar.setTime(sdf.parse(current));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        if (maxCalendar.before(minCalendar)
                || currentCalendar.before(minCalendar)
                || currentCalendar.after(maxCalendar)) {
            throw new IllegalArgumentException("range error");
        }

        NumberPicker[] numberPickers = createPickers(pickers, null);

        // Each stage returns once the wheels run out, so for coarser fields monthPicker and
        // dayPicker are not assigned here.
        if (numberPickers.length < 1) {
            return;
        }
        yearPicker = numberPickers[0];
        setupYearPicker(minCalendar, maxCalendar, currentCalendar);

        if (numberPickers.length < 2) {
            return;
        }
        monthPicker = numberPickers[1];
        setupMonthPicker(minCalendar, maxCalendar, currentCalendar);

        if (numberPickers.length < 3) {
            return;
        }
        dayPicker = numberPickers[2];
        setupDayPicker(minCalendar, maxCalendar, currentCalendar);
    }

    private void setupYearPicker(final Calendar minCalendar, final Calendar maxCalendar, Calendar currentCalendar) {
        yearPicker.setMaxValue(maxCalendar.get(Calendar.YEAR));
        yearPicker.setMinValue(minCalendar.get(Calendar.YEAR));
        yearPicker.setValue(currentCalendar.get(Calendar.YEAR));
    }

    private void setupMonthPicker(final Calendar minCalendar, final Calendar maxCalendar, Calendar currentCalendar) {
        // Calendar months run 0 to 11, so wheel value 0 is shown as 1 and value 11 as 12.
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return "" + (value + 1);
            }
        });
        yearListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Months are clipped only in the bound years: with range 2020-03 to 2022-08, year
                // 2020 gives values 2..11, 2022 gives 0..7 and 2021 gives 0..11.
                int maxMonth = newVal == maxCalendar.get(Calendar.YEAR) ? maxCalendar.get(Calendar.MONTH) : 11;
                int minMonth = newVal == minCalendar.get(Calendar.YEAR) ? minCalendar.get(Calendar.MONTH) : 0;
                monthPicker.setMaxValue(maxMonth);
                monthPicker.setMinValue(minMonth);

                // Re-runs the day logic for the clamped month so day bounds follow a year change;
                // monthListener is null when there is no day wheel.
                if (monthListener != null) {
                    monthListener.onValueChange(monthPicker, monthPicker.getValue(), monthPicker.getValue());
                }
            }
        };
        yearPicker.setOnValueChangedListener(yearListener);
        // Called by hand because setting a value does not fire the listener, so the month range
        // fits the current year before the month value is set.
        yearListener.onValueChange(yearPicker, 0, currentCalendar.get(Calendar.YEAR));
        monthPicker.setValue(currentCalendar.get(Calendar.MONTH));
    }

    private void setupDayPicker(final Calendar minCalendar, final Calendar maxCalendar, Calendar currentCalendar) {
        monthListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int year = yearPicker.getValue();
                int month = newVal;

                int maxDay = -1;
                int minDay = -1;
                if (year == maxCalendar.get(Calendar.YEAR)
                        && month == maxCalendar.get(Calendar.MONTH)) {
                    maxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
                }
                if (year == minCalendar.get(Calendar.YEAR)
                        && month == minCalendar.get(Calendar.MONTH)) {
                    minDay = minCalendar.get(Calendar.DAY_OF_MONTH);
                }
                if (maxDay == -1 || minDay == -1) {
                    Calendar temp = Calendar.getInstance();
                    // Day is set to 1 first so the lenient calendar cannot roll over: on the 31st,
                    // setting February would otherwise spill into March and give March's length.
                    temp.set(Calendar.DAY_OF_MONTH, 1);
                    temp.set(Calendar.YEAR, year);
                    temp.set(Calendar.MONTH, month);
                    if (maxDay == -1) {
                        // For example year 2024, month value 1 (February), gives 29.
                        maxDay = temp.getActualMaximum(Calendar.DAY_OF_MONTH);
                    }
                    if (minDay == -1) {
                        minDay = 1;
                    }
                }
                dayPicker.setMaxValue(maxDay);
                dayPicker.setMinValue(minDay);
            }
        };
        monthPicker.setOnValueChangedListener(monthListener);
        // Primes the day range for the current month before the day value is set, as the year
        // wheel does for months.
        monthListener.onValueChange(monthPicker, 0, currentCalendar.get(Calendar.MONTH));
        dayPicker.setValue(currentCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private void setConfirmListener(final SimpleDateFormat sdf) {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day is reset to 1 first for the same rollover reason; wheels that were not
                // created leave the calendar's own month and day. The same sdf then gives the
                // input pattern, so a yyyy-MM dialog on 2021 with month value 2 yields 2021-03.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, yearPicker.getValue());
                if (monthPicker != null) {
                    calendar.set(Calendar.MONTH, monthPicker.getValue());
                }
                if (dayPicker != null) {
                    calendar.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
                }
                Map<String, Object> out = new HashMap<>();
                out.put("value", sdf.format(calendar.getTime()));
                if (listener != null) {
                    listener.onConfirm(out);
                }
                // dismiss does not trigger the cancel listener, so no onCancel2 follows a confirm.
                DatePickerDialog.this.dismiss();
            }
        });
    }
}

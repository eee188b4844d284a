/*
 * Shows a year, month and day wheel in a bottom sheet and reports the chosen date as epoch
 * milliseconds. setCalendarRules must run before setDate, because setDate looks up the year, month
 * and day positions in those rules. Each wheel change rebuilds selectedTime from the selected
 * values. The confirm button passes selectedTime to the listener, or shows a toast when it is
 * still 0.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.ui.wheel.bean.DateValue;
import com.sankuai.ngboss.ui.wheel.dataAdapter.DateValueAdapter;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelSource;

public class DateRangePickerDialog extends BottomSheetDialogCompat {

    public interface OnConfirmListener {

        void onConfirm(long time);
    }

    private DateRangeBinding binding;

    private WheelSource<DateValue> calendarRules;

    /**
     * 0 stands for no date chosen yet, and onConfirmClicked tests for it.
     */
    private long selectedTime = 0;

    /**
     * Holds the year, month and day indexes from the last setDate.
     */
    private int[] selectedDate;

    public DateRangePickerDialog(@NonNull Context context) {
        super(context);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ng_boss_wheel_single_date_duration_dialog, null, false);
        binding.ngCancelTv.setOnClickListener(this::onCancelClicked);
        binding.ngWheelPicker.setOnSelectedChangeListener(this::onSelectionChanged);

        setContentView(binding.getRoot());
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSelectionChanged (ArrayList list) {
        selectedTime = getSelectedTimestamp();
    }


    /**
     * Must be called before setDate, since findSelectionIndexes reads these rules.
     */
    public DateRangePickerDialog setCalendarRules(@NonNull WheelSource<DateValue> calendarRules) {
        this.calendarRules = calendarRules;
        return this;
    }

    public DateRangePickerDialog setDate (long time) {

        selectedTime = time;

        selectedDate = findSelectionIndexes(time);
        binding.ngWheelPicker.setDataSourceWithFocus(calendarRules, false, selectedDate);
        // selectedTime equals time at this point, so this second lookup gives the same indexes as
        // selectedDate.
        binding.ngWheelPicker.setCurrentSelected(findSelectionIndexes(selectedTime));
        return this;
    }

    /**
     * Returns {yearIndex, monthIndex, dayIndex}, each an index within its parent's items. The
     * lookups rely on DateValue equality of value and level.
     */
    private int[] findSelectionIndexes(long time) {
        // A zero time opens the wheel on today, but selectedTime stays 0 until the user moves a
        // wheel. Confirming straight away therefore shows the toast.
        if (time == 0) {
            time = System.currentTimeMillis();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // second argument is the column level: 0 year, 1 month, 2 day
        DateValue currentYearItem = new DateValue(calendar.get(Calendar.YEAR),
                0
        );
        // Calendar.MONTH counts from zero, so March gives 2 + 1 = 3 to match the wheel's month
        // values.
        DateValue currentMonthItem = new DateValue(calendar.get(Calendar.MONTH) + 1,
                1
        );
        DateValue currentDayItem = new DateValue(calendar.get(Calendar.DAY_OF_MONTH),
                2
        );

        // The time must fall in a year the rules contain. A missing year gives -1, and the get
        // below then throws IndexOutOfBoundsException.
        int yearIndex = calendarRules.getAll().indexOf(currentYearItem);
        int[] indexes = new int[3];

        indexes[0] = yearIndex;

        DateValue yearItem = (DateValue) calendarRules.getAll()
                .get(indexes[0]);
        // The month is searched only among the months related to the chosen year.
        indexes[1] = calendarRules
                .getRelated((DateValue) calendarRules.getAll().get(indexes[0]))
                .indexOf(currentMonthItem);

        DateValue monthItem = (DateValue) calendarRules.getRelated(yearItem)
                .get(indexes[1]);
        // The day is searched in the list the rules give for this year and month pair.
        indexes[2] = calendarRules.getRelatedPair(yearItem, monthItem).indexOf(currentDayItem);

        return indexes;
    }

    /**
     * Joins the selected values with hyphens and parses the result. For example, 2023, 2 and 15
     * become "2023-2-15", which gives midnight of that day in the default time zone.
     */
    private long getSelectedTimestamp() {
        StringBuilder formatDate =  new StringBuilder();
        int datePart;

        for (int i = 0;i < binding.ngWheelPicker.getCurrentSelected().size(); i++) {

                // A null entry is replaced by DateValueAdapter.daysInMonth for the selected year
                // (index 0) and month (index 1).
                if(binding.ngWheelPicker.getCurrentSelected().get(i) == null) {
                    datePart = DateValueAdapter.daysInMonth(
                            (DateValue) binding.ngWheelPicker.getCurrentSelected().get(0),
                            (DateValue) binding.ngWheelPicker.getCurrentSelected().get(1));
                } else {
                    datePart = ((DateValue) binding.ngWheelPicker.getCurrentSelected().get(i)).getValue();

                }
                formatDate.append(datePart);
                // Hyphens go only after the first two parts, so the string is built for exactly
                // three columns.
                if (i < 2) {
                    formatDate.append("-");
                }


        }

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The ParsePosition overload returns null instead of throwing on bad input, and that case
        // yields 0 below.
        Date parsedDate = simpleDateFormat.parse(formatDate.toString(), new ParsePosition(0));

        if (parsedDate != null) {
            return parsedDate.getTime();
        }

        return 0;

    }



    public DateRangePickerDialog setSubtitle(String subtitle) {
        // A null or empty subtitle hides the tip view. Any other text shows it.
        if (TextUtils.isEmpty(subtitle)) {
            binding.ngTipTv.setVisibility(View.GONE);
        } else {
            binding.ngTipTv.setVisibility(View.VISIBLE);
        }

        binding.ngTipTv.setText(subtitle);
        return this;
    }

    public DateRangePickerDialog setTitle(String title) {
        binding.ngTitleTv.setText(title);
        return this;
    }

    public DateRangePickerDialog setOnConfirmListener(OnConfirmListener listener) {
        // The listener is captured when this is called, and each call replaces the previous click
        // handler.
        binding.ngConfirmTv.setOnClickListener(view -> onConfirmClicked(listener, view));
        return this;
    }

    private void onConfirmClicked(OnConfirmListener listener, View view) {
        if (selectedTime == 0){
            ToastUtils.show(ResourceUtils.getString(StringRes3.ng_dish_time_interval_choose_end_time));
        } else {
            listener.onConfirm(selectedTime);
        }
    }


}

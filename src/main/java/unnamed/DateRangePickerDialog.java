package unnamed;

import android.content.Context;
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
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * Picks one date from year, month and day columns. Confirm passes the date's local-midnight time
 * in milliseconds.
 */
public class DateRangePickerDialog extends BaseDialog3 {

    public interface OnConfirmListener {

        void onConfirm(long time);
    }

    private DateRangeBinding binding;

    private ColumnTypeBase calendarRules;

    /**
     * 0 means nothing chosen; confirm then shows a toast instead of calling the listener.
     */
    private long selectedTime = 0;

    private int[] selectedDate;

    public DateRangePickerDialog(@NonNull Context context) {
        super(context);

        binding = DateRangeBinding.inflate(LayoutInflater.from(context), null, false);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.calendarView.setOnSelectedChangeListener(this::onSelectionChanged);

        setContentView(binding.getRoot());
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSelectionChanged (ArrayList list) {
        // Recomputed on every wheel change, so selectedTime always follows the current selection.
        selectedTime = getSelectedTimestamp();
    }


    /**
     * Must be called before setDate, because findSelectionIndexes reads these rules.
     */
    public DateRangePickerDialog setCalendarRules(@NonNull ColumnTypeBase calendarRules) {
        this.calendarRules = calendarRules;
        return this;
    }

    /**
     * A time of 0 positions the wheels on today but leaves selectedTime at 0, so confirm asks for
     * a choice until the user moves a wheel.
     */
    public DateRangePickerDialog setDate (long time) {

        selectedTime = time;

        selectedDate = findSelectionIndexes(time);
        binding.calendarView.setDataSourceWithFocus(calendarRules, false, selectedDate);
        binding.calendarView.setCurrentSelected(findSelectionIndexes(selectedTime));
        return this;
    }

    /**
     * Returns {yearIndex, monthIndex, dayIndex}, each an index within its parent's items. The
     * lookups rely on DateItem2 equality of value and level.
     */
    private int[] findSelectionIndexes(long time) {
        if (time == 0) {
            time = System.currentTimeMillis();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // second argument is the column level: 0 year, 1 month, 2 day
        DateItem2 currentYearItem = new DateItem2(calendar.get(Calendar.YEAR),
                0
        );
        // Calendar months are zero-based, so March (2) becomes 3.
        DateItem2 currentMonthItem = new DateItem2(calendar.get(Calendar.MONTH) + 1,
                1
        );
        DateItem2 currentDayItem = new DateItem2(calendar.get(Calendar.DAY_OF_MONTH),
                2
        );

        // A year outside the rules gives -1, and get(-1) then throws, so the time must fall inside
        // the rules' range.
        int yearIndex = calendarRules.getItems().indexOf(currentYearItem);
        int[] indexes = new int[3];

        indexes[0] = yearIndex;

        DateItem2 yearItem = (DateItem2) calendarRules.getItems()
                .get(indexes[0]);
        indexes[1] = calendarRules
                .getChildItems((DateItem2) calendarRules.getItems().get(indexes[0]))
                .indexOf(currentMonthItem);

        DateItem2 monthItem = (DateItem2) calendarRules.getChildItems(yearItem)
                .get(indexes[1]);
        indexes[2] = calendarRules.getLeafItems(yearItem, monthItem).indexOf(currentDayItem);

        return indexes;
    }

    private long getSelectedTimestamp() {
        // Joins year, month and day with dashes. Month 3 and day 5 give "-3-5", and
        // SimpleDateFormat accepts single digits for MM and dd.
        StringBuilder formatDate =  new StringBuilder();
        int datePart;

        for (int i = 0;i < binding.calendarView.getCurrentSelected().size(); i++) {

                // An empty day slot falls back to the month's day count, i.e. its last day. Slots
                // 0 and 1 must hold year and month.
                if(binding.calendarView.getCurrentSelected().get(i) == null) {
                    datePart = DateItemUtils.getDaysInMonth(
                            (DateItem2) binding.calendarView.getCurrentSelected().get(0),
                            (DateItem2) binding.calendarView.getCurrentSelected().get(1));
                } else {
                    datePart = ((DateItem2) binding.calendarView.getCurrentSelected().get(i)).getValue();

                }
                formatDate.append(datePart);
                // Dashes go after the first two parts only, which assumes exactly three parts.
                if (i < 2) {
                    formatDate.append("-");
                }


        }

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The ParsePosition overload returns null instead of throwing, which maps to 0, meaning
        // nothing selected. Parsing uses the default time zone.
        Date parsedDate = simpleDateFormat.parse(formatDate.toString(), new ParsePosition(0));

        if (parsedDate != null) {
            return parsedDate.getTime();
        }

        return 0;

    }



    public DateRangePickerDialog setSubtitle(String subtitle) {
        // An empty or null subtitle hides the view.
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitleView.setVisibility(View.GONE);
        } else {
            binding.subtitleView.setVisibility(View.VISIBLE);
        }

        binding.subtitleView.setText(subtitle);
        return this;
    }

    public DateRangePickerDialog setTitle(String title) {
        binding.titleView.setText(title);
        return this;
    }

    public DateRangePickerDialog setOnConfirmListener(OnConfirmListener listener) {
        // Until this is called, confirm has no click handler. This code does not dismiss the
        // dialog on confirm.
        binding.confirmButton.setOnClickListener(view -> onConfirmClicked(listener, view));
        return this;
    }

    private void onConfirmClicked(OnConfirmListener listener, View view) {
        if (selectedTime == 0){
            ToastUtils.instance.show(ResourceUtils.getString(StringRes3.ng_dish_time_interval_choose_end_time));
        } else {
            listener.onConfirm(selectedTime);
        }
    }


}

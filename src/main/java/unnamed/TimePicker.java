package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Picks a date and then a time of day. setTime opens the picker at the given "yyyy/MM/dd HH:mm"
 * text (now when it is null, empty or unreadable); the chosen moment goes to the listener in
 * milliseconds.
 */
public class TimePicker {

    private final Activity activity;
    private OnTimeSetListener listener;

    public TimePicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    public void setTime(String time) {
        final Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(time));
            } catch (ParseException e) {
                // unreadable text: start at now
            }
        }
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            new TimePickerDialog(activity, (timeView, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (listener != null) {
                    listener.onTimeSet(calendar.getTimeInMillis());
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface OnTimeSetListener {
        void onTimeSet(long dateTime);
    }
}

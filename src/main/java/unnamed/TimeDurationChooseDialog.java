package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;
import com.sankuai.ngboss.ui.wheel.bean.TimeValue;
import com.sankuai.ngboss.ui.wheel.dataAdapter.TimeAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Bottom dialog choosing a time period of the day ("HH:mm" to "HH:mm") on an hour/minute wheel.
 * Tapping the start or end text picks which end the wheel edits. Confirm hands both times to the
 * listener, which decides whether to dismiss.
 */
public class TimeDurationChooseDialog extends BottomSheetDialogCompat {

    private final TimeDurationDialogBinding binding;
    private final NGWheelPickerView<TimeValue> wheelPicker;
    private String startTime = "00:00";
    private String endTime = "23:59";
    /** True while the wheel edits the start time, false for the end time. */
    private boolean editingStart = true;
    private OnConfirmListener listener;

    public TimeDurationChooseDialog(@NonNull Context context) {
        super(context);
        binding = TimeDurationDialogBinding.inflate(LayoutInflater.from(context), null, false);
        wheelPicker = binding.wheelPicker;
        wheelPicker.setDataSourceWithFocus(new TimeAdapter(2), false, 0, 0);
        wheelPicker.setOnSelectedChangeListener(this::onWheelChanged);
        binding.startTimeText.setOnClickListener(v -> selectEnd(true));
        binding.endTimeText.setOnClickListener(v -> selectEnd(false));
        binding.cancelText.setOnClickListener(v -> dismiss());
        binding.confirmText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(startTime, endTime);
            }
        });
        setContentView(binding.getRoot());
        selectEnd(true);
    }

    /** Sets the text of the dialog's title line. */
    public void setDialogTitle(String title) {
        binding.titleText.setText(title);
    }

    /** Sets the start time, "HH:mm". */
    public void setStartTime(String time) {
        startTime = time;
        binding.startTimeText.setText(time);
        if (editingStart) {
            moveWheelTo(time);
        }
    }

    /** Sets the end time, "HH:mm". */
    public void setEndTime(String time) {
        endTime = time;
        binding.endTimeText.setText(time);
        if (!editingStart) {
            moveWheelTo(time);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /** Makes the wheel edit the start (true) or the end (false) and marks that text selected. */
    private void selectEnd(boolean start) {
        editingStart = start;
        binding.startTimeText.setSelected(start);
        binding.endTimeText.setSelected(!start);
        moveWheelTo(start ? startTime : endTime);
    }

    /** Turns the hour and minute wheels to an "HH:mm" time; text of another form is ignored. */
    private void moveWheelTo(String time) {
        String[] parts = time == null ? new String[0] : time.split(":");
        if (parts.length < 2) {
            return;
        }
        try {
            wheelPicker.setCurrentSelected(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (NumberFormatException e) {
            // Not a time: the wheel stays where it is.
        }
    }

    private void onWheelChanged(ArrayList<TimeValue> selected) {
        if (selected.size() < 2 || selected.get(0) == null || selected.get(1) == null) {
            return;
        }
        String time = String.format(Locale.getDefault(), "%02d:%02d", selected.get(0).getValue(), selected.get(1).getValue());
        TextView target = editingStart ? binding.startTimeText : binding.endTimeText;
        target.setText(time);
        if (editingStart) {
            startTime = time;
        } else {
            endTime = time;
        }
    }

    /** Receives the chosen start and end times, "HH:mm". */
    public interface OnConfirmListener {
        void onConfirm(String startTime, String endTime);
    }
}

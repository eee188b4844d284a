/*
 * Bottom-sheet dialog for choosing a start and an end date with one shared wheel. mode selects
 * which label the wheel edits. Tapping the labels switches mode, and each wheel change formats and
 * parses the selection into that label and time. The end time may also be set to "no exact time"
 * with -1, and confirm passes both times to a RangeListener. setDataSource must be called before
 * setStartTime or end mode, because both position the wheel from the data source.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.sankuai.ngboss.databinding.WheelDateDurationDialogBinding;
import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;
import com.sankuai.ngboss.ui.wheel.bean.DateValue;
import com.sankuai.ngboss.ui.wheel.dataAdapter.DateValueAdapter;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelSource;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class TimeIntervalDialog extends BottomSheetDialogCompat {

    /**
     * 1 = the wheel edits the start time, 2 = it edits the end time.
     */
    private int mode = 1;
    /**
     * Epoch millis; set to the current time when the dialog is built.
     */
    private long startTime;
    /**
     * 0 means no end chosen, -1 means no exact end, and any other value is epoch millis.
     */
    private long endTime;

    /**
     * Wheel indexes computed by setStartTime for the start time.
     */
    private int[] selectedIndexes;
    /**
     * Controls only whether the no-exact-time switch is shown in end mode.
     */
    private boolean exactTimeEnabled = true;
    private WheelSource<DateValue> dataSource;
    private WheelDateDurationDialogBinding binding;

    public TimeIntervalDialog(@NonNull Context context, boolean isExactTimeEnabled) {
        // The delegated constructor runs with the flag still true, so the switch visibility is set
        // again here once the flag is known.
        this(context);
        exactTimeEnabled = isExactTimeEnabled;
        if (!isExactTimeEnabled) {
            binding.dateSwitch.setVisibility(View.INVISIBLE);
        } else {
            binding.dateSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog in start mode with today's date on the start label.
     */
    public TimeIntervalDialog(@NonNull Context context) {
        super(context);
        binding = WheelDateDurationDialogBinding.inflate(LayoutInflater.from(context), null, false);
        // Start is highlighted in link color as the active field, and end shows a prompt.
        binding.durationStartTime.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        binding.durationStartTime.setTextColor(ColorCompat.getColor(context, ColorRes2.NGLinkColor));

        binding.durationEndTime.setText(getContext().getString(StringRes3.ng_dialog_end_time));
        binding.durationEndTime.setTextColor(ColorCompat.getColor(context, ColorRes2.NGTitleColor));

        binding.longEffectText.setVisibility(View.INVISIBLE);
        if (!exactTimeEnabled) {
            binding.dateSwitch.setVisibility(View.INVISIBLE);
        } else {
            binding.dateSwitch.setVisibility(View.GONE);
        }
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeIntervalDialog.this.dismiss();
            }
        });

        // mode is still 1, so updateModeView does not position the wheel, and no data source is
        // needed yet.
        startTime = System.currentTimeMillis();
        binding.dateSwitch.setOnClickListener(v -> toggleNoExactTime(v));
        bindListeners();
        updateModeView(true, startTime);
        setContentView(binding.getRoot());
    }

    /**
     * The wheel listener writes to the start or end fields according to the mode at the time of
     * the change.
     */
    private void bindListeners() {
        binding.durationStartTime.setOnClickListener(v -> onStartClick(v));
        binding.durationEndTime.setOnClickListener(v -> onEndClick(v));
        binding.wheelPicker.setOnSelectedChangeListener(new NGWheelPickerView.OnSelectedChangeListener() {

            @Override
            public void onSelectedChanged(ArrayList selected) {
                if (mode == 1) {
                    binding.durationStartTime.setText(formatSelectedDate());
                    startTime = parseSelectedTime();
                } else if (mode == 2) {
                    binding.durationEndTime.setText(formatSelectedDate());
                    endTime = parseSelectedTime();
                }
            }
        });
    }

    /**
     * Outside end mode the wheel is always shown. In end mode showWheel false swaps the wheel for
     * longEffectText, and the switch offers the opposite choice.
     */
    private void updateModeView(boolean showWheel, long time) {
        if (mode != 2) {
            binding.wheelPicker.setVisibility(View.VISIBLE);
            binding.longEffectText.setVisibility(View.INVISIBLE);
            if (exactTimeEnabled) {
                binding.dateSwitch.setVisibility(View.INVISIBLE);
            } else {
                binding.dateSwitch.setVisibility(View.GONE);
            }
        } else {
            if (showWheel) {
                binding.wheelPicker.setVisibility(View.VISIBLE);
                binding.longEffectText.setVisibility(View.INVISIBLE);
                binding.wheelPicker.setCurrentSelected(indexesForTime(time));
                binding.dateSwitch.setText(getContext().getResources().
                        getText(StringRes3.ng_dish_time_interval_no_exact_time));
            } else {
                binding.longEffectText.setVisibility(View.VISIBLE);
                binding.wheelPicker.setVisibility(View.INVISIBLE);
                binding.dateSwitch.setText(getContext().getResources().getText(StringRes3.ng_dish_time_interval_exact_time));
            }
        }

    }

    /**
     * Joins the selected column values with "/" after the first two; values 2023, 5 and 17 give
     * "2023/5/17".
     */
    private String formatSelectedDate() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < binding.wheelPicker.getCurrentSelected().size(); i++) {
            DateValue target = (DateValue) binding.wheelPicker.getCurrentSelected().get(i);
            int targetObj = 30;
            // A null entry is filled with the day count that DateValueAdapter gives for the
            // selected first two columns; the 30 default is overwritten in both branches.
            if (target == null) {
                targetObj = DateValueAdapter.daysInMonth(
                        (DateValue) binding.wheelPicker.getCurrentSelected().get(0),
                        (DateValue) binding.wheelPicker.getCurrentSelected().get(1));
            }

            if (target != null) {
                targetObj = ((DateValue) binding.wheelPicker.getCurrentSelected().get(i)).getValue();
            }

            sb.append(targetObj);
            if (i < 2) {
                sb.append("/");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the same values joined with "-" and parses them as yyyy-MM-dd, giving local midnight
     * of that date in millis.
     */
    private long parseSelectedTime() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < binding.wheelPicker.getCurrentSelected().size(); i++) {
            DateValue target = (DateValue) binding.wheelPicker.getCurrentSelected().get(i);
            int targetObj = 30;
            if (target == null) {
                targetObj = DateValueAdapter.daysInMonth(
                        (DateValue) binding.wheelPicker.getCurrentSelected().get(0),
                        (DateValue) binding.wheelPicker.getCurrentSelected().get(1));
            }

            if (target != null) {
                targetObj = ((DateValue) binding.wheelPicker.getCurrentSelected().get(i)).getValue();
            }

            sb.append(targetObj);
            if (i < 2) {
                sb.append("-");
            }
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = fmt.parse(sb.toString(), new ParsePosition(0));
        return date.getTime();
    }

    /**
     * Switches the active field's colors and wheel position; in end mode the wheel is hidden while
     * endTime is -1.
     */
    private void selectMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            binding.durationStartTime.setTextColor(ColorCompat.getColor(getContext(), ColorRes2.NGLinkColor));
            binding.durationEndTime.setTextColor(ColorCompat.getColor(getContext(), ColorRes2.NGTitleColor));
            binding.wheelPicker.setCurrentSelected(indexesForTime(startTime));
            if (exactTimeEnabled) {
                binding.dateSwitch.setVisibility(View.INVISIBLE);
            } else {
                binding.dateSwitch.setVisibility(View.GONE);
            }
            updateModeView(true, startTime);
        } else if (mode == 2) {
            // Entering end mode with no end chosen starts the wheel at the current time.
            if (endTime == 0) {
                endTime = System.currentTimeMillis();
            }
            binding.durationStartTime.setTextColor(ColorCompat.getColor(getContext(), ColorRes2.NGTitleColor));
            binding.durationEndTime.setTextColor(ColorCompat.getColor(getContext(), ColorRes2.NGLinkColor));
            // The no-exact-time switch appears only in end mode when exact time is enabled.
            if (!exactTimeEnabled) {
                binding.dateSwitch.setVisibility(View.GONE);
            } else {
                binding.dateSwitch.setVisibility(View.VISIBLE);
            }
            updateModeView(endTime == -1 ? false : true, endTime);
        }
    }

    protected WheelDateDurationDialogBinding getBinding() {
        return binding;
    }

    /**
     * Maps a time to wheel indexes for year, month and day. A value missing from its column falls
     * back to that column's last index, and 0 means the current time.
     */
    private int[] indexesForTime(long time) {
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        DateValue targetYear = new DateValue(cal.get(Calendar.YEAR), 0);
        // Calendar months start at 0, so 1 is added to match the wheel's month values.
        DateValue targetMonth = new DateValue(cal.get(Calendar.MONTH) + 1, 1);
        DateValue targetDay = new DateValue(cal.get(Calendar.DATE), 2);
        // The month list depends on the year and the day list on the year and month, so each
        // fallback is taken from its own column.
        int[] ret = {dataSource.getAll().size() - 1, dataSource.getRelated(targetYear).size() - 1, dataSource.getRelatedPair(targetYear, targetMonth).size() - 1};
        if (dataSource.getAll().contains(targetYear)) {
            ret[0] = dataSource.getAll().indexOf(targetYear);
        }
        if (dataSource.getRelated(targetYear).contains(targetMonth)) {
            ret[1] = dataSource.getRelated(targetYear).indexOf(targetMonth);
        }
        if (dataSource.getRelatedPair(targetYear, targetMonth).contains(targetDay)) {
            ret[2] = dataSource.getRelatedPair(targetYear, targetMonth).indexOf(targetDay);
        }

        return ret;
    }

    private void onStartClick(View v) {
        selectMode(1);
    }

    private void onEndClick(View v) {
        selectMode(2);
    }

    /**
     * Toggles the end time between -1 and the date currently on the wheel.
     */
    private void toggleNoExactTime(View v) {
        if (endTime == -1) {
            endTime = parseSelectedTime();
        } else {
            endTime = -1;
            binding.durationEndTime.setText(getContext().getResources().
                    getText(StringRes3.ng_dish_time_interval_no_exact_time));
        }
        updateModeView(endTime == -1 ? false : true, endTime);
    }

    /**
     * Blocks confirmation with a toast while no end is chosen; -1 is passed through to the
     * listener, and the dialog is not dismissed here.
     */
    private void confirm(RangeListener listener, View view) {
        if (endTime == 0) {
            ToastUtils.show(ResourceUtils3.getString3(StringRes3.ng_dish_time_interval_choose_end_time));
            return;
        }
        listener.onSelected(startTime, endTime);
    }

    public void setDataSource(@NonNull WheelSource<DateValue> dataSource) {
        this.dataSource = dataSource;
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    /**
     * Needs the data source already set. The wheel data is loaded with focus only in start mode,
     * and then start mode is selected.
     */
    public void setStartTime(long time) {
        selectedIndexes = indexesForTime(time);
        startTime = time;
        if (mode == 1) {
            binding.wheelPicker.setDataSourceWithFocus(
                    dataSource,
                    false,
                    selectedIndexes);
        }
        selectMode(1);
    }

    /**
     * Only updates the label and value; the wheel moves when end mode is selected.
     */
    public void setEndTime(long time) {
        endTime = time;
        if (endTime == 0) {
            binding.durationEndTime.setText(ResourceUtils3.getString3(StringRes3.ng_dish_time_interval_end_time));
        } else if (endTime == -1) {
            binding.durationEndTime.setText(getContext().getResources().
                    getText(StringRes3.ng_dish_time_interval_no_exact_time));
        } else {
            binding.durationEndTime.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(this.endTime)));
        }
    }

    public void setEndEnabled(boolean enabled) {
        if (!enabled) {
            binding.durationEndTime.setEnabled(false);
            binding.durationEndTime.setTextColor(ResourceUtils.getColor(ColorRes2.NGDisableTextColor));
        } else {
            binding.durationEndTime.setEnabled(true);
            binding.durationEndTime.setTextColor(ResourceUtils.getColor(ColorRes2.NGTitleColor));
        }
    }

    /**
     * Disabling start moves the dialog to end mode so the wheel edits the end.
     */
    public void setStartEnabled(boolean enabled) {
        if (!enabled) {
            binding.durationStartTime.setEnabled(false);
            selectMode(2);
            // Applied after selectMode, which sets the start color itself, so the disabled color
            // stays.
            binding.durationStartTime.setTextColor(ResourceUtils.getColor(ColorRes2.NGDisableTextColor));
        } else {
            binding.durationStartTime.setEnabled(true);
            binding.durationStartTime.setTextColor(ResourceUtils.getColor(ColorRes2.NGTitleColor));
        }
    }

    /**
     * The listener receives both times on each confirm tap.
     */
    public void setOnConfirmListener(RangeListener listener) {
        binding.confirmText.setOnClickListener(v -> confirm(listener, v));
    }

    /**
     * Receives start millis and end millis, where the end may be -1 for no exact end.
     */
    public interface RangeListener {
        void onSelected(long startTime, long endTime);
    }
}

/*
 * Shows a dialog for picking a start and an end date-time. One wheel view edits whichever end is
 * active, and a row of quick-select buttons fills both ends with day ranges counted from today.
 * Setters may run before the view exists: they store values, and applyInitialState re-applies them
 * once initViews has found the views. Each path that changes the range ends in refreshDisplay,
 * which redraws both labels and the button highlights. Before a range goes to a listener,
 * clampStartOfDay and clampEndOfDay reset every field that granularityFlags leaves unset.
 */
package com.sankuai.ng.ui.pos.datetime.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ng.ui.component.pos.R;
import com.sankuai.ng.ui.pos.datetime.calendar.ChineseCalendar;
import com.sankuai.ng.ui.pos.datetime.view.DateTimeModel;
import com.sankuai.ng.ui.pos.datetime.view.OnDateTimeChangeListener;
import com.sankuai.ng.ui.pos.datetime.view.RMSDateTimeView;
import com.sankuai.ng.ui.pos.datetime.view.ItemFormatter;
import com.sankuai.ng.ui.selectbtn.RMSSelectButton;
import com.sankuai.ng.ui.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CalendarUtils;
import unnamed.QuickSelectItem;
import unnamed.RangeChangeListener;
import unnamed.SelectButtonClickListener;
import unnamed.SelectButtonData;
import unnamed.SelectButtonInterceptor;

/**
 * 起始结束时间选择对话框。可以选择来个时间
 */
public class RMSDateTimeRangePickerDialog extends DialogFragment {

    private View.OnClickListener tipsClickListener;

    private TextView titleView;
    private TextView tipsView;
    private LinearLayout quickSelectContainer;
    private TextView quickSelectLabel;
    private TextView startView;
    private TextView endView;
    private RMSDateTimeView dateTimeView;
    /**
     * Set in onAttach. Used to inflate the layout, to build quick-select buttons and to show
     * toasts, so none of these work before the fragment is attached.
     */
    private Context context;

    // 位标志：1 年、2 月、4 日、8 时、16 分；未置位的字段会被重置为固定值
    private int granularityFlags = 31;
    /**
     * Defaults to today at 00:00:00.000, with today ending at 23:59:59.999. These initializers
     * call the clamp helpers, which read granularityFlags, so that field must stay declared above
     * them; otherwise it would still be 0 here and every field would be reset.
     */
    private Calendar startTime = clampStartOfDay(Calendar.getInstance(), true);
    private Calendar endTime = clampEndOfDay(Calendar.getInstance(), true);
    private CharSequence tips;
    private CharSequence title;

    /**
     * Bounds of the selectable range. setMinTime and setMaxTime pull startTime and endTime inside
     * them and pass them to the wheel view.
     */
    private Calendar minTime = CalendarUtils.getMinDate();
    private Calendar maxTime = CalendarUtils.getMaxDate();
    private ConfirmListener confirmListener;
    private RangeChangeListener rangeChangeListener;

    // 当前编辑的是起始时间（1）还是结束时间（2）
    private int editTarget = 1;

    private List<QuickSelectItem> quickSelectItems;

    {
        // Builds the default quick-select list. No buttons exist until setQuickSelectItems runs
        // with a container present.
        initQuickSelectItems();
    }
    /**
     * Filled by setQuickSelectItems, then walked by refreshDisplay and bindQuickSelectButtons. A
     * HashMap does not keep the order in which buttons were added.
     */
    private Map<QuickSelectItem, RMSSelectButton> quickSelectButtons = new HashMap<>();
    /**
     * Labels show minutes only, so the seconds and milliseconds the dialog forces onto each end
     * never appear.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    private ItemFormatter itemFormatter = new ItemFormatter() {
        @Override
        public String format(int field, DateTimeModel.WheelItem item) {
            // Year wheel items, and items for field 801, drop the first two characters of their
            // value, so a four-digit year shows its last two digits followed by 年. All other
            // fields keep the wheel's own label.
            if (Calendar.YEAR == field || 801 == field) {
                return String.format(Locale.getDefault(), "%s年", String.valueOf(item.value).substring(2));
            }
            return item.label;
        }
    };


    /**
     * Called from onActivityCreated after super. It replaces any background set there with a fully
     * transparent one.
     */
    private void applyWindowStyle(@NonNull Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        window.setBackgroundDrawable(new ColorDrawable(0x0));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int width = getResources().getDimensionPixelSize(R.dimen.xn400);
        double density = getResources().getDisplayMetrics().heightPixels;
        // The height is 80% of the screen height in pixels; for example, 1080 px gives 864.
        int height = (int) (density * 0.80);
        window.setLayout(width, height);
    }

    private void bindListeners(View view) {
        view.findViewById(R.id.rms_datetime_range_picker_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.rms_datetime_range_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reversed range only shows a toast. With a listener set, the dialog does not
                // close itself here.
                if (startTime.after(endTime)) {
                    ToastUtils.make(context).setText("起始时间应小于结束时间").show();
                } else if (confirmListener != null) {
                    // The listener gets copies clamped with the granularity respected, so fields
                    // outside the flags come out at their fixed values.
                    confirmListener.onConfirm(RMSDateTimeRangePickerDialog.this,
                            clampStartOfDay(startTime, false),
                            clampEndOfDay(endTime, false));
                } else {
                    dismiss();
                }
            }
        });
        tipsView.setOnClickListener(tipsClickListener);

        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the start time the edit target and loads it into the wheel, so later wheel
                // changes write to startTime.
                editTarget = 1;
                dateTimeView.setSelectDateTime(startTime);
                refreshDisplay();
            }
        });

        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTarget = 2;
                dateTimeView.setSelectDateTime(endTime);
                refreshDisplay();
            }
        });

        dateTimeView.setItemFormatter(itemFormatter);
        dateTimeView.setDateTimeChangeListener(new OnDateTimeChangeListener() {
            @Override
            public void onChanged(ChineseCalendar newDateTime, boolean isVisible) {
                // Only the end chosen by editTarget is replaced, and the wheel's calendar object
                // itself is stored.
                if (editTarget == 1) {
                    startTime = newDateTime;
                    // A start always sits at second 0, while an end is pushed to 59.999, so an end
                    // covers its whole minute.
                    startTime.set(Calendar.SECOND, 0);
                    startTime.set(Calendar.MILLISECOND, 0);
                }
                if (editTarget == 2) {
                    endTime = newDateTime;
                    endTime.set(Calendar.SECOND, 59);
                    endTime.set(Calendar.MILLISECOND, 999);
                }
                refreshDisplay();
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(RMSDateTimeRangePickerDialog.this,
                            clampStartOfDay(startTime, false),
                            clampEndOfDay(endTime, false));
                }
            }
        });
    }

    /**
     * Re-applies values stored before the views existed. Start and end are set before the bounds,
     * so setMinTime and setMaxTime can still pull them inside.
     */
    private void applyInitialState() {
        setTitle(title);
        setTips(tips);
        setQuickSelectItems(quickSelectItems);
        setStartTime(startTime);
        setEndTime(endTime);
        setMinTime(minTime);
        setMaxTime(maxTime);
    }

    private void bindQuickSelectButtons() {
        // A live view of the map values, read each time a button is clicked.
        final Collection<RMSSelectButton> buttons = quickSelectButtons.values();
        for (final Map.Entry<QuickSelectItem, RMSSelectButton> entry : quickSelectButtons.entrySet()) {
            entry.getValue().setClickListener(new SelectButtonClickListener() {
                private final QuickSelectItem item = entry.getKey();

                @Override
                public void onItemClick(RMSSelectButton btn, SelectButtonData state, View view) {
                    // Leaves only the clicked button selected among the quick-select buttons.
                    for (RMSSelectButton b : buttons) {
                        if (btn != b) {
                            b.setSelected(false);
                        }
                    }
                    editTarget = 1;
                    Calendar start = Calendar.getInstance();
                    // The offsets count days from today. With offsets of -6 and 0, the start is
                    // six days back at 00:00 and the end is today at 23:59:59.999, seven days in
                    // all.
                    start.add(Calendar.DAY_OF_YEAR, item.getStartOffset());
                    startTime = clampStartOfDay(start, true);
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.DAY_OF_YEAR, item.getEndOffset());
                    endTime = clampEndOfDay(end, true);

                    dateTimeView.setSelectDateTime(startTime);
                    refreshDisplay();
                    if (rangeChangeListener != null) {
                        // Unlike the wheel path, this passes the dialog's own start and end
                        // fields, which were clamped with ignoreGranularity2 set.
                        rangeChangeListener.onRangeChanged(RMSDateTimeRangePickerDialog.this,
                                startTime, endTime);
                    }
                }

                @Override
                public void onItemSelected(RMSSelectButton v, SelectButtonData state) {
                }
            });
        }

    }

    /**
     * Makes a copy of the time, then forces each field whose bit is clear in granularityFlags to a
     * fixed value. Hour and minute are also forced to 23:59 when ignoreGranularity2 is true, and
     * seconds and milliseconds always become 59.999.
     */
    private Calendar clampEndOfDay(Calendar time, boolean ignoreGranularity2) {
        Calendar c = CalendarUtils.fromMillis(time.getTimeInMillis());
        if ((granularityFlags & 1) <= 0) {
            c.set(Calendar.YEAR, 1902);
        }
        if ((granularityFlags & 2) <= 0) {
            c.set(Calendar.MONTH, Calendar.JANUARY);
        }
        if ((granularityFlags & 4) <= 0) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        // For example, with flags 7 (year, month, day) the hour and minute become 23:59 even if
        // ignoreGranularity2 is false. With flags 31 and false, only seconds and milliseconds
        // change.
        if ((granularityFlags & 8) <= 0 || ignoreGranularity2) {
            c.set(Calendar.HOUR_OF_DAY, 23);
        }
        if ((granularityFlags & 0x10) <= 0 || ignoreGranularity2) {
            c.set(Calendar.MINUTE, 59);
        }
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c;
    }

    /**
     * Mirrors clampEndOfDay, but the hour and minute fall to 00:00 and seconds and milliseconds to
     * 0. The input is never changed.
     */
    private Calendar clampStartOfDay(Calendar time, boolean ignoreGranularity2) {
        Calendar c = CalendarUtils.fromMillis(time.getTimeInMillis());
        if ((granularityFlags & 1) <= 0) {
            c.set(Calendar.YEAR, 1902);
        }
        if ((granularityFlags & 2) <= 0) {
            c.set(Calendar.MONTH, Calendar.JANUARY);
        }
        if ((granularityFlags & 4) <= 0) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        if ((granularityFlags & 8) <= 0 || ignoreGranularity2) {
            c.set(Calendar.HOUR_OF_DAY, 0);
        }
        if ((granularityFlags & 0x10) <= 0 || ignoreGranularity2) {
            c.set(Calendar.MINUTE, 0);
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Returns null before the dialog exists, and callers skip window styling in that case.
     */
    private Window getDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.getWindow();
        }
        return null;
    }

    /**
     * Each item holds a title, a start offset and an end offset in days from today. For example,
     * (-1, -1) covers all of yesterday.
     */
    private void initQuickSelectItems() {
        quickSelectItems = new ArrayList<>();
        quickSelectItems.add(new QuickSelectItem("今天", 0, 0));
        quickSelectItems.add(new QuickSelectItem("昨天", -1, -1));
        quickSelectItems.add(new QuickSelectItem("近7天", -6, 0));
        quickSelectItems.add(new QuickSelectItem("近30天", -29, 0));
    }

    private void initViews(View view) {
        // Back presses and outside touches do not dismiss. The dialog closes through the close
        // button, a confirm with no listener, or code that calls dismiss.
        setCancelable(false);
        titleView = view.findViewById(R.id.rms_datetime_range_picker_title);
        tipsView = view.findViewById(R.id.rms_datetime_range_picker_tips);
        quickSelectLabel = view.findViewById(R.id.rms_datetime_range_picker_quick_select);
        quickSelectContainer = view.findViewById(R.id.rms_datetime_range_picker_quick_select_container);
        startView = view.findViewById(R.id.rms_datetime_range_picker_define_start);
        endView = view.findViewById(R.id.rms_datetime_range_picker_define_end);
        dateTimeView = view.findViewById(R.id.rms_datetime_picker_datetime_range_view);
        // The views must be found before applyInitialState and bindListeners use them. The wheel
        // then opens on the start time, which matches editTarget's default of 1.
        applyInitialState();
        bindListeners(view);
        dateTimeView.setSelectDateTime(startTime);
    }

    public RMSDateTimeRangePickerDialog setMaxTime(Calendar maxTime) {
        this.maxTime = maxTime;
        // An end past the new maximum is replaced by a copy of the maximum. The start is not
        // checked here.
        if (endTime.after(maxTime)) {
            endTime = CalendarUtils.fromMillis(maxTime.getTimeInMillis());
        }
        if (dateTimeView != null) {
            dateTimeView.setEnd(maxTime);
        }
        refreshDisplay();
        return this;
    }

    /**
     * Before the view exists, this only stores the list, and applyInitialState builds the buttons
     * later. A null or empty list hides both the label and the row.
     */
    public RMSDateTimeRangePickerDialog setQuickSelectItems(List<QuickSelectItem> newItems) {
        quickSelectItems = newItems;
        if (quickSelectContainer == null) {
            return this;
        }
        quickSelectContainer.removeAllViews();
        if (newItems == null || newItems.isEmpty()) {
            quickSelectContainer.setVisibility(View.GONE);
            quickSelectLabel.setVisibility(View.GONE);
            return this;
        }
        quickSelectContainer.setVisibility(View.VISIBLE);
        quickSelectLabel.setVisibility(View.VISIBLE);
        // Clears the old mapping so stale buttons are not highlighted or bound again.
        quickSelectButtons.clear();
        for (final QuickSelectItem quickSelectItem : newItems) {
            final RMSSelectButton button = new RMSSelectButton(context);
            button.setTitle(quickSelectItem.getTitle());
            button.setTitleAlignment(2);
            button.setTitleColor(getResources().getColor(R.color.Gray70));
            button.setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.yn16));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.yn40)
            );
            params.weight = 1f;
            // Buttons after the first get a left margin. Because every button has width 0 and
            // weight 1, they share the row equally.
            if (quickSelectContainer.getChildCount() > 0) {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.xn6);
            }
            button.setInterceptor(new SelectButtonInterceptor() {

                private QuickSelectItem item = quickSelectItem;

                @Override
                public boolean intercept(RMSSelectButton button, SelectButtonData state, View view) {
                    Calendar s = Calendar.getInstance();
                    s.add(Calendar.DAY_OF_YEAR, item.getStartOffset());
                    Calendar minStart = clampStartOfDay(s, true);
                    Calendar e = Calendar.getInstance();
                    e.add(Calendar.DAY_OF_YEAR, item.getEndOffset());
                    Calendar maxEnd = clampEndOfDay(e, true);
                    boolean valid = (minTime.compareTo(minStart) <= 0
                            && minStart.compareTo(maxEnd) <= 0
                            && maxEnd.compareTo(maxTime) <= 0);
                    if (!valid) {
                        ToastUtils.make(context).setText("选择的时间不在可选时间范围内").show();
                    }
                    return !valid;
                }
            });
            quickSelectButtons.put(quickSelectItem, button);
            quickSelectContainer.addView(button, params);
        }
        // Click listeners are attached only after the map holds every button, because each handler
        // deselects the others through it.
        bindQuickSelectButtons();
        return this;
    }

    /**
     * Stores the value as given, with no check against the bounds or the start time. Confirm
     * rejects a reversed range later.
     */
    public RMSDateTimeRangePickerDialog setEndTime(Calendar endTime) {
        this.endTime = endTime;
        refreshDisplay();
        return this;
    }

    public RMSDateTimeRangePickerDialog setStartTime(Calendar startTime) {
        this.startTime = startTime;
        refreshDisplay();
        return this;
    }

    public RMSDateTimeRangePickerDialog setMinTime(Calendar minTime) {
        this.minTime = minTime;
        // A start before the new minimum is replaced by a copy of the minimum. The end is not
        // checked here.
        if (startTime.before(minTime)) {
            startTime = CalendarUtils.fromMillis(minTime.getTimeInMillis());
        }
        if (dateTimeView != null) {
            dateTimeView.setStart(minTime);
        }
        refreshDisplay();
        return this;
    }

    public RMSDateTimeRangePickerDialog setTips(CharSequence tips) {
        this.tips = tips;
        if (tipsView != null) {
            tipsView.setText(tips);
            // Empty or null tips hide the tips line.
            tipsView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public RMSDateTimeRangePickerDialog setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Safe to call before the views exist, since each view is null-checked. A quick-select button
     * is highlighted whenever its item's isInRange accepts the current start and end, even if the
     * range was set on the wheel.
     */
    public void refreshDisplay() {
        if (startView != null) {
            startView.setText(dateFormat.format(startTime.getTime()));
        }
        if (endView != null) {
            endView.setText(dateFormat.format(endTime.getTime()));
        }
        if (startView != null) {
            startView.setSelected(editTarget == 1);
        }
        if (endView != null) {
            endView.setSelected(editTarget == 2);
        }
        for (Map.Entry<QuickSelectItem, RMSSelectButton> entry : quickSelectButtons.entrySet()) {
            boolean selected = entry.getKey().isInRange(startTime, endTime);
            entry.getValue().setSelected(selected);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window gets the dialog background before super runs. applyWindowStyle then replaces
        // it and fixes the size.
        Window window = getDialogWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.rms_dialog_bg));
        }
        super.onActivityCreated(savedInstanceState);
        if (window != null) {
            applyWindowStyle(window);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates through the attached context rather than the given inflater, then wires
        // everything through initViews.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rms_datetime_range_picker_dialog, container, false);
        initViews(view);
        return view;
    }

    /**
     * Told when confirm is pressed with a valid range; the dialog stays open until the listener
     * dismisses it.
     */
    public interface ConfirmListener {
        void onConfirm(RMSDateTimeRangePickerDialog dialog, Calendar start, Calendar end);
    }
}

/*
 * A DialogFragment that wraps RMSDateTimeView with a title, close and confirm actions, and two
 * buttons that switch between the Chinese lunar and the normal calendar. Fields set before the
 * view exists are copied into RMSDateTimeView by initViews. onCreateView calls initViews after
 * inflating with the context saved in onAttach. onActivityCreated gives the window a background
 * drawable before super, then sizes and styles it through configureWindow.
 */
package com.sankuai.ng.ui.pos.datetime.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sankuai.ng.ui.component.pos.R;
import com.sankuai.ng.ui.pos.datetime.view.ItemFormatter;
import com.sankuai.ng.ui.pos.datetime.view.DateTimeModel;
import com.sankuai.ng.ui.pos.datetime.view.OnDateTimeChangeListener;
import com.sankuai.ng.ui.pos.datetime.view.RMSDateTimeView;
import com.sankuai.ng.ui.selectbtn.RMSSelectButton;

import java.util.Calendar;
import java.util.Locale;

import unnamed.DateTimeConfirmListener;
import unnamed.SelectButtonClickListener;
import unnamed.SelectButtonData;

/**
 *
 *   wrapper of the RMSDateTimeView <br>
 */

public class RMSDateTimePickerDialog extends DialogFragment {
    private Context context;
    private String title;
    private RMSSelectButton chineseButton;
    private RMSSelectButton normalButton;
    private RMSDateTimeView dateTimeView;
    private boolean chineseLunar = false;
    /**
     * Rewrites labels for Calendar.YEAR and type 801 as the year value without its first two
     * characters plus 年, so 2024 becomes 24年. Every other type keeps item.label.
     */
    private ItemFormatter itemFormatter = new ItemFormatter() {

        @Override
        public String format(int type, DateTimeModel.WheelItem item) {
            String result = item.label;

            int calendarField = type;

            switch (calendarField) {
                case java.util.Calendar.YEAR:
                case 801:
                    String yearStr = String.valueOf(item.value);
                    // substring(2) needs a value at least two characters long; a shorter one
                    // throws.
                    result = String.format(Locale.getDefault(), "%s年", yearStr.substring(2));
                    break;
                default:
                    break;
            }
            return result;
        }
    };
    private TextView titleView;
    private Calendar selectDateTime;
    private Calendar start;
    private Calendar end;
    /**
     * Only values above zero reach the view; zero leaves the view's own show type.
     */
    private int showType;
    private OnDateTimeChangeListener changeListener;
    private DateTimeConfirmListener confirmListener;

    private Window getDialogWindow() {
        Dialog dialog = getDialog();
        // Returns null before the dialog exists, so callers must check the result.
        if (dialog == null) {
            return null;
        } else {
            return dialog.getWindow();
        }
    }

    private void initViews(View view) {
        // Not cancelable, so back presses and outside touches do not dismiss the dialog.
        setCancelable(false);
        titleView = (TextView) view.findViewById(R.id.rms_datetime_picker_title);
        chineseButton = (RMSSelectButton) view.findViewById(R.id.rms_datetime_picker_chinese);
        normalButton = (RMSSelectButton) view.findViewById(R.id.rms_datetime_picker_normal);
        dateTimeView = (RMSDateTimeView) view.findViewById(R.id.rms_datetime_picker_datetime_view);

        view.findViewById(R.id.rms_datetime_picker_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.rms_datetime_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog stays open and the listener receives it with the
                // selected time, so the listener must dismiss it. Without a listener, confirm
                // simply closes the dialog.
                if (confirmListener != null) {
                    confirmListener.onConfirm(RMSDateTimePickerDialog.this, dateTimeView.getSelectDateTime());
                } else {
                    dismiss();
                }
            }
        });

        chineseButton.setClickListener(new SelectButtonClickListener() {

            @Override
            public void onItemClick(RMSSelectButton btn, SelectButtonData option, View view) {
                // Clicking either button forces its own choice, so repeated clicks keep the same
                // mode; onItemSelected does nothing.
                updateButtonSelection(true);
            }

            @Override
            public void onItemSelected(RMSSelectButton btn, SelectButtonData option) {

            }
        });

        normalButton.setClickListener(new SelectButtonClickListener() {
            @Override
            public void onItemClick(RMSSelectButton btn, SelectButtonData option, View view) {
                updateButtonSelection(false);
            }

            @Override
            public void onItemSelected(RMSSelectButton btn, SelectButtonData option) {

            }
        });

        // Each stored setting reaches the view only if it was set; otherwise the view keeps its
        // defaults.
        if (itemFormatter != null) {
            dateTimeView.setItemFormatter(itemFormatter);
        }
        if (changeListener != null) {
            dateTimeView.setDateTimeChangeListener(changeListener);
        }
        if (selectDateTime != null) {
            dateTimeView.setSelectDateTime(selectDateTime);
        }
        if (start != null) {
            dateTimeView.setStart(start);
        }
        if (end != null) {
            dateTimeView.setEnd(end);
        }
        if (showType > 0) {
            dateTimeView.setShowType(showType);
        }

        // Applies the initial calendar mode last, after the range and selection are in place.
        updateButtonSelection(chineseLunar);
        titleView.setText(title);
    }


    private void updateButtonSelection(boolean selectChinese) {
        chineseButton.setSelected(selectChinese);
        // The two buttons are always set to opposite states.
        normalButton.setSelected(!selectChinese);

        // Skipped when dateTimeView is null, in which case only the buttons are updated.
        if (dateTimeView != null) {
            dateTimeView.setChineseLunarCalendar(selectChinese);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates through the context captured in onAttach rather than the supplied inflater, and
        // attaches to no parent.
        LayoutInflater casInflater = LayoutInflater.from(context);
        View root = casInflater.inflate(R.layout.rms_datetime_picker_dialog, container, false);
        initViews(root);
        return root;
    }

    private void configureWindow(@NonNull Window window) {
        // FLAG_FULLSCREEN hides the status bar while the dialog shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces the rms_dialog_bg drawable set in onActivityCreated, so the window ends up
        // transparent.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the keyboard hidden and pans the window rather than resizing it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        // The width and height are fixed by dimension resources rather than taken from the content
        // size.
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.xn400),
                getResources().getDimensionPixelSize(R.dimen.yn503)
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialogWindow();

        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.rms_dialog_bg));
        }

        // configureWindow runs after super, so its background and layout are the last ones
        // applied.
        super.onActivityCreated(savedInstanceState);
        if (window != null) {
            configureWindow(window);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView, which inflates with this context.
        this.context = context;
    }
}

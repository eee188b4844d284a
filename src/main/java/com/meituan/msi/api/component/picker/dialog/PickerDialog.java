/*
 * Base bottom-anchored dialog that hosts a row of number wheels with cancel and confirm buttons.
 * Construction inflates the layout and wires cancelling, so both the cancel button and any other
 * cancel of the dialog reach the callback's onCancel2. Subclasses call createPickers to rebuild
 * the wheel row, then attach their own handler to okButton and report through listener.
 */
package com.meituan.msi.api.component.picker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Space;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.meituan.msi.R;
import com.meituan.msi.util.ScreenUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class PickerDialog extends Dialog {

    /**
     * Read at event time and null-checked before each use, so it may be set after construction or
     * left unset.
     */
    protected PickerCallback listener;
    protected View cancelButton;
    protected View okButton;

    public PickerDialog(Activity activity) {
        super(activity);
        initViews();
    }

    private void initViews() {
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.msi_picker);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // lower screen edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        cancelButton = findViewById(R.id.msi_picker_cancel);
        okButton = findViewById(R.id.msi_picker_ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Fires for the cancel button and for back-press or outside-touch cancels, but not for
        // dismiss().
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel2();
                }
            }
        });
    }

    /**
     * Clears the row and builds wheels, each with weight 1 so they share the width, with a
     * separator only between neighbours: for 3 wheels the row is wheel, sep, wheel, sep, wheel.
     * Zero gives an empty array.
     */
    protected NumberPicker[] createPickers(int picker, String separator) {
        LinearLayout layout = findViewById(R.id.msi_ll_pickers);
        layout.removeAllViews();

        NumberPicker[] pickers = new NumberPicker[picker];
        for (int i = 0; i < picker; i++) {
            NumberPicker numberPicker = new NumberPicker(getContext());
            // Keeps the inner text field from taking focus, so values change by scrolling rather
            // than typing.
            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layout.addView(numberPicker, layoutParams);
            if (i != picker - 1) {
                // A null or empty separator becomes a 5dp blank gap; otherwise it is drawn as 18sp
                // black text centred vertically.
                if (TextUtils.isEmpty(separator)) {
                    View space = new Space(getContext());
                    LinearLayout.LayoutParams spaceLp = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(5), LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout.addView(space, spaceLp);
                } else {
                    TextView sep = new TextView(getContext());
                    sep.setTextSize(18);
                    sep.setTextColor(Color.BLACK);
                    sep.setText(separator);
                    LinearLayout.LayoutParams sepLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    sepLp.gravity = Gravity.CENTER_VERTICAL;
                    layout.addView(sep, sepLp);
                }
            }
            clearInputFilter(numberPicker);
            setDividerColor(numberPicker, getContext().getResources().getColor(R.color.msi_picker_divider));
            pickers[i] = numberPicker;
        }
        return pickers;
    }

    // NumberPicker.mInputText private field
    protected void clearInputFilter(NumberPicker numberPicker) {
        // Reaches the private text field by reflection and drops all its input filters; any
        // failure, such as the field being absent, is printed and ignored.
        if (numberPicker == null) {
            return;
        }
        try {
            Field mInputText = NumberPicker.class.getDeclaredField("mInputText");
            mInputText.setAccessible(true);
            EditText editText = (EditText) mInputText.get(numberPicker);
            editText.setFilters(new InputFilter[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void setDividerColor(NumberPicker picker, int color) {
        // Looks the divider drawable up by name among the declared fields and replaces it with a
        // solid colour; if no such field exists, nothing changes.
        java.lang.reflect.Field[] numberPickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field field : numberPickerFields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(picker, new ColorDrawable(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Keeps order and converts each element with getAsString; an empty list gives an empty array.
     */
    protected static String[] toStringArray(List<JsonElement> range) {
        String[] arr = new String[range.size()];
        for (int i = 0; i < range.size(); i++) {
            arr[i] = range.get(i).getAsString();
        }
        return arr;
    }

    public interface PickerCallback {
        void onConfirm(Map<String, Object> out);

        void onCancel2();

        void onChange(Map<String, Object> out);
    }

    public void setListener(PickerCallback listener) {
        this.listener = listener;
    }
}

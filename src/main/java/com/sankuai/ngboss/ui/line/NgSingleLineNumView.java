/*
 * A row wrapping an AddSubNumberLayout stepper with a title, description and required marker,
 * exposing the stepper's value as the two-way bindable attribute num. setNumber pushes a bound
 * value into the stepper and readNumber reads it back. setOnValueChange wires the stepper's change
 * listener so that each change first runs the optional onValueChange callback and then notifies
 * data binding through numAttrChanged. The range and editability adapters pass straight through to
 * the stepper.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;

import unnamed.Ids;
import unnamed.Layouts;
import android.databinding.InverseBindingListener;

public class NgSingleLineNumView extends RelativeLayout {
    private AddSubNumberLayout numLayout;
    private TextView numTextView;
    private TextView descriptionView;
    private TextView necessaryView;

    public NgSingleLineNumView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one with defStyleAttr 0, so every
        // path inflates the same layout.
        this(context, null);
    }

    public NgSingleLineNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NgSingleLineNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(Layouts.ng_num_line_view, this, true);

        numTextView = view.findViewById(Ids.ng_num_line_text);
        descriptionView = view.findViewById(Ids.ng_num_line_description);
        numLayout = view.findViewById(Ids.ng_number_layout);
        necessaryView = view.findViewById(Ids.ng_num_line_view_necessary);
    }

    private static void notifyValueChange(AddSubNumberLayout.OnValueChangeListener valueChangeListener,
                                          InverseBindingListener changeListener) {
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged();
        }
        // Called without a null check, because setOnValueChange only takes this path when
        // numAttrChanged is non-null.
        changeListener.onChange();
    }

    @BindingAdapter(value = {"onValueChange", "numAttrChanged"}, requireAll = false)
    public static void setOnValueChange(NgSingleLineNumView view,
                                        final AddSubNumberLayout.OnValueChangeListener callback,
                                        final InverseBindingListener numAttrChanged) {
        // requireAll = false lets either attribute be absent, in which case it arrives as null.
        // Without two-way binding the user callback, possibly null, is installed directly; with
        // it, a wrapper runs the callback and then the binding notification. Either way, any
        // listener set earlier on the stepper is replaced.
        if (numAttrChanged == null) {
            view.numLayout.setOnValueChangeListener(callback);
        } else {
            view.numLayout.setOnValueChangeListener(() -> notifyValueChange(callback, numAttrChanged));
        }
    }

    @BindingAdapter("num")
    public static void setNumber(NgSingleLineNumView view, int number) {
        view.numLayout.setValue(number);
    }

    @InverseBindingAdapter(attribute = "num", event = "numAttrChanged")
    public static int readNumber(NgSingleLineNumView view) {
        // Data binding calls this after numAttrChanged fires; it returns the stepper's current
        // value.
        return view.getNumber();
    }

    public int getNumber() {
        return numLayout.getValue();
    }

    @BindingAdapter("maxValue")
    public static void setMaxValue(NgSingleLineNumView view, int max) {
        view.numLayout.setMax(max);
    }

    @BindingAdapter("minValue")
    public static void setMinValue(NgSingleLineNumView view, int min) {
        view.numLayout.setMin(min);
    }

    @BindingAdapter("editable")
    public static void setEditAble(NgSingleLineNumView view, boolean editable) {
        view.numLayout.setStepEnable(editable);
    }

    @BindingAdapter("title")
    public static void setTitle(NgSingleLineNumView view, String title) {
        view.numTextView.setText(title);
    }

    @BindingAdapter("description")
    public static void setDescription(NgSingleLineNumView view, String description) {
        // Null and empty both hide the description.
        if (TextUtils.isEmpty(description)) {
            view.descriptionView.setVisibility(View.GONE);
        } else {
            view.descriptionView.setVisibility(VISIBLE);
            view.descriptionView.setText(description);
        }
    }

    public void setOnAvaliableCheckListener(AddSubNumberLayout.OnAvailableCheckListener onAvailableCheckListener) {
        numLayout.setOnAvaliableCheckListener(onAvailableCheckListener);
    }
}

/*
 * A row that pairs a title, optional description, link text, version tag and question mark with a
 * switch, wired for two-way data binding of isChecked. The constructor makes the switch button
 * itself unclickable, so a tap falls through to the row. The onClick adapter installs a row
 * listener that toggles the switch, fires the binding's change callback and then calls an optional
 * extra listener, and readChecked reads the new state back. A separately stored checked-change
 * listener lets restoreChecked flip the switch without notifying it.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.Ids;
import unnamed.Layouts;
import android.databinding.InverseBindingListener;

public class NGSwitchLineView extends FrameLayout {
    /**
     * Root of the inflated layout, protected so subclasses can find their own child views in it.
     */
    protected View itemView;
    private ImageView questionMarkView;
    private TextView descriptionView;
    private TextView linkView;
    private TextView titleView;
    private TextView versionTagView;
    private NGSwitchButton switchButton;
    /**
     * Called after each row tap handled by dispatchClick, with this row as the argument rather
     * than the tapped view.
     */
    private View.OnClickListener extraClickListener;

    public NGSwitchLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId runs here, before subclass fields exist; NGSwitchLineMoreDesView overrides
        // it to inflate a different layout.
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        versionTagView = itemView.findViewById(Ids.ng_version_tag);
        switchButton = itemView.findViewById(Ids.ng_switch_line_icon);
        descriptionView = itemView.findViewById(Ids.ng_switch_line_description);
        linkView = itemView.findViewById(Ids.tv_link);
        titleView = itemView.findViewById(Ids.ng_switch_line_text);
        questionMarkView = itemView.findViewById(Ids.ng_line_question_mark);
        // While the button is unclickable its taps reach the row's click listener. Making it
        // clickable through setSwitchDisable(false) or setSwitchable true lets the button handle
        // its own taps, and dispatchClick then does not run for them.
        setSwitchButtonClickable(false);
    }

    public int getLayoutId() {
        return Layouts.ng_switch_line_view;
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

    @BindingAdapter("title")
    public static void setTitle(NGSwitchLineView view, String title) {
        view.setTitle(title);
    }


    public void setDescription(SpannableString description) {
        // Only null hides the description here; an empty SpannableString stays visible, unlike the
        // binding adapters below that use TextUtils.isEmpty.
        if (description == null) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(description);
        }
    }

    public void setLinkText(String text) {
        linkView.setText(text);
    }

    @BindingAdapter("linkText")
    public static void setLinkText(NGSwitchLineView view, String text) {
        view.setLinkText(text);
    }

    public void setQuestionMarkListener(final OnClickListener questionMarkListener) {
        // A null listener returns early and leaves the question mark's visibility unchanged;
        // nothing here hides it again once shown.
        if (questionMarkListener == null) {
            return;
        }
        questionMarkView.setVisibility(VISIBLE);
        questionMarkView.setOnClickListener(questionMarkListener);
    }

    @BindingAdapter("lowVersionTagText")
    public static void setLowVersionTagText(NGSwitchLineView view, String text) {
        // Null or empty text keeps whatever text the tag already has.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        view.versionTagView.setText(text);
    }

    @BindingAdapter("switchDisable")
    public static void setSwitchDisable(NGSwitchLineView view, boolean switchable) {
        view.setSwitchDisable(switchable);
    }

    /**
     * A true argument disables the button and makes it unclickable; false enables it and makes it
     * clickable.
     */
    public void setSwitchDisable(boolean switchable) {
        setSwitchButtonEnable(!switchable);
        setSwitchButtonClickable(!switchable);
    }

    // Toggles the switch, then notifies the binding listener and the extra click listener.
    private static void dispatchClick(NGSwitchLineView lineView, InverseBindingListener callback, View view) {
        // Toggling first matters: the callback makes data binding call readChecked, which must
        // already see the new state.
        lineView.toggleSwitch();
        if (callback != null) {
            callback.onChange();
        }
        if (lineView.extraClickListener != null) {
            lineView.extraClickListener.onClick(lineView);
        }
    }

    @BindingAdapter("onClick")
    public static void setClickListener(NGSwitchLineView view, final InverseBindingListener callback) {
        // This replaces any click listener set on the row before, including one set through
        // setOnClickListener by other code.
        view.setOnClickListener(v -> dispatchClick(view, callback, v));
    }


    @BindingAdapter(value = {"isChecked"})
    public static void setSwitch(NGSwitchLineView view, boolean isChecked) {
        // CompoundButton.setChecked notifies the checked-change listener only when the state
        // actually changes, so binding the same value again fires nothing.
        view.setChecked(isChecked);
    }

    @InverseBindingAdapter(attribute = "isChecked", event = "onClick")
    public static boolean readChecked(NGSwitchLineView view) {

        return view.isSwitchOn();
    }

    /**
     * Kept so that restoreChecked can reattach the same listener after muting it.
     */
    private CompoundButton.OnCheckedChangeListener checkChangedListener;

    public boolean isSwitchOn() {
        return switchButton.isChecked();
    }

    public void toggleSwitch() {
        switchButton.toggle();
    }

    public void setChecked(boolean isChecked) {
        switchButton.setChecked(isChecked);
    }

    public void setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener checkChangedListener) {
        this.checkChangedListener = checkChangedListener;
        switchButton.setOnCheckedChangeListener(checkChangedListener);
    }

    /**
     * Turns the switch back to the state it had before the last change, without telling the
     * listener (a change that was refused).
     */
    public void restoreChecked() {
        // Detaching first stops toggle from notifying the listener. The field holds what to
        // reattach, which is null if setOnCheckChangedListener was never called.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.toggle();
        switchButton.setOnCheckedChangeListener(checkChangedListener);
    }


    @BindingAdapter("descColor")
    public static void setDesColor(NGSwitchLineView view, int desColor) {
        view.descriptionView.setTextColor(desColor);
    }

    public void setSwitchButtonClickable(boolean isClickable) {
        switchButton.setClickable(isClickable);
    }

    public void setSwitchButtonEnable(boolean isEnable) {
        switchButton.setEnabled(isEnable);
    }

    @BindingAdapter("editable")
    public static void setEditable(NGSwitchLineView view, boolean isEditable) {
        view.setSwitchButtonEnable(isEditable);
    }

    @BindingAdapter("setSwitchable")
    public static void setSwitchable(NGSwitchLineView view, boolean switchable) {
        view.setSwitchButtonClickable(switchable);
    }

    @BindingAdapter("disable")
    public static void setDisable(NGSwitchLineView view, boolean enable) {
        // True disables the button and stops the row from taking clicks, so dispatchClick no
        // longer runs; false re-enables both.
        view.setSwitchButtonEnable(!enable);
        view.setClickable(!enable);
    }

    public void setDescriptionClickListener(final OnClickListener clickListener) {
        // Null is ignored and any earlier listener is kept.
        if (clickListener == null) {
            return;
        }
        descriptionView.setOnClickListener(clickListener);
    }

    public void setExtraClickListener(OnClickListener extraClickListener) {
        this.extraClickListener = extraClickListener;
    }

    public void setLinkClickListener(final OnClickListener clickListener) {
        if (null == clickListener) {
            return;
        }
        linkView.setOnClickListener(clickListener);
    }

    public void setLinkTextVisibility(boolean visibility) {
        linkView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("description")
    public static void setDescription(NGSwitchLineView view, String description) {
        if (TextUtils.isEmpty(description)) {
            view.descriptionView.setVisibility(View.GONE);
        } else {
            view.descriptionView.setVisibility(VISIBLE);
            view.descriptionView.setText(description);
        }
    }

    @BindingAdapter("descriptionSpannableString")
    public static void setDescription(NGSwitchLineView view, SpannableString description) {
        // TextUtils.isEmpty treats null and zero-length spannables alike and hides the view for
        // both.
        if (TextUtils.isEmpty(description)) {
            view.descriptionView.setVisibility(View.GONE);
        } else {
            view.descriptionView.setVisibility(VISIBLE);
            view.descriptionView.setText(description);
        }
    }

    @BindingAdapter("lowVersionTag")
    public static void setLowVersionTagVisible(NGSwitchLineView view, boolean show) {
        // INVISIBLE keeps the tag's space in the layout while it is hidden.
        view.versionTagView.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("versionTagClick")
    public static void setLowVersionTagClick(NGSwitchLineView view, @NonNull OnClickListener onClickListener) {
        view.versionTagView.setOnClickListener(onClickListener);
    }


    @BindingAdapter("bold")
    public static void setTextBold(NGSwitchLineView view, Boolean isBold) {
        // Unboxes isBold, so the binding must supply a non-null value.
        if (isBold) {
            view.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

}

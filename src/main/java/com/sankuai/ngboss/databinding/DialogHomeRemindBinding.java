package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

/**
 * Views of the home remind dialog (ng_home_remind_dialog): title, content, image pager, the
 * "don't remind again" row and the three buttons.
 */
public final class DialogHomeRemindBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final FlipperViewpager viewPager;

    @NonNull
    public final View checkboxRow;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView checkboxLabel;

    @NonNull
    public final View tertiaryRow;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final View emptyRow;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final View divider;

    private DialogHomeRemindBinding(@NonNull View root) {
        this.root = root;
        titleView = root.findViewById(R.id.ng_home_remind_title);
        contentView = root.findViewById(R.id.ng_home_remind_content);
        viewPager = root.findViewById(R.id.ng_home_remind_pager);
        checkboxRow = root.findViewById(R.id.ng_home_remind_checkbox_row);
        checkBox = root.findViewById(R.id.ng_home_remind_checkbox);
        checkboxLabel = root.findViewById(R.id.ng_home_remind_checkbox_label);
        tertiaryRow = root.findViewById(R.id.ng_home_remind_tertiary_row);
        tertiaryButton = root.findViewById(R.id.ng_home_remind_tertiary_button);
        emptyRow = root.findViewById(R.id.ng_home_remind_empty_row);
        primaryButton = root.findViewById(R.id.ng_home_remind_primary_button);
        secondaryButton = root.findViewById(R.id.ng_home_remind_secondary_button);
        divider = root.findViewById(R.id.ng_home_remind_divider);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the dialog content without a parent.
     */
    @NonNull
    public static DialogHomeRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the dialog content into parent (attached only when attachToParent is set).
     */
    @NonNull
    public static DialogHomeRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_home_remind_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogHomeRemindBinding(root);
    }

    /**
     * Binds the views of an inflated ng_home_remind_dialog.
     */
    @NonNull
    public static DialogHomeRemindBinding bind(@NonNull View view) {
        return new DialogHomeRemindBinding(view);
    }
}

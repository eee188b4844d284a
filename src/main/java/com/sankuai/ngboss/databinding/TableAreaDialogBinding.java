package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of the table-area tip dialog (ng_table_area_tip_dialog): icon, title, subtitle and the
 * action button.
 */
public final class TableAreaDialogBinding {

    @NonNull
    private final View root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button actionButton;

    private TableAreaDialogBinding(@NonNull View root) {
        this.root = root;
        iconImage = root.findViewById(R.id.ng_table_area_tip_icon);
        titleText = root.findViewById(R.id.ng_table_area_tip_title);
        subtitleText = root.findViewById(R.id.ng_table_area_tip_subtitle);
        actionButton = root.findViewById(R.id.ng_table_area_tip_action);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the dialog content into parent (attached only when attachToParent is set and a
     * parent is given).
     */
    @NonNull
    public static TableAreaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_table_area_tip_dialog, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new TableAreaDialogBinding(root);
    }
}

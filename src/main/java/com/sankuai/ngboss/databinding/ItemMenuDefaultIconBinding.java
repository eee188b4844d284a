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
 * Views of an e-restaurant menu entry with the default icon (ng_item_menu_default_icon): icon, "new" badge, name, comment, the opened and disabled labels and the
 * action button.
 */
public final class ItemMenuDefaultIconBinding {

    @NonNull
    private final View root;

    @NonNull
    public final View itemLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView newBadge;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView openedLabel;

    @NonNull
    public final TextView disabledLabel;

    @NonNull
    public final Button actionButton;

    private ItemMenuDefaultIconBinding(@NonNull View root) {
        this.root = root;
        itemLayout = root.findViewById(R.id.ng_menu_item_layout);
        iconImage = root.findViewById(R.id.ng_menu_item_icon);
        newBadge = root.findViewById(R.id.ng_menu_item_new_badge);
        nameText = root.findViewById(R.id.ng_menu_item_name);
        commentText = root.findViewById(R.id.ng_menu_item_comment);
        openedLabel = root.findViewById(R.id.ng_menu_item_opened);
        disabledLabel = root.findViewById(R.id.ng_menu_item_disabled);
        actionButton = root.findViewById(R.id.ng_menu_item_action);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates an entry into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static ItemMenuDefaultIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_item_menu_default_icon, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemMenuDefaultIconBinding(root);
    }
}

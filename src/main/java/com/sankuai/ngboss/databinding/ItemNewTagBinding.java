package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;

/**
 * Views of the sort footer cell (item_new_tag): the root and its "new" tag.
 */
public final class ItemNewTagBinding {

    @NonNull
    private final View root;

    @NonNull
    public final ImageView ivNewTag;

    private ItemNewTagBinding(@NonNull View root) {
        this.root = root;
        ivNewTag = root.findViewById(R.id.iv_new_tag);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates an item_new_tag cell into parent (attached only when attachToParent is set).
     */
    @NonNull
    public static ItemNewTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemNewTagBinding(root);
    }

    /**
     * Binds the views of an inflated item_new_tag cell.
     */
    @NonNull
    public static ItemNewTagBinding bind(@NonNull View view) {
        return new ItemNewTagBinding(view);
    }
}

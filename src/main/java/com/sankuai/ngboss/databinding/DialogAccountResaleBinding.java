package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;

/**
 * Views of the account resale dialog (ng_dialog_account_resale): the root and its close button.
 */
public final class DialogAccountResaleBinding {

    @NonNull
    private final View root;

    @NonNull
    public final ImageView closeButton;

    private DialogAccountResaleBinding(@NonNull View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.ng_account_resale_close);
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
    public static DialogAccountResaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dialog_account_resale, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DialogAccountResaleBinding(root);
    }
}

package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Views of the pay-method switch page (ng_pay_method_enable_fragment): the on/off switch, the
 * front-desk code hint, the entry to more settings and the warning text.
 */
public final class FragmentPayMethodEnableBinding {

    @NonNull
    private final View root;

    @NonNull
    public final NGSwitchLineView enableSwitch;

    @NonNull
    public final View frontDeskCodeHint;

    @NonNull
    public final View payMethodConfigEntry;

    @NonNull
    public final TextView warningText;

    private FragmentPayMethodEnableBinding(@NonNull View root) {
        this.root = root;
        enableSwitch = root.findViewById(R.id.ng_pay_method_enable_switch);
        frontDeskCodeHint = root.findViewById(R.id.ng_pay_method_front_desk_code_hint);
        payMethodConfigEntry = root.findViewById(R.id.ng_pay_method_config_entry);
        warningText = root.findViewById(R.id.ng_pay_method_warning);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The page's handlers are set on the views directly, so the page is not kept.
     */
    public void setFragment(@Nullable Object fragment) {
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static FragmentPayMethodEnableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_pay_method_enable_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentPayMethodEnableBinding(root);
    }
}

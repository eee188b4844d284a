package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding for the ng_compliance_risk_dialog layout: the risk message, the button that opens the
 * handling page and the acknowledge button. Each public field is a view from that layout, assigned
 * once in the constructor.
 */
public abstract class ComplianceRiskBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView btnHandle;

    @NonNull
    public final TextView btnAcknowledge;

    protected ComplianceRiskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvMessage, TextView btnHandle, TextView btnAcknowledge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
        this.btnHandle = btnHandle;
        this.btnAcknowledge = btnAcknowledge;
    }

    /**
     * Inflates the layout without a parent, with the default binding component.
     */
    @NonNull
    public static ComplianceRiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant that takes an explicit parent and binding component, which may be null.
     */
    @Deprecated
    @NonNull
    public static ComplianceRiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ng_compliance_risk_dialog, root, attachToRoot, component);
    }
}

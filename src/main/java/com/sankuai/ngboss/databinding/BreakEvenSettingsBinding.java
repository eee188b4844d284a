/*
 * Typed handle over the ng_break_even_settings layout, exposing its action button and recycler
 * view and holding an ExcludeRule as the layout's single bindable variable. Subclasses implement
 * setViewModel to store the rule and schedule a rebind. inflate builds the concrete subclass
 * through the data binding library.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.setting.breakeven.ExcludeRule;

public abstract class BreakEvenSettingsBinding extends ViewDataBinding {
    public final Button actionButton;
    public final RecyclerView recyclerView;
    @Bindable
    protected ExcludeRule viewModel;

    protected BreakEvenSettingsBinding(Object bindingComponent, View root, int localFieldCount,
                                       Button actionButton, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ExcludeRule viewModel);

    public static BreakEvenSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreakEvenSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BreakEvenSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_break_even_settings, root, attachToRoot, component);
    }

}

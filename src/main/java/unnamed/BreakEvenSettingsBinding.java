/*
 * Data-binding class for the break-even settings layout. It exposes the layout's action button and
 * item list and holds a bindable BreakEvenFragment as its view model. inflate passes the default
 * binding component to inflateWithComponent, which inflates that layout resource through
 * ViewDataBinding.inflateInternal and casts the result. The concrete subclass supplies
 * setViewModel.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public abstract class BreakEvenSettingsBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RecyclerView itemList;
    /**
     * Protected so that the concrete subclass can store the value passed to setViewModel.
     */
    @Bindable
    protected BreakEvenFragment viewModel;

    protected BreakEvenSettingsBinding(Object obj, View view, int i, Button actionButton, RecyclerView recyclerView) {
        super(obj, view, i);
        this.actionButton = actionButton;
        this.itemList = recyclerView;
    }

    @NonNull
    public static BreakEvenSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BreakEvenSettingsBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The boolean decides whether the inflated view is attached to viewGroup, as with
        // LayoutInflater.
        return (BreakEvenSettingsBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.ng_break_even_settings, viewGroup, z, obj);
    }

    public abstract void setViewModel(@Nullable BreakEvenFragment breakEvenFragment);
}

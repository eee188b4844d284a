/*
 * Abstract data-binding class for a dish-spec layout: it holds non-null references to six views of
 * that layout and a bindable view-model slot. Callers get an instance from a static inflate
 * method, which hands the layout id to the binding runtime and casts the result to this type. A
 * concrete subclass supplies setViewModel.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class DishSpecsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout specsLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ScrollView scrollView;

    @Bindable
    protected DishSpecSettingFragment viewModel;

    protected DishSpecsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout specsLayout, LinearLayout actionsLayout,
                                       TextView titleView, Button confirmButton,
                                       Button cancelButton, ScrollView scrollView) {
        // The base class keeps the binding component, the root view and the number of locally
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.specsLayout = specsLayout;
        this.actionsLayout = actionsLayout;
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.scrollView = scrollView;
    }

    @NonNull
    public static DishSpecsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, so a component set earlier through
        // DataBindingUtil is applied here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishSpecsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot,
                                                   @Nullable Object bindingComponent) {
        // The cast holds only if the runtime maps this layout id to a subclass of this type; any
        // other mapping throws ClassCastException.
        return (DishSpecsFragmentBinding) ViewDataBinding.inflateInternal(
                inflater, LayoutRes4.ng_dish_specs_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the concrete binding, which stores the model and updates the bound views.
     */
    public abstract void setViewModel(@Nullable DishSpecSettingFragment viewModel);
}

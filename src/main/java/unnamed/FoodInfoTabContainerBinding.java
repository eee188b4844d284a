/*
 * Abstract data-binding base for the food information tab container layout, holding its container,
 * title text and divider views; inflation goes through ViewDataBinding.inflateInternal, which
 * builds the concrete binding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FoodInfoTabContainerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    /**
     * Called by the concrete binding with views it has already mapped; the parameter order puts
     * titleText before divider, unlike the field order.
     */
    protected FoodInfoTabContainerBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout container, TextView titleText, View divider) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
    }

    @NonNull
    public static FoodInfoTabContainerBinding inflateWithDefaults(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean requiresConfiguration) {
        // Uses the process-wide default binding component set on DataBindingUtil.
        return inflate(inflater, container, requiresConfiguration, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FoodInfoTabContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                      boolean requiresConfiguration, @Nullable Object componentRef) {
        // The boolean is passed as inflateInternal's attach-to-parent flag, and the cast holds
        // only if this layout's binding extends this class.
        return (FoodInfoTabContainerBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_food_information_tab_container, container,
                        requiresConfiguration, componentRef);
    }
}

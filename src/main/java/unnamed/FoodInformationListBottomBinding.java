/*
 * Data-binding class for the ng_food_information_list_bottom layout: both inflate overloads route
 * to ViewDataBinding.inflateInternal with that layout id and return the binding cast to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FoodInformationListBottomBinding extends ViewDataBinding {

    protected FoodInformationListBottomBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FoodInformationListBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which DataBindingUtil returns as null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FoodInformationListBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return (FoodInformationListBottomBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_food_information_list_bottom, root, attachToRoot, component);
    }
}

package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for the ng_home_food_info_item layout. It exposes the title, image and description
 * views, which are never null.
 */
public abstract class FoodInfoItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView descView;

    protected FoodInfoItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , ImageView imageView
            , TextView descView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.descView = descView;
    }

    @NonNull
    public static FoodInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * This method receives DataBindingComponent instance as type Object.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The root used for layout params
     * @param attachToRoot True to attach the inflated View to the root ViewGroup immediately
     * @param component The DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static FoodInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object component) {
        // The cast holds only while this layout inflates to this binding class.
        return (FoodInfoItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_food_info_item,
                root,
                attachToRoot,
                component);
    }
}

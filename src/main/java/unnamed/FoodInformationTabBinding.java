package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_food_information_container_fragment: the views and variables that FoodInformationBinding fills.
 */
public abstract class FoodInformationTabBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout ngFlFoodInformationContainer;

    @NonNull
    public final RecyclerView ngRvFoodInformationTabIndicator;

    protected FoodInformationTabBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout ngFlFoodInformationContainer, RecyclerView ngRvFoodInformationTabIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngFlFoodInformationContainer = ngFlFoodInformationContainer;
        this.ngRvFoodInformationTabIndicator = ngRvFoodInformationTabIndicator;
    }

    @NonNull
    public static FoodInformationTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FoodInformationTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FoodInformationTabBinding>inflateInternal(inflater, R.layout.ng_food_information_container_fragment, root, attachToRoot, component);
    }
}

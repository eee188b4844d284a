package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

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
}

/*
 * Abstract data-binding class for the selected-dish item layout, exposing its image, container and
 * name views plus a bindable DishItemVO. The static inflate and bind methods go through
 * ViewDataBinding with the layout id. The shorter overloads use DataBindingUtil's default
 * component, and the instance returned is the subclass registered for that layout.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

/**
 * Binding for the ng_promotion_selected_dish_item layout.
 */
public abstract class PromotionSelectedDishItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView dishImage;
    @NonNull
    public final RelativeLayout dishLayout;
    @NonNull
    public final TextView dishName;
    // variables
    @Bindable
    protected DishItemVO mDishItem;

    /**
     * localFieldCount goes to ViewDataBinding; the three views arrive already found in the
     * inflated layout.
     */
    protected PromotionSelectedDishItemBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView dishImage, RelativeLayout dishLayout, TextView dishName) {
        super(bindingComponent, root, localFieldCount);
        this.dishImage = dishImage;
        this.dishLayout = dishLayout;
        this.dishName = dishName;
    }
    /**
     * Implemented by the concrete binding; getDishItem returns whatever that binding stored in
     * mDishItem, or null before anything is set.
     */
    public abstract void setDishItem(@Nullable DishItemVO dishItem);
    @Nullable
    public DishItemVO getDishItem() {
        return mDishItem;
    }

    @NonNull
    public static PromotionSelectedDishItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PromotionSelectedDishItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the binding registered for this layout id extending this class.
        return (PromotionSelectedDishItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_selected_dish_item, root, attachToRoot, bindingComponent);
    }
    /**
     * The view must be the root of an inflated ng_promotion_selected_dish_item layout.
     */
    public static PromotionSelectedDishItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PromotionSelectedDishItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PromotionSelectedDishItemBinding)ViewDataBinding.bind(bindingComponent, view, LayoutRes4.ng_promotion_selected_dish_item);
    }
}

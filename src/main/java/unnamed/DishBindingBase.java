package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

/**
 * Binding for ng_promotion_buy_addition_dish_item, one added dish of an add-on bundle: its name,
 * price, status texts and delete icon. The concrete binding is DishPromotionItemBinding.
 */
public abstract class DishBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView deleteView;
    @NonNull
    public final LinearLayout dishNameLayout;
    @NonNull
    public final TextView adapterStatusView;
    @NonNull
    public final TextView priceTextView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final TextView statusTextView;

    /**
     * The adapter that gives the row's status text and visibility.
     */
    @Bindable
    protected DishExtensionAdapter3 dishState;

    @Bindable
    protected DishExtensionInfoTO extensionInfo;

    protected DishBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteView, LinearLayout dishNameLayout, TextView adapterStatusView, TextView priceTextView, TextView nameTextView, TextView statusTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteView = deleteView;
        this.dishNameLayout = dishNameLayout;
        this.adapterStatusView = adapterStatusView;
        this.priceTextView = priceTextView;
        this.nameTextView = nameTextView;
        this.statusTextView = statusTextView;
    }

    public abstract void setDishState(@Nullable DishExtensionAdapter3 dishState);

    public abstract void setExtensionInfo(@Nullable DishExtensionInfoTO extensionInfo);

    /**
     * Binds a row view already inflated from ng_promotion_buy_addition_dish_item, with the default
     * binding component.
     */
    public static DishBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (DishBindingBase) ViewDataBinding.bind(component, view, R.layout.ng_promotion_buy_addition_dish_item);
    }
}

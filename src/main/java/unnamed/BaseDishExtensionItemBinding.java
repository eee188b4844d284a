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
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import java.util.HashMap;

/**
 * Binding for ng_money_off_dish_cell: the views and variables that DishExtensionItemBinding fills.
 */
public abstract class BaseDishExtensionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ngDishDelete;

    @NonNull
    public final TextView view1;

    @NonNull
    public final TextView view4;

    @NonNull
    public final TextView view2;

    @NonNull
    public final TextView view3;

    @Bindable
    protected DishSkuItem item;

    @Bindable
    protected HashMap<Long, DishExtensionInfoTO> extensionInfoMap;

    protected BaseDishExtensionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngDishDelete, TextView view1, TextView view4, TextView view2, TextView view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngDishDelete = ngDishDelete;
        this.view1 = view1;
        this.view4 = view4;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable DishSkuItem dishExtensionItem);

    /**
     * Sets the layout variable extensionInfoMap.
     */
    public abstract void setExtensionInfoMap(@Nullable HashMap<Long, DishExtensionInfoTO> hashMap);

    public static BaseDishExtensionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (BaseDishExtensionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_money_off_dish_cell, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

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
    public final TextView nameText;

    @NonNull
    public final TextView secondExtensionText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView firstExtensionText;

    @Bindable
    protected DishSkuItem item;

    @Bindable
    protected HashMap<Long, DishExtensionInfoTO> extensionInfoMap;

    protected BaseDishExtensionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngDishDelete, TextView nameText, TextView secondExtensionText, TextView priceText, TextView firstExtensionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngDishDelete = ngDishDelete;
        this.nameText = nameText;
        this.secondExtensionText = secondExtensionText;
        this.priceText = priceText;
        this.firstExtensionText = firstExtensionText;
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

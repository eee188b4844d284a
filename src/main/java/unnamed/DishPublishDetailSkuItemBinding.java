package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for ng_dish_publish_detail_sku_item: the data variable (one SKU's price line) that
 * DishPublishDetailSkuItemBindingImpl fills.
 */
public abstract class DishPublishDetailSkuItemBinding extends ViewDataBinding {

    @Bindable
    protected SkuPriceInfo data;

    protected DishPublishDetailSkuItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates ng_dish_publish_detail_sku_item through the data-binding mapper.
     */
    @NonNull
    public static DishPublishDetailSkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.sankuai.ngboss.R.layout.ng_dish_publish_detail_sku_item, root, attachToRoot);
    }

    public abstract void setData(@Nullable SkuPriceInfo data);
}

package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for ng_goods_discount_show_title_item: one title variable, as ShowTitleItemBinding has
 * for the full-reduce title row.
 */
public abstract class GoodsDiscountShowTitleItemBinding extends ViewDataBinding {
    @Bindable
    protected String title;

    protected GoodsDiscountShowTitleItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static GoodsDiscountShowTitleItemBinding bind(@NonNull View view) {
        // Uses the default binding component set on DataBindingUtil.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoodsDiscountShowTitleItemBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to GoodsDiscountShowTitleItemBinding, so the view must belong to this layout id.
        return (GoodsDiscountShowTitleItemBinding) ViewDataBinding.bind(bindingComponent, view, LayoutRes4.ng_goods_discount_show_title_item);
    }

    public abstract void setTitle(@Nullable String title);
}

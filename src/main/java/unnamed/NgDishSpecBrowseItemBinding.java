/*
 * View binding for one dish spec browse row, holding two BrowseSingleLineView children for spec
 * and price. It is inflated from the ng_dish_spec_browse_item layout. Callers then push a
 * DishSkuTO and a count through the abstract setters, which concrete subclasses implement to
 * update the bound views.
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

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

public abstract class NgDishSpecBrowseItemBinding extends ViewDataBinding {
    /**
     * Bindable, so the layout's expressions can read count, and changes can be announced to the
     * binding.
     */
    @Bindable
    protected Integer count;
    @Bindable
    protected DishSkuTO sku;
    @NonNull
    public final BrowseSingleLineView specView;
    @NonNull
    public final BrowseSingleLineView priceView;

    /**
     * Both child views are fixed at construction and cannot be replaced later.
     */
    protected NgDishSpecBrowseItemBinding(Object bindingComponent, View root, int localFieldCount, BrowseSingleLineView specView, BrowseSingleLineView priceView) {
        super(bindingComponent, root, localFieldCount);
        this.specView = specView;
        this.priceView = priceView;
    }

    @NonNull
    public static NgDishSpecBrowseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument form, using the library's default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgDishSpecBrowseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast assumes the layout resource inflates to this binding type.
        return (NgDishSpecBrowseItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_spec_browse_item, parent, attachToParent, component);
    }

    /**
     * Concrete subclasses store the value and refresh the views that depend on it; null is
     * accepted.
     */
    public abstract void setSku(@Nullable DishSkuTO sku);

    public abstract void setCount(@Nullable Integer count);
}

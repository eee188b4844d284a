/*
 * Binding for one banquet menu second-category row. Callers build it with inflate, which hands
 * back the generated concrete subclass for the layout resource. They then pass the row's
 * BanquetMenuCategoryTO through setCategory so the sort and count text views show it.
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
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuCategoryTO;

/**
 * Data-binding class for the banquet menu second-category item. The sort and count views are set
 * once in the constructor; subclasses implement setCategory.
 */
public abstract class SecondCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView sortText;

    @NonNull
    public final TextView count;

    @Bindable
    protected BanquetMenuCategoryTO category;

    /**
     * Called by the generated subclass with views already found in the inflated layout; the
     * references are fixed for the binding's life.
     */
    protected SecondCategoryItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView sortText, TextView count) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortText = sortText;
        this.count = count;
    }

    public abstract void setCategory(@Nullable BanquetMenuCategoryTO category);

    @NonNull
    public static SecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component, so adapters can inflate with only
        // the three usual arguments.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding tied to it; with
        // attachToRoot true the view is added to root.
        return ViewDataBinding.<SecondCategoryItemBinding>inflateInternal(inflater, LayoutRes4.ng_dish_banquet_menu_second_category_item, root, attachToRoot, component);
    }
}

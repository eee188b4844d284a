/*
 * Holds the views of one dish row in a banquet menu detail list: six text views and a divider,
 * each stored once in the constructor. The static inflate methods build the row from its layout
 * resource and return the result cast to this type. The data binding runtime supplies the concrete
 * subclass that fills in the views.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BanquetMenuDetailDishItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final View divider;

    /**
     * Passes the binding component, root view and observed field count to ViewDataBinding, then
     * stores each child view. The fields are final, so a row's views never change after
     * construction.
     */
    protected BanquetMenuDetailDishItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView priceText, TextView countText, TextView unitText, TextView remarkText, TextView tagText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.unitText = unitText;
        this.remarkText = remarkText;
        this.tagText = tagText;
        this.divider = divider;
    }

    @NonNull
    public static BanquetMenuDetailDishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not pass one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BanquetMenuDetailDishItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BanquetMenuDetailDishItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_banquet_menu_detail_dish_item, root, attachToRoot, component);
    }
}

package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Abstract binding for the banquet menu publish list item, exposing the name and price views.
 */
public abstract class NgDishBanquetMenuPublishListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    /**
     * Bind with ViewDataBinding
     *
     * @param component       The bindingComponent
     * @param view            The root view of your layout.
     * @param localFieldCount number of local fields
     * @param nameText        {@link TextView }
     * @param priceText       {@link TextView }
     */
    protected NgDishBanquetMenuPublishListItemBinding(Object component, View view, int localFieldCount, TextView nameText, TextView priceText) {
        // localFieldCount is passed through unchanged to the data binding base.
        super(component, view, localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
    }

    /**
     * @param inflater Layout Inflater
     * @param viewRoot ViewGroup whose child view are bound, can be null.
     * @param attachToRoot whether to attach to viewRoot.
     * @return Return the bind view from viewRoot
     */
    @NonNull
    public static NgDishBanquetMenuPublishListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewRoot, boolean attachToRoot) {
        // Delegates using the component returned by d.e().
        return inflateWithBindingComponent(inflater, viewRoot, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater Layout Inflater
     * @param viewRoot ViewGroup whose child view are bound, can be null.
     * @param attachToRoot whether to attach to viewRoot.
     * @param component the binding component
     * @return Return the bind view from viewRoot
     */
    @Deprecated
    @NonNull
    public static NgDishBanquetMenuPublishListItemBinding inflateWithBindingComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewRoot, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes this layout's binding is of this type. Any other type causes a
        // ClassCastException.
        return (NgDishBanquetMenuPublishListItemBinding) ViewDataBinding
            .inflateInternal(inflater, LayoutIds2.ng_dish_banquet_menu_publish_list_item
            , viewRoot, attachToRoot, component);
    }

}

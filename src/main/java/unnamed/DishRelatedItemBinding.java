/*
 * Defines the data-binding base for the dish related item layout. It holds the layout's two
 * containers, the title and price text views and the dish image, and two bindable variables: the
 * item shown and the click listener. The static bind and inflate helpers pass the layout id to
 * ViewDataBinding, using the default binding component unless one is given. Subclasses implement
 * the setters that push new values into the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DishRelatedItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dishContainer;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView dishImage;

    /**
     * Bindable variables read by the layout's binding expressions, changed only through the
     * abstract setters below.
     */
    @Bindable
    protected FieldLabelInfo item;

    @Bindable
    protected View.OnClickListener clickListener;

    protected DishRelatedItemBinding(Object obj, View view, int i, LinearLayout dishContainer,
            LinearLayout infoContainer, TextView titleText, TextView priceText, ImageView dishImage) {
        // obj, view and i are ViewDataBinding's binding component, root view and local field
        // count.
        super(obj, view, i);
        this.dishContainer = dishContainer;
        this.infoContainer = infoContainer;
        this.titleText = titleText;
        this.priceText = priceText;
        this.dishImage = dishImage;
    }

    public static DishRelatedItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishRelatedItemBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // The cast holds only when the view's root was inflated from the dish related item layout.
        return (DishRelatedItemBinding) ViewDataBinding.bind(obj, view, LayoutRes4.ng_dish_related_item);
    }

    @NonNull
    public static DishRelatedItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishRelatedItemBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DishRelatedItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_dish_related_item, viewGroup, z, obj);
    }

    /**
     * Implementations store the item and refresh the bound views; null is allowed.
     */
    public abstract void setItem(@Nullable FieldLabelInfo fieldLabelInfo);

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);
}

/*
 * Typed references to the views of the ng_dish_category_group_item layout, set once in the
 * constructor. bind attaches a binding of this type to an already inflated view through the
 * default data-binding component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.checkable.CheckableImageView;

public abstract class DishCategoryGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final View rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final CheckableImageView checkableImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descText;

    /**
     * Only stores the views it is given; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected DishCategoryGroupItemBinding(Object bindingComponent, View root, int localFieldCount, View rootView, LinearLayout linearLayout,
            CheckableImageView checkableImage, TextView titleText, TextView priceText, TextView descText) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.checkableImage = checkableImage;
        this.titleText = titleText;
        this.priceText = priceText;
        this.descText = descText;
    }

    /**
     * Passes DataBindingUtil's default component, so callers need not supply one.
     */
    public static DishCategoryGroupItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishCategoryGroupItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must come from the ng_dish_category_group_item
        // layout.
        return (DishCategoryGroupItemBinding) ViewDataBinding.bind(component, view, R.layout.ng_dish_category_group_item);
    }
}

/*
 * Abstract data-binding holder for the side-group item layout that exposes three TextViews. A
 * concrete binding passes the views into the constructor, and the static methods bind a view that
 * is already inflated rather than inflating a new one.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class DishMenuBatchSetSideGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView backIcon;
    @NonNull
    public final TextView retryButton;
    @NonNull
    public final TextView titleText;

    protected DishMenuBatchSetSideGroupItemBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        // Argument order decides the mapping: the first TextView becomes retryButton, the second
        // backIcon and the third titleText.
        retryButton = textView;
        this.backIcon = textView2;
        this.titleText = textView3;
    }

    public static DishMenuBatchSetSideGroupItemBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishMenuBatchSetSideGroupItemBinding inflate(@NonNull View view, @Nullable Object obj) {
        // The binding returned for the layout id is cast to this type, so the view must come from
        // that layout.
        return (DishMenuBatchSetSideGroupItemBinding) ViewDataBinding.bind(obj, view, LayoutRes4.ng_dish_menu_batch_set_side_group_item_layout);
    }
}

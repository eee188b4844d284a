package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for ng_dish_workbench_item: the views and variables that DishMainItemBinding fills.
 */
public abstract class DishMainItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ngIvDishMainItemLink;

    @NonNull
    public final TextView ngTvDishMainItemTips;

    @NonNull
    public final TextView ngTvDishMainItemTitle;

    protected DishMainItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngIvDishMainItemLink, TextView ngTvDishMainItemTips, TextView ngTvDishMainItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngIvDishMainItemLink = ngIvDishMainItemLink;
        this.ngTvDishMainItemTips = ngTvDishMainItemTips;
        this.ngTvDishMainItemTitle = ngTvDishMainItemTitle;
    }
}

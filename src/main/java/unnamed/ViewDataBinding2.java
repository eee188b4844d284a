package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for ng_dish_main_item: the views and variables that DishItemBinding2 fills.
 */
public abstract class ViewDataBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView ngIvDishMainItemLink;

    @NonNull
    public final TextView mboundView3;

    @NonNull
    public final TextView mboundView4;

    @NonNull
    public final TextView contentText;

    @Bindable
    protected DishMainItem mItem;

    protected ViewDataBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngIvDishMainItemLink, TextView mboundView3, TextView mboundView4, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngIvDishMainItemLink = ngIvDishMainItemLink;
        this.mboundView3 = mboundView3;
        this.mboundView4 = mboundView4;
        this.contentText = contentText;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable DishMainItem item);
}

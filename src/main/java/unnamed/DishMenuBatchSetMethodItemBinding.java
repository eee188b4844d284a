/*
 * Data-binding holder for the batch set method list item layout. It exposes the title, subtitle,
 * value and hint text views and the container as final fields. It declares no bindable variable,
 * so values are put onto these view fields directly after inflating.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DishMenuBatchSetMethodItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final TextView textValue;
    @NonNull
    public final TextView textHint;

    protected DishMenuBatchSetMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textTitle, TextView textSubtitle, LinearLayout layoutContainer, TextView textValue, TextView textHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.layoutContainer = layoutContainer;
        this.textValue = textValue;
        this.textHint = textHint;
    }

    /**
     * Inflates with the default binding component. When attachToRoot is false, root only supplies
     * layout params and the returned view is not attached.
     */
    @NonNull
    public static DishMenuBatchSetMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishMenuBatchSetMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (DishMenuBatchSetMethodItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.ng_dish_menu_batch_set_method_list_item_layout, root, attachToRoot, _bindingComponent);
    }
}

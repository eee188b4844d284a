/*
 * Abstract data-binding class for the lunch box list item layout: it keeps the typed views of the
 * inflated row and declares setters for the bound LunchBoxItem and click listener, which a
 * concrete binding class implements. The static bind methods attach a binding to an already
 * inflated view of that layout through ViewDataBinding.bind.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;

public abstract class LunchBoxItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ImageView imageView;
    /**
     * Bound model read by the layout's binding expressions; set only through setLunchBoxItem.
     */
    @Bindable
    protected LunchBoxItem mLunchBoxItem;
    /**
     * Click handler made available to the layout's expressions; set through setOnClickListener.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView priceText;

    public abstract void setLunchBoxItem(@Nullable LunchBoxItem lunchBoxItem);

    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    /**
     * The four TextView arguments are assigned by position as name, price, count and description,
     * so callers must pass them in that order; the root layout and image view come from the first
     * and last view arguments.
     */
    protected LunchBoxItemBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.nameText = textView;
        this.priceText = textView2;
        this.countText = textView3;
        this.descText = textView4;
        this.imageView = imageView;
    }

    public static LunchBoxItemBinding bind(@NonNull View view) {
        // Uses the default binding component set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LunchBoxItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // Passes the ng_dish_lunch_box_item layout id so the view is bound as that layout, then
        // casts the result to this type.
        return (LunchBoxItemBinding) ViewDataBinding.bind(obj, view, LayoutRes4.ng_dish_lunch_box_item);
    }
}

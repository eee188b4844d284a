/*
 * Abstract data-binding class for a dish row in sort mode. It holds the row's views and the bound
 * dish item, a generated subclass supplies the actual binding, and the static bind methods attach
 * a binding to a view that is already inflated.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

public abstract class DishItemSortBinding extends ViewDataBinding
{
    /**
     * Bound dish, which may be null; it changes only through the abstract setter.
     */
    @Nullable
    @Bindable
    protected DishItemVO dishItem;

    @NonNull
    public final ImageView sortUpIcon;

    @NonNull
    public final ImageView sortDownIcon;

    @NonNull
    public final LabelsView labelsView;

    @NonNull
    public final RelativeLayout itemContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    /**
     * Called by the generated subclass; localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected DishItemSortBinding(Object o, View rootView, int localFieldCount, ImageView sortUpIcon,
                                  ImageView sortDownIcon, LabelsView labelsView, RelativeLayout itemContainer,
                                  TextView nameText, TextView priceText)
    {
        super(o, rootView, localFieldCount);
        this.sortUpIcon = sortUpIcon;
        this.sortDownIcon = sortDownIcon;
        this.labelsView = labelsView;
        this.itemContainer = itemContainer;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    public static DishItemSortBinding bind(@NonNull View view)
    {
        // Uses the process-wide default binding component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishItemSortBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must come from the ng_dish_sort_item layout, because the binding is looked up
        // by that layout id and cast to this class.
        return (DishItemSortBinding) ViewDataBinding.bind(component, view, Layouts.ng_dish_sort_item);
    }

    /**
     * Implemented by the generated subclass; null is accepted.
     */
    public abstract void setDishItem(@Nullable DishItemVO dishItem);
}

package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Data-binding base for layout ng_dish_menu_batch_unify_price: the dish count, the dish list, the
 * price-category line and its star mark. There are no variables.
 */
public abstract class DishMenuBatchBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView dishNum;

    @NonNull
    public final RecyclerView ngDishMenuBatchRecyclerView;

    @NonNull
    public final NGSingleLineView priceCategoryView;

    @NonNull
    public final TextView titleStar;

    protected DishMenuBatchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dishNum, RecyclerView ngDishMenuBatchRecyclerView, NGSingleLineView priceCategoryView,
            TextView titleStar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dishNum = dishNum;
        this.ngDishMenuBatchRecyclerView = ngDishMenuBatchRecyclerView;
        this.priceCategoryView = priceCategoryView;
        this.titleStar = titleStar;
    }
}

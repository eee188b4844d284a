package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for ng_dish_menu_category_item: the views and variables that DishCategoryOperationBinding fills.
 */
public abstract class BaseDishCategoryOperationBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryNameView;

    @NonNull
    public final TextView ngTvDishCategoryOperation;

    @Bindable
    protected DishCategoryItem viewModel;

    protected BaseDishCategoryOperationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryNameView, TextView ngTvDishCategoryOperation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryNameView = categoryNameView;
        this.ngTvDishCategoryOperation = ngTvDishCategoryOperation;
    }

    /**
     * Sets the layout variable viewModel.
     */
    public abstract void setViewModel(@Nullable DishCategoryItem dishCategoryItem);
}

package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleDishTo;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Binding for ng_no_related_category_list_fragment_item: the views and variables that DishControlBinding fills.
 */
public abstract class BaseDishControlBinding extends ViewDataBinding {

    @NonNull
    public final NGSingleLineView singleLineView;

    @Bindable
    protected SimpleDishTo dish;

    protected BaseDishControlBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineView singleLineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.singleLineView = singleLineView;
    }

    /**
     * Sets the layout variable dish.
     */
    public abstract void setDish(@Nullable SimpleDishTo dish);
}

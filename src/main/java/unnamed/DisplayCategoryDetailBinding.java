package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.sankuai.ngboss.R;

/**
 * Binding for ng_dish_display_category_detail_fragment: the list of a display category and its dishes (DisplayCategoryDetailFragment).
 */
public abstract class DisplayCategoryDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected DisplayCategoryDetailBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static DisplayCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (DisplayCategoryDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_detail_fragment, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

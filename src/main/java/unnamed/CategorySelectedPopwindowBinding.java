package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;

/**
 * Binding for ng_category_selected_popwindow: the selected-items popup: dimmed outside area, list box with title, close icon and list (MultiCategorySelectFragment).
 */
public abstract class CategorySelectedPopwindowBinding extends ViewDataBinding {

    @NonNull
    public final View contentView;

    @NonNull
    public final RelativeLayout ngRlPromotionSelectedDishList;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView ngTvPromotionSelectedTitle;

    protected CategorySelectedPopwindowBinding(Object bindingComponent, View root, int localFieldCount, View contentView, RelativeLayout ngRlPromotionSelectedDishList, RecyclerView listView, ImageView iconView, TextView ngTvPromotionSelectedTitle) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.ngRlPromotionSelectedDishList = ngRlPromotionSelectedDishList;
        this.listView = listView;
        this.iconView = iconView;
        this.ngTvPromotionSelectedTitle = ngTvPromotionSelectedTitle;
    }

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static CategorySelectedPopwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (CategorySelectedPopwindowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_category_selected_popwindow, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

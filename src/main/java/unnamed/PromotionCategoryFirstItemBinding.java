package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding of ng_promotion_category_first_item, one category row of the category discount list:
 * its name, the "set for all sub categories" title with the expand arrow, and the rate container
 * with the rate and the delete icon.
 */
public abstract class PromotionCategoryFirstItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView ngPromotionCategoryIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView iconView;

    protected PromotionCategoryFirstItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView subtitleView, TextView titleView, ImageView ngPromotionCategoryIcon, LinearLayout container,
            TextView countView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.ngPromotionCategoryIcon = ngPromotionCategoryIcon;
        this.container = container;
        this.countView = countView;
        this.iconView = iconView;
    }

    /**
     * Binds a view inflated from ng_promotion_category_first_item.
     */
    @NonNull
    public static PromotionCategoryFirstItemBinding bind(@NonNull View root) {
        return (PromotionCategoryFirstItemBinding) bind(DataBindingUtil.getDefaultComponent(), root,
                R.layout.ng_promotion_category_first_item);
    }
}

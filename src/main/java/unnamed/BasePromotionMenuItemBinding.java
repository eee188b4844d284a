package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for ng_promotion_menu: the views and variables that PromotionMenuItemBinding fills.
 */
public abstract class BasePromotionMenuItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final TextView ngTvPromotionMenuName;

    protected BasePromotionMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout menuLayout, TextView ngTvPromotionMenuName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuLayout = menuLayout;
        this.ngTvPromotionMenuName = ngTvPromotionMenuName;
    }
}

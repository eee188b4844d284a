package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;

/**
 * Binding for ng_dish_menu_batch_updata_discount_fragment: the views and variables that DishDiscountSwitchBinding fills.
 */
public abstract class DishDiscountSwitchBindingBase extends ViewDataBinding {

    @NonNull
    public final Button saveButton;

    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSwitchLineView switchLineView;

    protected DishDiscountSwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, com.sankuai.ngboss.ui.line.NGSwitchLineView switchLineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.switchLineView = switchLineView;
    }

    /**
     * Inflates ng_dish_menu_batch_updata_discount_fragment with the default binding component.
     */
    @NonNull
    public static DishDiscountSwitchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DishDiscountSwitchBindingBase>inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_dish_menu_batch_updata_discount_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

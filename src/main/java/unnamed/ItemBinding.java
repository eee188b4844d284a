package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Binding of ng_goods_package_bargain_rule_show_itme: one package bargain rule shown on the detail
 * page, with the variable item.
 */
public abstract class ItemBinding extends ViewDataBinding {
    @Bindable
    protected GoodsPackageBargainRule mItem;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Sets the rule that the row shows.
     */
    public abstract void setItem(@Nullable GoodsPackageBargainRule item);

    /**
     * Inflates the row with the default binding component.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_goods_package_bargain_rule_show_itme,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

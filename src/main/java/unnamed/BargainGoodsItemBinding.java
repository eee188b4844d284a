package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.ngboss.R;

/**
 * Binding of ng_goods_package_bargain_goods_itme: one dish of a package bargain rule with its
 * price input, and the variable item.
 */
public abstract class BargainGoodsItemBinding extends ViewDataBinding {
    @NonNull
    public final EditText priceInput;
    @Bindable
    protected BargainGoods mItem;

    protected BargainGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText priceInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceInput = priceInput;
    }

    /**
     * Sets the dish that the row shows.
     */
    public abstract void setItem(@Nullable BargainGoods item);

    /**
     * Inflates the row with the default binding component.
     */
    @NonNull
    public static BargainGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BargainGoodsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_goods_package_bargain_goods_itme,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

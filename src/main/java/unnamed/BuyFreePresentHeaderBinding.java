package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

/**
 * Binding for ng_promotion_buy_free_present_header_item, the present rule's header row with its
 * free-count input. The concrete binding is BuyFreePresentHeaderItemBinding.
 */
public abstract class BuyFreePresentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final EditText freeCountInput;

    protected BuyFreePresentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText freeCountInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeCountInput = freeCountInput;
    }

    /**
     * Binds a header row already inflated from ng_promotion_buy_free_present_header_item, with the
     * default binding component.
     */
    public static BuyFreePresentHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuyFreePresentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (BuyFreePresentHeaderBinding) ViewDataBinding.bind(component, view, LayoutRes4.ng_promotion_buy_free_present_header_item);
    }
}

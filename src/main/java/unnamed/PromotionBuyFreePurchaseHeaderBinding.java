/*
 * Binding over an already-inflated header view that exposes its EditText. bind supplies the
 * default component to bindWithComponent, which attaches through ViewDataBinding.bind with the
 * layout id and casts the result.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

public abstract class PromotionBuyFreePurchaseHeaderBinding extends ViewDataBinding {

    @NonNull
    public final EditText input;

    protected PromotionBuyFreePurchaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText input) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
    }

    @Deprecated
    public static PromotionBuyFreePurchaseHeaderBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // The cast throws ClassCastException if the view was bound to a different binding class.
        return ((PromotionBuyFreePurchaseHeaderBinding)bind(component, root, LayoutIds2.ng_promotion_buy_free_purchase_header_item));
    }

    public static PromotionBuyFreePurchaseHeaderBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Typed data-binding for the buy-free-present-same-item layout, exposing its two EditText fields.
 * bind attaches to an already inflated view through ViewDataBinding and casts the result; the
 * generated subclass supplies the constructor arguments.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

public abstract class PromotionBuyFreePresentSameItemBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final EditText editTextSecond;

    protected PromotionBuyFreePresentSameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, EditText editTextSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.editTextSecond = editTextSecond;
    }

    public static PromotionBuyFreePresentSameItemBinding bind(@NonNull View view) {
        // Uses the default binding component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionBuyFreePresentSameItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout; the cast relies on the binding that ViewDataBinding
        // creates for it.
        return (PromotionBuyFreePresentSameItemBinding) ViewDataBinding.bind(component, view, R.layout.ng_promotion_buy_free_present_same_item);
    }
}

package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

/**
 * Binding for ng_promotion_buy_free_present_same_item: the views and variables that QuantityEditBinding fills.
 */
public abstract class QuantityEditBindingBase extends ViewDataBinding {

    @NonNull
    public final EditText ngPresentNumber;

    @NonNull
    public final EditText ngPurchaseNumber;

    protected QuantityEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EditText ngPresentNumber, EditText ngPurchaseNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngPresentNumber = ngPresentNumber;
        this.ngPurchaseNumber = ngPurchaseNumber;
    }
}

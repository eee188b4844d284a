package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for ng_home_mrn_card_error: the views and variables that CardNetworkErrorBinding fills.
 */
public abstract class CardNetworkErrorBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout cardNetworkError;

    protected CardNetworkErrorBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cardNetworkError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardNetworkError = cardNetworkError;
    }
}

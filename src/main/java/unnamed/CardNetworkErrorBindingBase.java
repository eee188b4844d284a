package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;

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

    @NonNull
    public static CardNetworkErrorBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return (CardNetworkErrorBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_mrn_card_error, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

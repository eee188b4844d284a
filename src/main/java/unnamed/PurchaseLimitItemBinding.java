/*
 * Defines the data-binding base for the purchase-limit list item layout. Both inflate overloads
 * end in inflateInternal with that layout, and the three-argument form supplies the default
 * binding component. A concrete subclass implements setPurchaseLimit and writes the bindable field
 * the layout reads.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;

public abstract class PurchaseLimitItemBinding extends ViewDataBinding {
    @NonNull
    public static PurchaseLimitItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the process-wide default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PurchaseLimitItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        return inflateInternal(inflater, R.layout.ng_promotion_limit_show_item, root, attachToRoot, component);
    }

    @Bindable
    protected PurchaseLimitTO purchaseLimit;

    /**
     * The local field count is handed to ViewDataBinding, which tracks that many observable
     * fields.
     */
    protected PurchaseLimitItemBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPurchaseLimit(@Nullable PurchaseLimitTO purchaseLimit);
}

/*
 * Binds the views of the single smart reconciliation layout to public fields and holds a bindable
 * item. The constructor stores the title, amount, date, status and remark views it is given in
 * final fields, so callers reach them directly after inflation. The three-argument inflate passes
 * the default binding component to the four-argument one, which inflates the layout through
 * inflateInternal and casts the result. setItem is left to a concrete subclass.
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
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.SmartDetailAdapter;
import com.sankuai.ngboss.ui.fonttext.MTFontTextView;

public abstract class HomeSingleSmartReconciliationBinding extends ViewDataBinding {

    @Bindable
    protected SmartDetailAdapter.SmartDetailViewHolder item;

    @NonNull
    public final MTFontTextView titleView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView remarkView;

    protected HomeSingleSmartReconciliationBinding(Object _bindingComponent, View _root, int _localFieldCount, MTFontTextView titleView,
            TextView amountView, TextView dateView, TextView statusView, TextView remarkView) {
        // Must run first, because the base class records the component, root view and count of
        // observed local fields before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.remarkView = remarkView;
    }

    public abstract void setItem(@Nullable SmartDetailAdapter.SmartDetailViewHolder item);

    @NonNull
    public static HomeSingleSmartReconciliationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so this call behaves like the deprecated
        // overload given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeSingleSmartReconciliationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated root is added to root; the cast holds only
        // while this layout's binding is a subclass of this type.
        return (HomeSingleSmartReconciliationBinding) inflateInternal(inflater,
                R.layout.ng_home_single_smart_reconciliation_layout, root, attachToRoot, bindingComponent);
    }
}

/*
 * Abstract data-binding base for a layout with an action button and a select view. inflate uses
 * the default binding component and delegates to inflateWithComponent, which has ViewDataBinding
 * inflate the layout and casts the result to this type. A concrete subclass passes the views it
 * finds to the constructor, which keeps them in public final fields.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class PromotionTableSelectBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final NGSelectView selectView;

    @NonNull
    public static PromotionTableSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PromotionTableSelectBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding created for this layout extends this class.
        return (PromotionTableSelectBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_table_select_fragment, viewGroup, attachToRoot, component);
    }

    protected PromotionTableSelectBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, NGSelectView selectView) {
        // localFieldCount goes to ViewDataBinding, which uses it to track observable fields.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.selectView = selectView;
    }
}

/*
 * Data-binding class for the ng_category_selected_item_title layout that exposes its title
 * TextView and RelativeLayout container. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and the short one passes DataBindingUtil's default component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemBinder extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout container;

    /**
     * The class is abstract, so a concrete binding subclass supplies the root and both views found
     * in it.
     */
    protected ItemBinder(Object _bindingComponent, View _root, int _localFieldCount,
                      TextView title, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
    }

    @NonNull
    public static ItemBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding for this layout; attachToRoot
        // decides whether the view is added to root.
        return (ItemBinder)ViewDataBinding.inflateInternal(inflater, LayoutIds.ng_category_selected_item_title, root, attachToRoot, component);
    }
}

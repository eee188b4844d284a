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

/**
 * Binding for ng_category_selected_item_title: the views and variables that CategorySelectedTitleBinding fills.
 */
public abstract class CategorySelectedItemTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView container;

    @NonNull
    public final RelativeLayout view0;

    protected CategorySelectedItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView container, RelativeLayout view0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.view0 = view0;
    }

    @NonNull
    public static CategorySelectedItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategorySelectedItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on the layout producing this binding type.
        return (CategorySelectedItemTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_category_selected_item_title, parent, attachToParent, component);
    }
}

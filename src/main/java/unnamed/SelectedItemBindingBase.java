package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for ng_category_selected_item: the views and variables that SelectedItemBinding fills.
 */
public abstract class SelectedItemBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout itemRoot;

    @NonNull
    public final ImageView ngSelectedDelete;

    @NonNull
    public final TextView ngSelectedName;

    protected SelectedItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout itemRoot, ImageView ngSelectedDelete, TextView ngSelectedName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRoot = itemRoot;
        this.ngSelectedDelete = ngSelectedDelete;
        this.ngSelectedName = ngSelectedName;
    }

    @NonNull
    public static SelectedItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SelectedItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on the layout producing this binding type.
        return (SelectedItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_category_selected_item, parent, attachToParent, component);
    }
}

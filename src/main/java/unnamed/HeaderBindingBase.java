package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for ng_account_book_category_manage_item: the views and variables that HeaderBinding2 fills.
 */
public abstract class HeaderBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout dataContainer;

    @NonNull
    public final RelativeLayout headerContainer;

    @NonNull
    public final TextView ngAdd;

    @NonNull
    public final TextView ngSort;

    @NonNull
    public final TextView ngText;

    protected HeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dataContainer, RelativeLayout headerContainer, TextView ngAdd, TextView ngSort, TextView ngText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataContainer = dataContainer;
        this.headerContainer = headerContainer;
        this.ngAdd = ngAdd;
        this.ngSort = ngSort;
        this.ngText = ngText;
    }

    @NonNull
    public static HeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HeaderBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_account_book_category_manage_item, root, attachToRoot, component);
    }
}

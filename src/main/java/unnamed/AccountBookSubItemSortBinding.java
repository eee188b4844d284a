/*
 * Holds the views of one inflated sort layout as final fields: a Button, an NgDoubleLayerSortView,
 * a LinearLayout and a TextView, each assigned once in the protected constructor that a concrete
 * subclass calls. Callers get an instance through inflate, which supplies the default binding
 * component to inflateWithComponent. That method inflates the layout through
 * ViewDataBinding.inflateInternal and casts the result.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.accountbook.view.NgDoubleLayerSortView;

public abstract class AccountBookSubItemSortBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final NgDoubleLayerSortView sortView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    protected AccountBookSubItemSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button, NgDoubleLayerSortView sortView, LinearLayout container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.sortView = sortView;
        this.container = container;
        this.title = title;
    }

    @Deprecated
    @NonNull
    public static AccountBookSubItemSortBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for this layout id is this class; any other binding
        // type would throw ClassCastException here.
        return ((AccountBookSubItemSortBinding) inflateInternal(inflater, LayoutIds2.ng_account_book_sub_item_sort_fragment,
                root, attachToRoot, component));
    }

    @NonNull
    public static AccountBookSubItemSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component is set globally on DataBindingUtil, which
        // may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

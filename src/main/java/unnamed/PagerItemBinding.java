/*
 * Abstract data binding for the pager item layout, which exposes that layout's RecyclerView as a
 * public field. inflate supplies the default binding component to inflateWithComponent, which
 * inflates the fixed item layout through ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected PagerItemBinding(Object bindingComponent, View root, int localFieldCount,
        RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root, so root must be non-null
        // in that case.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.ng_item_pager, root, attachToRoot, component);
    }
}

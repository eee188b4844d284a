/*
 * Typed holder for layout ng_tag_main_fragment, which exposes one RecyclerView. The three-argument
 * inflate passes DataBindingUtil's default component to the four-argument one. That one calls
 * ViewDataBinding.inflateInternal with the layout id and casts the result to this type.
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

public abstract class TagMainFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount goes unchanged to ViewDataBinding; the RecyclerView is only stored here, and
     * setting its adapter or layout manager is left to the caller.
     */
    protected TagMainFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static TagMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // getDefaultComponent returns the component last set through
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TagMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (TagMainFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_tag_main_fragment, root,
                attachToRoot, component);
    }
}

package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for ng_home_mrn_container: the views and variables that MrnContainerItemBinding fills.
 */
public abstract class MrnContainerItemBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout ngHomeMrnContainerItem;

    protected MrnContainerItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout ngHomeMrnContainerItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngHomeMrnContainerItem = ngHomeMrnContainerItem;
    }
}

/*
 * Data-binding base for a layout with a bindable title string; concrete bindings implement
 * setTitle. bind attaches to an already-inflated view through the default binding component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ShowTitleItemBinding extends ViewDataBinding {
    @Bindable
    protected String title;

    protected ShowTitleItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ShowTitleItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShowTitleItemBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view coming from ng_full_reduce_show_title_item, whose layout id
        // selects this binding type.
        return (ShowTitleItemBinding) ViewDataBinding.bind(bindingComponent, view, LayoutRes4.ng_full_reduce_show_title_item);
    }

    public abstract void setTitle(@Nullable String title);
}

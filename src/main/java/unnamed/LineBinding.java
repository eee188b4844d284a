/*
 * Data-binding base for a layout holding a content view and an NGLineView, with static helpers
 * that inflate the ng_store_params_item layout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.line.NGLineView;

public abstract class LineBinding extends ViewDataBinding {
    
    @NonNull
    public final View contentView;
    @NonNull
    public final NGLineView lineView;
    
    /**
     * Takes the two views that the generated subclass finds in the inflated layout and keeps them
     * as final fields.
     */
    protected LineBinding(Object bindingComponent, View root, int localFieldCount, View contentView, NGLineView lineView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.lineView = lineView;
    }
    
    @NonNull
    public static LineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses DataBindingUtil's default component, so callers need not pass one.
        return inflateWithObject(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LineBinding inflateWithObject(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // viewGroup and attachToParent go straight to inflateInternal with layout
        // ng_store_params_item. The cast assumes that layout's generated binding extends
        // LineBinding.
        return (LineBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_store_params_item, viewGroup, attachToParent, bindingComponent);
    }
}

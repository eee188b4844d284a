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
    
    protected LineBinding(Object obj, View view, int i, View view2, NGLineView nGLineView) {
        super(obj, view, i);
        this.contentView = view2;
        this.lineView = nGLineView;
    }
    
    /**
     * Uses the default binding component. Otherwise the same as inflateWithObject.
     */
    @NonNull
    public static LineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithObject(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LineBinding inflateWithObject(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // viewGroup and z go straight to inflateInternal with layout ng_store_params_item. The
        // cast assumes that layout's generated binding extends LineBinding.
        return (LineBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_store_params_item, viewGroup, z, obj);
    }
}

/*
 * Abstract data-binding class for the full-reduce type layout. It exposes the layout's
 * NGSingleLineView and a bindable GoodsFullReduceTypeVO that concrete subclasses push into the
 * view through setViewData. Both inflate methods end in ViewDataBinding.inflateInternal with the
 * fixed layout resource; the three-argument form passes the default binding component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class FullReduceTypeViewBinding extends ViewDataBinding {

    @NonNull
    public final NGSingleLineView singleLine;
    @Bindable
    protected GoodsFullReduceTypeVO viewData;

    protected FullReduceTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        NGSingleLineView singleLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.singleLine = singleLine;
    }

    public abstract void setViewData(@Nullable GoodsFullReduceTypeVO viewData);

    @NonNull
    public static FullReduceTypeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullReduceTypeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the layout resource must be one whose binding class
        // extends FullReduceTypeViewBinding; attachToRoot only takes effect when root is non-null.
        return (FullReduceTypeViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_goods_full_reduce_type_view, root, attachToRoot, bindingComponent);
    }

}

package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_category_discount_title: the views and variables that DataBindingImpl fills.
 */
public abstract class ViewBinder extends ViewDataBinding {

    protected ViewBinder(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates ng_category_discount_title with the default binding component.
     */
    @NonNull
    public static ViewBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ViewBinder) ViewDataBinding.inflateInternal(inflater, R.layout.ng_category_discount_title, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

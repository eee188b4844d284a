/*
 * Abstract data-binding base for the layout ng_store_params_box_detail_fragment. It holds that
 * layout's RecyclerView and DishSearchEditBox as final fields. Its static inflate methods create
 * the concrete binding through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

public abstract class StoreParamsBoxDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final DishSearchEditBox searchBox;

    /**
     * The view references arrive already resolved and are kept as final fields; the first three
     * arguments go straight to ViewDataBinding.
     */
    protected StoreParamsBoxDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, DishSearchEditBox searchBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.searchBox = searchBox;
    }

    @NonNull
    public static StoreParamsBoxDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so this is the overload for callers that have
        // no custom binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoreParamsBoxDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast works only if the layout is bound to this binding type; root and attachToRoot
        // behave as they do in LayoutInflater.inflate.
        return (StoreParamsBoxDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_store_params_box_detail_fragment, root, attachToRoot, component);
    }
}

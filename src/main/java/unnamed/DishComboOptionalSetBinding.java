package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboOptionalSetFragment;

/**
 * Binding for the ng_dish_combo_optional_set layout: the views with ids and the bound page.
 */
public abstract class DishComboOptionalSetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout operationLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RecyclerView skuRecyclerView;
    @NonNull
    public final TextView defaultText;
    @NonNull
    public final TextView requiredText;

    @Bindable
    protected DishComboOptionalSetFragment fragment;

    protected DishComboOptionalSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayout operationLayout, RelativeLayout titleLayout,
                                          RecyclerView skuRecyclerView, TextView defaultText, TextView requiredText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.operationLayout = operationLayout;
        this.titleLayout = titleLayout;
        this.skuRecyclerView = skuRecyclerView;
        this.defaultText = defaultText;
        this.requiredText = requiredText;
    }

    public abstract void setFragment(@Nullable DishComboOptionalSetFragment fragment);

    @NonNull
    public static DishComboOptionalSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DishComboOptionalSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DishComboOptionalSetBinding) ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_dish_combo_optional_set_fragment, root, attachToRoot, component);
    }
}

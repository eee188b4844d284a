package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

/**
 * Binding for ng_multi_dish_item: one other-price row (name input, price input, unit and the line
 * below) with the bound item.
 */
public abstract class OtherPriceItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView inputView;
    @NonNull
    public final EditText priceInput;
    @NonNull
    public final TextView unitView;
    @NonNull
    public final View extraView;

    @Bindable
    protected OtherPriceItemVO item;

    protected OtherPriceItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView inputView, EditText priceInput, TextView unitView, View extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputView = inputView;
        this.priceInput = priceInput;
        this.unitView = unitView;
        this.extraView = extraView;
    }

    public abstract void setItem(@Nullable OtherPriceItemVO item);

    @NonNull
    public static OtherPriceItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OtherPriceItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OtherPriceItemBaseBinding) ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_multi_dish_item, root, attachToRoot, component);
    }
}

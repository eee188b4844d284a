/*
 * Binds the layout LayoutIds.ng_dish_sell_out_import_fragment. It exposes non-null typed
 * references to its views (three NGSingleLineView rows, a submit button and a title) and inflates
 * the layout through ViewDataBinding.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class DishSellOutImportFragmentBinding extends ViewDataBinding {

    @NonNull
    public final NGSingleLineView priceLine;

    @NonNull
    public final NGSingleLineView sellOutLine;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final NGSingleLineView stockLine;

    @NonNull
    public final TextView titleText;

    /**
     * Views arrive in the order sellOutLine, submitButton, priceLine, stockLine, titleText. This
     * differs from the field declaration order, so callers must pass them positionally in exactly
     * this order.
     */
    protected DishSellOutImportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineView sellOutLine, Button submitButton, NGSingleLineView priceLine, NGSingleLineView stockLine, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sellOutLine = sellOutLine;
        this.submitButton = submitButton;
        this.priceLine = priceLine;
        this.stockLine = stockLine;
        this.titleText = titleText;
    }

    /**
     * Uses DataBindingUtil's default binding component; attachToRoot decides whether the inflated
     * root is added to root.
     */
    @NonNull
    public static DishSellOutImportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishSellOutImportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding, so the result is cast to this type for
        // the given layout id.
        return (DishSellOutImportFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.ng_dish_sell_out_import_fragment, root, attachToRoot, component);
    }
}

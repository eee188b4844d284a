/*
 * Data binding for the ng_line_item layout, exposing its NGSingleLineView and a bindable
 * TaxRateTO. inflate supplies DataBindingUtil's default component to inflateWithBindingComponent.
 * That method asks ViewDataBinding to inflate the layout and casts the result to this type.
 * setTaxRate is left to a concrete subclass.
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

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class TaxRateLineItemBinding extends ViewDataBinding {
    @NonNull
    public final NGSingleLineView lineView;
    @Bindable
    protected TaxRateTO taxRate;

    protected TaxRateLineItemBinding(Object obj, View view, int numColumns, NGSingleLineView lineView) {
        super(obj, view, numColumns);
        this.lineView = lineView;
    }

    public abstract void setTaxRate(@Nullable TaxRateTO taxBean);

    @Deprecated
    @NonNull
    public static TaxRateLineItemBinding inflateWithBindingComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean childGroups, @Nullable Object component) {
        // childGroups is passed in the attach-to-parent position, and the cast holds only if the
        // layout's binding is a subclass of this type.
        return (TaxRateLineItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.ng_line_item, viewGroup, childGroups, component);
    }

    @NonNull
    public static TaxRateLineItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean childGroups) {
        return inflateWithBindingComponent(layoutInflater, viewGroup, childGroups, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Data-binding base for a dish combo fixed-group content row. It exposes the row's labels view and
 * three text views, and it holds bindable checked and SKU values that the subclass setters fill
 * in.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

public abstract class DishComboFixedGroupContentItemBinding extends ViewDataBinding {
    @Bindable
    protected Boolean mChecked;
    @Bindable
    protected DishComboSkuTO mSku;
    @NonNull
    public final LabelsView labelsView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setSku(@Nullable DishComboSkuTO sku);

    protected DishComboFixedGroupContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelsView labelsView, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelsView = labelsView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    /**
     * Despite its name, this takes a view that is already inflated and binds it to the
     * ng_dish_combo_fixed_group_content_item layout using the default binding component.
     */
    public static DishComboFixedGroupContentItemBinding inflate(@NonNull View inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DishComboFixedGroupContentItemBinding inflateWithComponent(@NonNull View inflater, @Nullable Object component) {
        // ViewDataBinding.bind attaches the binding to the given view with the supplied component,
        // which may be null, and no new hierarchy is created.
        return (DishComboFixedGroupContentItemBinding) ViewDataBinding.bind(component, inflater, R.layout.ng_dish_combo_fixed_group_content_item);
    }
}

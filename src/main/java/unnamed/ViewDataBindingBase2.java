package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Binding for ng_tax_rate: the views and variables that BottomBarBinding fills.
 */
public abstract class ViewDataBindingBase2 extends ViewDataBinding {

    @NonNull
    public final TaxRateDetailBinding2 taxRateItem;

    @NonNull
    public final LinearLayout ngBottomButton;

    @NonNull
    public final Button ngSave;

    protected ViewDataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, TaxRateDetailBinding2 taxRateItem, LinearLayout ngBottomButton, Button ngSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taxRateItem = taxRateItem;
        this.ngBottomButton = ngBottomButton;
        this.ngSave = ngSave;
    }
}

package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Binding of the ng_update_rate_fragment layout (the tax-rate add and edit form); TaxRateDetailBinding
 * does the binding.
 */
public abstract class TaxRateDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText descEdit;
    /** The ng_save button. */
    @NonNull
    public final Button saveButton;
    /** The ng_save_add_continue button. */
    @NonNull
    public final Button saveAddContinueButton;
    @NonNull
    public final NGSwitchLineView freeTaxSwitch;
    @NonNull
    public final NGSingleLineEditView taxRateLine;
    @Bindable
    protected TaxRateBaseFragment presenter;
    @Bindable
    protected TaxRateTO taxRate;

    protected TaxRateDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText descEdit,
            Button saveButton, Button saveAddContinueButton, NGSwitchLineView freeTaxSwitch, NGSingleLineEditView taxRateLine) {
        super(bindingComponent, root, localFieldCount);
        this.descEdit = descEdit;
        this.saveButton = saveButton;
        this.saveAddContinueButton = saveAddContinueButton;
        this.freeTaxSwitch = freeTaxSwitch;
        this.taxRateLine = taxRateLine;
    }

    /** Sets the page whose template picker the category row opens. */
    public abstract void setPresenter(@Nullable TaxRateBaseFragment presenter);

    /** Sets the tax rate shown and edited by the form. */
    public abstract void setTaxRate(@Nullable TaxRateTO taxRate);

    /** Inflates ng_update_rate_fragment and returns its binding. */
    @NonNull
    public static TaxRateDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes4.ng_update_rate_fragment, root, attachToRoot);
    }
}

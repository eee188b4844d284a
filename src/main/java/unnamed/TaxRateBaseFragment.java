/*
 * Base screen for editing a tax rate held by a TaxRateViewModel. It inflates a
 * TaxRateDetailBaseBinding, sets itself as the layout's presenter and pushes the view model's tax
 * rate into the binding. onInitBusinessView stores the binding before anything else because
 * getBinding throws until it is set. It then runs initView, which ends in the subclass hook
 * initContent, and initData, which observes the view model. The free-tax switch, template
 * selection and the observer all update the binding's tax rate, and checkTaxInput validates the
 * current rate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTemplate;
import com.sankuai.ngboss.mainfeature.rate.view.TaxRateTemplateSelectFragment;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract  class TaxRateBaseFragment<T extends TaxRateViewModel> extends BaseStateFragment<T> {
    @NotNull
    public static final Companion Companion=new Companion(null);

    public TaxRateDetailBaseBinding binding;
    public  abstract void initContent();
    @Override
    protected @NotNull View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        setBinding(TaxRateDetailBaseBinding.inflate(inflater,container,false));
        getBinding().setPresenter(this);
        initView();
        initData();
        View root=getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root,"getRoot(...)");
        return root;
    }

    private void initView() {
        // With the fragment as lifecycle owner, the layout's bound observables refresh while the
        // fragment is active.
        getBinding().setLifecycleOwner(this);
        getBinding().taxRateLine.setInputType(2);
        NGSingleLineEditView nGSingleLineEditView=getBinding().taxRateLine;
        NgPriceUtils.DecimalInputFilter decimalInputFilter=new NgPriceUtils.DecimalInputFilter();
        // Together with the max value below, the tax rate field accepts whole numbers up to 100,
        // with no decimal places.
        decimalInputFilter.setDecimalDigits(0);
        decimalInputFilter.setMaxValue(100.0d);
        nGSingleLineEditView.setFilters(decimalInputFilter);
        // The listener ignores the switch state and only rebinds the current tax rate so dependent
        // views refresh.
        this.getBinding().freeTaxSwitch.setOnCheckChangedListener((view,booleanValue)-> onTaxSwitchChanged(this,view,booleanValue));
        // Called last, so subclasses find the filters and switch listener already in place.
        initContent();
    }
    public final boolean checkTaxInput(){
        // A rate is required only when the rate is not tax free; each failed check shows its own
        // toast and returns false at the first problem.
        if(!this.getViewModel().getCurrentTaxRate().getFreeTax() && this.getViewModel().getCurrentTaxRate().getLatestTaxRate() == null){
            this.showToast(getString(StringRes3.ng_tax_rate_empty_tips));
            return false;
        }
        TaxRateViewModel taxRateViewModel=(TaxRateViewModel)this.getViewModel();
        // Both the tax item code and the category name must be non-null and non-empty, whether or
        // not the rate is tax free.
        if(taxRateViewModel.getCurrentTaxRate().getTaxItemCode()==null || taxRateViewModel.getCurrentTaxRate()
                .getTaxItemCode().length() == 0|| taxRateViewModel.getCurrentTaxRate().getTaxCategoryName() == null || 
                taxRateViewModel.getCurrentTaxRate().getTaxCategoryName().length() == 0){
            this.showToast(getString(StringRes3.ng_tax_rate_category_empty_tips));
            return false;
        }
            return true;

    }
    public final void openTemplatePicker() {
          // The chosen template is handed to the view model through applyTemplate; the binding is
          // not edited directly here.
          this.startPage(TaxRateTemplateSelectFragment.class, null).setOnSelectListener(template -> onTemplateSelected(this,template));
    }
    private void applyTemplate(TaxRateTemplate template) {
        ((TaxRateViewModel)this.getViewModel()).applyTemplate(template);
    }
    /**
     * Observing with the fragment as owner stops updates when its lifecycle ends.
     */
    public final void initData() {
        ((TaxRateViewModel)this.getViewModel()).getTaxRate().observe(this, it ->bindTaxRate(this,it));
    }

    @NotNull
    public final TaxRateDetailBaseBinding getBinding() {
        TaxRateDetailBaseBinding taxRateBinding=this.binding;
        if(taxRateBinding!=null){
            return taxRateBinding;
        }
        // Reading the binding before onInitBusinessView sets it throws here.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final void setBinding(@NotNull TaxRateDetailBaseBinding taxRateBinding) {
        Intrinsics.checkNotNullParameter(taxRateBinding,"<set-?>");
        this.binding = taxRateBinding;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    private static final void bindTaxRate(TaxRateBaseFragment fragment,TaxRateTO taxRateTO){
        if(taxRateTO != null){
            fragment.getBinding().setTaxRate(taxRateTO);
        }else{
            // A null rate from the view model is replaced by a newly built TaxRateTO, so the
            // layout is always bound to an object.
            fragment.getBinding().setTaxRate(new TaxRateTO(null,null,null,null,
                    null,null,0,null,null,null,1022,null));
        }
    }
    private static final Unit onTemplateSelected(TaxRateBaseFragment fragment,TaxRateTemplate it){
        Intrinsics.checkNotNullParameter(it,"it");
        fragment.applyTemplate(it);
        return Unit.INSTANCE;
    }
    private static final void onTaxSwitchChanged(TaxRateBaseFragment fragment,CompoundButton compoundButton,boolean z){
        fragment.getBinding().setTaxRate(((TaxRateViewModel)fragment.getViewModel()).getCurrentTaxRate());
    }
}

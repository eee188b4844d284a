/*
 * Shared form page for creating or changing a tax rate, driven by a TaxRateViewModel subtype.
 * onInitBusinessView inflates the binding, and initView then wires the rate input, the free-tax
 * switch and, last, the subclass hook setupPage. initData then binds the view model's rate
 * LiveData into the layout. Subclasses call validateInput before saving, and selectTemplate lets
 * the user pick a template that the view model applies.
 */
package com.sankuai.ngboss.mainfeature.rate.view;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTemplate;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.TaxRateEditBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public abstract class BaseTaxRateEditFragment<T extends TaxRateViewModel> extends BaseStateFragment<T> {

    @NotNull
    public static final Companion Companion = new Companion(null);
    public TaxRateEditBinding binding;

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must be stored before initView and initData run, because both read it
        // through getBinding, which throws while it is unset.
        setBinding(TaxRateEditBinding.inflate(inflater, parent, false));
        getBinding().setLifecycleOwner(this);
        initView();
        initData();
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Sets a number keyboard and a price filter with zero decimal digits and a maximum of 100.
     * Toggling the free-tax switch reassigns the view model's current rate to the binding so bound
     * expressions re-evaluate; the new isOn value itself is not read. setupPage runs last, so
     * subclasses get a fully wired binding.
     */
    private final void initView() {
        getBinding().setFragment(this);
        // 设置EditText的输入方式为数字输入
        getBinding().taxRateInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        NgPriceUtils.PriceFilter filters = new NgPriceUtils.PriceFilter();
        filters.setDecimalDigits(0);
        filters.setMaxValue(100.0);
        getBinding().taxRateInput.setFilters(filters);
        // 监听免税开关状态
        getBinding().freeTaxSwitch.setOnCheckChangedListener((button, isOn) ->
                getBinding().setTaxRate(((TaxRateViewModel) getViewModel()).getTaxRate()));
        setupPage();
    }

    public abstract void setupPage();

    public final void initData() {
        ((TaxRateViewModel) getViewModel()).getTaxRateLiveData().observe(this, taxRate -> {
            // A null emission is replaced by a placeholder TaxRateTO with mostly empty fields, so
            // the layout is never bound to null.
            if (taxRate != null) {
                getBinding().setTaxRate(taxRate);
            } else {
                getBinding().setTaxRate(new TaxRateTO(null, null, null, null, null, null, 0, null, null, null, 1022, null));
            }
        });
    }

    public final boolean validateInput() {
        // First rule: unless free tax is on, a latest tax rate is required. Example: with free tax
        // on and no rate, this check passes, but the form can still fail the category check below.
        if (!((TaxRateViewModel) getViewModel()).getTaxRate().getFreeTax() && ((TaxRateViewModel) getViewModel()).getTaxRate().getLatestTaxRate() == null) {
            showToast(getString(R.string.ng_tax_rate_empty_tips));
            return false;
        }

        // Second rule: the tax item code and the category name must both be non-empty; if either
        // is missing, the category toast is shown and false is returned.
        CharSequence taxItemCode = ((TaxRateViewModel) getViewModel()).getTaxRate().getTaxItemCode();
        if (taxItemCode != null && taxItemCode.length() != 0) {
            CharSequence taxCategoryName = ((TaxRateViewModel) getViewModel()).getTaxRate().getTaxCategoryName();
            if (taxCategoryName != null && taxCategoryName.length() != 0) {
                return true;
            }
        }
        showToast(getString(R.string.ng_tax_rate_category_empty_tips));
        return false;
    }

    public final void selectTemplate() {
        // The listener returns Unit.INSTANCE because the selection callback is a Kotlin function
        // type.
        startPage(TaxRateTemplateSelectFragment.class, null).setOnSelectListener(template -> {
            applyTemplate(template);
            return Unit.INSTANCE;
        });
    }

    private final void applyTemplate(TaxRateTemplate template) {
        ((TaxRateViewModel) getViewModel()).setTemplate(template);
    }

    @NotNull
    public final TaxRateEditBinding getBinding() {
        TaxRateEditBinding taxRateEditBinding = this.binding;
        if (taxRateEditBinding != null) {
            return taxRateEditBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final void setBinding(@NotNull TaxRateEditBinding taxRateEditBinding) {
        Intrinsics.checkNotNullParameter(taxRateEditBinding, "<set-?>");
        binding = taxRateEditBinding;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding of layout ng_department_tax_rate: the included department section (ng_base_department)
 * and tax rate section (ng_base_tax_rate_item).
 */
public abstract class NgDepartmentAndTaxRateBinding extends ViewDataBinding {

    @NonNull
    public final BaseDepartmentBinding departmentSection;

    @NonNull
    public final TaxRateDetailBinding2 taxRateSection;

    protected NgDepartmentAndTaxRateBinding(Object bindingComponent, View root, int localFieldCount, BaseDepartmentBinding departmentSection, TaxRateDetailBinding2 taxRateSection) {
        super(bindingComponent, root, localFieldCount);
        this.departmentSection = departmentSection;
        this.taxRateSection = taxRateSection;
    }
}

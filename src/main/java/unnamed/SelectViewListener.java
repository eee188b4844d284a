/*
 * Adapts NGSelectView item callbacks for a department tax rate fragment. A selection is passed to
 * the fragment's static handler together with the owning fragment. Blocked clicks, disabled clicks
 * and the intercept check go to SelectViewHelper with this listener.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.NGSelectView;

public final class SelectViewListener implements NGSelectView.ItemClickListener{

    /**
     * Fragment that receives selected positions; it is fixed at construction.
     */
    public final DepartmentTaxRateFragment owner;

    public SelectViewListener(DepartmentTaxRateFragment departmentTaxRateFragment) {
        this.owner = departmentTaxRateFragment;
    }

    @Override // com.sankuai.ngboss.ui.select.NGSelectView.ItemClickListener
    public void onItemBlocked(int i) {
        SelectViewHelper.updateItem(this, i);
    }

    @Override // com.sankuai.ngboss.ui.select.NGSelectView.ItemClickListener
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled(this);
    }

    @Override // com.sankuai.ngboss.ui.select.NGSelectView.ItemClickListener
    public final void onItemSelected(int i) {
        DepartmentTaxRateFragment.onItemSelected(this.owner, i);
    }

    @Override // com.sankuai.ngboss.ui.select.NGSelectView.ItemClickListener
    public void onItemDisabledClick(int i) {
        SelectViewHelper.bindItem(this, i);
    }
}

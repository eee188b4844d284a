/*
 * Adapts NGSelectView item events for a ChooseParamsCategoryFragment. Intercept checks and
 * disabled or blocked clicks go to SelectViewHelper's static methods, with this listener as an
 * argument. A selection is passed with its position to the fragment's static notifyListenerFrom.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.NGSelectView;

public final class OwnerSelectListener implements NGSelectView.ItemClickListener {
    public final ChooseParamsCategoryFragment owner;

    public OwnerSelectListener(ChooseParamsCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled((NGSelectView.ItemClickListener) this);
    }

    @Override
    public void onItemDisabledClick(int position) {
        SelectViewHelper.bindItem((NGSelectView.ItemClickListener) this, position);
    }

    @Override
    public void onItemBlocked(int position) {
        SelectViewHelper.updateItem((NGSelectView.ItemClickListener) this, position);
    }

    @Override
    public final void onItemSelected(int position) {
        // 选中事件回调
        ChooseParamsCategoryFragment.notifyListenerFrom(this.owner, position);
    }
}

/*
 * Adapts NGSelectView item callbacks to static helpers. A selection goes to
 * SelectViewOwner.handleItemSelected with the stored owner. Disabled clicks, blocked items and the
 * intercept check go to SelectViewHelper with this adapter.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.NGSelectView;

public final class NGSelectListenerAdapter implements NGSelectView.ItemClickListener {
    public final SelectViewOwner owner;

    public NGSelectListenerAdapter(SelectViewOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onItemDisabledClick(int i) {
        SelectViewHelper.bindItem(this, i);
    }

    @Override
    public final void onItemSelected(int i) {
        SelectViewOwner.handleItemSelected(this.owner, i);
    }

    @Override
    public void onItemBlocked(int i) {
        SelectViewHelper.updateItem(this, i);
    }

    @Override
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled(this);
    }
}

/*
 * Adapts NGSelectView item events for a TagSelectFragment. Selection is passed to
 * TagSelectFragment.dispatchItemSelected with the held fragment. The intercept, blocked and
 * disabled-click queries are handled by SelectViewHelper, which receives this adapter and the item
 * index.
 */
package unnamed;

import com.sankuai.ngboss.ui.select.NGSelectView;

public final class SelectListenerAdapter implements NGSelectView.ItemClickListener {
    public final TagSelectFragment presenter;

    public SelectListenerAdapter(TagSelectFragment tagSelectFragment) {
        this.presenter = tagSelectFragment;
    }

    @Override
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled(this);
    }

    @Override
    public void onItemBlocked(int i) {
        SelectViewHelper.updateItem(this, i);
    }

    @Override
    public void onItemDisabledClick(int i) {
        SelectViewHelper.bindItem(this, i);
    }

    @Override
    public final void onItemSelected(int i) {
        TagSelectFragment.dispatchItemSelected(this.presenter, i);
    }
}

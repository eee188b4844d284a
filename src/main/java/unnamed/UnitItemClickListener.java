package unnamed;

import com.sankuai.ngboss.mainfeature.dish.update.lib.LibUnitFragment;
import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Item clicks of LibUnitFragment's unit list: a picked unit goes to the page through its static
 * entry point; the other callbacks keep the defaults of SelectViewHelper.
 */
public class UnitItemClickListener implements NGSelectView.ItemClickListener {

    private final LibUnitFragment fragment;

    public UnitItemClickListener(LibUnitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        LibUnitFragment.handleItemClick(fragment, position);
    }

    @Override
    public void onItemDisabledClick(int position) {
        SelectViewHelper.bindItem(this, position);
    }

    @Override
    public void onItemBlocked(int position) {
        SelectViewHelper.updateItem(this, position);
    }

    @Override
    public boolean isInterceptEnabled() {
        return SelectViewHelper.isItemDisabled(this);
    }
}

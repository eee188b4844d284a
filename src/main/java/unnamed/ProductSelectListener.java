package unnamed;

import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Only selection goes to the fragment; disabled and blocked clicks do nothing and no click is
 * intercepted (the listener interface's defaults).
 */
public final class ProductSelectListener implements NGSelectView.ItemClickListener {

    public final DishSpecsFragment presenter;

    public ProductSelectListener(DishSpecsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isInterceptEnabled() {
        return false;
    }

    @Override
    public void onItemDisabledClick(int index) {
    }

    @Override
    public void onItemBlocked(int index) {
    }

    @Override
    public final void onItemSelected(int index) {
        // Selection is handled by a static fragment method that takes the fragment as its first
        // argument.
        DishSpecsFragment.onItemSelected(this.presenter, index);
    }
}

package unnamed;

import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Only selection goes straight to the fragment; the other callbacks pass through helper functions
 * with this listener.
 */
public final class ProductSelectListener implements NGSelectView.ItemClickListener {

    public final DishSpecsFragment presenter;

    public ProductSelectListener(DishSpecsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isInterceptEnabled() {
        return ProductSelectKt.isItemDisabled(this);
    }

    @Override
    public void onItemDisabledClick(int index) {
        ProductSelectKt.bindItem(this, index);
    }

    @Override
    public void onItemBlocked(int index) {
        ProductSelectKt.updateItem(this, index);
    }

    @Override
    public final void onItemSelected(int index) {
        // Selection is handled by a static fragment method that takes the fragment as its first
        // argument.
        DishSpecsFragment.selectSpecAt(this.presenter, index);
    }
}

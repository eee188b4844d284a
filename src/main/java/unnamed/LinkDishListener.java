package unnamed;

import android.view.View;

/**
 * The lunch-box page's listener for its form row (set with DishBinderAdapter.setLinkDishListener):
 * the row's link-dish title opens the page's dish selection. The category line has no picker on
 * that page (its category follows the base category), so a click there changes nothing.
 */
public final class LinkDishListener implements DishBinderAdapter.Event {

    private final BaseDishParamsFragment<?> page;

    public LinkDishListener(BaseDishParamsFragment<?> page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.openDishSelect();
    }

    @Override
    public void onLongClick() {
    }
}

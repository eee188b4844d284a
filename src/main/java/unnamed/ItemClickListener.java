/*
 * Click listener that forwards each clicked view to its owner's onItemClick.
 */
package unnamed;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final DishParamsHolder owner;

    private ItemClickListener(DishParamsHolder owner) {
        this.owner = owner;
    }

    /**
     * Factory; the constructor is private, so instances come only from here.
     */
    public static View.OnClickListener create(DishParamsHolder owner) {
        return new ItemClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onItemClick(v);
    }
}

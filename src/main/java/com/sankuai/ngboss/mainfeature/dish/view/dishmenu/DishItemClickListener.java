package com.sankuai.ngboss.mainfeature.dish.view.dishmenu;

import android.view.View;

/**
 * Told when a dish row is clicked, with the view that was clicked.
 */
public interface DishItemClickListener<T> {

    /**
     * Called with the clicked dish and the clicked view.
     */
    void onDishItemClicked(T item, View view);
}

package com.sankuai.ngboss.mainfeature.dish.view.dishmenu;

/**
 * Told when an item of a dish list (a dish, a category, a name, …) is clicked.
 */
public interface DishItemCallback<T> {

    /**
     * Called with the clicked item.
     */
    void onItemClicked(T item);
}

package com.sankuai.ngboss.mainfeature.dish.update.lib;

/**
 * Told what the user confirmed in a selection page (a category, a lunch box, a list of tags, …).
 */
public interface CategorySelectCallback<T> {

    /**
     * Called with the confirmed selection.
     */
    void onConfirm(T selected);
}

package com.sankuai.ngboss.mainfeature.main.home.model.to;

/**
 * An item of the home page's business grid that says how many grid columns it takes.
 */
public interface BusinessInfoSpanProvider {

    /** Returns the columns the item at {@code position} takes in a grid of {@code spanCount} columns. */
    int getSpanSize(int position, int spanCount);
}

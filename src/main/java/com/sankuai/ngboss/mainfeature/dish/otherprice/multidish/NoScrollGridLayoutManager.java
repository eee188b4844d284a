/*
 * A GridLayoutManager whose vertical scrolling depends on a flag: canScrollVertically reports true
 * only when the flag is set and the grid itself can scroll.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.multidish;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import org.jetbrains.annotations.NotNull;

public final class NoScrollGridLayoutManager extends GridLayoutManager {

    /**
     * The constructor sets this to true, so the grid scrolls exactly as a plain GridLayoutManager
     * until the flag is cleared.
     */
    private boolean scrollEnabled;

    public NoScrollGridLayoutManager(@NotNull Context context, int spanCount) {
        super(context, spanCount);
        this.scrollEnabled = true;
    }

    @Override
    public boolean canScrollVertically() {
        return this.scrollEnabled && super.canScrollVertically();
    }
}

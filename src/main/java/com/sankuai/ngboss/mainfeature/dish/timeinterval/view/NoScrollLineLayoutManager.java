/*
 * A LinearLayoutManager whose vertical scrolling can be switched off when it is constructed. When
 * scrolling is disabled, canScrollVertically reports false.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;

public final class NoScrollLineLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public NoScrollLineLayoutManager(@NotNull Context context) {
        super(context);
    }

    public NoScrollLineLayoutManager(@NotNull Context context, boolean isEnabled) {
        this(context);
        // The flag is set after the one-argument constructor runs, so that constructor alone
        // always leaves scrolling enabled.
        this.scrollEnabled = isEnabled;
    }

    // 仅在允许滚动时才沿用父类的判断
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled ? super.canScrollVertically() : false;
    }
}

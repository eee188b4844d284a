/*
 * A vertical LinearLayoutManager whose canScrollVertically always returns false, so a dishes
 * sub-list laid out by it never scrolls vertically on its own.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 爆款商品子列表本身禁止滑动
 */
public final class DishesNonScrollLayoutManager extends LinearLayoutManager {
    DishesNonScrollLayoutManager(Context context) {
        super(context);
    }
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

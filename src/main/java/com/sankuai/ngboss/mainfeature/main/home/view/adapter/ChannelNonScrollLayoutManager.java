/*
 * A vertical LinearLayoutManager whose canScrollVertically always returns false, so a channel
 * sub-list laid out by it never scrolls vertically on its own.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 销售渠道子列表本身禁止滑动
 */
public final class ChannelNonScrollLayoutManager extends LinearLayoutManager {
    ChannelNonScrollLayoutManager(Context context) {
        super(context);
    }
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

/*
 * Deprecated pager adapter whose two required methods both throw UnsupportedOperationException, so
 * any pager that queries it fails.
 */
package com.sankuai.xm.imui.common.panel.plugin.view;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;

@Deprecated
public class ViewPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Callback through which the menu adapters hand a clicked menu entry to their host.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

public interface MenuItemClickListener {

    /**
     * 功能入口点击回调
     *
     * @param item 功能菜单项
     */
    void onMenuItemClick(MenuItem item);
}

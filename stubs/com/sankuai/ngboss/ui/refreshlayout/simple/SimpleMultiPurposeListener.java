// Stand-in for SimpleMultiPurposeListener of the SmartRefreshLayout library (com.scwang.smart.refresh),
// kept in the tree under com.sankuai.ngboss.ui.refreshlayout: a listener whose callbacks do nothing
// until overridden. Only the callbacks the code overrides are here.
package com.sankuai.ngboss.ui.refreshlayout.simple;

import com.sankuai.ngboss.ui.refreshlayout.api.RefreshHeader;
import com.sankuai.ngboss.ui.refreshlayout.api.RefreshLayout;
import com.sankuai.ngboss.ui.refreshlayout.constant.RefreshState;

public class SimpleMultiPurposeListener {

    /**
     * The header moved: {@code offset} px pulled out of {@code headerHeight}, {@code percent} being
     * offset / headerHeight.
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
            int headerHeight, int maxDragHeight) {
    }

    /**
     * The layout went from {@code oldState} to {@code newState}.
     */
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}

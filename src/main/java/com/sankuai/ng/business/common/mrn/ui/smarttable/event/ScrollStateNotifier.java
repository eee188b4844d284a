/*
 * Shared base for the layout and delayed-scroll listeners. It reads whether the table can scroll
 * in each of the four directions, derives one flag per axis, and sends all six as a
 * ScrollStateEvent through the dispatcher found for the table's id.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.sankuai.ng.business.common.mrn.ui.smarttable.ReactSmartTable;

public class ScrollStateNotifier {

    /**
     * 判断表格是否可以在各个方向滚动，并发送滚动状态事件
     */
    protected void sendScrollState(ReactSmartTable<Object> table) {
        // 判断是否可以向上滚动
        boolean canScrollToUp = table.canScrollVertically(-1);

        // 判断是否可以向下滚动
        boolean canScrollToDown = table.canScrollVertically(1);

        // 判断是否可以向左滚动
        boolean canScrollToLeft = table.canScrollHorizontally(-1);

        // 判断是否可以向右滚动
        boolean canScrollToRight = table.canScrollHorizontally(1);

        // 判断表格是否可以垂直滚动（上下方向）
        boolean verticalScrollable = canScrollToDown || canScrollToUp;

        // 判断表格是否可以水平滚动（左右方向）
        boolean horizontalScrollable = canScrollToLeft || canScrollToRight;

        // 构建滚动状态事件
        ScrollStateEvent scrollStateEvent = new ScrollStateEvent(
                table.getId(),
                canScrollToUp,
                canScrollToDown,
                canScrollToLeft,
                canScrollToRight,
                verticalScrollable,
                horizontalScrollable
        );

        // 通过 EventDispatcher 发送给 JavaScript
        getEventDispatcher((View) table).dispatchEvent(scrollStateEvent);

    }

    /**
     * The dispatcher is looked up for the table's own id. The context must be a ReactContext, or the cast
     * throws.
     */
    private com.facebook.react.uimanager.events.EventDispatcher getEventDispatcher(View view) {
        return UIManagerHelper.getEventDispatcherForReactTag((ReactContext) view.getContext(), view.getId());
    }
}

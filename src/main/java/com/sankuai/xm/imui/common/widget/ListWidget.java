/*
 * Base for widgets whose model is a list host that supplies both the data and the list view. It
 * counts items from that data, caps selection at the page size, turns ListView positions into
 * indices that skip header rows, and posts scroll requests to the view.
 */
package com.sankuai.xm.imui.common.widget;

import android.widget.ListView;

import com.sankuai.xm.base.trace.Trace;
import com.sankuai.xm.base.util.CollectionUtils;

public abstract class ListWidget<D> extends Widget<ListViewWidgetPanel.ListViewHost<D>> {
    /**
     * Upper bound applied by setPosition; defaults to 30.
     */
    private int pageSize = 30;

    public ListWidget() {
    }

    public ListWidget<D> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setData(ListViewWidgetPanel.ListPanelConfig<D> config) {
    }

    protected int getItemCount() {
        return CollectionUtils.size(getModel().getData());
    }

    protected boolean hasItems() {
        return getModel() != null && CollectionUtils.size(getModel().getData()) > 0;
    }

    protected void setPosition(int position) {
        // Only the top is capped: with pageSize 30, a position of 45 becomes 30, while negative
        // values pass through unchanged.
        position = position > pageSize ? pageSize : position;
        if (getModel() != null) {
            getModel().setSelection(position);
        }
    }

    /**
     * 减去Header后的列表第一个可见位置
     *
     * @return 列表第一个可见位置
     */
    protected int getFirstVisiblePosition2() {
        // With first visible position 3 and 2 header views this gives 1; with no ListView it also
        // gives 0.
        return getListView() != null ? getListView().getFirstVisiblePosition() - getListView().getHeaderViewsCount() : 0;
    }

    /**
     * 减去Header后的列表最后一个可见位置
     *
     * @return 列表最后一个可见位置
     */
    protected int getLastVisiblePosition2() {
        return getListView() != null ? getListView().getLastVisiblePosition() - getListView().getHeaderViewsCount() : 0;
    }

    /**
     * 滑动到指定位置，无动画效果
     *
     * @param position 滑动的指定位置
     */
    protected void scrollTo(final int position) {
        if (getListView() != null) {
            // Posting defers setSelection to the view's message queue instead of running it
            // immediately.
            getListView().post(Trace.wrap(new Runnable() {
                @Override
                public void run() {
                    getListView().setSelection(position);
                }
            }));
        }
    }

    private ListView getListView() {
        return getModel() == null ? null : getModel().getListView() instanceof ListView ? (ListView) getModel().getListView() : null;
    }
}

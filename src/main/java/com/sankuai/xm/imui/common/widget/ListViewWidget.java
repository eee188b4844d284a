/*
 * Base for widgets that sit on a list panel and work through their ListViewHost. They read the
 * host's items and ListView, turn visible adapter positions into item indexes, ask the host for a
 * capped number of items, and scroll by posting a selection. Most accessors return null or 0, or
 * do nothing, when the host or list is missing; getItemCount is the exception. State pushed from
 * the panel arrives through onPanelData.
 */
package com.sankuai.xm.imui.common.widget;

import android.widget.ListView;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.Runnables;

public abstract class ListViewWidget<D> extends Widget<ListViewWidgetPanel.ListViewHost<D>> {

    /**
     * Upper bound applied by requestItems; setPageSize replaces it without any range check.
     */
    private int pageSize = 30;

    private ListView getListView() {
        if(getHost() == null) return null;

        ListView listView = getHost().getListView();
        if((listView instanceof ListView)) {
            return listView;
        }
        return null;
    }

    /**
     * Adapter positions count header rows, so headers are subtracted. First visible 3 with 1
     * header gives item 2, and 0 with 1 header gives -1. Without a list view it returns 0.
     */
    protected int getFirstItemIndex() {
        int index = 0;
        if(getListView() != null) {
            index = getListView().getFirstVisiblePosition() - getListView().getHeaderViewsCount();
        }
        return index;
    }

    protected int getLastItemIndex() {
        int index = 0;
        if(getListView() != null) {
            index = getListView().getLastVisiblePosition() - getListView().getHeaderViewsCount();
        }
        return  index;
    }

    protected void requestItems(int count) {
        // never ask for more than one page
        if(count > pageSize) {
            count = pageSize;
        }

        // Example: requestItems(50) with the default size of 30 sends setLimit(30). With no host
        // the request is dropped.
        if(getHost() != null) {
            getHost().setLimit(count);
        }
    }

    protected void scrollTo(final int position) {
        if(getListView() != null) {
            // The selection is posted to the list's message queue, so it runs on the UI thread
            // after pending work, and the list is looked up again when the task runs.
            getListView().post(Runnables.wrap(new Runnable() {
                @Override public void run() {
                    getListView().setSelection(position);
                }
            }));
        }
    }

    protected int getItemCount() {
        List<D> items = getHost().getItems();
        return CollectionUtils.sizeOf(items);
    }

    public int getPageSize() {
        return pageSize;
    }

    protected boolean hasItems() {
        return getHost() != null && CollectionUtils.sizeOf(getHost().getItems()) > 0;
    }

    public ListViewWidget<D> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Empty hook that subclasses override; ListViewWidgetPanel.notifyWidgets calls it with each
     * new state.
     */
    public void onPanelData(ListViewWidgetPanel.ListPanelState<D> panelState) {
    }
}

/*
 * Panel that hosts widgets over a ListView and fans list state out to them. A ListViewHost
 * supplies the items, the ListView and a limit setter, which ListViewWidget calls into.
 * notifyWidgets pushes a ListPanelState to each installed widget that is a ListViewWidget.
 * PanelData bundles a type code with items for the host's setPanelData.
 */
package com.sankuai.xm.imui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewWidgetPanel<D> extends WidgetPanel<Widget>{

    public ListViewWidgetPanel(Context context) {
        this(context, null);
    }

    public ListViewWidgetPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewWidgetPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Value handed to ListViewHost.setPanelData. Its type is fixed at construction, while items
     * can be replaced through the chained setItems.
     */
    public static class PanelData<D> {
        private int type;
        private List<D> items;

        private Map<String, Object> extras = new HashMap<>();

        public PanelData(int type) {
            this.type = type;
        }

        public List<D> getItems() {
            return items;
        }
        public int getType() {
            return type;
        }

        public PanelData<D> setItems(List<D> items) {
            this.items = items;
            return this;
        }
    }

    /**
     * Event passed by notifyWidgets to widgets. The event code goes to PanelConfig, and the items
     * travel with it.
     */
    public static class ListPanelState<D> extends WidgetPanel.PanelConfig {
        private List<D> items;

        public ListPanelState(int event) {
            super(event);
        }

        public List<D> getItems() {
            return items;
        }

        public ListPanelState<D> setItems(List<D> items) {
            this.items = items;
            return this;
        }
    }

    public interface ListViewHost<D> extends WidgetPanel.PanelHost {
        List<D> getItems();
        void setLimit(int maxCount);
        void setPanelData(PanelData<D> data);
        ListView getListView();
     }

    public void notifyWidgets(ListViewWidgetPanel.ListPanelState<D> event) {
        // Installed widgets of other types are skipped, so only ListViewWidget subclasses see the
        // state, in the order getInstalledWidgets returns them.
        for(Widget widget : getInstalledWidgets()) {
            if(widget instanceof ListViewWidget) {
                ((ListViewWidget)widget).onPanelData(event);
            }
        }
    }
}

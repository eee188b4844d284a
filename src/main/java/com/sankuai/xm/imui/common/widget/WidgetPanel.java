/*
 * Layout that hosts widgets: attach stores the host and installs each given widget, and each
 * widget gets the host and panel, attaches to the context and has its created view added as a
 * child. Installing is refused before attach, and detach clears the host and uninstalls widgets
 * newest first.
 */
package com.sankuai.xm.imui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.imui.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetPanel<W extends Widget> extends RelativeLayout {
    /**
     * Gates installWidget; set only by attach with a non-null host and cleared by detach.
     */
    private boolean attached = false;
    private List<W> widgets = new ArrayList<>();
    private LayoutInflater inflater;
    private PanelHost host;

    public WidgetPanel(Context context) {
        this(context, null);
    }

    public WidgetPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
    }

    public void attach(PanelHost host, List<W> widgets) {
        if (host == null) {
            return;
        }
        this.attached = true;
        this.host = host;
        if (!CollectionUtils2.isEmpty((Collection<?>) widgets)) {
            for (W list : widgets) {
                installWidget(list);
            }
        }
    }

    public void detach() {
        this.attached = false;
        this.host = null;
        // Walks backwards because uninstallWidget removes from this list; since attached is
        // already false, each widget is detached but its view is not removed from the layout.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            uninstallWidget(widgets.get(i));
        }
    }

    public void installWidget(W widget) {
        if (widget == null) {
            return;
        }
        // A widget already in the list is ignored, so installing it twice does not add a second
        // view.
        if (!widgets.contains(widget)) {
            if (attached) {
                View view = createWidgetView(widget);
                if (view != null) {
                    addView(view);
                }
                // Recorded even when createView returned null, so uninstallWidget still detaches
                // it.
                widgets.add(widget);
            } else {
                LogUtil.d("WidgetPanel.installWidget: MUST call onAttach before installing widget!");
            }
        }
    }

    public void uninstallWidget(W widget) {
        if (widget == null) {
            return;
        }
        if (widgets.contains(widget)) {
            widgets.remove(widget);
            if (attached) {
                View view = widget.getView();
                if (view != null) {
                    removeView(view);
                }
            }
            widget.detach();
        }
    }

    public List<W> getInstalledWidgets() {
        // Returns the live list, so callers see later installs and removals.
        return widgets;
    }

    protected View createWidgetView(W widget) {
        if (widget == null) {
            return null;
        }
        // Host and panel are set first so they are already in place when attach and createView
        // run.
        widget.host = host;
        widget.panel = this;
        widget.attach(getContext());
        widget.view = widget.createView(inflater, this);
        return widget.view;
    }

    public interface PanelHost<T extends View> {
    }

    public static class PanelConfig {
        private Map<String, Object> extras = new HashMap<>();
        private int code;

        public PanelConfig(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }


}

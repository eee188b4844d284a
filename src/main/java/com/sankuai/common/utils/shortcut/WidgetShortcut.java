/*
 * Carries a widget's name, AppWidgetProvider class and RemoteViews for a pin request, filled
 * through a Builder that mutates one shared instance. Three static checks each test a different
 * subset of fields and return false for a null widget. Callers pick the check that matches the
 * fields they need.
 */
package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

class WidgetShortcut {

    private String name;

    private Class<? extends AppWidgetProvider> providerClass;

    private RemoteViews remoteViews;

    static class Builder {

        /**
         * build returns this same object, so setters called later still modify the widget already
         * handed out.
         */
        private WidgetShortcut widget = new WidgetShortcut();

        public WidgetShortcut build() {
            return widget;
        }

        public Builder setName(String name) {
            widget.name = name;
            return this;
        }

        public Builder setProvider(Class<? extends AppWidgetProvider> providerClz) {
            widget.providerClass = providerClz;
            return this;
        }

        public Builder setRemoteViews(RemoteViews remoteViews) {
            widget.remoteViews = remoteViews;
            return this;
        }
    }

    static boolean hasNameAndProvider(WidgetShortcut widget) {
        if (widget == null) {
            return false;
        }
        // The name must be non-empty; RemoteViews are not required here.
        return TextUtils.isEmpty(widget.name) == false && widget.providerClass != null;
    }

    static boolean hasProvider(WidgetShortcut widget) {
        if (widget == null) {
            return false;
        }
        return widget.providerClass != null;
    }

    /**
     * The name is not checked: a provider plus views with no name gives true, while
     * hasNameAndProvider gives false.
     */
    static boolean isComplete(WidgetShortcut widget) {
        if (widget == null) {
            return false;
        }
        return widget.providerClass != null && widget.remoteViews != null;
    }

    String getName() {
        return name;
    }

    Class<? extends AppWidgetProvider> getProvider() {
        return providerClass;
    }

    RemoteViews getRemoteViews() {
        return remoteViews;
    }
}

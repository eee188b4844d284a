/*
 * Contract for handlers that receive page view events together with the view, page view, event
 * dispatcher and component parameters.
 */
package com.meituan.msi.page;

import android.view.View;

import com.meituan.msi.dispather.EventDispatcher;

public interface PageHandler {
    boolean handleEvent(PageViewEvent page, View view, PageView pageView, EventDispatcher eventDispatcher, ComponentParam param);
    void setConfig(PageConfig config);
    int getViewType();

}

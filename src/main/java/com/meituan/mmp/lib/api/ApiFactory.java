/*
 * Picks the API wrapper for an incoming event. Sync API names get a DishPurchaseType, names
 * starting with "insert" get an AutoEffectType with a page trace, and every other event gets a
 * SalesChannel.
 */
package com.meituan.mmp.lib.api;

import com.meituan.mmp.lib.PageManager;
import com.meituan.mmp.lib.engine.AppPage;
import com.meituan.mmp.lib.interfaces.ServiceBridge;
import com.meituan.mmp.lib.model.Event;
import com.meituan.mmp.lib.page.Page;
import com.meituan.mmp.lib.trace.PageTrace;

public class ApiFactory {

    public static DishPurchaseType createApi(Event event, ServiceBridge serviceBridge,
                                             PageManager pageManager, PageTrace pageTrace) {
        // The sync check runs first, so a sync API whose name starts with "insert" skips the trace
        // lookup.
        if (InternalApi.isSyncApi(event.getName()))
            return new DishPurchaseType(event);

        if (isInsertEvent(event)) {
            // insert 类 API 优先使用所在页面的 trace 对象
            PageTrace trace = null;
            if (pageManager != null) {
                // The view id from the event params picks the page, then the AppPage inside it.
                int viewId = InternalApi.getViewId(event.getParams());
                Page page = pageManager.getPage(viewId);

                AppPage appPage = page != null ? page.getAppPage(viewId) : null;
                if (appPage != null) {
                    trace = appPage.getTrace();
                }
            }
            // Falls back to the given pageTrace when there is no pageManager, page, AppPage or
            // trace.
            return new AutoEffectType(event, serviceBridge, trace != null ? trace : pageTrace);
        } else {
            return new SalesChannel(event, serviceBridge);
        }
    }

    public static DishPurchaseType createApi(Event event, ServiceBridge serviceBridge) {
        // With both null, insert events get a null trace.
        return createApi(event, serviceBridge, null, null);
    }

    public static boolean isInsertEvent(Event event) {
        // Case-sensitive prefix match on the event name.
        return event.getName().startsWith("insert");
    }
}

/*
 * Answers getCurrentRoute with the current page's path under the route key. When there is no page
 * manager the value is null, and put with a null value removes the key, so route is absent.
 */
package com.meituan.mmp.lib.api.route;

import com.meituan.mmp.lib.PageManager;
import com.meituan.mmp.lib.api.ActivityApi;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：获取当前路由的接口实现
 *
 */

public class RouteApi extends ActivityApi {

    @Override
    public void invoke(String event, JSONObject param, IApiCallback callback) {
        // Other event names are ignored and the callback is never called for them.
        if (event.equals("getCurrentRoute")) {
            JSONObject resp = new JSONObject();
            try {
                PageManager pageManager = getPageManager();
                resp.put("route", pageManager == null ? null : pageManager.getCurrentPage().getPagePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onSuccess(resp);
        }
    }

    @Override
    public String[] getApiNames() {
        return new String[] {"getCurrentRoute"};
    }

}

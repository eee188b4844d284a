package com.meituan.msi.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MsiApiContext;

/**
 * An MSI API that puts a native view into a web page: the first call for a view id makes the view
 * (createView) and adds it to the calling page's view, later calls with the same id update it
 * (updateView). The ids come from the call's name pack: its "viewId" and "pageId" (the request's
 * "jsNamePack" object, else the request itself).
 *
 * @param <V> the view
 * @param <P> the view's parameters
 */
public abstract class MsiNativeViewApi<V extends View, P> implements IMsiApi {

    /** The views made, by page and view id. */
    private final Map<String, V> views = new ConcurrentHashMap<>();

    protected abstract V createView(MsiApiContext apiContext, JsonObject jsNamePackForViewInsert, P param);

    protected abstract boolean updateView(MsiApiContext apiContext, V msiNativeView, int viewId, int pageWebViewId, JsonObject jsNamePack, P param);

    /** The view id the name pack gives, empty without one. */
    protected String getViewId(JsonObject jsNamePack) {
        return readString(jsNamePack, "viewId");
    }

    /** Makes the view for the call's view id, or updates the one made before; answers the call. */
    protected void handleViewOperation(MsiApiContext apiContext, P param) {
        JsonObject namePack = namePackOf(apiContext);
        String viewId = getViewId(namePack);
        String pageId = readString(namePack, "pageId");
        String key = pageId + "/" + viewId;
        V view = views.get(key);
        if (view != null) {
            if (updateView(apiContext, view, toInt(viewId), toInt(pageId), namePack, param)) {
                apiContext.onSuccess(null);
            } else {
                apiContext.onError("update view failed", ApiError.internalError(57998));
            }
            return;
        }
        view = createView(apiContext, namePack, param);
        if (view == null) {
            apiContext.onError("create view failed", ApiError.internalError(57998));
            return;
        }
        views.put(key, view);
        View page = apiContext.getView();
        if (page instanceof ViewGroup && view.getParent() == null) {
            ((ViewGroup) page).addView(view);
        }
        apiContext.onSuccess(null);
    }

    private static JsonObject namePackOf(MsiApiContext apiContext) {
        JsonObject params = apiContext.getParams();
        if (params == null) {
            return new JsonObject();
        }
        JsonElement pack = params.get("jsNamePack");
        return pack != null && pack.isJsonObject() ? pack.getAsJsonObject() : params;
    }

    private static String readString(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int toInt(String id) {
        if (TextUtils.isEmpty(id)) {
            return -1;
        }
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

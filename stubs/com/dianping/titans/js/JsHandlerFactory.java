// Stand-in for the KNB/Titans web container's JsHandlerFactory (the container is not in this build).
// It keeps the JS bridge handlers registered by name and makes one for each call (from this registry,
// else from the app's service table under BaseJsHandler, else for a built-in method the adapter's handler
// that hands the call to the app's registered performer); publish() hands an event to every open web
// page (window.KNBBridgePublish(event) in the page) and writes it to the log.
package com.dianping.titans.js;

import android.app.Activity;
import android.util.Log;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.dianping.titansadapter.PerformerJsHandler;
import com.sankuai.meituan.android.knb.KNBWebManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ServiceRegistry2;

/**
 * Registry of the JS bridge handlers and the way to publish events to web pages.
 */
public final class JsHandlerFactory {
    private static final Map<String, Class<?>> HANDLERS = new ConcurrentHashMap<>();
    private static final Set<JsHost> PAGES = new CopyOnWriteArraySet<>();

    private JsHandlerFactory() {
    }

    /**
     * Registers the handler class for the bridge method; a later registration replaces it.
     */
    public static void registerJsHandler(String method, Class<?> handlerClass) {
        registerJsHandler(method, null, handlerClass);
    }

    /**
     * Registers the handler class for the bridge method; the signature is not checked here.
     */
    public static void registerJsHandler(String method, String signature, Class<?> handlerClass) {
        if (method != null && handlerClass != null) {
            HANDLERS.put(method, handlerClass);
        }
    }

    /**
     * Makes a new handler for one call of method, or returns null when no handler serves it.
     */
    public static BaseJsHandler createJsHandler(String method) {
        try {
            Class<?> cls = HANDLERS.get(method);
            if (cls != null) {
                return (BaseJsHandler) cls.getDeclaredConstructor().newInstance();
            }
            List<BaseJsHandler> services = ServiceRegistry2.getServices(BaseJsHandler.class, method);
            if (services != null && !services.isEmpty()) {
                return services.get(0);
            }
            return KNBWebManager.getJSBPerformer() != null && AbstractJSBPerformer.METHODS.contains(method)
                    ? new PerformerJsHandler() : null;
        } catch (Exception e) {
            Log.e("JsHandlerFactory", "cannot make handler for " + method, e);
            return null;
        }
    }

    /** Adds an open page that receives published events. */
    public static void addPage(JsHost page) {
        PAGES.add(page);
    }

    /** Removes a closed page. */
    public static void removePage(JsHost page) {
        PAGES.remove(page);
    }

    /** The open pages that the activity shows. */
    public static List<JsHost> pagesOf(Activity activity) {
        List<JsHost> pages = new ArrayList<>();
        for (JsHost page : PAGES) {
            if (page.getActivity() == activity) {
                pages.add(page);
            }
        }
        return pages;
    }

    /**
     * Publishes the event to the open web pages.
     */
    public static void publish(JSONObject event) {
        Log.i("JsHandlerFactory", "publish " + event);
        for (JsHost page : PAGES) {
            page.evaluate("window.KNBBridgePublish&&window.KNBBridgePublish(" + event + ")");
        }
    }
}

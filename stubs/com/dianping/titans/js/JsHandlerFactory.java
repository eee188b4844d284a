// Stand-in for the KNB/Titans web container's JsHandlerFactory (the container is not in this build).
// It keeps the JS bridge handlers registered by name; publish() would hand an event to the open web
// pages, and since no web container runs here it only writes the event to the log.
package com.dianping.titans.js;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the JS bridge handlers and the way to publish events to web pages.
 */
public final class JsHandlerFactory {
    private static final Map<String, Class<?>> HANDLERS = new ConcurrentHashMap<>();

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
     * Publishes the event to the web pages; here it is logged, as no page is open.
     */
    public static void publish(JSONObject event) {
        Log.i("JsHandlerFactory", "publish " + event);
    }
}

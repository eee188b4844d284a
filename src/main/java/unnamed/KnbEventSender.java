package unnamed;

import com.dianping.titans.js.JsHandlerFactory;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a native event to the open KNB web pages and to the native listeners of EventRegistry.
 */
public final class KnbEventSender {
    private KnbEventSender() {
    }

    /**
     * Publishes {"action": action, "type": type, "data": data} to the web pages; data may be null.
     */
    public static void send(String action, String type, JsonObject data) {
        try {
            JSONObject event = new JSONObject();
            event.put("action", action);
            event.put("type", type);
            event.put("data", data == null ? JSONObject.NULL : new JSONObject(data.toString()));
            JsHandlerFactory.publish(event);
            EventRegistry.dispatch(action, type, data);
        } catch (JSONException e) {
            LogUtils4.error("KnbEventSender", "send " + action, e);
        }
    }
}

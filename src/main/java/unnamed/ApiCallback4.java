package unnamed;

import org.json.JSONObject;

/**
 * The bridge through which native code sends events to a mini-program's JavaScript.
 */
public interface ApiCallback4 {

    /**
     * Sends event to the page pageId, with extDesc as the event's data.
     */
    void onEvent(String extDesc, String event, int pageId);

    /**
     * Sends the event with its params to the JavaScript callback callbackId.
     */
    void sendEvent(String event, JSONObject params, int callbackId);
}

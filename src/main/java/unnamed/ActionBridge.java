package unnamed;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.ngboss.knb.JsHandler.PublishForResult;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionBridge {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Publishes the result to the JS side as an "action" event (same as Companion.publish).
     */
    public static void publish(@NotNull final PublishForResult result) {
        Companion.publish(result);
    }

    public static final class Companion {
        private Companion() {}

        // Publishes the result to the JS side as an "action" event.
        public final void publish(@NotNull final PublishForResult result) {
            // A JSONException while building the event is only printed, and nothing is published
            // in that case.
            try {
                JSONObject event = new JSONObject();
                event.put("action", result.getAction());
                event.put("data", result.getData());
                event.put("status", "action");
                JsHandlerFactory.publish(event);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

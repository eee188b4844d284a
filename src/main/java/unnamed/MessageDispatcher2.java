/*
 * Contract for dispatching a session, whose JSON payload is read and to which JSON replies are
 * sent through callbacks.
 */
package unnamed;

import org.json.JSONObject;

public interface MessageDispatcher2 {
    void dispatch(Session session, JsonResultCallback callback);

    interface Session {
        JSONObject getPayload();

        void sendPayload(JSONObject message, JsonResultCallback callback);
    }
}

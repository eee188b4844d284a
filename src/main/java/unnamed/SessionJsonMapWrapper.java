/*
 * Event whose payload is a map from SessionId to JSONObject.
 */
package unnamed;

import com.sankuai.xm.im.session.SessionId;

import java.util.Map;

import org.json.JSONObject;

public class SessionJsonMapWrapper extends Event<Map<SessionId, JSONObject>> {

    public SessionJsonMapWrapper(Map<SessionId, JSONObject> map) {
        super(map);
    }
}

/*
 * Forwards to the AgentManager singleton: init sets it up with the context and then reports the
 * platform code and category, and setUidAndToken passes the user identity as one event.
 */
package unnamed;

import android.content.Context;

public class AuthSdkHelper {
    public void init(Context context, int platformCode, String category) {
        AgentManager.getInstance().init(context);
        AgentManager.getInstance().reportCode(platformCode);
        AgentManager.getInstance().reportTag(category);
    }

    public void setUidAndToken(long userId, String token, String flag, String deviceId) {
        AgentManager.getInstance().reportEvent(userId, token, flag, deviceId);
    }
}

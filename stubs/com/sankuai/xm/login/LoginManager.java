// Stand-in for the IM SDK's log-in manager (com.sankuai.xm.login.LoginManager; the IM SDK is not
// in this build): it reads the logged-in user from the IM client stand-in.
package com.sankuai.xm.login;

import com.sankuai.xm.im.IMClient;

/**
 * The IM log-in state.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in user's IM id (0 when none). */
    public long getUid() {
        return IMClient.getInstance().getUid();
    }
}

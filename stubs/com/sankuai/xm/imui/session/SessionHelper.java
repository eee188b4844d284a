// Stand-in for the IM UI kit's session holder (the IM UI kit is not in this build): it keeps the
// session that was opened last and its parameters.
package com.sankuai.xm.imui.session;

import android.content.Context;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.entity.SessionParams;

/**
 * The session being shown and its parameters.
 */
public final class SessionHelper {
    private static final SessionHelper INSTANCE = new SessionHelper();
    private SessionId sessionId;
    private SessionParams params = new SessionParams();

    private SessionHelper() {
    }

    /** Returns the holder (one per process). */
    public static SessionHelper getInstance(Context context) {
        return INSTANCE;
    }

    /** Records the session being opened and its parameters. */
    public void open(SessionId sessionId, SessionParams params) {
        this.sessionId = sessionId;
        this.params = params != null ? params : new SessionParams();
    }

    /** The session opened last, or null. */
    public SessionId getSessionId() {
        return sessionId;
    }

    /** The parameters of the session opened last. */
    public SessionParams getParams() {
        return params;
    }
}

// Stand-in for the IM UI kit's session-screen factory (the IM UI kit is not in this build).
package com.sankuai.xm.imui.session;

/**
 * Makes the fragment that shows a session.
 */
public abstract class SessionProvider {
    public abstract SessionFragment createSessionFragment();
}

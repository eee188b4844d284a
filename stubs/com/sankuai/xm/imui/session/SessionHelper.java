// Stand-in for the IM UI kit's session holder (the IM UI kit is not in this build): it keeps the
// session that was opened last, its parameters and provider, and the session page on show.
package com.sankuai.xm.imui.session;

import android.content.Context;
import android.view.View;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.view.adapter.ICommonTextAdapter;

/**
 * The session being shown and its parameters.
 */
public final class SessionHelper {
    private static final SessionHelper INSTANCE = new SessionHelper();
    private SessionId sessionId;
    private SessionParams params = new SessionParams();
    private SessionProvider provider;
    private ConfigurableSessionFragment page;

    private SessionHelper() {
    }

    /** Returns the holder (one per process). */
    public static SessionHelper getInstance(Context context) {
        return INSTANCE;
    }

    /** Records the session being opened, its parameters and the provider of its page. */
    public void open(SessionId sessionId, SessionParams params, SessionProvider provider) {
        this.sessionId = sessionId;
        this.params = params != null ? params : new SessionParams();
        this.provider = provider;
    }

    /** The provider of the page of the session opened last, or null. */
    public SessionProvider getProvider() {
        return provider;
    }

    /** The session page on show, or null. */
    public ConfigurableSessionFragment getPage() {
        return page;
    }

    /** Records the session page that shows now. */
    public void setPage(ConfigurableSessionFragment page) {
        this.page = page;
    }

    /** Forgets the session page when it is the one on show. */
    public void removePage(ConfigurableSessionFragment page) {
        if (this.page == page) {
            this.page = null;
        }
    }

    /** The session opened last, or null. */
    public SessionId getSessionId() {
        return sessionId;
    }

    /** The parameters of the session opened last. */
    public SessionParams getParams() {
        return params;
    }

    /**
     * The adapter that the session showing the view gives for the view's part (status, user
     * info, ...). No session page of the UI kit sets one in this build, so there is none: the
     * views then use their own defaults.
     */
    public static <A> A getAdapter(View view) {
        return null;
    }

    /**
     * The text adapter (link colour, underline, link schemas) of the session showing the view;
     * none in this build, as for getAdapter.
     */
    public static ICommonTextAdapter getCommonTextAdapter(View view) {
        return getAdapter(view);
    }
}

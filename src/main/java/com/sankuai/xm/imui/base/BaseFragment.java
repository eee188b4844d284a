/*
 * Base fragment that gives subclasses a main-thread Handler, a shared screen density and a session
 * hook. onAttach stores density, onCreate finishes the host activity if the IM UI manager is
 * uninitialized and creates the handler, and onDestroy clears pending callbacks and unregisters
 * from the session manager.
 */
package com.sankuai.xm.imui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.sankuai.xm.imui.IMUIManager;

import unnamed.AppConfig;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import unnamed.Session;
import unnamed.SessionManager;

public class BaseFragment extends Fragment implements SessionManager.SessionListener {

    /**
     * Static, so every instance shares it, and each onAttach overwrites it with the density of the
     * newest context.
     */
    public static int screenDensity;

    /**
     * Null until onCreate runs, so postUi, postUiDelayed and removeUiCallback silently do nothing
     * before then.
     */
    protected Handler handler = null;

    public void removeUiCallback(Runnable r) {
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    /**
     * Looks up the session of the current type and hands it to {@link #onSessionLoaded(Session)}.
     */
    protected void applyConfig() {
        Session session = SessionManager.getInstance().getSession(getSessionType());
        if (session == null) {
            return;
        }
        onSessionLoaded(session);
    }

    public void postUi(Runnable r) {
        if (handler != null) {
            handler.post(r);
        }
    }

    public void postUiDelayed(Runnable r, int delayMillis) {
        if (handler != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context == null) return;

        screenDensity = DisplayUtils.getScreenDensity(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only finishes the host activity and does not return, so the handler below is still
        // created.
        if (!IMUIManager.getInstance().isInitialized() && getActivity() != null) {
            getActivity().finish();
        }
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing posted through
        // postUi runs after destroy.
        handler.removeCallbacksAndMessages(null);
        SessionManager.getInstance().removeListener(this);
    }

    public void onSessionLoaded(Session session) {

    }

    protected short getSessionType() {
        return AppConfig.getInstance().getSessionConfig().getType();
    }
}

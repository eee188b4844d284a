/*
 * Listens for "logout" events through MsiBridge. When an event carries code 200, the current
 * session is logged out on the main thread. register must be called to subscribe the single static
 * listener. Every event is logged with its code read from the JSON data, or -1 when the data or
 * the code field is missing. Any other code is logged and ignored. The logout passes the top
 * activity to SessionManager, and any exception it throws is logged rather than propagated.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;

public final class LogoutEventSubscriber {
    @NotNull
    public static final LogoutEventSubscriber INSTANCE = new LogoutEventSubscriber();
    @NotNull
    private static final MsiEventListener logoutListener =
            (event, scope, data, from) -> onEvent(event, scope, data, from);

    private final void postLogoutToMainThread() {
        // Posting to the main looper runs the logout on the UI thread, whichever thread delivered
        // the event.
        new Handler(Looper.getMainLooper()).post(() -> handleLogout());
    }

    private static final void handleLogout() {
        try {
            Activity topActivity = ActivityTracker.INSTANCE.getTopActivity();
            ELog.warn("MsiLogoutEventSubscriber",
                    "handleLogout: loginOut activity=" + (topActivity != null ? topActivity.getClass().getSimpleName() : null));
            // topActivity may be null here and is still passed to logout.
            SessionManager.INSTANCE.logout(topActivity);
        } catch (Exception e) {
            ELog.error("MsiLogoutEventSubscriber", "handleLogout: exception=" + e.getMessage(), e);
        }
    }

    private static final void onEvent(String event, String scope, JsonObject data, String from) {
        JsonElement jsonElement;
        int code = (data == null || (jsonElement = data.get("code")) == null) ? -1 : jsonElement.getAsInt();
        ELog.warn("MsiLogoutEventSubscriber", "onEvent: event=" + event + " scope=" + scope + " from=" + from + " code=" + code);

        // Only a logout event carrying code 200 triggers the logout.
        if (code == 200) {
            INSTANCE.postLogoutToMainThread();
        } else {
            ELog.info("MsiLogoutEventSubscriber", "onEvent: ignore, code=" + code + " expected=200");
        }
    }

    public final void register() {
        MsiBridge.subscribe("logout", null, logoutListener);
        ELog.warn("MsiLogoutEventSubscriber", "register: MSI.subscribe logout event success");
    }

    private LogoutEventSubscriber() {}
}

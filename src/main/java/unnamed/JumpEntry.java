package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * Entries to the log-in screen and the main screen. Each starts its screen as the new root of the
 * task and finishes the calling Activity. The screens are named, not referenced, because the base
 * Activity uses this class.
 */
public class JumpEntry {

    private static final String LOGIN_ACTIVITY = "com.sankuai.ngboss.login.ui.NgBossLoginActivity";

    private static final String MAIN_ACTIVITY = "com.sankuai.ngboss.mainfeature.main.view.MainActivity";

    /**
     * Opens the log-in screen; every other screen of the task closes.
     */
    public static void gotoLoginActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, LOGIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the main screen for the logged-in account.
     */
    public static void gotoMainActivity(Activity activity, @Nullable String account) {
        gotoMainActivityWithUriAndFrom(activity, account, null, null);
    }

    /**
     * Opens the main screen; once it shows its home it opens {@code uri} (extra "JUMP").
     */
    public static void gotoMainActivityWithUri(Activity activity, @Nullable String account, @Nullable Uri uri) {
        gotoMainActivityWithUriAndFrom(activity, account, uri, null);
    }

    /**
     * Opens the main screen; {@code uri} (may be null) opens once it shows its home (extra
     * "JUMP"), {@code from} (extra "from", may be null) names the screen it came from: "splash"
     * lets it show the launch advert first.
     */
    public static void gotoMainActivityWithUriAndFrom(Activity activity, @Nullable String account,
                                                      @Nullable Uri uri, @Nullable String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (uri != null) {
            intent.putExtra("JUMP", uri.toString());
        }
        if (from != null) {
            intent.putExtra("from", from);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}

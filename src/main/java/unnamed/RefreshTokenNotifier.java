package unnamed;

import android.app.Activity;

import com.meituan.epassport.base.network.model.RefreshToken;

/**
 * Hooks of the passport SDK: the token refresh and the log-in pages offer each outcome here first.
 * Like the sub-account plugins, the default instance takes over nothing: each handle method
 * returns false, so the page goes on with its own handling, and the notify methods do nothing.
 */
public class RefreshTokenNotifier {

    private static final RefreshTokenNotifier INSTANCE = new RefreshTokenNotifier();

    public static RefreshTokenNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Called when a token refresh is skipped (no tokens stored, or one started under 5 s ago).
     */
    public void cancelRefresh() {
    }

    /**
     * Called on the main thread after a refreshed token has been stored.
     */
    public void notifySuccess(RefreshToken refreshToken) {
    }

    /**
     * Called on the main thread when a token refresh failed.
     */
    public void notifyFailure(Throwable throwable) {
    }

    /**
     * Returns true when the back press on the log-in page was taken over; the page then stays open.
     */
    public boolean consumeBackPressed(Activity activity) {
        return false;
    }
}

package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * The page side of a third-party account unbind (ThirdPartyUnbindPresenter): its loading state and the unbind's
 * outcome.
 */
public interface UnbindView {

    /** Told that the account is unbound. */
    void onUnbindSuccess();

    /** Told why the unbind failed. */
    void onUnbindFailure(Throwable throwable);

    /** The Activity the unbind runs for. */
    FragmentActivity getHostActivity();

    /** Shows that the unbind is under way. */
    void showLoading();

    /** Hides the loading state again. */
    void hideLoading();
}

package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.thirdparty.bindthirdinfo.ThirdBindInfo;

/**
 * The caller's side of a third-party bind-info query (ThirdBindPresenter): its loading state and the loaded
 * bindings or the error.
 */
public interface BindInfoCallback {

    /** Shows that the query is under way. */
    void showLoading();

    /** Hides the loading state again. */
    void hideLoading();

    /** The Activity the query runs for. */
    FragmentActivity getActivity();

    /** Told the account's third-party bindings. */
    void onBindInfoLoaded(ThirdBindInfo bindInfo);

    /** Told why the query failed. */
    void onBindInfoFailed(Throwable throwable);
}

package unnamed;

import android.support.annotation.NonNull;

/**
 * Presenter of the scan-to-log-in confirmation: confirms or rejects the scanned log-in and
 * follows the page's lifecycle.
 */
public interface IScanConfirmLoginPresenter {
    void confirmScanLogin(@NonNull String scanId, int result, @NonNull String appName, @NonNull String loginTpye);

    void onDestroy();

    void onPause();
}

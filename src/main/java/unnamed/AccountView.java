/*
 * View contract for account screens: loading, message and error display, plus a degrade signal.
 */
package unnamed;

import com.meituan.ssologin.retrofit.IBaseView;

public interface AccountView extends IBaseView {
    void showLoading();
    void showMessage(String message);
    void showError(String message);

    void needDegraded();
}

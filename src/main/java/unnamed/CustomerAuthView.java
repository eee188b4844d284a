package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.customer.model.LegalPersonInfo;
import com.meituan.epassport.manage.customer.model.LegalPersonResultInfo;

/**
 * Page contract of the legal-person authentication step (CustomerAuthenticationFragment), driven
 * by CustomerAuthPresenterImpl.
 */
public interface CustomerAuthView {

    FragmentActivity getHostActivity();

    void showLoading();

    void hideLoading();

    void onRequestError(Throwable throwable);

    void onLoadFailed(Throwable error);

    void showLegalPersonInfo(LegalPersonInfo info);

    void onResultSuccess(LegalPersonResultInfo result);

    void onVerifyFailed(Throwable throwable);

    void showCheckingFragment();
}

package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.Map;

/**
 * Page contract of the find-account new-phone step (FindAccountPhoneFragment2), driven by
 * SmsCodeRequester.
 */
public interface FindAccountView2 {

    void showLoading();

    void hideLoading();

    FragmentActivity getHostActivity();

    void onSmsSent();

    void onSmsSendError(Throwable e);

    void onFindAccountSuccess();

    void onFindAccountError(Throwable e);

    void onForceBindRequired(Map<String, Object> params, String content);
}

/*
 * Sends a password reset for this device to the repository and maps the response onto the account
 * view. The request runs through RxHelper's thread transformer tied to the view. Its Disposable is
 * added to the inherited resource container.
 */
package unnamed;

import com.meituan.ssologin.entity.AppInfo;
import com.meituan.ssologin.entity.request.ResetPasswordRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;

import io.reactivex.disposables.Disposable;

public class ResetPasswordPresenter extends BasePresenter3 {

    private AccountView view;

    private PasswordResetApi api;

    public ResetPasswordPresenter (AccountView view) {
        this.view = view;
        this.api = new IamAuthRepository();
    }

    public void resetPassword(String newPassword, String confirmPassword, String smsCode) {
        // The device id is added from the app-wide AppInfo singleton, so callers pass only the two
        // passwords and the SMS code.
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(newPassword, confirmPassword, smsCode, AppInfo.getInstance().getDeviceId());

        api.resetPassword(resetPasswordRequest).compose(RxHelper.singleModeThread(view)).subscribe(new KNetObserver<IamBaseResponse>() {
            @Override
            public void onResult(IamBaseResponse result) {
                // Status 200 counts as success. Otherwise the error code picks the outcome: 300012
                // goes to showError, 20034 to needDegraded, and any other code shows the error
                // message through showMessage.
                if (result.getStatus() == 200) {
                    view.showLoading();
                } else if (result.getError().getCode() == 300012) {
                    view.showError(result.getError().getMessage());
                } else if (20034 == result.getError().getCode()){
                    view.needDegraded();
                } else {
                    view.showMessage(result.getError().getMessage());
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                view.showMessage(failureMsg);
            }

            @Override
            public void onStart(Disposable disposable) {
                resource.add(disposable);
            }
        });
    }

}

/*
 * Drives a captcha dialog. It fetches a captcha image, checks the user's answer and reports every
 * outcome to CaptchaDialogView. The mode fixed at construction picks one of two backend flows.
 * When mode equals CaptchaDialogFragment.defaultFrom, the presenter uses getLoginImgCaptcha2 and
 * checkCaptcha2; otherwise it uses getIamImgCaptcha2, keyed by device id, and
 * verifyIamImgCaptcha2. Each request hands its Disposable to the inherited resource as soon as it
 * starts. A code of 20034 in any flow calls needDegraded.
 */
package unnamed;

import com.meituan.ssologin.entity.AppInfo;
import com.meituan.ssologin.biz.api.CaptchaApi;
import com.meituan.ssologin.biz.impl.CaptchaApiImpl;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.CaptchaRequest;
import com.meituan.ssologin.entity.response.CheckCaptchaResponse;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.IamImgCaptchaResponse;
import com.meituan.ssologin.entity.response.LoginImgCaptchaResponse;
import com.meituan.ssologin.retrofit.KNetObserver;
import com.meituan.ssologin.retrofit.RxHelper;
import io.reactivex.disposables.Disposable;

public class CaptchaPresenter extends BasePresenter3 {
    private CaptchaApi repository;
    private CaptchaDialogView view;
    /**
     * Compared with CaptchaDialogFragment.defaultFrom in both requestCaptcha and submitCaptcha, so
     * fetching and verifying always use the same flow.
     */
    private int mode;

    public CaptchaPresenter(CaptchaDialogView view, int mode) {
        this.view = view;
        this.mode = mode;
        this.repository = new CaptchaApiImpl();
    }

    private void loadImgCaptcha(String deviceId) {
        // Unlike the verify calls, this uses the singleModeThread() overload without the view.
        this.repository.getIamImgCaptcha2(deviceId)
                .compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<IamImgCaptchaResponse>() {
                    @Override
                    public void onResult(IamImgCaptchaResponse iamImgCaptchaResponse) {
                        int status = iamImgCaptchaResponse.getStatus();
                        // The error object is read only when status is not 200. An error code of
                        // 20034 switches the view to degraded mode, and any other code shows the
                        // fixed retry message.
                        if (status == 200) {
                            view.showCaptchaImage(iamImgCaptchaResponse.getData().getCaptcha());
                        } else if (iamImgCaptchaResponse.getError().getCode() == 20034) {
                            view.needDegraded();
                        } else {
                            view.showRefreshError("获取验证码失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showRefreshError("获取验证码失败，请重试");
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    private void loadLoginCaptcha(RiskRuleLoginContext context) {
        CaptchaRequest captchaRequest = new CaptchaRequest(context);
        this.repository.getLoginImgCaptcha2(captchaRequest)
                .compose(RxHelper.singleModeThread())
                .subscribe(new KNetObserver<LoginImgCaptchaResponse>() {
                    @Override
                    public void onResult(LoginImgCaptchaResponse loginImgCaptchaResponse) {
                        // This response carries a single code from getCode(), so 200 and 20034 are
                        // both compared against that one value rather than a status and an error
                        // pair.
                        int status = loginImgCaptchaResponse.getCode();
                        if (status == 200) {
                            view.showCaptchaImage(loginImgCaptchaResponse.getData().getCaptcha());
                        } else if (status == 20034) {
                            view.needDegraded();
                        } else {
                            view.showRefreshError("获取验证码失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Transport failures ignore msg and show the same fixed text as a rejected
                        // fetch.
                        view.showRefreshError("获取验证码失败，请重试");
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    /**
     * context is used only in defaultFrom mode. In the other mode it is ignored and the device id
     * from the AppInfo singleton is sent instead.
     */
    public void requestCaptcha(RiskRuleLoginContext context) {

        if (mode == CaptchaDialogFragment.defaultFrom) {
            loadLoginCaptcha(context);
            return;
        }
        loadImgCaptcha(AppInfo.getInstance().getDeviceId());
    }

    /**
     * submitCaptcha supplies its hashKey argument as phone here.
     */
    public void verifyCaptcha(String phone, String captcha) {
        this.repository.verifyIamImgCaptcha2(phone, captcha)
                .compose(RxHelper.singleModeThread(this.view))
                .subscribe(new KNetObserver<IamBaseResponse>() {
                    @Override
                    public void onResult(IamBaseResponse iamBaseResponse) {
                        int status = iamBaseResponse.getStatus();
                        if (status == 200) {
                            view.showVerifySuccess();
                        } else if (iamBaseResponse.getError().getCode() == 20034) {
                            view.needDegraded();
                        } else {
                            // When verification is rejected for any reason other than 20034, the
                            // server's own error message is shown.
                            view.showVerifyError(iamBaseResponse.getError().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On transport failure msg is ignored and the fixed verify-failed text is
                        // used.
                        view.showVerifyError("验证码校验失败，请重试");
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }

    /**
     * input is forwarded only in defaultFrom mode. In the other mode it is dropped, and only
     * hashKey and captcha reach verifyCaptcha.
     */
    public void submitCaptcha(String input, String hashKey, String captcha) {
        if (mode == CaptchaDialogFragment.defaultFrom) {
            verifyRiskCaptcha(input, hashKey, captcha);
        } else {
            verifyCaptcha(hashKey, captcha);
        }
    }


    public void verifyRiskCaptcha(String input, String hashKey, String captcha) {
        this.repository.checkCaptcha2(input, hashKey, captcha)
                .compose(RxHelper.singleModeThread(this.view))
                .subscribe(new KNetObserver<CheckCaptchaResponse>() {
                    @Override
                    public void onResult(CheckCaptchaResponse iamBaseResponse) {
                        // Codes are checked in a fixed order. 200 means success, 1000 shows the
                        // fixed retry text, and 121019 sends the server message through showError
                        // rather than showVerifyError. 20034 degrades the view, and any other code
                        // shows the server message as a verify error. For example, code 121019
                        // with message m calls showError(m).
                        int status = iamBaseResponse.getCode();
                        if (status == 200) {
                            view.showVerifySuccess();
                        } else if (status == 1000) {
                            view.showVerifyError("验证码校验失败，请重试");
                        } else if (status == 121019) {
                            view.showError(iamBaseResponse.getMsg());
                        } else if (iamBaseResponse.getCode() == 20034) {
                            view.needDegraded();
                        } else {
                            view.showVerifyError(iamBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showVerifyError("验证码校验失败，请重试");
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        resource.add(disposable);
                    }
                });
    }
}

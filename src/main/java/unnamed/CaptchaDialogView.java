package unnamed;

import com.meituan.ssologin.retrofit.IBaseView;

/**
 * The image-captcha dialog as its presenter drives it: show the image or a load error, and the
 * result of checking the typed code.
 */
public interface CaptchaDialogView extends IBaseView {

    void showError(String msg);

    void showRefreshError(String msg);

    void showCaptchaImage(String image);

    void showVerifySuccess();

    void showVerifyError(String msg);

    void needDegraded();
}

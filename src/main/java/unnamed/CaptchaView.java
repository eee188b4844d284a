/*
 * Callback contract for a captcha view: request errors, success, received cookies, received
 * captchas and checked captchas.
 */
package unnamed;

import com.meituan.ssologin.retrofit.IBaseView;

public interface CaptchaView extends IBaseView {

    void onResponseError(String responseError);

    void onRequestSuccess();

    void onCookieReceived(String cookie);

    void onCaptchaReceived(String captcha);

    void onCaptchaChecked(String captcha);
}

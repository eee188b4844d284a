/*
 * Reactive calls for the single sign-on login's verification steps: sending an SMS code to a phone
 * number, checking a captcha, and fetching image captchas either by key or by request. Each call
 * returns an RxJava Observable of the matching response type.
 */
package unnamed;

import com.meituan.ssologin.entity.request.CaptchaRequest;
import com.meituan.ssologin.entity.response.CheckCaptchaResponse;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.IamImgCaptchaResponse;
import com.meituan.ssologin.entity.response.LoginImgCaptchaResponse;

public interface SsoLoginApi {
    io.reactivex.Observable<IamBaseResponse> sendSmsCode(String phone, String captcha);

    io.reactivex.Observable<CheckCaptchaResponse> verifyCaptcha(String tag, String captchaKey, String captchaCode);

    io.reactivex.Observable<IamImgCaptchaResponse> getIamImgCaptcha(String captchaKey);

    io.reactivex.Observable<LoginImgCaptchaResponse> getLoginImgCaptcha(CaptchaRequest captchaRequest);
}

/*
 * Declares the single sign-on login calls as RxJava Observables. The calls send SMS codes, check
 * an account or identity with three strings, and log in by trusted device, by captcha or by SMS
 * code. Each call returns an Observable of a typed response that callers subscribe to.
 */
package unnamed;

import com.meituan.ssologin.entity.request.NativeCommonSmsCodeRequestDTO;
import com.meituan.ssologin.entity.request.NativeTrustedDeviceDTO;
import com.meituan.ssologin.entity.request.SendSmsCodeRequest;
import com.meituan.ssologin.entity.request.SmsLoginRequest;
import com.meituan.ssologin.entity.request.VerifySmsCaptchaRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.entity.response.SendSmsCodeResponse;

public interface SsoLoginApi2 {
   io.reactivex.Observable<SendSmsCodeResponse> sendCommonSmsCode(NativeCommonSmsCodeRequestDTO request);

   io.reactivex.Observable<SendSmsCodeResponse> sendLoginSmsCode(SendSmsCodeRequest request);

   /**
    * The three string arguments carry no descriptive names, so callers must keep their positional
    * order.
    */
   io.reactivex.Observable<IamBaseResponse> verifyAccount(String first, String second, String third);

   io.reactivex.Observable<IamBaseResponse> verifyIdentity(String first, String second, String third);

   io.reactivex.Observable<LoginResponse> loginTrustedDevice(NativeTrustedDeviceDTO request);

   io.reactivex.Observable<LoginResponse> loginWithCaptcha(VerifySmsCaptchaRequest request);

   io.reactivex.Observable<LoginResponse> smsLogin(SmsLoginRequest request);
}

/*
 * Implements the SSO login API by building request objects and returning observables from one of
 * two inherited services. IAM captcha sending and verification go to the primary service. SMS code
 * sending, SMS login, captcha login and trusted-device login go to the secondary service. No
 * method subscribes, so each request starts only when the caller subscribes to the returned
 * observable.
 */
package unnamed;

import com.meituan.ssologin.entity.request.NativeCommonSmsCodeRequestDTO;
import com.meituan.ssologin.entity.request.NativeTrustedDeviceDTO;
import com.meituan.ssologin.entity.request.SendIamSmsCaptchaRequest;
import com.meituan.ssologin.entity.request.SendSmsCodeRequest;
import com.meituan.ssologin.entity.request.SmsLoginRequest;
import com.meituan.ssologin.entity.request.VerifyIamSmsCaptchaRequest;
import com.meituan.ssologin.entity.request.VerifySmsCaptchaRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.entity.response.SendSmsCodeResponse;

public class LoginRemoteImpl extends NetServiceProvider implements
        SsoLoginApi2 {

    @Override
    public io.reactivex.Observable<IamBaseResponse> verifyAccount(String captcha, String key, String sessionId) {
        // Despite the method name, this sends an IAM SMS captcha; the request takes key,
        // sessionId, captcha, an order different from the parameters.
        return getPrimaryService().sendIamSmsCaptcha(new SendIamSmsCaptchaRequest(key, sessionId, captcha));
    }

    @Override
    public io.reactivex.Observable<SendSmsCodeResponse> sendCommonSmsCode(NativeCommonSmsCodeRequestDTO
                                                                        dto) {
        return getSecondaryService().sendCommonSmsCode(dto);
    }

    @Override
    public io.reactivex.Observable<SendSmsCodeResponse> sendLoginSmsCode(SendSmsCodeRequest
                                                                                    request) {
        return getSecondaryService().sendLoginSmsCode(request);
    }

    @Override
    public io.reactivex.Observable smsLogin(SmsLoginRequest request) {
        // Returns a raw Observable, so callers get no compile-time element type.
        return getSecondaryService().smsLogin(request);
    }

    @Override
    public io.reactivex.Observable verifyIdentity(String captcha, String key, String sessionId) {
        // The request constructor takes captcha, sessionId, key, unlike the send request's order
        // above.
        return getPrimaryService().verifyIamSmsCaptcha(new VerifyIamSmsCaptchaRequest(captcha, sessionId, key));
    }

    @Override
    public io.reactivex.Observable<LoginResponse> loginWithCaptcha(VerifySmsCaptchaRequest
                                                                                     request) {
        return getSecondaryService().verifySmsCaptcha(request);
    }

    /**
     * 信任登录接口
     */
    @Override
    public io.reactivex.Observable<LoginResponse> loginTrustedDevice(NativeTrustedDeviceDTO
                                                                                           nativeTrustedDeviceDTO) {
        // Trusted-device login goes through the common captcha verification call.
        return getSecondaryService().verifyCommonCaptcha(nativeTrustedDeviceDTO);
    }
}

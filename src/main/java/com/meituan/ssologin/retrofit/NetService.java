package com.meituan.ssologin.retrofit;

import com.meituan.ssologin.entity.request.AccountChannelLoginRequest;
import com.meituan.ssologin.entity.request.AccountChannelRequestDTO;
import com.meituan.ssologin.entity.request.AssociateAssistedRequestCodeRequestDTO;
import com.meituan.ssologin.entity.request.CaptchaRequest;
import com.meituan.ssologin.entity.request.CheckTodoRequest;
import com.meituan.ssologin.entity.request.CheckedPhoneAndMisRequest;
import com.meituan.ssologin.entity.request.LoginUserVO;
import com.meituan.ssologin.entity.request.NativeCommonSmsCodeRequestDTO;
import com.meituan.ssologin.entity.request.NativeTrustedDeviceDTO;
import com.meituan.ssologin.entity.request.PwdAuthRequest;
import com.meituan.ssologin.entity.request.PwdLoginRequest;
import com.meituan.ssologin.entity.request.ResetPasswordRequest;
import com.meituan.ssologin.entity.request.SendIamSmsCaptchaRequest;
import com.meituan.ssologin.entity.request.SendSmsCodeRequest;
import com.meituan.ssologin.entity.request.SmsLoginRequest;
import com.meituan.ssologin.entity.request.TgcLoginRequest;
import com.meituan.ssologin.entity.request.VerifyIamImgCaptchaRequest;
import com.meituan.ssologin.entity.request.VerifyIamSmsCaptchaRequest;
import com.meituan.ssologin.entity.request.VerifySmsCaptchaRequest;
import com.meituan.ssologin.entity.response.AccountChannelResponseVO;
import com.meituan.ssologin.entity.response.AssociateAssistedRequestCodeResponseVO;
import com.meituan.ssologin.entity.response.CheckCaptchaResponse;
import com.meituan.ssologin.entity.response.CheckedPhoneAndMisResponse;
import com.meituan.ssologin.entity.response.DegradedResponse;
import com.meituan.ssologin.entity.response.DeleteDeviceResponse;
import com.meituan.ssologin.entity.response.DeviceBaseResponse;
import com.meituan.ssologin.entity.response.DeviceListResponse;
import com.meituan.ssologin.entity.response.EncryptionKeyResponse;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.IamImgCaptchaResponse;
import com.meituan.ssologin.entity.response.LoginImgCaptchaResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.entity.response.SendSmsCodeResponse;
import com.meituan.ssologin.entity.response.TgcLoginResponse;
import com.meituan.ssologin.entity.response.YodaCodeResponse;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Header;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * The SSO client's endpoints. The SSO host answers the log-in calls; the IAM server (captcha, SMS
 * check, devices, password reset) answers the Iam* ones and the device calls.
 * <p>
 * The tree states none of these paths or parameter names: every path, query and header name
 * below is this build's choice.
 */
public interface NetService {

    // ---- SSO host ----

    @POST("sso/api/captcha/login")
    Observable<LoginImgCaptchaResponse> getLoginImgCaptcha(@Body CaptchaRequest request);

    @GET("sso/api/captcha/check")
    Observable<CheckCaptchaResponse> checkCaptcha(@Query("yData") String yData, @Query("traceId") String traceId,
                                                  @Query("captchaCode") String captchaCode);

    @POST("sso/api/account/check-phone")
    Observable<CheckedPhoneAndMisResponse> checkedPhoneAndMis(@Body CheckedPhoneAndMisRequest request);

    @POST("sso/api/login/password")
    Observable<LoginResponse> pwdLogin(@Body PwdLoginRequest request);

    @POST("sso/api/login/encryption-key")
    Observable<EncryptionKeyResponse> getEncryptionKey(@Body PwdLoginRequest request);

    @GET("sso/api/login/degraded")
    Observable<DegradedResponse> getDegradedMethod();

    @POST("sso/api/yoda/request-code")
    Observable<YodaCodeResponse> getYodaRequestCode(@Body LoginUserVO request);

    @POST("sso/api/yoda/check")
    Observable<LoginResponse> chechYodaResponse(@Body LoginUserVO request);

    @POST("sso/api/yoda/check-device")
    Observable<LoginResponse> chechDeviceYodaResponse(@Body LoginUserVO request);

    @POST("sso/api/login/assisted")
    Observable<LoginResponse> loginAssistResponse(@Body LoginUserVO request);

    @POST("sso/api/login/todo-check")
    Observable<LoginResponse> checkTodoLogin(@Body CheckTodoRequest request);

    @POST("sso/api/login/third-party")
    Observable<LoginResponse> checkThirdLogin(@Body AccountChannelLoginRequest request);

    @POST("sso/api/login/assisted/check")
    Observable<AssociateAssistedRequestCodeResponseVO> checkAssisted(@Body AssociateAssistedRequestCodeRequestDTO request);

    @POST("sso/api/account/channel")
    Observable<AccountChannelResponseVO> getAccountChannelInfo(@Body AccountChannelRequestDTO request);

    @POST("sso/api/auth/password")
    Observable<LoginResponse> pwdAuth(@Body PwdAuthRequest request);

    @POST("sso/api/sms/login-code")
    Observable<SendSmsCodeResponse> sendLoginSmsCode(@Body SendSmsCodeRequest request);

    @POST("sso/api/sms/common-code")
    Observable<SendSmsCodeResponse> sendCommonSmsCode(@Body NativeCommonSmsCodeRequestDTO request);

    @POST("sso/api/sms/verify")
    Observable<LoginResponse> verifySmsCaptcha(@Body VerifySmsCaptchaRequest request);

    @POST("sso/api/sms/verify-common")
    Observable<LoginResponse> verifyCommonCaptcha(@Body NativeTrustedDeviceDTO request);

    @POST("sso/api/login/sms")
    Observable<LoginResponse> smsLogin(@Body SmsLoginRequest request);

    @POST("sso/api/tgc/ssoid")
    Observable<TgcLoginResponse> getSsoId(@Body TgcLoginRequest request, @Query("tgc") String tgc,
                                          @Query("iamTgc") String iamTgc, @Query("clientId") String clientId);

    @POST("sso/api/tgc/ssoid-auth")
    Observable<TgcLoginResponse> getSsoIdAuth(@Body TgcLoginRequest request);

    // ---- IAM server ----

    @GET("iam/api/captcha/image")
    Observable<IamImgCaptchaResponse> getIamImgCaptcha(@Query("ssoId") String ssoId);

    @POST("iam/api/captcha/image/verify")
    Observable<IamBaseResponse> verifyIamImgCaptcha(@Body VerifyIamImgCaptchaRequest request);

    /**
     * The caller passes "name=value" of the IAM session: it is sent as the Cookie header.
     */
    @GET("iam/api/devices")
    Observable<DeviceBaseResponse<DeviceListResponse>> queryDevices(@Header("Cookie") String cookie);

    @POST("iam/api/devices/delete")
    Observable<DeviceBaseResponse<DeleteDeviceResponse>> deleteDevice(@Header("Cookie") String cookie,
                                                                      @Query("deviceCode") String deviceCode);

    @POST("iam/api/password/reset")
    Observable<IamBaseResponse> resetPassword(@Body ResetPasswordRequest request);

    @POST("iam/api/sms/send")
    Observable<IamBaseResponse> sendIamSmsCaptcha(@Body SendIamSmsCaptchaRequest request);

    @POST("iam/api/sms/verify")
    Observable<IamBaseResponse> verifyIamSmsCaptcha(@Body VerifyIamSmsCaptchaRequest request);
}

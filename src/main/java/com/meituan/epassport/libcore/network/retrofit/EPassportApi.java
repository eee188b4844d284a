/*
 * Declares the passport HTTP endpoints as Retrofit-style methods that each return an rx Observable
 * of the response. Most POST calls are form-encoded and take a FieldMap whose entries become form
 * fields. GET calls carry their parameters as a QueryMap or as single Query values. Nearly all
 * responses come wrapped in BizApiResponse around a model type, and several endpoints exist in
 * both a plain form and a V2 or later form.
 */
package com.meituan.epassport.libcore.network.retrofit;

import com.meituan.epassport.libcore.modules.model.ScanLoginResult;
import com.meituan.epassport.libcore.modules.model.WXBindResult;
import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;
import com.meituan.epassport.base.login.model.LogoutResult;
import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.manage.forgot.model.AccInfo;
import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.modules.password.model.SmsCodeVerifyResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface EPassportApi {

    /**
     * Older form of getMaskMobileV2; both take the same query map and return PhoneInfo, so callers
     * can switch by method name alone.
     */
    @Deprecated
    @GET("/findaccount/maskmobile")
    Observable<BizApiResponse<PhoneInfo>> getMaskMobile(@QueryMap Map<String, String> params);

    /**
     * Each map entry is sent as a query parameter; the V1 and V2 routes differ only in path.
     */
    @GET("/findaccount/maskmobileV2")
    Observable<BizApiResponse<PhoneInfo>> getMaskMobileV2(@QueryMap Map<String, String> params);

    /**
     * Every map entry becomes a query parameter; an empty map sends the request with no query
     * string.
     */
    @GET("/findaccount/listbymobile")
    Observable<BizApiResponse<AccInfo>> getListByMobile(@QueryMap Map<String, String> params);

    /**
     * Returns the raw ResponseBody rather than a BizApiResponse, so the caller reads the body
     * itself; eventId is sent as its decimal text.
     */
    @GET("/bizverify/captcha")
    Observable<ResponseBody> captcha(@Query("captcha_v_token") String v, @Query("verify_event") int eventId);

    /**
     * The V1 and V2 send-code calls share a path prefix and the PhoneResult response but hit
     * different routes, so the server decides which fields each one needs.
     */
    @FormUrlEncoded
    @POST("/bizverify/sendSmsCode")
    Observable<BizApiResponse<PhoneResult>> sendSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/bizverify/sendSmsCodeV2")
    Observable<BizApiResponse<PhoneResult>> sendSmsCodeV2(@FieldMap Map<String, String> params);

    /**
     * Verification routes take the code and its context as form fields from the map; an entry
     * missing from the map is simply not sent.
     */
    @FormUrlEncoded
    @POST("/bizverify/verifySmsCode")
    Observable<BizApiResponse<PhoneResult>> verifySmsCode(@FieldMap Map<String, String> params);

    /**
     * The LoggedInAccount pair targets routes separate from sendSmsCode and verifySmsCode even
     * though the Java signatures match, so picking the wrong method still compiles.
     */
    @FormUrlEncoded
    @POST("/bizverify/sendLoggedInAccountSmsCode")
    Observable<BizApiResponse<PhoneResult>> sendLoggedInAccountSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/bizverify/verifyLoggedInAccountSmsCode")
    Observable<BizApiResponse<PhoneResult>> verifyLoggedInAccountSmsCode(@FieldMap Map<String, String> params);

    /**
     * 发送重置密码短信验证码
     */
    @FormUrlEncoded
    @POST("/bizverify/sendAccountSmsCode")
    Observable<BizApiResponse<PhoneResult>> sendSmsForPassword(@FieldMap Map<String, String> params);

    /**
     * 发送重置密码短信验证码V2
     */
    @FormUrlEncoded
    @POST("/bizverify/sendAccountSmsV2")
    Observable<BizApiResponse<PhoneResult>> sendSmsForPasswordV2(@FieldMap Map<String, String> params);

    /**
     * 发送手机号登录短信验证码
     */
    @FormUrlEncoded
    @POST("/bizverify/sendMobileLoginSms")
    Observable<BizApiResponse<SendSmsResult>> sendMobileLoginSms(@FieldMap Map<String, String> params);


    /**
     * Uses the same SendSmsResult type as sendMobileLoginSms, so result handling can be shared
     * between the two versions.
     */
    @FormUrlEncoded
    @POST("/bizverify/sendMobileLoginSmsV2")
    Observable<BizApiResponse<SendSmsResult>> sendMobileLoginSmsV2(@FieldMap Map<String, String> params);

    /**
     * Voice code delivery reuses the SendSmsResult type of the SMS login sends.
     */
    @FormUrlEncoded
    @POST("/bizverify/sendMobileLoginVoiceCode")
    Observable<BizApiResponse<SendSmsResult>> mobileVoiceVerify(@FieldMap Map<String, String> params);

    /**
     * 校验重置密码短信验证码
     */
    @FormUrlEncoded
    @POST("/bizverify/verifyAccountSmsCode")
    Observable<BizApiResponse<PhoneResult>> verifySmsPassword(@FieldMap Map<String, String> params);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/findaccount/resetpassword")
    Observable<BizApiResponse<PhoneResult>> resetPassword(@FieldMap Map<String, String> params);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("/bizapi/signupv3")
    Observable<BizApiResponse<User>> signUp(@FieldMap Map<String, String> params);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("/bizapi/signupv4")
    Observable<BizApiResponse<User>> signUpV2(@FieldMap Map<String, String> params);

    /**
     * 子账号注册
     */
    @FormUrlEncoded
    @POST("/bizapi/signupsub")
    Observable<BizApiResponse<SubAccountBean>> signUpSub(@FieldMap Map<String, String> params);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("/bizapi/loginv3")
    Observable<BizApiResponse<User>> loginWithAccount(@FieldMap Map<String, String> params);

    /**
     * 用户登录V2
     */
    @FormUrlEncoded
    @POST("/bizapi/loginv5")
    Observable<BizApiResponse<User>> loginWithAccountV2(@FieldMap Map<String, String> params);

    /**
     * 修改子账号
     */
    @FormUrlEncoded
    @POST("/bizapi/modifysub")
    Observable<BizApiResponse<IntResult>> modifySub(@FieldMap Map<String, String> params);

    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("/bizapi/mobileloginv3")
    Observable<BizApiResponse<User>> loginWithMobile(@FieldMap Map<String, String> params);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/bizapi/bindmobile")
    Observable<BizApiResponse<PhoneResult>> bindMobile(@FieldMap Map<String, String> params);

    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("/bizapi/mobilesignup")
    Observable<BizApiResponse<User>> mobileSignUp(@FieldMap Map<String, String> params);

    /**
     * 手机号-语音验证码登录
     */
    @FormUrlEncoded
    @POST("/bizapi/mobileLoginViaVoiceV2")
    Observable<BizApiResponse<User>> mobileLoginViaVoice(@FieldMap Map<String, String> params);

    /**
     * 通过手机号找回密码
     */
    @FormUrlEncoded
    @POST("/bizapi/rms/findpassword")
    Observable<BizApiResponse<PhoneResult>> findPasswordByMobile(@FieldMap Map<String, String> params);

    /**
     * Login through the rms route returns a full User, like loginWithAccount and loginWithMobile.
     */
    @FormUrlEncoded
    @POST("/bizapi/rms/login")
    Observable<BizApiResponse<User>> loginWithRms(@FieldMap Map<String, String> params);

    /**
     * This call and the next four thirdparty calls are marked Deprecated; the compiler warns at
     * each use, but the routes remain callable.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/bizapi/thirdparty/login")
    Observable<BizApiResponse<User>> loginWithWX(@FieldMap Map<String, String> params);

    @Deprecated
    @FormUrlEncoded
    @POST("/bizapi/thirdparty/mobilebind")
    Observable<BizApiResponse<User>> bindWithMobile(@FieldMap Map<String, String> params);

    @Deprecated
    @FormUrlEncoded
    @POST("/bizapi/thirdparty/accountbind")
    Observable<BizApiResponse<User>> bindWithAccount(@FieldMap Map<String, String> params);

    /**
     * bindWX and unbindWX answer with WXBindResult rather than User.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/bizapi/thirdparty/bind")
    Observable<BizApiResponse<WXBindResult>> bindWX(@FieldMap Map<String, String> params);

    @Deprecated
    @FormUrlEncoded
    @POST("/bizapi/thirdparty/unbind")
    Observable<BizApiResponse<WXBindResult>> unbindWX(@FieldMap Map<String, String> params);

    /**
     * 刷新 token
     */
    @FormUrlEncoded
    @POST("/bizapi/refreshtoken")
    Observable<BizApiResponse<RefreshToken>> refreshToken(@FieldMap Map<String, String> params);


    /**
     * Returns an IntResult like changeAccount and changePassword; only the path string reaches the
     * server, so the Java name can change without affecting requests.
     */
    @FormUrlEncoded
    @POST("/bizapi/bizmodify")
    Observable<BizApiResponse<IntResult>> modifySensetive(@FieldMap Map<String, String> params);

    /**
     * 切换账号
     */
    @FormUrlEncoded
    @POST("/bizapi/resetlogin")
    Observable<BizApiResponse<IntResult>> changeAccount(@FieldMap Map<String, String> params);

    /**
     * Posts to /bizapi/resetpassword, a different route from resetPassword's
     * /findaccount/resetpassword; the similar names do not mean the same endpoint.
     */
    @FormUrlEncoded
    @POST("/bizapi/resetpassword")
    Observable<BizApiResponse<IntResult>> changePassword(@FieldMap Map<String, String> params);


    /**
     * Answers with SmsCodeVerifyResult, unlike verifySmsCode and verifySmsPassword, which return
     * PhoneResult.
     */
    @FormUrlEncoded
    @POST("/bizapi/rms/acctverify")
    Observable<BizApiResponse<SmsCodeVerifyResult>> ngVerifySmsCode(@FieldMap Map<String, String> params);

    /**
     * 登出
     */
    @POST("/bizapi/logout")
    @Headers("Content-type:application/json")
    Observable<BizApiResponse<LogoutResult>> logout();

    /**
     * 获取当前账号信息
     */
    @GET("/bizapi/bizinfo")
    Observable<BizApiResponse<BizInfoResult>> getCurrentAccountInfo();

    /**
     * 获取子账户信息
     */
    @GET("/bizapi/getsubinfo")
    Observable<BizApiResponse<SubAccountBean.BizAcctInfoTOBean>> querySubAccInfo(@Query("loginToken") String token, @Query("id") String id);

    //扫码登录服务
    @FormUrlEncoded
    @POST("/gw/qrcode/qrcodeScan")
    Observable<BizApiResponse<ScanLoginResult>> qrCodeScan(@Field("token") String token, @Field("uniqueId") String uniqueId
            , @Field("pc_uuid") String pc_uuid, @Field("platform") String platform);

    /**
     * Takes the four form fields of qrCodeScan plus an int type; the path is spelled sacnLogin and
     * must match the server route character for character.
     */
    @FormUrlEncoded
    @POST("/gw/qrcode/sacnLogin")
    Observable<BizApiResponse<ScanLoginResult>> appScanConfirmLogin(@Field("token") String token,
                                                           @Field("type") int type,
                                                           @Field("uniqueId") String uniqueId,
                                                           @Field("pc_uuid") String pc_uuid,
                                                           @Field("platform") String platform);

}

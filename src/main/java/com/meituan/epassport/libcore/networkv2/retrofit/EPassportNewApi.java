/*
 * Declares the account gateway calls as Retrofit-style methods: each one is a form-encoded POST to
 * a fixed path that takes its form fields from the given map and returns an RxJava Observable of
 * EPassportApiResponse wrapping the answer model. The model type tells what an answer can hold:
 * TokenBaseModel for password, sign-up, WeChat and sub-account calls that may return a token,
 * need-change flags and account info; MobileSwitchResponse for mobile login, which also lists
 * accounts to switch to; NormalResponse for code sends and plain acknowledgements. Most maps are
 * marked encoded, so callers must URL-encode their keys and values first; the two sign-up calls,
 * WeChat login and bind info leave encoding to the library.
 */
package com.meituan.epassport.libcore.networkv2.retrofit;

import com.meituan.epassport.libcore.modules.model.ThirdBindInfo;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsCheckSignMobileModel;
import com.meituan.epassport.libcore.modules.rmsaccount.model.RmsSignUpSmsModel;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

/**
 * EPassport接口
 */
public interface EPassportNewApi {

    //账号登录
    @FormUrlEncoded
    @POST("/gw/login/password")
    Observable<EPassportApiResponse<TokenBaseModel>> accountLogin(@FieldMap(encoded = true) Map<String, String> options);

    //通过手机号发送登录验证码
    @FormUrlEncoded
    @POST("/gw/login/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendLoginSmsCode(@FieldMap(encoded = true) Map<String, String> options);

    //通过手机号及验证码登录
    @FormUrlEncoded
    @POST("/gw/login/mobile")
    Observable<EPassportApiResponse<MobileSwitchResponse>> mobileLogin(@FieldMap(encoded = true) Map<String, String> options);

    //通过手机号发送绑定手机验证码
    @FormUrlEncoded
    @POST("/gw/account/bindPhone/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendBindSmsCode(@FieldMap(encoded = true) Map<String, String> options);


    //绑定手机号
    @FormUrlEncoded
    @POST("/gw/account/mobileBind")
    Observable<EPassportApiResponse<NormalResponse>> mobileBind(@FieldMap(encoded = true) Map<String, String> options);

    //修改用户名
    @FormUrlEncoded
    @POST("/gw/account/modify/name")
    Observable<EPassportApiResponse<NormalResponse>> modifyName(@FieldMap(encoded = true) Map<String, String> options);

    /**
     * Merchant sign-up; the answer is a TokenBaseModel, so a successful sign-up can carry an
     * access token and need-change flags just like a login. The plain FieldMap means the library
     * encodes the map, so callers pass raw values; encoding them beforehand would encode them
     * twice.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantsignup")
    Observable<EPassportApiResponse<TokenBaseModel>> accountSignUp(@FieldMap Map<String, String> options);

    /**
     * Sends the sign-up SMS code and answers with a NormalResponse whose result string the caller
     * reads. As with accountSignUp, the map is not marked encoded, so its values go in raw and the
     * library encodes them.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantsignup/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendSignUpSmsCode(@FieldMap Map<String, String> options);

    //微信登录
    @FormUrlEncoded
    @POST("/gw/third/wechat/thirdTokenLogin")
    Observable<EPassportApiResponse<TokenBaseModel>> loginByWX(@FieldMap Map<String, String> options);

    //微信绑定
    @FormUrlEncoded
    @POST("/gw/third/wechat/thirdTokenBind")
    Observable<EPassportApiResponse<NormalResponse>> bindWX(@FieldMap(encoded = true) Map<String, String> options);

    //微信解绑
    @FormUrlEncoded
    @POST("/gw/third/wechat/unbind")
    Observable<EPassportApiResponse<NormalResponse>> unBindWX(@FieldMap(encoded = true) Map<String, String> options);

    //第三方绑定信息
    @FormUrlEncoded
    @POST("/gw/third/bindInfo")
    Observable<EPassportApiResponse<ThirdBindInfo>> getBindInfo(@FieldMap Map<String, String> options);

    //验证手机号
    @FormUrlEncoded
    @POST("/gw/rms/checkSignMobile")
    Observable<EPassportApiResponse<RmsCheckSignMobileModel>> checkSignMobile(@FieldMap(encoded = true) Map<String, String> options);

    //发送登录语音验证码
    @FormUrlEncoded
    @POST("/gw/login/sendVoiceCode")
    Observable<EPassportApiResponse<NormalResponse>> sendLoginVoiceCode(@FieldMap(encoded = true) Map<String, String> options);

    //RMS注册
    @FormUrlEncoded
    @POST("/gw/rms/signUp")
    Observable<EPassportApiResponse<RmsCheckSignMobileModel>> rmsSignUp(@FieldMap(encoded = true) Map<String, String> options);


    /*密码相关*/
    //发送短信验证码
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> findPasswordSendSms(@FieldMap(encoded = true) Map<String, String> options);

    //验证短信验证码
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/verifySmsCode")
    Observable<EPassportApiResponse<NormalResponse>> findPasswordVerifySms(@FieldMap(encoded = true) Map<String, String> options);

    //重置密码
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword")
    Observable<EPassportApiResponse<NormalResponse>> findPasswordResetPassword(@FieldMap(encoded = true) Map<String, String> options);

    //发送RMS短信注册验证码
    @FormUrlEncoded
    @POST("/gw/rms/sendSignUpSmsCode")
    Observable<EPassportApiResponse<RmsSignUpSmsModel>> sendRmsSignUpSmsCode(@FieldMap( encoded = true) Map<String, String> options);

    //验证RMS短信注册验证码
    @FormUrlEncoded
    @POST("/gw/rms/verifySignUpSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> verifySignUpSmsCode(@FieldMap(encoded = true) Map<String, String> options);

    //创建子账号
    @FormUrlEncoded
    @POST("/gw/account/merchantCreateSubAccount")
    Observable<EPassportApiResponse<TokenBaseModel>> createSubAccount(@FieldMap(encoded = true) Map<String, String> options);
}

package com.meituan.epassport.libcore.networkv2.retrofit;

import com.meituan.epassport.libcore.modules.model.ThirdBindInfo;
import com.meituan.epassport.libcore.modules.rmsaccount.model.RmsCheckSignMobileModel;
import com.meituan.epassport.libcore.modules.rmsaccount.model.RmsSignUpSmsModel;
import com.meituan.epassport.libcore.networkv2.model.EPassportApiResponse;
import com.meituan.epassport.libcore.networkv2.model.MobileSwitchResponse;
import com.meituan.epassport.libcore.networkv2.model.NormalResponse;
import com.meituan.epassport.libcore.networkv2.model.TokenBaseModel;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

import rx.d;

/**
 * EPassport接口
 */
public interface EPassportNewApi {

    //账号登录
    @FormUrlEncoded
    @POST("/gw/login/password")
    d<EPassportApiResponse<TokenBaseModel>> accountLogin(@FieldMap(encoded = true) Map<String, String> options);

    //通过手机号发送登录验证码
    @FormUrlEncoded
    @POST("/gw/login/sendSmsCode")
    d<EPassportApiResponse<NormalResponse>> sendLoginSmsCode(@FieldMap(encoded = true) Map<String, String> options);

    //通过手机号及验证码登录
    @FormUrlEncoded
    @POST("/gw/login/mobile")
    d<EPassportApiResponse<MobileSwitchResponse>> mobileLogin(@FieldMap(encoded = true) Map<String, String> options);

    //通过手机号发送绑定手机验证码
    @FormUrlEncoded
    @POST("/gw/account/bindPhone/sendSmsCode")
    d<EPassportApiResponse<NormalResponse>> sendBindSmsCode(@FieldMap(encoded = true) Map<String, String> options);


    //绑定手机号
    @FormUrlEncoded
    @POST("/gw/account/mobileBind")
    d<EPassportApiResponse<NormalResponse>> mobileBind(@FieldMap(encoded = true) Map<String, String> options);

    //修改用户名
    @FormUrlEncoded
    @POST("/gw/account/modify/name")
    d<EPassportApiResponse<NormalResponse>> modifyName(@FieldMap(encoded = true) Map<String, String> options);

    /**
     * This method, sendSignUpSmsCode, loginByWX and getBindInfo leave encoded off, so Retrofit
     * form-encodes their values and callers pass raw strings. Every other method here sets encoded
     * = true, so its values must already be form-encoded; otherwise reserved characters are sent
     * as-is. Each method posts the whole map as the form body.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantsignup")
    d<EPassportApiResponse<TokenBaseModel>> accountSignUp(@FieldMap Map<String, String> options);

    /**
     * Uses the same encoding as accountSignUp: pass raw values, because encoded ones would be
     * encoded a second time.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantsignup/sendSmsCode")
    d<EPassportApiResponse<NormalResponse>> sendSignUpSmsCode(@FieldMap Map<String, String> options);

    //微信登录
    @FormUrlEncoded
    @POST("/gw/third/wechat/thirdTokenLogin")
    d<EPassportApiResponse<TokenBaseModel>> loginByWX(@FieldMap Map<String, String> options);

    //微信绑定
    @FormUrlEncoded
    @POST("/gw/third/wechat/thirdTokenBind")
    d<EPassportApiResponse<NormalResponse>> bindWX(@FieldMap(encoded = true) Map<String, String> options);

    //微信解绑
    @FormUrlEncoded
    @POST("/gw/third/wechat/unbind")
    d<EPassportApiResponse<NormalResponse>> unBindWX(@FieldMap(encoded = true) Map<String, String> options);

    //第三方绑定信息
    @FormUrlEncoded
    @POST("/gw/third/bindInfo")
    d<EPassportApiResponse<ThirdBindInfo>> getBindInfo(@FieldMap Map<String, String> options);

    //验证手机号
    @FormUrlEncoded
    @POST("/gw/rms/checkSignMobile")
    d<EPassportApiResponse<RmsCheckSignMobileModel>> checkSignMobile(@FieldMap(encoded = true) Map<String, String> options);

    //发送登录语音验证码
    @FormUrlEncoded
    @POST("/gw/login/sendVoiceCode")
    d<EPassportApiResponse<NormalResponse>> sendLoginVoiceCode(@FieldMap(encoded = true) Map<String, String> options);

    //RMS注册
    @FormUrlEncoded
    @POST("/gw/rms/signUp")
    d<EPassportApiResponse<RmsCheckSignMobileModel>> rmsSignUp(@FieldMap(encoded = true) Map<String, String> options);


    /*密码相关*/
    //发送短信验证码
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/sendSmsCode")
    d<EPassportApiResponse<NormalResponse>> findPasswordSendSms(@FieldMap(encoded = true) Map<String, String> options);

    //验证短信验证码
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/verifySmsCode")
    d<EPassportApiResponse<NormalResponse>> findPasswordVerifySms(@FieldMap(encoded = true) Map<String, String> options);

    //重置密码
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword")
    d<EPassportApiResponse<NormalResponse>> findPasswordResetPassword(@FieldMap(encoded = true) Map<String, String> options);

    //发送RMS短信注册验证码
    @FormUrlEncoded
    @POST("/gw/rms/sendSignUpSmsCode")
    d<EPassportApiResponse<RmsSignUpSmsModel>> sendRmsSignUpSmsCode(@FieldMap( encoded = true) Map<String, String> options);

    //验证RMS短信注册验证码
    @FormUrlEncoded
    @POST("/gw/rms/verifySignUpSmsCode")
    d<EPassportApiResponse<NormalResponse>> verifySignUpSmsCode(@FieldMap(encoded = true) Map<String, String> options);

    //创建子账号
    @FormUrlEncoded
    @POST("/gw/account/merchantCreateSubAccount")
    d<EPassportApiResponse<TokenBaseModel>> createSubAccount(@FieldMap(encoded = true) Map<String, String> options);
}

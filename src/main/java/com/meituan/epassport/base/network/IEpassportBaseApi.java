package com.meituan.epassport.base.network;

import com.meituan.epassport.base.login.model.LogoutResult;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NoSecretDataModel;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.ng.retrofit2.http.FieldMap;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

/**
 * The passport service's log-in calls (host from ServerConfig, see RequestInterceptor). Each posts
 * its map as a form; the values are sent as given and encoded on the way.
 */
public interface IEpassportBaseApi {

    // 账号注册
    @FormUrlEncoded
    @POST("/gw/account/merchantsignup")
    Observable<EPassportApiResponse<TokenBaseModel>> accountSignUp(@FieldMap Map<String, String> params);

    // 账号密码登录
    @FormUrlEncoded
    @POST("/gw/login/password")
    Observable<EPassportApiResponse<TokenBaseModel>> accountLogin(@FieldMap Map<String, String> params);

    // 手机号及验证码登录
    @FormUrlEncoded
    @POST("/gw/login/mobile")
    Observable<EPassportApiResponse<MobileSwitchResponse>> mobileLogin(@FieldMap Map<String, String> params);

    // 发送登录短信验证码
    @FormUrlEncoded
    @POST("/gw/login/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendLoginSmsCode(@FieldMap Map<String, String> params);

    // 发送注册短信验证码
    @FormUrlEncoded
    @POST("/gw/account/merchantsignup/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendSignUpSmsCode(@FieldMap Map<String, String> params);

    // 发送登录语音验证码
    @FormUrlEncoded
    @POST("/gw/login/sendVoiceCode")
    Observable<EPassportApiResponse<NormalResponse>> sendLoginVoiceCode(@FieldMap Map<String, String> params);

    // 刷新token
    @FormUrlEncoded
    @POST("/gw/token/refresh")
    Observable<EPassportApiResponse<RefreshToken>> refreshToken(@FieldMap Map<String, String> params);

    // 退出登录
    @FormUrlEncoded
    @POST("/gw/login/logout")
    Observable<EPassportApiResponse<LogoutResult>> logout(@FieldMap Map<String, String> params);

    // 账号所属业务线
    @GET("/gw/account/bgSources")
    Observable<EPassportApiResponse<TokenBaseModel>> getBgSources(@Query("accessToken") String accessToken);

    // 免密登录账号信息
    @GET("/gw/login/noSecret/accountInfo")
    Observable<EPassportApiResponse<NoSecretDataModel>> noSecretLoginAccountInfo(@Query("tempTicket") String tempTicket);
}

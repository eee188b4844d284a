package com.sankuai.ngboss.login.forget.model;

import com.sankuai.ng.business.epassport.common.to.ForgotVerifyAccInfo;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * 忘记密码：发送验证码、校验手机号和验证码、用票据重设密码
 */
@UniqueKey("rmsAPI")
public interface ForgotPasswordApi {

    /**
     * Sends a verification code to the phone number.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/sendSmsCode")
    Observable<ApiResponse2<Object>> sendSmsCode(@Field("interCode") String interCode, @Field("mobile") String mobile,
            @Field("smsType") int smsType, @Field("merchantNo") String merchantNo, @Field("accountType") int accountType);

    /**
     * Checks the code and returns the accounts bound to the phone number, each with its ticket.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/verifySmsCode")
    Observable<ApiResponse2<ForgotVerifyAccInfo>> verifyAccount(@Field("interCode") String interCode,
            @Field("mobile") String mobile, @Field("smsCode") String smsCode, @Field("smsType") int smsType,
            @Field("merchantNo") String merchantNo, @Field("accountType") int accountType);

    /**
     * Sets the new password of the account that the ticket stands for.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPasswordByTicket")
    Observable<ApiResponse2<Object>> resetPassword(@Field("ticket") String ticket, @Field("password") String password,
            @Field("mobile") String mobile, @Field("merchantNo") String merchantNo, @Field("accountType") int accountType);
}

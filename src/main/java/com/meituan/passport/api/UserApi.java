package com.meituan.passport.api;

import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.LogoutResult;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.pojo.response.SmsResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

/**
 * The passport user API, as UserApiFactory makes it.
 */
public interface UserApi {

    /**
     * Whether the user with this token may log out. The path and the field names are this
     * build's choice: the tree states none of them.
     */
    @FormUrlEncoded
    @POST("v1/user/logout/check")
    Call<LogoutResult> logoutCheckV1(@Field("token") String token,
                                     @Field("componentName") String componentName,
                                     @Field("logoutScene") String logoutScene,
                                     @Field("logoutExtraInfo") String logoutExtraInfo);

    /**
     * Sets the portrait of the user with this token; answers the user with the new portrait. The
     * path and the part names are this build's choice: the tree states none of them.
     */
    @Multipart
    @POST("v1/user/avatar")
    Call<User> uploadAvatar(@Part("token") String token, @Part MultipartBody.Part avatar);

    /**
     * The verification page's data for the request code of a verification error, asked with the
     * account and the device's uuid. The path and the field names are this build's choice: the
     * tree states none of them.
     */
    @FormUrlEncoded
    @POST("v1/user/verify/pagedata")
    Observable<YodaResult> getPageData(@Field("requestCode") String requestCode,
                                       @Field("account") String account,
                                       @Field("uuid") String uuid);

    /**
     * Confirms the account of a log-in's second check (or, with registerOnly 1, asks to register
     * anew) with the check's user ticket; answers the logged-in user. The path and the field
     * names are this build's choice: the tree states none of them.
     */
    @FormUrlEncoded
    @POST("v1/user/secondary/confirm")
    Observable<User> confirmIdentity(@Field("userTicket") String userTicket,
                                     @Field("registerOnly") int registerOnly);

    /**
     * Reopens a closed account with the user ticket of the reopen error, for the number (or the
     * one-key session) the log-in was made with; answers the logged-in user. The path and the
     * field names are this build's choice: the tree states none of them.
     */
    @FormUrlEncoded
    @POST("v1/user/reopen")
    Observable<User> reopen(@Field("userTicket") String userTicket,
                            @Field("mobile") String mobile,
                            @Field("countrycode") String countryCode,
                            @Field("sessionToken") String sessionToken,
                            @Field("appId") String appId,
                            @Field("operator") String operator);

    /**
     * Sends a log-in code by SMS to the number; answers the request code the log-in sends back.
     * The path and the field names are this build's choice: the tree states none of them.
     */
    @FormUrlEncoded
    @POST("v1/user/login/sms/send")
    Observable<SmsResult> sendLoginSmsCode(@Field("mobile") String mobile,
                                           @Field("countrycode") String countryCode);

    /**
     * Logs in with an account and its password (the request's fields: the encrypted user or the
     * log-in ticket, the encrypted password); after a risk verification the verification's type
     * and credential go along, and a verification code with its SMS business type. Answers the
     * logged-in user. The path and the field names are this build's choice: the tree states none
     * of them.
     */
    @FormUrlEncoded
    @POST("v1/user/login/password")
    Observable<User> loginv7(@FieldMap Map<String, Object> params,
                             @Field("loginType") String loginType,
                             @Field("credential") String credential,
                             @Field("smsCode") String smsCode,
                             @Field("smsBizType") String smsBizType);

    /**
     * Asks for the log-in SMS code of a number (the request's fields: the number, its country
     * code, and the recommended account's ticket where there is one); answers the action the
     * server chose, the request code, and the value and type of the code page to open. The path
     * is this build's choice: the tree states none.
     */
    @FormUrlEncoded
    @POST("v1/user/login/sms/code")
    Observable<SmsRequestCode> requestLoginSmsCode(@FieldMap Map<String, Object> params);

    /**
     * Logs in with a carrier's one-key token (the carrier type, its access token and unique id);
     * answers the logged-in user. The path and the field names are this build's choice: the tree
     * states none of them.
     */
    @FormUrlEncoded
    @POST("v1/user/login/operator")
    Observable<User> operatorLogin(@Field("operatorType") String operatorType,
                                   @Field("accessToken") String accessToken,
                                   @Field("uniqueId") String uniqueId);

    /**
     * Logs in with the number and the SMS code sent to it; answers the logged-in user. The path
     * and the field names are this build's choice: the tree states none of them.
     */
    @FormUrlEncoded
    @POST("v1/user/login/sms")
    Observable<User> dynamicLogin(@Field("mobile") String mobile,
                                  @Field("countrycode") String countryCode,
                                  @Field("smsCode") String smsCode,
                                  @Field("requestCode") String requestCode);

    /**
     * Binds the WeChat account of the authorization code to the logged-in user (params: token,
     * confirm, userTicket). The path and the field names are this build's choice: the tree
     * states none of them.
     */
    @FormUrlEncoded
    @POST("v1/user/oauth/bind/code")
    Observable<BindStatus> bindOauthCode(@Field("appId") String appId,
                                         @Field("code") String code,
                                         @Field("device") String device,
                                         @FieldMap Map<String, Object> params);

    /**
     * Binds the QQ account of the access token to the logged-in user (params: token, confirm,
     * userTicket). The path and the field names are this build's choice: the tree states none of
     * them.
     */
    @FormUrlEncoded
    @POST("v1/user/oauth/bind")
    Observable<BindStatus> bind(@Field("appId") String appId,
                                @Field("accessToken") String accessToken,
                                @Field("secret") String secret,
                                @Field("openId") String openId,
                                @FieldMap Map<String, Object> params);

    /**
     * Sends the SMS code for binding a phone to the account of a third-party log-in's ticket;
     * answers the request code to send back with the code. The path is this build's choice: the
     * tree states none.
     */
    @FormUrlEncoded
    @POST("v1/user/bindmobile/sms/send")
    Observable<SmsResult> sendBindSmsCode(@FieldMap Map<String, Object> params);

    /**
     * Binds the phone, checked by its SMS code, to the account of the ticket; answers the
     * logged-in user. The path is this build's choice: the tree states none.
     */
    @FormUrlEncoded
    @POST("v1/user/bindmobile")
    Observable<User> bindMobile(@FieldMap Map<String, Object> params);

    /**
     * Logs in (type 2) or signs up (type 3) with the ticket a one-key phone bind gave; answers the
     * logged-in user. The path is this build's choice: the tree states none.
     */
    @FormUrlEncoded
    @POST("v1/user/bindmobile/login")
    Observable<User> bindMobileLogin(@FieldMap Map<String, Object> params);

    /**
     * Binds the phone a carrier's one-key token names to the account of the ticket (params:
     * operatorCode, appId, phone, telToken, telSignature; the device's and the app's query
     * parameters); answers the ticket to log in with and whether it signs up. The path is this
     * build's choice: the tree states none.
     */
    @FormUrlEncoded
    @POST("v1/user/bindmobile/operator")
    Call<YodaResult> bindGetMobile(@FieldMap Map<String, Object> params,
                                   @QueryMap Map<String, String> deviceParams,
                                   @QueryMap Map<String, String> appParams,
                                   @Field("ticket") String ticket);
}

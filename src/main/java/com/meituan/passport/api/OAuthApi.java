package com.meituan.passport.api;

import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.response.FaceLoginApplyResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

/**
 * The passport's other log-in ways (face log-in, the log-in after a second verification and the
 * carriers' one-key log-in), as OauthApiHolder makes it. The paths and the field names are this
 * build's choice: the tree states none of them.
 */
public interface OAuthApi {

    /**
     * Applies for a face log-in; answers the request code of the face verification and a ticket.
     */
    @FormUrlEncoded
    @POST("v1/login/face/apply")
    Call<FaceLoginApplyResult> faceLoginApply(@FieldMap Map<String, Object> fields,
                                              @Field("ott") String ott,
                                              @Field("requestCode") String requestCode,
                                              @Field("ticket") String ticket,
                                              @QueryMap Map<String, String> commonParams);

    /**
     * Logs in with the ticket of the face log-in application and the verification's answer.
     */
    @FormUrlEncoded
    @POST("v1/login/face")
    Call<User> faceLogin(@FieldMap Map<String, Object> fields,
                         @Field("ticket") String ticket,
                         @Field("requestCode") String requestCode,
                         @Field("ott") String ott,
                         @QueryMap Map<String, String> commonParams);

    /**
     * Logs in with China Mobile's one-key token (clientId), for the host's account and device
     * uuid; after a verification also with its request code, answer and ticket.
     */
    @FormUrlEncoded
    @POST("v1/login/operator/chinamobile")
    Observable<User> chinamobileLogin(@Field("clientId") String clientId,
                                      @Field("uuid") String uuid,
                                      @Field("account") String account,
                                      @Field("appId") String appId,
                                      @Field("requestCode") String requestCode,
                                      @Field("responseCode") String responseCode,
                                      @Field("ticket") String ticket,
                                      @FieldMap Map<String, Object> fields);

    /**
     * Logs in with China Telecom's one-key token, as chinamobileLogin does for China Mobile.
     */
    @FormUrlEncoded
    @POST("v1/login/operator/chinatelecom")
    Observable<User> chinatelecomLogin(@Field("clientId") String clientId,
                                       @Field("uuid") String uuid,
                                       @Field("account") String account,
                                       @Field("appId") String appId,
                                       @Field("requestCode") String requestCode,
                                       @Field("responseCode") String responseCode,
                                       @Field("ticket") String ticket,
                                       @FieldMap Map<String, Object> fields);

    /**
     * Logs in with China Unicom's one-key token, as chinamobileLogin does for China Mobile.
     */
    @FormUrlEncoded
    @POST("v1/login/operator/chinaunicom")
    Observable<User> chinaunicomLogin(@Field("clientId") String clientId,
                                      @Field("uuid") String uuid,
                                      @Field("account") String account,
                                      @Field("appId") String appId,
                                      @Field("requestCode") String requestCode,
                                      @Field("responseCode") String responseCode,
                                      @Field("ticket") String ticket,
                                      @FieldMap Map<String, Object> fields);

    /**
     * Logs in after a second verification with its request code and answer.
     */
    @FormUrlEncoded
    @POST("v1/login/verify")
    Call<User> verifyLoginCall(@FieldMap Map<String, Object> fields,
                               @Field("captcha") String captcha,
                               @Field("requestCode") String requestCode,
                               @Field("responseCode") String responseCode,
                               @QueryMap Map<String, String> extraParams);
}

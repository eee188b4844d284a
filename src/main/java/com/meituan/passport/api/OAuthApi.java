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

/**
 * The passport's other log-in ways (face log-in and the log-in after a second verification), as
 * OauthApiHolder makes it. The paths and the field names are this build's choice: the tree states
 * none of them.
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

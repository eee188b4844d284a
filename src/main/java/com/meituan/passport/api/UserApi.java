package com.meituan.passport.api;

import com.meituan.passport.pojo.LogoutResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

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
}

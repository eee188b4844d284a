package com.meituan.passport.api;

import com.meituan.passport.pojo.LogoutResult;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;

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
}

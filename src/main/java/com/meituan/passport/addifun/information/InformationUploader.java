package com.meituan.passport.addifun.information;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;

import java.io.ByteArrayOutputStream;

import unnamed.RetrofitCallback2;

/**
 * Uploads a new portrait of the logged-in user to the passport user API (as JPEG) and stores the
 * answered portrait address in the user center, which publishes the change.
 */
public final class InformationUploader {

    private InformationUploader() {
    }

    /**
     * Uploads the bitmap; the callback gets the updated user, or the failure (an ApiException
     * with the HTTP code when the server refuses).
     */
    public static void upload(final ICallbackBase callback, final FragmentActivity activity, Bitmap bitmap) {
        final UserCenter userCenter = UserCenter.getInstance(activity);
        User user = userCenter.getUser();
        if (!userCenter.isLogin()) {
            callback.onFailed(new ApiException("not logged in", 401, "portrait"));
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "avatar.jpg",
                RequestBodyBuilder.build(out.toByteArray(), "image/jpeg"));
        UserApiFactory.getInstance().create().uploadAvatar(user.token, avatar)
                .enqueue(new RetrofitCallback2<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if (!response.isSuccessful()) {
                            callback.onFailed(new ApiException(response.message(), response.code(), "portrait"));
                            return;
                        }
                        User answered = response.body();
                        User current = userCenter.getUser();
                        if (answered != null && current != null) {
                            current.avatarurl = answered.avatarurl;
                            userCenter.updateUserInfo(current);
                        }
                        callback.onSuccess(answered != null ? current : null);
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable e) {
                        callback.onFailed(e);
                    }
                });
    }
}

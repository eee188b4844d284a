/*
 * Declares one multipart POST that uploads an image with a description part. The full target URL
 * is passed on each call, and Authorization and time travel as headers. The call returns an
 * Observable that emits the parsed upload response.
 */
package com.sankuai.ng.common.upload.image.venusuploadapi.api;

import com.sankuai.ng.common.upload.image.venusuploadapi.bean.UploadResponseBean;
import com.sankuai.ng.retrofit2.MultipartBody;
import com.sankuai.ng.retrofit2.RequestBody2;
import com.sankuai.ng.retrofit2.http.Header;
import com.sankuai.ng.retrofit2.http.Multipart;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Part;
import com.sankuai.ng.retrofit2.http.Url;

import io.reactivex.Observable;

public interface VenusUploadApi {
    @Multipart
    @POST
    Observable<UploadResponseBean> uploadImage(@Url String url, @Header("Authorization") String authorization,@Header("time") String time,
                                     @Part("description") RequestBody2 descriptionString, @Part MultipartBody.Part2 imagePrefix);
}

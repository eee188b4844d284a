package com.sankuai.ngboss.baselibrary.upload;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.MultipartBody;
import com.sankuai.ng.retrofit2.RequestBody2;
import com.sankuai.ng.retrofit2.http.Header;
import com.sankuai.ng.retrofit2.http.Multipart;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Part;
import com.sankuai.ng.retrofit2.http.Url;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseBean;

import io.reactivex.Observable;

/**
 * Uploads one image to the venus url with a token; the key matches the one ImageUploader registers.
 */
@UniqueKey("upload_image")
public interface ImageUploadService {

    /**
     * Posts the image part to the full url; the expiry time goes in the "time" header.
     */
    @Multipart
    @POST
    Observable<UploadResponseBean> uploadImage(@Url String url, @Header("Authorization") String token, @Header("time") String expires,
                                         @Part("description") RequestBody2 description, @Part MultipartBody.Part2 image);
}

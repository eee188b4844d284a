/*
 * Retrofit-style endpoints for the license upload path. One call fetches upload credentials, and
 * the other posts an image as multipart with those credentials in headers.
 */
package com.sankuai.ngboss.baselibrary.upload;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.MultipartBody;
import com.sankuai.ng.retrofit2.RequestBody2;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Header;
import com.sankuai.ng.retrofit2.http.Multipart;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Part;
import com.sankuai.ng.retrofit2.http.Url;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseBean;
import com.sankuai.ngboss.baselibrary.upload.bean.VenusInfo;

import io.reactivex.Observable;

/**
 * This key matches the one that ImageUploader registers with a PicApiClient, which ties this
 * interface to that client.
 */
@UniqueKey("upload_business_license")
public interface BusinessLicenseApi {

    /**
     * The full request URL is passed in at call time, so the caller picks the endpoint that
     * returns the credentials.
     */
    @GET
    Observable<ApiResponse2<VenusInfo>> fetchVenusInfo(@Url String path);

    /**
     * token goes in the Authorization header and the expiry in the "time" header, both taken from
     * the fetched VenusInfo.
     */
    @Multipart
    @POST
    Observable<UploadResponseBean> uploadLicense(@Url String url, @Header("Authorization") String token, @Header("time") String expires,
                                        @Part("description") RequestBody2 description, @Part MultipartBody.Part2 image);
}

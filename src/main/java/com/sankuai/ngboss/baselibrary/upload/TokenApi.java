package com.sankuai.ngboss.baselibrary.upload;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Url;
import com.sankuai.ngboss.baselibrary.upload.bean.VenusInfo;

import io.reactivex.Observable;

/**
 * Fetches the upload token (venus info) for the ba-token upload path, through the app's rms API.
 */
@UniqueKey("rmsAPI")
public interface TokenApi {

    /**
     * Reads the venus upload info (url, token, expiry) at the given path.
     */
    @GET
    Observable<ApiResponse2<VenusInfo>> fetchUploadToken(@Url String path);
}

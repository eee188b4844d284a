/*
 * Retrofit-style token endpoint: since @POST carries no path, the @Url argument supplies the whole
 * request path, chosen per call, and the reply arrives wrapped in ApiResponse2.
 */
package com.sankuai.ng.common.upload.image.tokenapi.api

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.common.upload.image.tokenapi.bean.GetTokenBody
import com.sankuai.ng.common.upload.image.tokenapi.bean.VenusInfo
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Url
import io.reactivex.Observable

@UniqueKey("rmsAPI")
interface TokenService {

    /**
     * 上传图片的 token 接口
     * @param url 请求地址（path）
     * @param body 请求参数
     */
    @POST
    fun requestToken(@Url url: String, @Body body: GetTokenBody): Observable<ApiResponse2<VenusInfo>>
}

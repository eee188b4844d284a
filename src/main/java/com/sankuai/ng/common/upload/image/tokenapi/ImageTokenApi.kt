package com.sankuai.ng.common.upload.image.tokenapi

import com.sankuai.ng.common.upload.image.tokenapi.bean.GetTokenBody
import com.sankuai.ng.common.upload.image.tokenapi.bean.VenusInfo
import io.reactivex.Observable

/**
 * Fetches the token needed before an image upload.
 */
interface ImageTokenApi {

    /**
     * 上传图片的 token 接口。需要根据服务端给定的 paas uri 拼接请求 path
     * @param appUri paas server uri
     * @param body 请求参数
     */
    fun getToken(appUri: String?, body: GetTokenBody?): Observable<VenusInfo>
}

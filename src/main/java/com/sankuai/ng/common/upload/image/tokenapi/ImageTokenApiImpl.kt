/*
 * Fetches an upload token by posting the body to a path built from the app uri, through a
 * TokenService taken from ServiceFactory on each call.
 */
package com.sankuai.ng.common.upload.image.tokenapi

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ng.common.upload.image.tokenapi.api.TokenService
import com.sankuai.ng.common.upload.image.tokenapi.bean.GetTokenBody
import com.sankuai.ng.common.upload.image.tokenapi.bean.VenusInfo
import io.reactivex.Observable

class ImageTokenApiImpl : ImageTokenApi {

    override fun getToken(appUri: String?, body: GetTokenBody?): Observable<VenusInfo> {
        // A blank or null uri, or a null body, yields an error Observable rather than a throw, so
        // callers see it in onError.
        if (appUri.isNullOrBlank() || body == null) {
            return Observable.error(Exception("paas uri is null"))
        }

        val tokenService = ServiceFactory.getService(TokenService::class.java)
        // For example, appUri "abc" gives "/apaas/api/abc/image/getToken".
        val uri = String.format("/apaas/api/${appUri}/image/getToken", appUri)

        // syncTransformer unwraps the ApiResponse2 so subscribers get the VenusInfo itself.
        return tokenService.requestToken(uri, body).compose(ResponseTransformer.syncTransformer())
    }
}

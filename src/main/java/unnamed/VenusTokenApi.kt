/*
 * Declares a POST call whose full path comes from the url argument. It sends a GetTokenBody and
 * emits an ApiResult that wraps VenusInfo.
 */
package unnamed

import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.common.upload.image.tokenapi.bean.GetTokenBody
import com.sankuai.ng.common.upload.image.tokenapi.bean.VenusInfo
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Url

@UniqueKey("rmsAPI")
interface VenusTokenApi {
    @POST
    fun fetchVenusToken(@Url url: String, @Body body: GetTokenBody): io.reactivex.Observable<ApiResult<VenusInfo>>
}

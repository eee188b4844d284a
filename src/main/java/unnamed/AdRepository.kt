/*
 * Fetches advertisement data in two ways. The suspend calls queryAdList and markAdRead go through
 * RmsNetworkManager's adaptor with a 5000 ms timeout, and each turns a KmpApiException into a
 * logged warning. queryAds instead uses an Rx service from ServiceFactory and pushes results to an
 * observer the caller supplies. The suspend calls share only the path constants in the companion
 * object and need no call order.
 */
package unnamed

import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdListResp
import kotlin.reflect.typeOf
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.mainfeature.main.model.AdBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 广告资源仓储
 */
public class AdRepository {

    /**
     * 根据广告类型查询广告列表
     *
     * @param adType 广告类型
     */
    public suspend fun queryAdList(adType: Int): AdListResp? {
        Logger.d("AdRepository", "[queryAdList] 开始请求，adType=$adType, path=$QUERY_LIST_PATH")
        return try {
            // adType is sent as a query map, and typeOf<AdListResp>() is mapped to request info so
            // the adaptor can decode the body into that type.
            val resp = RmsNetworkManager.INSTANCE.adaptor.request<AdListResp>(
                "rmsAPI", "get", QUERY_LIST_PATH, null, mapOf("adType" to adType), null, false, 5000L,
                emptyMap(), KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<AdListResp>())
            )
            Logger.d("AdRepository", "[queryAdList] 请求成功，resp=$resp, bannerList.size=${resp?.bannerList?.size}, showingCount=${resp?.bannerList?.count { it.showing == true }}, list=${resp?.bannerList}")
            resp
        } catch (e: KmpApiException) {
            Logger.w("AdRepository", "[queryAdList] 请求失败: $e")
            null
        }
    }

    /**
     * 标记广告已读
     *
     * @param id 广告ID
     */
    public suspend fun markAdRead(id: Long?): Unit {
        // Without an id the path cannot be built, so nothing is sent.
        if (id == null) {
            Logger.w("AdRepository", "广告ID为空，无法标记已读")
            return
        }
        try {
            // The {id} placeholder is replaced with the id, so id 42 gives
            // .../advertisement/42/read; the response body is ignored.
            RmsNetworkManager.INSTANCE.adaptor.request<Any>(
                "rmsAPI", "get", MARK_READ_PATH.replace("{id}", id.toString()), null, null, null, false, 5000L,
                emptyMap(), KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<Any>())
            )
        } catch (e: KmpApiException) {
            Logger.w("AdRepository", "标记 id:$id 广告已读失败: $e")
        }
    }

    /**
     * 查询首页弹窗广告, one page of the given type, delivered to the observer on the main thread.
     * The path is this build's choice (see HomeExtraApi.queryAds).
     */
    public fun queryAds(adType: Int, pageNo: Int, pageSize: Int, observer: Observer<List<AdBean>>) {
        // The request runs on the io scheduler, and its results reach the observer on the Android
        // main thread.
        ServiceFactory.getService(HomeExtraApi::class.java).queryAds(adType, pageNo, pageSize)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    public companion object {
        private const val QUERY_LIST_PATH = "/api/v1/support/resources/advertisements/query-list"
        private const val MARK_READ_PATH = "/api/v1/support/resources/advertisement/{id}/read"
    }
}

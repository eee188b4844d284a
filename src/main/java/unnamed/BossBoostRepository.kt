/*
 * Wraps several backend endpoints for merchant, store, login and resale data behind suspend
 * functions. Each builds a request, sends it through KMPHttpUtils.request and returns the decoded
 * result or a mapped form of it. The class holds no state besides the log tag, so its methods can
 * be called in any order. Null request objects return null with a debug log before any network
 * call. Error handling differs by method: some turn KmpApiException into null,
 * hasMultipleSelectableMerchants turns every non-cancellation failure into false, and the rest let
 * exceptions reach the caller.
 */
package unnamed

import com.sankuai.ng.rms.boss.home.kmp.boost.model.ConfigRequestBody
import com.sankuai.ng.rms.boss.home.kmp.boost.model.ConfigResponse
import com.sankuai.ng.rms.boss.home.kmp.boost.model.HqMerchantDetailTO
import com.sankuai.ng.rms.boss.home.kmp.boost.model.LoginValidateReq
import com.sankuai.ng.rms.boss.home.kmp.boost.model.LoginValidateResp
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantBriefTO
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantDetailTO
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantSettingReq
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO
import com.sankuai.ng.rms.boss.home.kmp.boost.model.QueryLoginStaffOrgInfoResp
import com.sankuai.ng.rms.boss.home.kmp.boost.model.QueryResaleMessageReq
import com.sankuai.ng.rms.boss.home.kmp.boost.model.QueryStaffOrgBasicInfoReq
import com.sankuai.ng.rms.boss.home.kmp.boost.model.ResaleMessageResp
import com.sankuai.ng.rms.boss.home.kmp.boost.model.SelectableOrgsReq
import com.sankuai.ng.rms.boss.home.kmp.boost.model.SelectableOrgsResp
import kotlin.coroutines.cancellation.CancellationException

internal class BossBoostRepository {

    /**
     * 判断商户是新还是老
     * @param merchantSettingReq merchantSettingReq
     * @return true是新商户，false是老商户
     */
    suspend fun checkIsNewMerchant(merchantSettingReq: MerchantSettingReq?): Boolean? {
        // A null request returns null without any network call; once the request is sent, nothing
        // is caught here, so exceptions from KMPHttpUtils.request reach the caller.
        if (merchantSettingReq == null) {
            KMPL.logger.d(TAG, "merchantSettingReq 为空，无法判断新老商户")
            return null
        }
        return KMPHttpUtils.request<Boolean>(
            api = "/api/v1/admin/merchant/checkIsNewMerchant",
            method = "post",
            body = merchantSettingReq
        )
    }

    /**
     * 获取收银基础设置数据
     */
    suspend fun getCashierBaseConfig(configRequestBody: ConfigRequestBody?): List<ConfigResponse>? {
        if (configRequestBody == null) {
            KMPL.logger.d(TAG, "获取收银基础设置数据请求为空")
            return null
        }

        // Only KmpApiException is logged and turned into null; any other throwable, including
        // coroutine cancellation, propagates.
        return try {
            KMPHttpUtils.request<List<ConfigResponse>>(
                api = "/api/v1/configs/produce/getConfigInfoList",
                method = "post",
                body = configRequestBody
            )
        } catch (e: KmpApiException) {
            KMPL.logger.e(TAG, "获取收银基础设置数据失败: $e")
            null
        }
    }

    /**
     * 查询客户、门店基础信息
     * @param merchantNo 商户号
     * @return MerchantTO 商户信息
     */
    suspend fun queryPoiAndRootOrg(merchantNo: String?): MerchantTO? {
        // The merchantNo query parameter is added only when merchantNo is non-null and non-empty;
        // for null or "" the query map is empty. The response goes through MerchantMapper.convert,
        // and request failures are not caught.
        val resp = KMPHttpUtils.request<HqMerchantDetailTO>(
            api = "/api/v1/orgs/query-poi-and-rootorg",
            method = "get",
            queryParams = merchantNo?.takeIf { it.isNotEmpty() }?.let { mapOf("merchantNo" to it) }.orEmpty()
        )
        return MerchantMapper.convert(resp)
    }

    /**
     * 查询客户门店全部信息（显示明文）
     * @param merchantNo 商户号
     * @return MerchantTO 商户信息
     */
    suspend fun queryAllPoiInfo(merchantNo: String?): MerchantTO? {
        // showPlain=1 travels in optionParams, apart from the query map, and the response is
        // converted with MerchantMapper2.toMerchant rather than MerchantMapper.
        val resp = KMPHttpUtils.request<MerchantDetailTO>(
            api = "/api/v1/pois/query-all-info",
            method = "get",
            queryParams = merchantNo?.takeIf { it.isNotEmpty() }?.let { mapOf("merchantNo" to it) }.orEmpty(),
            optionParams = mapOf("showPlain" to 1)
        )
        return MerchantMapper2.toMerchant(resp)
    }

    /**
     * 获取可选门店数量，判断当前登录商户下，是否有多个门店可供选择
     * API: POST /api/v1/admin/app/login/v4
     * @param certificate 商户证书，可为空
     * @return true-有多个门店可选择, false-单一门店或调用失败
     */
    suspend fun hasMultipleSelectableMerchants(certificate: String?): Boolean {
        // An empty certificate is turned into null, so currentMerchantNo is null for both null and
        // "" input.
        val request = SelectableOrgsReq(currentMerchantNo = certificate?.takeIf { it.isNotEmpty() })
        return try {
            val response = KMPHttpUtils.request<SelectableOrgsResp>(
                api = "/api/v1/admin/app/login/v4",
                method = "post",
                body = request
            )
            // A missing count counts as 0, and only a count above 1 gives true: a count of 1 gives
            // false, and a count of 3 gives true.
            val merchantCount = response.merchantCount ?: 0
            KMPL.logger.d(TAG, "获取可选门店数量成功: merchantCount=$merchantCount")
            merchantCount > 1
        } catch (e: KmpApiException) {
            KMPL.logger.e(TAG, "获取可选门店数量失败: errorCode=${e.errorCode}, errorMsg=${e.errorMsg}")
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            KMPL.logger.e(TAG, "获取可选门店数量异常: ${e::class.simpleName}, message=${e.message}")
            false
        }
    }

    /**
     * 登录验证接口
     * @param request 登录请求参数
     * @return LoginValidateResp 登录验证响应
     */
    suspend fun validateLogin(request: LoginValidateReq?): LoginValidateResp? {
        // A null request returns null without a call; failures of the call itself are not caught.
        if (request == null) {
            KMPL.logger.d(TAG, "登录验证请求为空")
            return null
        }

        return KMPHttpUtils.request<LoginValidateResp>(
            api = "/api/v1/admin/login/validate",
            method = "post",
            body = request
        )
    }

    /**
     * 获取商户简要信息
     * API: GET /api/v1/accounts/query/org/merchantno
     * @param merchantNo 商户号
     * @return MerchantBriefTO? 商户简要信息
     */
    suspend fun queryMerchantBrief(merchantNo: String): MerchantBriefTO? {
        // merchantNo always goes into optionParams, even when empty, but goes into the query map
        // only when non-empty; for "" the option entry holds "" while the query map is empty.
        return KMPHttpUtils.request<MerchantBriefTO>(
            api = "/api/v1/accounts/query/org/merchantno",
            method = "get",
            optionParams = mapOf("merchantNo" to merchantNo),
            queryParams = merchantNo.takeIf { it.isNotEmpty() }?.let { mapOf("merchantNo" to it) }.orEmpty()
        )
    }

    /**
     * 查询转售消息
     * API: POST /api/v1/admin/query/resale/message/v2
     * @param startId 租户ID（tenantId），可为空
     * @param endId 门店ID（poiId），可为空
     * @return ResaleMessageResp? 转售消息响应
     */
    suspend fun queryResaleMessage(startId: Long?, endId: Long?): ResaleMessageResp? {
        // startId is sent as tenantId and endId as poiId, with null replaced by 0L; for example,
        // (null, 5) sends tenantId 0 and poiId 5, with clientType fixed at 47.
        val request = QueryResaleMessageReq(
            clientType = 47,
            tenantId = startId ?: 0L,
            poiId = endId ?: 0L,
        )
        return KMPHttpUtils.request<ResaleMessageResp>(
            api = "/api/v1/admin/query/resale/message/v2",
            method = "post",
            body = request
        )
    }

    /**
     * 查询员工和机构基本信息
     * API: POST /api/v1/admin/merchant/login/myself
     * @param request 查询请求参数
     * @return QueryLoginStaffOrgInfoResp? 员工和机构基本信息响应
     */
    suspend fun queryLoginStaffOrgInfo(request: QueryStaffOrgBasicInfoReq?): QueryLoginStaffOrgInfoResp? {
        if (request == null) {
            KMPL.logger.d(TAG, "查询员工和机构基本信息请求为空")
            return null
        }

        // Only KmpApiException becomes null after logging; other exceptions and cancellation
        // propagate.
        return try {
            KMPHttpUtils.request<QueryLoginStaffOrgInfoResp>(
                api = "/api/v1/admin/merchant/login/myself",
                method = "post",
                body = request
            )
        } catch (e: KmpApiException) {
            KMPL.logger.e(TAG, "查询员工和机构基本信息失败: $e")
            null
        }
    }

    companion object {
        /**
         * Shared by every log call in the class.
         */
        private const val TAG = "BossBoostRepository"
    }
}

/*
 * Runs four independent request flows (merchant detail, watermark text, whether store switching is
 * possible, and login validation), each launched as a coroutine on one shared scope, with results
 * reported through the caller's callback or listener. Each public method stores its Job in its own
 * field so that clear() can cancel it. Requests go through a single repository instance. Around
 * those requests only KmpApiException is caught, and it is turned into onError with a step name
 * such as "getDetailInfo". The detail flow also writes org type and org id to OrgStorage before
 * reporting success.
 */
package unnamed

import com.sankuai.ng.rms.boss.home.kmp.boost.model.ConfigRequestBody
import com.sankuai.ng.rms.boss.home.kmp.boost.model.ConfigResponse
import com.sankuai.ng.rms.boss.home.kmp.boost.model.LoginValidateReq
import com.sankuai.ng.rms.boss.home.kmp.boost.model.LoginValidateResp
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantSettingReq
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO
import com.sankuai.ng.rms.boss.home.kmp.boost.model.QueryLoginStaffOrgInfoResp
import com.sankuai.ng.rms.boss.home.kmp.boost.model.QueryStaffOrgBasicInfoReq
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SessionAction
import unnamed.Logger11 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * A process-wide singleton, so every caller shares the four job slots and the scope below.
 */
object BossBoostManager {

    /**
     * Each job field holds only the most recent launch of its kind. A second call overwrites the
     * reference without cancelling the earlier job, so clear() reaches only the latest one of
     * each.
     */
    private var loginJob: Job? = null
    private var detailJob: Job? = null
    private var waterMarkJob: Job? = null
    private var poiSelectJob: Job? = null

    /**
     * This scope is never cancelled here, so the manager keeps accepting new calls after clear().
     */
    private val scope: CoroutineScope = CoroutineScopes.create()
    /**
     * Every network call in this object goes through this one repository instance.
     */
    private val service = BossBoostRepository()

    /**
     * 获取门店详情
     */
    fun getDetailInfo(isHq: Boolean, merchantNo: String?, versionCode: String, callback: DetailCallback?) {
        Logger.info("RmsBossBoostManager", "[getDetailInfo] 开始获取门店详情, isHq=$isHq, merchantNo=$merchantNo, versionCode=$versionCode")

        // Resolves the detail, then optionally checks the new-merchant flag, then persists org
        // data. Any failing step stops the chain, and onMerchantDetail is then not called.
        detailJob = scope.launch {
            // Only KmpApiException is caught here, and other exceptions escape the coroutine. The
            // return@launch inside the catch lets the non-null path continue with the value of the
            // try expression.
            val merchantDetail = try {
                // isHq picks the endpoint: queryPoiAndRootOrg for headquarters, queryAllPoiInfo
                // otherwise. Both receive the nullable merchantNo as given.
                val detail = if (isHq) {
                    Logger.info("RmsBossBoostManager", "[getDetailInfo] 获取总部详情, merchantNo=$merchantNo")
                    service.queryPoiAndRootOrg(merchantNo)
                } else {
                    Logger.info("RmsBossBoostManager", "[getDetailInfo] 获取商户详情, merchantNo=$merchantNo")
                    service.queryAllPoiInfo(merchantNo)
                }
                Logger.info("RmsBossBoostManager", "[getDetailInfo] 获取门店详情成功, merchantTO=$detail")
                detail
            } catch (e: KmpApiException) {
                Logger.error("RmsBossBoostManager", "[getDetailInfo] 请求出错${e}")
                callback?.onError("getDetailInfo", e)
                return@launch
            }

            // A null detail is reported as a KmpApiException with code -1, so callers see one
            // error shape for both failures.
            if (merchantDetail == null) {
                Logger.error("RmsBossBoostManager", "[getDetailInfo] 返回结果为空")
                callback?.onError("getDetailInfo", KmpApiException(-1, "门店信息为空"))
                return@launch
            }

            // This stays false when tenantId or poiId is missing, because the check is skipped
            // rather than treated as an error.
            var isNewMerchant = false
            val tenantId = merchantDetail.tenantId
            val poiId = merchantDetail.poiId

            if (tenantId != null && poiId != null) {
                try {
                    val request = MerchantSettingReq(tenantId, poiId, versionCode)
                    // Comparing with == true maps a null response to false. For example, null
                    // gives isNewMerchant=false, and true gives true.
                    isNewMerchant = service.checkIsNewMerchant(request) == true
                    Logger.info("RmsBossBoostManager", "[checkIsNewMerchant] 检查是否为新商户, req=$request, isNewCashier=$isNewMerchant")
                } catch (e: KmpApiException) {
                    Logger.error("RmsBossBoostManager", "[checkIsNewMerchant] 请求出错${e}")
                    callback?.onError("checkIsNewMerchant", e)
                    return@launch
                }
            }

            // The saved org type comes from isHq, not from merchantDetail.orgType, so the log line
            // below can show a different orgType than the one stored.
            OrgStorage.INSTANCE.saveOrgType(if (isHq) StoreType.HEADQUARTERS.code else StoreType.POI.code)
            // Storage is written before the callback, so code running in onMerchantDetail can
            // already read the new org id.
            OrgStorage.INSTANCE.saveOrgId(merchantDetail.orgId)
            Logger.info("RmsBossBoostManager", "[getDetailInfo] 保存组织信息成功, orgType=${merchantDetail.orgType}, orgId=${merchantDetail.orgId}, isNewCashier=$isNewMerchant")

            // 成功回调
            callback?.onMerchantDetail(merchantDetail, isNewMerchant)
        }
    }


    /**
     * 获取水印
     */
    fun getWaterMarkText(merchantTO: MerchantTO, callback: WaterMarkCallback?) {
        Logger.info("RmsBossBoostManager", "[getWaterMarkText] 开始获取水印文本, merchantTO=$merchantTO")

        // Every handled path ends with exactly one onWaterMarkText call, using an empty string
        // when there is no watermark. Callers can therefore rely on that call to clear or set the
        // overlay.
        waterMarkJob = scope.launch {
            // 单店不获取水印
            if (merchantTO.isSinglePoi) {
                Logger.info("RmsBossBoostManager", "[getWaterMarkText] 单店不显示水印")
                invokeWaterMarkCallback(callback, "")
                return@launch
            }

            // A missing orgId yields an empty watermark rather than an error callback.
            val orgId = merchantTO.orgId
            if (orgId == null) {
                Logger.error("RmsBossBoostManager", "merchantTO orgId is null")
                invokeWaterMarkCallback(callback, "")
                return@launch
            }

            // 获取 bizAcctId
            val bizAcctId = try {
                // toInt() throws for non-numeric text or values outside Int range. The broad
                // Exception catch turns that into an empty watermark.
                MerchantConfig.bizAccount.bizAcctId.toInt().also {
                    Logger.info("RmsBossBoostManager", "[getWaterMarkText] 获取bizAcctId成功, bizAcctId=$it")
                }
            } catch (e: Exception) {
                Logger.error("RmsBossBoostManager", "获取 bizAcctId 失败: $e")
                invokeWaterMarkCallback(callback, "")
                return@launch
            }

            // The catch below handles a KmpApiException from either parallel request.
            try {
                // Inside coroutineScope, a failure in one async cancels the other and is rethrown
                // here, so a partial result never reaches buildWaterMarkText.
                val (staffOrgBasicInfo, configList) = coroutineScope {
                    // 并行请求员工信息和水印设置
                    val staffInfoDeferred = async {
                        QueryStaffOrgBasicInfoReq(bizAcctId, merchantTO.orgId).let { request ->
                            Logger.info("RmsBossBoostManager", "[queryStaffOrgBasicInfo] 开始查询员工组织信息, req=$request")
                            service.queryLoginStaffOrgInfo(request)
                        }
                    }

                    val configListDeferred = async {
                        ConfigRequestBody(
                            poiId = merchantTO.poiId,
                            orgId = merchantTO.orgId,
                            orgType = merchantTO.orgType,
                            configKeys = listOf("pageWatermarkSetting")
                        ).let { request ->
                            Logger.info("RmsBossBoostManager", "[getBasicSetting] 开始查询水印设置, req=$request")
                            service.getCashierBaseConfig(request)
                        }
                    }

                    // 等待两个请求都完成
                    staffInfoDeferred.await() to configListDeferred.await()
                }

                Logger.info("RmsBossBoostManager", "[getWaterMarkText] 并行查询成功, staffOrgBasicInfo=$staffOrgBasicInfo, configList=$configList")

                // A null staff response or null config list each give an empty watermark, with no
                // onError call.
                if (staffOrgBasicInfo == null) {
                    Logger.error("RmsBossBoostManager", "查询员工和机构基本信息失败")
                    invokeWaterMarkCallback(callback, "")
                    return@launch
                }

                if (configList == null) {
                    Logger.error("RmsBossBoostManager", "查询水印设置失败")
                    invokeWaterMarkCallback(callback, "")
                    return@launch
                }

                // 组合水印文本
                val waterMarkText = buildWaterMarkText(staffOrgBasicInfo, configList)
                // The text is non-empty only when the "pageWatermarkSetting" config has an item
                // "pageWatermark" whose value is exactly "1". In that case it is the staff's
                // watermark text, with null mapped to "". A missing key, a missing item or any
                // other value, such as "0", gives "".
                Logger.info("RmsBossBoostManager", "[getWaterMarkText] 组合水印文本成功, waterMarkText=$waterMarkText")
                invokeWaterMarkCallback(callback, waterMarkText)

            } catch (e: KmpApiException) {
                // On a request error the callback gets onError and then still gets
                // onWaterMarkText(""), so two calls arrive in that order.
                Logger.error("RmsBossBoostManager", "获取水印文本失败: $e")
                callback?.onError("getWaterMarkText", e)
                invokeWaterMarkCallback(callback, "")
            }
        }
    }

    /**
     * 查询是否可以切换poi门店
     */
    fun isPoiSelectable(currentMerchantNo: String, callback: ToggleListener?) {
        Logger.info("RmsBossBoostManager", "[isPoiSelectable] 开始查询, currentMerchantNo=$currentMerchantNo")

        // On success the toggle receives the result of hasMultipleSelectableMerchants, and on a
        // request error it receives only onError.
        poiSelectJob = scope.launch {
            // 空门店号按 null 传递
            val validMerchantNo = currentMerchantNo.takeIf { it.isNotEmpty() }

            try {
                // An empty merchant number is sent as null, so "" and an absent number hit the
                // service the same way.
                val selectable = service.hasMultipleSelectableMerchants(validMerchantNo)
                Logger.info("RmsBossBoostManager", "[isPoiSelectable] selectable=$selectable")

                // 通知 toggle 状态
                callback?.setEnabled(selectable)
            } catch (e: KmpApiException) {
                Logger.error("RmsBossBoostManager", "[isPoiSelectable] 请求出错$e")
                callback?.onError("isPoiSelectable", e)
            }
        }
    }

    /**
     * 登录校验
     *
     * @param token         登录令牌
     * @param merchantNo    门店号
     * @param poiId         门店ID
     * @param tenantId      租户ID
     * @param orgType       机构类型
     * @param listener      监听器
     */
    fun loginValidate(
        token: String,
        merchantNo: String,
        poiId: Long?,
        tenantId: Long?,
        orgType: Int?,
        listener: MediaEventListener?
    ) {
        Logger.info(
            "RmsBossBoostManager",
            "[loginValidate] 开始登录校验, merchantNo=$merchantNo, poiId=$poiId, tenantId=$tenantId, orgType=$orgType"
        )

        // The flow resolves ids, validates the token, then either notifies status on success or
        // queries the resale-control message on any other known result.
        loginJob = scope.launch {
            var finalPoiId: Long? = poiId
            var finalTenantId: Long? = tenantId
            var finalOrgType: Int? = orgType

            // 如果 tenantId 为空或 0，通过 merchantNo 查询商户简略信息
            if (finalTenantId == null || finalTenantId == 0L) {
                // When tenantId is null or 0, all three values are replaced by the brief lookup,
                // including a poiId and orgType that were passed in. For example, poiId=5 and
                // tenantId=0 with a brief of poiId=9 and tenantId=7 continues with poiId=9.
                try {
                    val briefTO = service.queryMerchantBrief(merchantNo)
                    Logger.info("RmsBossBoostManager", "[queryByMerchantNo] 查询商户简略信息成功, briefTO=$briefTO")

                    // A null brief sets all three values to null, which the following tenant check
                    // then stops on.
                    finalPoiId = briefTO?.poiId
                    finalTenantId = briefTO?.tenantId
                    finalOrgType = briefTO?.orgType
                } catch (e: KmpApiException) {
                    Logger.error("RmsBossBoostManager", "[queryByMerchantNo] 请求出错:$e")
                    listener?.onError("queryByMerchantNo", e)
                    return@launch
                }
            }

            // 校验 tenantId 是否有效
            if (finalTenantId == null || finalTenantId == 0L) {
                // This exit and the null-response and unknown-result exits below only log. The
                // listener hears nothing, neither status nor error.
                Logger.error("RmsBossBoostManager", "tenantId:$finalTenantId 为空 或 0")
                return@launch
            }

            // 执行登录校验请求
            val request = LoginValidateReq(token, merchantNo, SessionAction.LOGIN.value)
            val loginValidateResp: LoginValidateResp? = try {
                service.validateLogin(request)
            } catch (e: KmpApiException) {
                Logger.error("RmsBossBoostManager", "[loginValidate] 请求出错$e")
                listener?.onError("loginValidate", e)
                return@launch
            }

            Logger.info(
                "RmsBossBoostManager",
                "[loginValidate] 登录校验请求成功, req=$request, resp=$loginValidateResp"
            )

            // 检查响应结果
            if (loginValidateResp == null) {
                Logger.error("RmsBossBoostManager", "[loginValidate] 返回结果loginValidateResp为空")
                return@launch
            }

            // A missing loginResult is folded into -1, so a null value and a literal -1 both end
            // the flow silently.
            val loginResult = loginValidateResp.loginResult ?: -1
            if (loginResult == -1) {
                Logger.error("RmsBossBoostManager", "[loginValidate] loginResult 结果未知:$loginResult")
                return@launch
            }

            // 登录成功
            if (ResultCode2.SUCCESS.code == loginResult) {
                Logger.info(
                    "RmsBossBoostManager",
                    "[loginValidate] 登录校验成功, merchantNo=$merchantNo, orgType=$finalOrgType, poiId=$finalPoiId, tenantId=$finalTenantId"
                )
                // The listener receives the resolved values, which may differ from the arguments
                // when the brief lookup ran.
                listener?.notifyStatus(merchantNo, finalOrgType, finalPoiId, finalTenantId)
            } else {
                // 登录失败，需要查询转卖控制消息
                var resaleMessageText = "系统检测到您的账号存在异常，为保障您的数据、财产安全，暂时无法登录管家后台，如需恢复登录，请按以下方式进行移机申诉：在收银端点击页面右上角打问号书籍图标，打开在线客服二维码，使用微信扫一扫进入智能客服，输入【移机申诉】。如您无法提供完整申诉材料，可点击【<font color='#FFD100'><a href='erpbosspro://www.vendor.example/mrn?mrn_biz=rms&#38;mrn_entry=boss-cooperation-intention&#38;mrn_component=boss-cooperation-intention'>购买合作</a></font>】留下您的信息，我们会有专人与您联系。"

                // The built-in text is used whenever the service returns no mainBody.
                try {
                    val resaleMessageResp = service.queryResaleMessage(finalTenantId, finalPoiId)
                    Logger.info(
                        "RmsBossBoostManager",
                        "[queryResaleMessage] 查询转卖控制消息成功, tenantId=$finalTenantId, poiId=$finalPoiId, resp=$resaleMessageResp"
                    )

                    // A null response or a null mainBody both keep the default text.
                    resaleMessageText = resaleMessageResp?.mainBody ?: resaleMessageText

                    // 无 poiId 或无监听器时记录错误
                    finalPoiId?.let {
                        // notifyDuration is sent only when a poiId is known; otherwise only an
                        // error is logged.
                        Logger.info("RmsBossBoostManager", "[onResaleControlled] 触发转卖控制, poiId=$it")
                        listener?.notifyDuration(resaleMessageText, it)
                    } ?: Logger.error("RmsBossBoostManager", "[queryResaleMessage] poiId为空")

                } catch (e: KmpApiException) {
                    // When the resale query fails the listener gets only onError and no message
                    // text.
                    Logger.error("RmsBossBoostManager", "[queryResaleMessage] 请求出错$e")
                    listener?.onError("queryResaleMessage", e)
                }
            }
        }
    }

    /**
     *
     *  清除资源
     */
    fun clear() {
        Logger.info("RmsBossBoostManager", "[clear] 清理RmsBossBoostManager资源")
        // Cancellation leaves the job references in place. A cancelled job gets no further
        // callbacks only if it is suspended at a cancellable point.
        loginJob?.cancel()
        detailJob?.cancel()
        waterMarkJob?.cancel()
        poiSelectJob?.cancel()
    }

    /**
     * 构建水印文本
     */
    private fun buildWaterMarkText(
        staff: QueryLoginStaffOrgInfoResp,
        configList: List<ConfigResponse>
    ): String {
        // 查找水印开关配置
        val watermarkEnabled = configList
            .firstOrNull { it.configKey == "pageWatermarkSetting" }
            ?.configItemInfoList
            ?.firstOrNull { it.itemKey == "pageWatermark" }
            ?.value == "1"

        // 根据开关状态返回水印文本
        return if (watermarkEnabled) staff.getWaterMarkerText().orEmpty() else ""
    }

    /**
     * 安全调用水印回调
     */
    private fun invokeWaterMarkCallback(callback: WaterMarkCallback?, waterMarkText: String) {
        // Exceptions thrown by the callback are logged with their stack trace and swallowed, so a
        // failing UI callback does not fail the watermark coroutine.
        try {
            Logger.info(
                "RmsBossBoostManager", "[safeCallOnGotWaterMarkText] 准备调用回调, " +
                        "callback=${callback}, text=$waterMarkText"
            )

            // A null callback is skipped after logging, which lets the flow above call this helper
            // without its own null checks.
            if (callback == null) {
                Logger.info("RmsBossBoostManager", "[safeCallOnGotWaterMarkText] callback 为空，跳过调用")
                return
            }

            Logger.info(
                "RmsBossBoostManager", "[safeCallOnGotWaterMarkText] 开始调用 onGotWaterMarkText, " +
                        "callback类型=${callback::class.simpleName}"
            )

            // This is the only place onWaterMarkText is invoked.
            callback.onWaterMarkText(waterMarkText)

            Logger.info("RmsBossBoostManager", "[safeCallOnGotWaterMarkText] onGotWaterMarkText 调用成功")

        } catch (e: Exception) {
            // The error log records the callback and text so that the failing call can be matched
            // to its input.
            Logger.error(
                "RmsBossBoostManager", "[safeCallOnGotWaterMarkText] onGotWaterMarkText 调用异常! " +
                        "callback=$callback, text=$waterMarkText, " +
                        "exception=${e::class.simpleName}, message=${e.message}"
            )
            Logger.error(
                "RmsBossBoostManager", "[safeCallOnGotWaterMarkText] 堆栈信息: ${e.stackTraceToString()}"
            )
        }
    }

}

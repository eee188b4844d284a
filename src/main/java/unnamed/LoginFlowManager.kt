/*
 * Runs merchant login after authentication: it validates a chosen store, writes it into RuntimeEnv
 * and loads its details, reporting each outcome through LoginCallback. selectMerchant validates
 * through BossBoostManager, then saves merchant info, signs agreements and calls
 * loginWithCallback, sometimes after fetching grey stores first. initMerchantInfo repeats the
 * detail load using the org type that the last successful load persisted in shared preferences.
 * handleLoginError maps error codes to callback methods. showPoiDialog builds a confirm dialog
 * whose link action and confirm action both return the user to the login screen.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginErrorCode
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatManager
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 登录流程管理
 */
class LoginFlowManager {

    private val tag = "LoginFlowManager"
    /**
     * Receives the results of loginWithCallback; errors are split into raw account errors, mapped
     * login messages, freeze messages and a network fallback.
     */
    interface LoginCallback {
        fun onMerchantLoaded(merchantTO: MerchantTO)
        fun onAccountError(code: Int, message: String?)
        fun onLoginMessage(message: String)
        fun onNetworkError(code: Int, message: String?)
        fun onFreezeMessage(message: String)
    }

    interface SelectCallback : LoginCallback {
        fun onSelected(msg: String, vo: SelectMerchantVO)
    }

    /**
     * 上一次选择门店
     */
    fun initMerchantInfo(callback: LoginCallback) {
        // Reads the org type that onMerchantDetail stored; if it is missing or not headquarters,
        // the login runs as a store.
        val isHeadquarter = SharedPrefs.getDefaultInstance().getInt("sp_org_type") == StoreType.HEADQUARTERS.code
        ELog.warn(tag, "initMerchantInfo: isHq=$isHeadquarter, merchantNo=${RuntimeEnv.getInstance().getMerchantNo()}")
        loginWithCallback(isHeadquarter, callback)
    }

    /**
     * 选择门店
     */
    @JvmOverloads
    fun selectMerchant(vo: SelectMerchantVO, callback: SelectCallback, isHeadquarter: Boolean) {
        val env = RuntimeEnv.getInstance()
        // Validates the chosen merchant with the current login token before anything is saved
        // locally.
        BossBoostManager.loginValidate(
            env.getLoginToken(),
            vo.merchantNo,
            vo.poiId,
            vo.tenantId,
            null,
            object : MediaEventListener {
                override fun onError(stage: String, err: KmpApiException) {
                    // Only validation failures are mapped and reported to the callback; failures
                    // at other stages just toast the message and the callback hears nothing.
                    if (stage == "loginValidate") {
                        handleLoginError(err.getErrorCode(), err.getErrorMsg(), callback)
                        LoginMonitor.instance.reportEvent(err.getErrorCode(), err.getErrorMsg(), "登录后门店选择名单验证接口失败")
                    } else {
                        toastIfNotEmpty(err.getErrorMsg())
                    }
                }

                override fun notifyStatus(
                    merchantNo: String,
                    orgType: Int?,
                    poiId: Long?,
                    tenantId: Long?
                ) {
                    // Merchant number and tenant are stored first, so the detail request below
                    // runs against the newly selected merchant.
                    saveMerchantInfo(merchantNo, tenantId)
                    signProtocols()

                    val finalCb = ResultSupplier<Unit> {
                        // The server org type wins when present; otherwise the item's isHq flag is
                        // used, and null counts as false. For example, orgType null with isHq null
                        // gives a store login.
                        val selectedIsHq = (orgType?.let { it == StoreType.HEADQUARTERS.code } ?: vo.isHq) == true
                        loginWithCallback(selectedIsHq, callback)
                        RuntimeEnv.getInstance().setHasStoreChanged(true)
                    }
                    // The isHeadquarter argument, not selectedIsHq, decides whether grey stores
                    // are fetched before the detail request.
                    if (isHeadquarter) {
                        GreyStoreHelper.fetchGreyStores { finalCb.invoke() }
                    } else {
                        finalCb.invoke()
                    }
                }

                // Forwarded as onSelected together with the selected item; the duration is not
                // used.
                override fun notifyDuration(msg: String, duration: Long) {
                    callback.onSelected(msg, vo)
                }
            }
        )
    }

    fun showResaleDialog(msg: String, vo: SelectMerchantVO, context: BaseView?) {
        // Without a host activity no dialog is shown and only an error is logged.
        val activity = context?.getHostActivity() ?: run {
            ELog.error(tag, "showResaleDialog: activity is null")
            return
        }
        // A null poi id is sent as 0 in the dialog analytics.
        val poiId = vo.poiId ?: 0L
        showPoiDialog(msg, poiId, activity, { link: String ->
            openUrl(context, link)
        })
    }

    /**
     * 校验当前门店是否可选
     */
    private fun checkPoiSelectable() {
        // The result is not returned to any caller; it only sets the can-switch-store flag, and on
        // error that flag is left as it was.
        val merchantNo = RuntimeEnv.getInstance().getMerchantNo()
        BossBoostManager.isPoiSelectable(merchantNo, object : ToggleListener {
            override fun onError(stage: String, err: KmpApiException) {
                ELog.error(tag, "isPoiSelectable error: stage=$stage, code=${err.getErrorCode()}, msg=${err.getErrorMsg()}")
            }

            override fun setEnabled(selectable: Boolean) {
                ELog.warn(tag, "isPoiSelectable: selectable=$selectable, merchantNo=$merchantNo")
                RuntimeEnv.getInstance().setCanSwitchStore(selectable)
            }
        })
    }

    /**
     * 保存商户信息
     */
    fun saveMerchantInfo(merchantNo: String, tenantId: Long?) {
        val env = RuntimeEnv.getInstance()
        env.setMerchantNo(merchantNo)
        env.setTenantId(tenantId.toString())
        // Resets the toast cache's last id to 0 and reloads the service entrance and download
        // directory for the new merchant.
        ToastCache.INSTANCE.setLastId(0L)
        ServiceFloatManager.loadEntrance()
        DownloadCenterManager.updateDownloadDir()
    }

    /**
     * 登出
     */
    fun logout() {
        BossBoostManager.clear()
    }

    /**
     * 签署协议
     */
    fun signProtocols() {
        val accountId = RuntimeEnv.getInstance().getUserId()
        // No signing request is made without a positive user id.
        if (accountId <= 0L) {
            ELog.debug(tag, "sign protocols skipped: missing account id")
            return
        }
        // Runs fire-and-forget on IO; any throwable is logged and swallowed, so agreement signing
        // never fails the login.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                RmsBossAgreementManager.signLoginAgreement(accountId.toLong())
            } catch (throwable: Throwable) {
                ELog.debug(tag, "sign protocols failed without interrupting login: " + throwable.message)
            }
        }
    }

    /**
     * 拉取门店详情
     */
    @JvmOverloads
    fun loginWithCallback(isHeadquarter: Boolean, callback: LoginCallback, isLoginFlow: Boolean = false) {
        // The selectability check is started alongside the detail request and is not awaited.
        checkPoiSelectable()
        BossBoostManager.getDetailInfo(isHeadquarter, null,
            RuntimeEnv.getInstance().getVersionCode().toString(),
            object : DetailCallback {

                override fun onError(stage: String, err: KmpApiException) {
                    // Failures of the detail request go straight to onAccountError with the server
                    // code; errors from other stages go through handleLoginError.
                    if (stage == "getDetailInfo") {
                        LoginMonitor.instance.reportEvent(
                            err.getErrorCode(),
                            err.getErrorMsg(),
                            "拉取门店详情失败"
                        )
                        WaterMarkManager.Companion.getInstance().hideWaterMark("load 门店信息失败: " + err.getErrorMsg())
                        callback.onAccountError(err.getErrorCode(), err.getErrorMsg())
                    } else {
                        handleLoginError(err.getErrorCode(), err.getErrorMsg(), callback)
                    }
                }

                override fun onMerchantDetail(merchantTO: MerchantTO, salesProtocolShowInfo: Boolean) {
                    // The org type is overwritten from the isHeadquarter argument, whatever the
                    // server returned, and is then persisted below for initMerchantInfo.
                    merchantTO.orgType = if (isHeadquarter) StoreType.HEADQUARTERS.code else StoreType.POI.code
                    RuntimeEnv.getInstance().setCurrentMerchant(merchantTO)
                    MetricsHelper.reportEvent("getDetailInfo")
                    RuntimeEnv.getInstance().setNewMerchant(salesProtocolShowInfo)
                    // Values are narrowed to Int before they are stored; a null field leaves the
                    // stored value untouched.
                    merchantTO.orgType?.toInt()?.let {SharedPrefs.getDefaultInstance().putInt2("sp_org_type", it)}
                    merchantTO.orgId?.toInt()?.let { SharedPrefs.getDefaultInstance().putInt2("sp_org_id", it) }
                    LoginMonitor.instance.finishMonitor()
                    // The watermark is loaded here only outside the login flow.
                    if (!isLoginFlow) {
                        WaterMarkManager.Companion.getInstance().loadWaterMark(merchantTO)
                    }
                    // The controller is installed and the gray status load is called on the main
                    // thread before onMerchantLoaded is invoked.
                    GlobalScope.launch(Dispatchers.Main) {
                        MrnControllerHolder.INSTANCE.setMrnController(object : MrnController {})
                        RmsBossHomeGrayManager.loadAllGrayStatus()
                        callback.onMerchantLoaded(merchantTO)
                    }
                }
            })
    }

    private fun openUrl(base: BaseView?, url: String) {
        ActivityRouter.route(base, url)
    }

    private fun toastIfNotEmpty(msg: String?) {
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils.show(msg!!)
        }
    }

    private fun handleLoginError(code: Int, msg: String?, callback: LoginCallback) {
        // Six codes are passed to onLoginMessage with their enum message, and the freeze code goes
        // to onFreezeMessage; any other code is reported as a network error with code -1.
        when (code) {
            LoginErrorCode.ACCOUNT_NOT_EXISTS.code -> {
                ELog.error(tag, msg)
                callback.onLoginMessage(LoginErrorCode.ACCOUNT_NOT_EXISTS.message)
            }
            LoginErrorCode.NO_MERCHANTS_FOR_PLAT_LOGIN.code -> {
                ELog.error(tag, msg)
                callback.onLoginMessage(LoginErrorCode.NO_MERCHANTS_FOR_PLAT_LOGIN.message)
            }
            LoginErrorCode.LOGIN_TOKEN_INVALID.code -> {
                ELog.error(tag, msg)
                callback.onLoginMessage(LoginErrorCode.LOGIN_TOKEN_INVALID.message ?: "")
            }
            LoginErrorCode.LOGIN_MERCHANT_INVALID.code -> {
                ELog.error(tag, msg)
                callback.onLoginMessage(LoginErrorCode.LOGIN_MERCHANT_INVALID.message ?: "")
            }
            LoginErrorCode.LOGIN_UNAUTHORIZED.code -> {
                ELog.error(tag, msg)
                callback.onLoginMessage(LoginErrorCode.LOGIN_UNAUTHORIZED.message ?: "")
            }
            LoginErrorCode.ACCOUNT_BANNED.code -> {
                ELog.error(tag, msg)
                callback.onLoginMessage(LoginErrorCode.ACCOUNT_BANNED.message ?: "")
            }
            LoginErrorCode.MERCHANT_FREEZE_ALL.code -> {
                ELog.error(tag, msg)
                callback.onFreezeMessage(LoginErrorCode.MERCHANT_FREEZE_ALL.message ?: "")
            }
            else -> {
                // For example, an unknown code with an empty message yields the default network
                // text, while the message "timeout" would be passed through unchanged.
                val fallback = if (msg.isNullOrEmpty()) "网络异常,请重新登录" else msg
                callback.onNetworkError(-1, fallback)
            }
        }
    }

    private fun showPoiDialog(
        msg: String,
        poiId: Long,
        activity: Activity,
        schemeFunction: (String) -> Unit
    ) {
        // The same poi id map is used for both the view event and the click event.
        val analyseParams = hashMapOf("poi_id" to poiId)
        Analytics3.moduleView("b_eco_t68qs51r_mv", "c_eco_oddq7k8b", analyseParams)
        // A link tap opens the login screen and then routes the link; the confirm button dismisses
        // the dialog, tracks the click and also opens the login screen.
        ConfirmDialog3.ConfirmDialogBuilder("")
            .setHtmlMessage(msg)
            .setTitle("提示")
            .setConfirmText(ResourceUtils.getString(StringRes3.ng_know))
            .setLinkListener { confirmResale(activity, schemeFunction, it) }
            .setConfirmCallback { dismissDialogAndTrack(analyseParams, activity, it) }
            .build(activity)
            .show()
    }

    private fun confirmResale(
        activity: Activity,
        schemeFunction: (String) -> Unit,
        it: String?
    ) {
        // The login screen is started before the link is routed.
        JumpEntry.gotoLoginActivity(activity)
        schemeFunction.invoke(it!!)
    }

    private fun dismissDialogAndTrack(
        analyseParams: HashMap<String, Long>,
        activity: Activity,
        dialog: Dialog?
    ) {
        dialog?.dismiss()
        Analytics3.moduleClick("b_eco_l2v5pq1a_mc", "c_eco_oddq7k8b", analyseParams)
        JumpEntry.gotoLoginActivity(activity)
    }

    /**
     * Shows the same dialog, but links are routed from the activity itself rather than through a
     * BaseView.
     */
    fun showPoiDialogWithActivity(msg: String, poiId: Long, activity: Activity) {
        showPoiDialog(msg, poiId, activity, { link: String ->
            openUrlInActivity(activity, link)
        })
    }

    private fun openUrlInActivity(activity: Activity, url: String) {
        ActivityRouter.routeFromActivity(activity, url, null)
    }
}

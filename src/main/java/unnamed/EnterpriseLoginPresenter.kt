/*
 * Drives enterprise sign-in for a view: account-and-password login, mobile SMS login, and
 * requesting SMS codes. Each method builds a request, runs the matching AccountRepository flow on
 * the IO dispatcher, and reports to the TokenCallback view from the UI scope. Loading is shown
 * when collection starts and hidden on the first result or on an error. When a response carries a
 * verification type, the presenter suspends on YodaVerification, which is surfaced through the
 * view's onNeedVerify. If verification passes, the same method is called again, and a successful
 * login stores the token through EnterprisePersistUtil before notifying the view.
 */
package unnamed

import com.sankuai.rms.kmp.account.base.net.AccountLoginParams
import com.sankuai.rms.kmp.account.base.net.ApiException
import com.sankuai.rms.kmp.account.base.net.ChallengeInfo
import com.sankuai.rms.kmp.account.base.net.MobileLoginParams
import com.sankuai.rms.kmp.account.base.net.PhoneInfo
import com.sankuai.rms.kmp.account.base.net.SendSmsRequest
import com.sankuai.ngboss.baselibrary.log.ELog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class EnterpriseLoginPresenter(override val view: TokenCallback) : BasePresenter(view), AccountLoginService {

    private val tag = "EnterpriseLoginPresenter"
    /**
     * One repository per presenter, shared by all three request paths.
     */
    private val repository = AccountRepository()

    override fun accountLogin(
        account: String,
        password: String,
        autoLogin: Boolean,
        merchantNo: String,
        challengeInfo: ChallengeInfo?,
    ) {
        // Empty input is reported without any network call; the error is still raised inside the
        // UI scope so the view is always called from the same context as the other outcomes.
        if (account.isEmpty() || password.isEmpty() || merchantNo.isEmpty()) {
            launchInUiScope {
                view.onError(ApiException(-1, "参数错误"))
            }
            return
        }

        launchInUiScope {
            val params = AccountLoginParams(
                merchantNo = merchantNo,
                account = account,
                password = password,
                fingerprint = AppInfoHelper.INSTANCE.accountToken,
                challengeInfo = challengeInfo,
            )
            // flowOn moves only the upstream repository work to IO. onStart, catch and collect sit
            // after it, so they run in the UI scope launched above.
            repository.loginWithAccount(params)
                .flowOn(Dispatchers.IO)
                .onStart { view.showLoading() }
                .catch { e ->
                    view.hideLoading()
                    // catch sees only exceptions thrown upstream of it; anything thrown inside
                    // collect below is not handled here.
                    ELog.error(tag, "accountLogin error", e)
                    val apiException = ApiExceptionMapper.INSTANCE.toApiException(e)
                    view.onError(apiException)
                }
                .collect { token ->
                    view.hideLoading()
                    val verify = token.needVerify
                    // A token with no needVerify, or one whose verifyType is null, counts as a
                    // finished login.
                    if (verify?.verifyType == null) {
                        EnterprisePersistUtil.INSTANCE.saveToken(token)
                        // With autoLogin off, the account's stored credentials are removed, so
                        // turning the option off also clears any earlier saved password.
                        if (autoLogin) {
                            EnterprisePersistUtil.INSTANCE.saveAccount(account, password)
                        } else {
                            EnterprisePersistUtil.INSTANCE.removeAccount(account)
                        }
                        view.onLoginSuccess(token)
                    } else {
                        // Risk control verification is required; retry the login with its challenge result
                        val result = YodaVerification.awaitVerification(verify, view::onNeedVerify)
                        // verified is nullable, so null is treated as a failure. The retry passes
                        // the new challengeInfo and goes through the full method again, including
                        // the empty-input check.
                        if (result.verified == true) {
                            accountLogin(account, password, autoLogin, merchantNo, result.challengeInfo)
                        } else {
                            // Missing code or message from the verification result fall back to -1
                            // and a fixed message.
                            view.onError(
                                ApiException(
                                    errorCode = result.code ?: -1,
                                    errorMsg = result.message ?: "风控验证失败"
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Unlike accountLogin, this path sends the request without checking for empty fields.
     */
    override fun mobileLogin(
        merchantNo: String,
        mobile: String,
        interCode: String,
        smsCode: String,
        challengeInfo: ChallengeInfo?,
    ) {
        launchInUiScope {
            // The fingerprint comes from the same accountToken used for account login, and
            // businessLine is sent as a constant.
            val params = MobileLoginParams(
                businessLine = 600,
                phoneInfo = PhoneInfo(
                    interCode = interCode,
                    phone = mobile
                ),
                smsCode = smsCode,
                merchantNo = merchantNo,
                fingerprint = AppInfoHelper.INSTANCE.accountToken,
                challengeInfo = challengeInfo
            )

            repository.loginWithMobile(params)
                .flowOn(Dispatchers.IO)
                .onStart {
                    view.showLoading()
                }
                .catch { e ->
                    view.hideLoading()
                    ELog.error(tag, "mobileLogin error", e)
                    val apiException = ApiExceptionMapper.INSTANCE.toApiException(e)
                    view.onError(apiException)
                }
                .collect { token ->
                    view.hideLoading()
                    val verify = token.needVerify
                    // No credentials are saved on this path; only the token is stored.
                    if (verify?.verifyType == null) {
                        EnterprisePersistUtil.INSTANCE.saveToken(token)
                        view.onLoginSuccess(token)
                    } else {
                        // Risk control verification is required; retry the login with its challenge result
                        val result = YodaVerification.awaitVerification(verify, view::onNeedVerify)
                        if (result.verified == true) {
                            mobileLogin(merchantNo, mobile, interCode, smsCode, result.challengeInfo)
                        } else {
                            view.onError(
                                ApiException(
                                    errorCode = result.code ?: -1,
                                    errorMsg = result.message ?: "风控验证失败"
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Requests an SMS code for the mobile login scene. Outcomes go to onSmsSuccess or onSmsError
     * instead of the login callbacks.
     */
    fun sendSmsCode(
        interCode: String,
        mobile: String,
        merchantNo: String
    ) {
        launchInUiScope {
            val request = SendSmsRequest(
                phone = mobile,
                interCode = interCode,
                verifySceneType = LoginType2.MOBILE_LOGIN.code,
                merchantNo = merchantNo,
                acctType = 2
            )

            repository.sendSmsCode(request)
                .flowOn(Dispatchers.IO)
                .onStart { view.showLoading() }
                .catch { e ->
                    view.hideLoading()
                    ELog.error(tag, "sendSmsCode error", e)
                    val apiException = ApiExceptionMapper.INSTANCE.toApiException(e)
                    view.onSmsError(apiException)
                }
                .collect { response ->
                    view.hideLoading()
                    val verify = response.needVerify
                    // The response is handed to the view only when no verification is pending.
                    if (verify?.verifyType == null) {
                        view.onSmsSuccess(response)
                    } else {
                        // Risk control verification is required; resend the code once it passes
                        val result = YodaVerification.awaitVerification(verify, view::onNeedVerify)
                        if (result.verified == true) {
                            // The retry rebuilds the same request with no challenge data, since
                            // SendSmsRequest here carries none.
                            sendSmsCode(interCode, mobile, merchantNo)
                        } else {
                            view.onSmsError(
                                ApiException(
                                    errorCode = result.code ?: -1,
                                    errorMsg = result.message ?: "风控验证失败"
                                )
                            )
                        }
                    }
                }
        }
    }
}

package unnamed

import com.sankuai.rms.kmp.account.base.net.AccountLoginParams
import com.sankuai.rms.kmp.account.base.net.ApiException
import com.sankuai.rms.kmp.account.base.net.ChallengeInfo
import com.sankuai.rms.kmp.account.base.net.MobileLoginParams
import com.sankuai.rms.kmp.account.base.net.PhoneInfo
import com.sankuai.rms.kmp.account.base.net.SendSmsRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class EnterpriseLoginPresenter(private val view: TokenCallback) : BasePresenter(view), AccountLoginService {

    private val tag = "EnterpriseLoginPresenter"
    private val repository = LoginRepository2()

    override fun accountLogin(
        account: String,
        password: String,
        autoLogin: Boolean,
        merchantNo: String,
        challengeInfo: ChallengeInfo?,
    ) {
        // Blank input is rejected before any request is built, and the error is still delivered
        // through launchInUiScope so the view gets it in the same context as other callbacks.
        if (account.isEmpty() || password.isEmpty() || merchantNo.isEmpty()) {
            launchInUiScope {
                view.onError(ApiException(-1, "参数错误"))
            }
            return
        }

        launchInUiScope {
            val params = AccountLoginParams(
                organizationUnitNo = merchantNo,
                userName = account,
                password = password,
                token = AppInfoHelper.getAccountToken(),
                challengeInfo = challengeInfo,
            )
            // flowOn changes only the context of the upstream repository flow; onStart, catch and
            // collect run in the launchInUiScope context, so view calls stay there.
            repository.loginWithAccount(params)
                .flowOn(ThemeColors.accentColor)
                .onStart { view.showLoading() }
                .catch { e ->
                    view.hideLoading()
                    Logger.logger.error(tag, "accountLogin error", e)
                    val apiException = ApiExceptionMapper.toApiException(e)
                    view.onError(apiException)
                }
                .collect { token ->
                    view.hideLoading()
                    val verify = token.needVerify
                    // A token with no needVerify, or one without a verifyType, counts as a
                    // finished login.
                    if (verify?.verifyType == null) {
                        EnterprisePersistUtil.saveToken(token)
                        // Stored credentials follow the checkbox: unchecked removes any account
                        // saved earlier under this name.
                        if (autoLogin) {
                            EnterprisePersistUtil.saveAccount(account, password)
                        } else {
                            EnterprisePersistUtil.removeAccount(account)
                        }
                        view.onLoginSuccess(token)
                    } else {
                        // Risk control verification is required; retry the login with its challenge result
                        val result = YodaVerifier.awaitVerification(verify, getView()::onYodaVerify)
                        // verified is nullable, so a null result is treated the same as a failed
                        // check.
                        if (result.verified == true) {
                            // The retry starts a new coroutine with the same inputs plus the
                            // returned challengeInfo; if the server asks for verification again,
                            // the whole cycle repeats.
                            accountLogin(account, password, autoLogin, merchantNo, result.challengeInfo)
                        } else {
                            // When the verifier gives no code or message, -1 and a generic text
                            // are used.
                            view.onError(
                                ApiException(
                                    code = result.code ?: -1,
                                    message = result.message ?: "风控验证失败"
                                )
                            )
                        }
                    }
                }
        }
    }

    override fun mobileLogin(
        merchantNo: String,
        mobile: String,
        interCode: String,
        smsCode: String,
        challengeInfo: ChallengeInfo?,
    ) {
        launchInUiScope {
            val params = MobileLoginParams(
                businessLine = 600,
                phoneInfo = PhoneInfo(
                    internationalCode = interCode,
                    mobile = mobile
                ),
                smsCode = smsCode,
                organizationUnitNo = merchantNo,
                token = AppInfoHelper.getAccountToken(),
                challengeInfo = challengeInfo
            )

            repository.loginWithMobile(params)
                .flowOn(ThemeColors.accentColor)
                .onStart {
                    view.showLoading()
                }
                .catch { e ->
                    view.hideLoading()
                    Logger.logger.error(tag, "mobileLogin error", e)
                    val apiException = ApiExceptionMapper.toApiException(e)
                    view.onError(apiException)
                }
                .collect { token ->
                    view.hideLoading()
                    val verify = token.needVerify
                    // Mobile login saves the token only; unlike account login, no credentials are
                    // stored or removed.
                    if (verify?.verifyType == null) {
                        EnterprisePersistUtil.saveToken(token)
                        view.onLoginSuccess(token)
                    } else {
                        // Risk control verification is required; retry the login with its challenge result
                        val result = YodaVerifier.awaitVerification(verify, getView()::onYodaVerify)
                        if (result.verified == true) {
                            mobileLogin(merchantNo, mobile, interCode, smsCode, result.challengeInfo)
                        } else {
                            view.onError(
                                ApiException(
                                    code = result.code ?: -1,
                                    message = result.message ?: "风控验证失败"
                                )
                            )
                        }
                    }
                }
        }
    }

    fun getView(): TokenCallback = view

    fun sendSmsCode(
        interCode: String,
        mobile: String,
        merchantNo: String
    ) {
        launchInUiScope {
            val request = SendSmsRequest(
                phone = mobile,
                countryNo = interCode,
                type = LoginType2.MOBILE_LOGIN.code,
                orgUnitNo = merchantNo,
                scene = 2
            )

            repository.sendSmsCode(request)
                .flowOn(ThemeColors.accentColor)
                .onStart { view.showLoading() }
                .catch { e ->
                    view.hideLoading()
                    Logger.logger.error(tag, "sendSmsCode error", e)
                    val apiException = ApiExceptionMapper.toApiException(e)
                    // SMS failures go to onSmsError rather than onError, so the view can handle
                    // them separately from login failures.
                    view.onSmsError(apiException)
                }
                .collect { response ->
                    view.hideLoading()
                    val verify = response.needVerify
                    if (verify?.verifyType == null) {
                        view.onSmsSuccess(response)
                    } else {
                        // Risk control verification is required; resend the code once it passes
                        val result = YodaVerifier.awaitVerification(verify, getView()::onYodaVerify)
                        if (result.verified == true) {
                            // The resend rebuilds the same request; no challenge result is
                            // attached to it.
                            sendSmsCode(interCode, mobile, merchantNo)
                        } else {
                            view.onSmsError(
                                ApiException(
                                    code = result.code ?: -1,
                                    message = result.message ?: "风控验证失败"
                                )
                            )
                        }
                    }
                }
        }
    }
}

/*
 * Runs the SMS step of a password-recovery flow for a user who is not logged in: it asks for a
 * code to be sent, then checks the code the user enters, and reports each outcome to the view.
 * Both calls collect a repository flow on the IO dispatcher inside launchInUiScope. Each shows
 * loading when it starts and maps failures through ApiExceptionMapper before passing them to the
 * view. Sending is throttled by the timestamp in lastSendTime. If a send returns a risk-check
 * demand, the code waits for that check and, if it passes, sends again.
 */
package unnamed

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.rms.kmp.account.base.net.ApiException
import com.sankuai.rms.kmp.account.base.net.SendSmsRequest
import com.sankuai.rms.kmp.account.manager.net.VerifySmsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class VerifyPresenter2(override val view: VerifySmsListener) : BasePresenter2(view) {
    private val verifyApi = ResetRepository()
    private val smsApi = AccountRepository()
    /**
     * Minimum gap between accepted sends, in milliseconds (1000).
     */
    private val minSendInterval = 1 * 1000
    private val TAG = "VerifyPresenter"
    private var lastSendTime = 0L
    override fun sendSmsCode(interCode: String, mobile: String, merchantNo: String) {
        // 防抖处理(采用时间戳方式)
        if (ScopeHolder.INSTANCE.scope.now().toEpochMilliseconds() - lastSendTime < minSendInterval) {
            // A call inside the interval is dropped silently, with no view callback; e.g. last
            // send at 5000 ms and a call at 5600 ms gives 600 < 1000.
            return
        }
        // The time is stored before the request runs, so even a failed request blocks repeats for
        // the next second.
        lastSendTime = ScopeHolder.INSTANCE.scope.now().toEpochMilliseconds()

        launchInUiScope {
            val mobile: String = mobile
            val merchantNo: String = merchantNo
            val interCode: String = interCode
            smsApi.sendSmsCode(
                request = SendSmsRequest(
                    phone = mobile,
                    interCode = interCode,
                    verifySceneType = LoginType2.UNLOGIN_FIND_PWD.code,
                    merchantNo = merchantNo,
                    platform = ParamsManager.INSTANCE.params?.platform?.toInt() ?: 0
                )
            )
                .flowOn(Dispatchers.IO)
                .onStart { view.showLoading() }
                .catch {
                    // Loading is hidden here and again in collect, because this chain has no
                    // onCompletion.
                    view.hideLoading()
                    ELog.error(TAG, "sendSmsCode fail", it)
                    view.onErrorMessage(ApiExceptionMapper.INSTANCE.toApiException(it))
                }
                .collect { value ->
                    view.hideLoading()

                    val needVerify = value.needVerify
                    // A non-null verifyType means the server wants an extra risk check before it
                    // sends the code.
                    if (needVerify?.verifyType != null) {
                        val result = YodaVerification.awaitVerification(
                            info = needVerify,
                            onYodaVerify = view::onNeedVerify
                        )
                        // verified is nullable, so null counts as failure. A missing code becomes
                        // -1, and a missing message falls back to the default text.
                        if (result.verified == true)
                            // The retry re-enters sendSmsCode, so it passes through the throttle
                            // check again and updates lastSendTime.
                            sendSmsCode(interCode, mobile, merchantNo)
                        else
                            view.onErrorMessage(
                                ApiException(
                                    result.code ?: -1,
                                    result.message ?: "风控验证失败"
                                )
                            )
                    } else {
                        view.onSmsResent()
                    }
                }
        }
    }

    override fun verifySmsCode(interCode: String, mobile: String, smsCode: String, merchantNo: String) {
        launchInUiScope {
            verifyApi.verifySmsCode(
                request = VerifySmsRequest(
                phone = mobile,
                smsCode = smsCode,
                merchantNo = merchantNo,
                    verifySceneType = LoginType2.UNLOGIN_FIND_PWD.code,
                    platform = ParamsManager.INSTANCE.params?.platform?.toInt() ?: 0,
                interCode = interCode
                )
            )
                .flowOn(Dispatchers.IO)
                .onStart { view.showLoading() }
                .onCompletion {
                    // onCompletion runs on success, on error and on cancellation, so loading is
                    // hidden in every case.
                    view.hideLoading()
                }
                .catch {
                    ELog.error(TAG, "verifySmsCode fail", it)
                    // Failures here go to onError, while sendSmsCode reports them through
                    // onErrorMessage.
                    view.onError(ApiExceptionMapper.INSTANCE.toApiException(it))
                }
                .collect {
                    view.onVerifySuccess(it)
                }
        }
    }
}

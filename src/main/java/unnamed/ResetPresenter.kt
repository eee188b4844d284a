/*
 * Resets a merchant password. It builds a ResetPasswordRequest, collects the repository flow in
 * the UI scope, and reports loading, success or a mapped ApiException to the view. When the
 * response asks for risk-control verification, it waits for that verification. If verification
 * passes, it calls itself again with the returned challenge; otherwise it reports an error.
 */
package unnamed

import com.sankuai.rms.kmp.account.base.net.ApiException
import com.sankuai.rms.kmp.account.base.net.ChallengeInfo
import com.sankuai.rms.kmp.account.manager.net.ResetPasswordRequest
import com.sankuai.ngboss.baselibrary.log.ELog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class ResetPresenter(override val view: ResetPasswordListener) : BasePresenter(view) {

    private val tag: String = "ResetPresenter"
    private val repository = ResetRepository()

    fun resetPassword(ticket: String, password: String, phone: String, merchantNo: String) {
        // The first attempt carries no challenge; only the retry after verification supplies one.
        resetPasswordWithChallenge(ticket, password, phone, merchantNo, null)
    }

    fun resetPasswordWithChallenge(
        ticket: String,
        password: String,
        phone: String,
        merchantNo: String,
        challengeInfo: ChallengeInfo?
    ) {
        launchInUiScope {
            // The account token is sent as fingerprint, and a null token is sent as an empty
            // string.
            val accountToken: String? = AppInfoHelper.INSTANCE.accountToken
            val request = ResetPasswordRequest(
                smsVerifyToken = ticket,
                phone = phone,
                newPwd = password,
                fingerprint = accountToken ?: "",
                challengeInfo = challengeInfo,
                interCode = "86",
                resetPwdScene = 7,
                merchantNo = merchantNo
            )
            // flowOn affects only the upstream repository flow; onStart, catch and collect run in
            // the launchInUiScope context.
            repository.resetPassword(request)
                .flowOn(Dispatchers.Main)
                .onStart { view.showLoading() }
                .catch {
                    // Loading is hidden here and in collect, so it closes whether the flow fails
                    // or emits.
                    view.hideLoading()
                    ELog.error(tag, "resetPasswordByMerchant error", it)
                    view.onError(ApiExceptionMapper.INSTANCE.toApiException(it))
                }
                .collect { response ->
                    view.hideLoading()
                    val needVerify = response.needVerify
                    // A response with no needVerify, or with a null verifyType, counts as success.
                    if (needVerify?.verifyType == null)
                        view.onSuccess()
                    else {
                        // Risk-control verification; retry with the returned challenge once it passes
                        val result = YodaVerification.awaitVerification(needVerify, view::onNeedVerify)
                        if (result.verified == true) {
                            // The retry is a full new request with the same inputs. If the server
                            // asks for verification again, the cycle repeats.
                            resetPasswordWithChallenge(ticket, password, phone, merchantNo, result.challengeInfo)
                        } else {
                            // A missing code becomes -1, and a missing message becomes the default
                            // text.
                            view.onError(ApiException(result.code ?: -1, result.message ?: "风控验证失败"))
                        }
                    }
                }

        }

    }

}

package unnamed

import com.sankuai.rms.kmp.account.base.net.ApiException
import com.sankuai.rms.kmp.account.base.net.ChallengeInfo
import com.sankuai.rms.kmp.account.manager.net.ResetPasswordRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class ResetPresenter(override val view: ResetPasswordListener) : BasePresenter(view) {

    private val tag: String = "ResetPresenter"
    val repository = ResetRepository()

    /**
     * Sends no challenge; a risk-control prompt, if returned, is handled inside
     * resetPasswordWithChallenge.
     */
    fun resetPassword(ticket: String, password: String, phone: String, merchantNo: String) {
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
            // Read on every launch, so a retry after verification uses the current token.
            val accountToken: String? = AppInfoHelper.accountToken
            val request = ResetPasswordRequest(
                ticket = ticket,
                phone = phone,
                password = password,
                accountToken = accountToken,
                challengeInfo = challengeInfo,
                areaCode = "86",
                type = 7,
                merchantNo = merchantNo
            )
            repository.resetPassword(request)
                .flowOn(Dispatchers.Main)
                .onStart { view.showLoading() }
                .catch {
                    // Errors skip collect, so loading must also be hidden here.
                    view.hideLoading()
                    LOG.e(tag, "resetPasswordByMerchant error", it)
                    view.showError(ErrorMapper.toApiException(it))
                }
                .collect { response ->
                    view.hideLoading()
                    val needVerify = response.needVerify
                    // Success only when no verification type comes back; a needVerify without
                    // verifyType still counts as success.
                    if (needVerify?.verifyType == null)
                        view.showSuccess()
                    else {
                        // Risk-control verification; retry with the returned challenge once it passes
                        val result = YodaVerifier.awaitVerification(response.needVerify, view::onYodaVerify)
                        if (result.verified == true) {
                            // Sends the whole request again with the passed challenge; the
                            // response may ask for verification again.
                            resetPasswordWithChallenge(ticket, password, phone, merchantNo, result.challengeInfo)
                        } else {
                            // Uses -1 and a default message when the verifier gives no code or
                            // message.
                            view.showError(ApiException(result.code ?: -1, result.message ?: "风控验证失败"))
                        }
                    }
                }

        }

    }

}

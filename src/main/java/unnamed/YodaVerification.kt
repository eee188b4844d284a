package unnamed

import com.sankuai.rms.kmp.account.base.net.ChallengeInfo
import com.sankuai.rms.kmp.account.base.net.NeedVerify
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Waits for the risk-control check that a response asked for.
 */
object YodaVerification {

    /**
     * Hands the check to onYodaVerify and suspends until its callback reports: a pass gives the
     * challenge (both codes, from the "request_code" and "response_code" entries) to send again,
     * a cancel or failure gives verified false with the code and message.
     */
    suspend fun awaitVerification(
        info: NeedVerify,
        onYodaVerify: (NeedVerify, YodaCallback) -> Unit
    ): ChallengeResult = suspendCancellableCoroutine { cont ->
        onYodaVerify(info, object : YodaCallback {
            override fun onVerified(data: Map<String, String>?) {
                val challenge = ChallengeInfo(data?.get("request_code"), data?.get("response_code"), info.secondVerify)
                if (cont.isActive) cont.resume(ChallengeResult(true, challenge, null, null))
            }

            override fun onCancel() {
                if (cont.isActive) cont.resume(ChallengeResult(false, null, -1, "取消验证"))
            }

            override fun onFail(code: Int, message: String?) {
                if (cont.isActive) cont.resume(ChallengeResult(false, null, code, message))
            }
        })
    }
}

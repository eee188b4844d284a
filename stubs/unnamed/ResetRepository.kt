package unnamed

import com.sankuai.rms.kmp.account.manager.net.ResetPasswordRequest
import com.sankuai.rms.kmp.account.manager.net.ResetPasswordResponse
import com.sankuai.rms.kmp.account.manager.net.VerifySmsRequest
import com.sankuai.rms.kmp.account.manager.net.VerifySmsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Stand-in for the enterprise (SSO) account service's find-password requests (a sign-in service
 * that is not rebuilt; the back-end stand-in serves no enterprise accounts): every request is
 * refused with a KmpApiException, which the presenters map to the message they show.
 */
internal class ResetRepository {

    /** Checks the find-password code; refused here. */
    fun verifySmsCode(request: VerifySmsRequest): Flow<VerifySmsResponse> = flow {
        throw KmpApiException(-1, "暂不支持企业账号")
    }

    /** Sets the new password; refused here. */
    fun resetPassword(request: ResetPasswordRequest): Flow<ResetPasswordResponse> = flow {
        throw KmpApiException(-1, "暂不支持企业账号")
    }
}

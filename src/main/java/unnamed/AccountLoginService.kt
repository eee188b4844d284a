package unnamed

import com.sankuai.rms.kmp.account.base.net.ChallengeInfo

/**
 * Enterprise log-in by account and password or by phone and code; challengeInfo carries a passed
 * risk-control check when the request is sent again.
 */
interface AccountLoginService {

    fun accountLogin(
        account: String,
        password: String,
        autoLogin: Boolean,
        merchantNo: String,
        challengeInfo: ChallengeInfo? = null,
    )

    fun mobileLogin(
        merchantNo: String,
        mobile: String,
        interCode: String,
        smsCode: String,
        challengeInfo: ChallengeInfo? = null,
    )
}

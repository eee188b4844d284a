/*
 * Wraps three account HTTP POST calls (account login, mobile verification-code login and SMS code
 * sending) as cold flows. When a flow is collected, it builds a response-type descriptor, sends
 * the request through the shared network adaptor and emits the one decoded result. Nothing is sent
 * until collection, and each new collection sends a new request.
 */
package unnamed

import com.sankuai.rms.kmp.account.base.net.AccountLoginParams
import com.sankuai.rms.kmp.account.base.net.MobileLoginParams
import com.sankuai.rms.kmp.account.base.net.SendSmsRequest
import com.sankuai.rms.kmp.account.base.net.SendSmsResponse
import com.sankuai.rms.kmp.account.base.net.TokenBaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.reflect.typeOf

/**
 * 账户仓库类，处理账户相关的 API 调用
 */
internal class AccountRepository {

    /**
     * 使用账号登录
     */
    suspend fun loginWithAccount(params: AccountLoginParams): Flow<TokenBaseModel> = flow {
        // The reified TokenBaseModel type is mapped into the descriptor passed as responseInfo, so
        // the adaptor is told which result type the request produces.
        val responseInfo: RmsResponseInfo =
            KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<TokenBaseModel>())

        // The body is the params object itself, with null params and an empty query map adding no
        // query data; the headers are the common headers with location appended.
        val response: TokenBaseModel = RmsNetworkManager.INSTANCE.adaptor.request(
            service = AppInfoHelper.INSTANCE.accountApiName,
            method = "post",
            path = "/api/v1/login/sso/account",
            headers = AppInfoHelper.INSTANCE.appendLocation(AppInfoHelper.INSTANCE.getHeaders()),
            params = null,
            body = params,
            showError = true,
            timeout = -1L,
            queryParams = emptyMap(),
            responseInfo = responseInfo
        )
        // One value is emitted per collection; an exception from the request propagates to the
        // collector instead.
        emit(response)
    }

    /**
     * 使用手机验证码登录
     */
    suspend fun loginWithMobile(params: MobileLoginParams): Flow<TokenBaseModel> = flow {
        val responseInfo: RmsResponseInfo =
            KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<TokenBaseModel>())

        // Same call shape as account login, differing only in path and body type.
        val response: TokenBaseModel = RmsNetworkManager.INSTANCE.adaptor.request(
            service = AppInfoHelper.INSTANCE.accountApiName,
            method = "post",
            path = "/api/v1/login/sso/mobile/code",
            headers = AppInfoHelper.INSTANCE.appendLocation(AppInfoHelper.INSTANCE.getHeaders()),
            params = null,
            body = params,
            showError = true,
            timeout = -1L,
            queryParams = emptyMap(),
            responseInfo = responseInfo
        )
        emit(response)
    }

    /**
     * 发送短信验证码
     */
    suspend fun sendSmsCode(request: SendSmsRequest): Flow<SendSmsResponse> = flow {
        val responseInfo: RmsResponseInfo =
            KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<SendSmsResponse>())

        // Unlike both login calls, the headers here come from getHeaders() without appendLocation.
        val response: SendSmsResponse = RmsNetworkManager.INSTANCE.adaptor.request(
            service = AppInfoHelper.INSTANCE.accountApiName,
            method = "post",
            path = "/api/v1/login/verify/sendSmsCode",
            headers = AppInfoHelper.INSTANCE.getHeaders(),
            params = null,
            body = request,
            showError = true,
            timeout = -1L,
            queryParams = emptyMap(),
            responseInfo = responseInfo
        )
        emit(response)
    }
}

package unnamed

import com.sankuai.rms.kmp.account.base.net.AccountLoginParams
import com.sankuai.rms.kmp.account.base.net.MobileLoginParams
import com.sankuai.rms.kmp.account.base.net.SendSmsRequest
import com.sankuai.rms.kmp.account.base.net.SendSmsResponse
import com.sankuai.rms.kmp.account.base.net.TokenBaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 账户仓库类，处理账户相关的 API 调用
 */
internal class AccountRepository {

    /**
     * 使用账号登录
     */
    suspend fun loginWithAccount(params: AccountLoginParams): Flow<TokenBaseModel> = flow {
        // The flow is cold: the request is sent only when the flow is collected, and again on each
        // collection.
        val responseInfo: RequestInfo<TokenBaseModel> =
            KmpTypeMapper.toRequestInfo(TokenBaseModel::class)

        // Any error thrown by the request goes to the collector, and nothing is emitted.
        val response = RmsNetworkManager.adaptor.request(
            apiName = AppInfoHelper.accountApiName,
            method = "post",
            urlPath = "/api/v1/login/sso/account",
            headers = AppInfoHelper.appendLocation(AppInfoHelper.getHeaders()),
            urlParams = null,
            body = params,
            auth = true,
            timeout = -1L,
            providers = emptyMap(),
            retType = responseInfo
        )
        // Emits exactly one value for each collection.
        emit(response)
    }

    /**
     * 使用手机验证码登录
     */
    suspend fun loginWithMobile(params: MobileLoginParams): Flow<TokenBaseModel> = flow {
        val responseInfo: RequestInfo<TokenBaseModel> =
            KmpTypeMapper.toRequestInfo(TokenBaseModel::class)

        // Uses the same headers as account login, with location appended.
        val response = RmsNetworkManager.adaptor.request(
            apiName = AppInfoHelper.accountApiName,
            method = "post",
            urlPath = "/api/v1/login/sso/mobile/code",
            headers = AppInfoHelper.appendLocation(AppInfoHelper.getHeaders()),
            urlParams = null,
            body = params,
            auth = true,
            timeout = -1L,
            providers = emptyMap(),
            retType = responseInfo
        )
        emit(response)
    }

    /**
     * 发送短信验证码
     */
    suspend fun sendSmsCode(request: SendSmsRequest): Flow<SendSmsResponse> = flow {
        val responseInfo: RequestInfo<SendSmsResponse> =
            KmpTypeMapper.toRequestInfo(SendSmsResponse::class)

        // Unlike the login calls, this request sends the headers without appending location.
        val response = RmsNetworkManager.adaptor.request(
            apiName = AppInfoHelper.accountApiName,
            method = "post",
            urlPath = "/api/v1/login/verify/sendSmsCode",
            headers = AppInfoHelper.getHeaders(),
            urlParams = null,
            body = request,
            auth = true,
            timeout = -1L,
            providers = emptyMap(),
            retType = responseInfo
        )
        // Emits the single response, and the flow then completes.
        emit(response)
    }
}

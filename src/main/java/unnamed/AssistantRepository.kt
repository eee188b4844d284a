/*
 * Fetches the AI assistant entrance config and the operations list config, each with an
 * empty-parameter POST in the "rmsAPI" scope. The list fetch also saves its entry configs and
 * toasts to `AssistantStorage` before returning. Both methods log a `KmpApiException`, including
 * its code, message and extra, and return null. Exceptions of other types propagate to the caller.
 */
package unnamed

import com.sankuai.ng.rms.assistant.kmp.data.model.AssistantEntranceResponse
import com.sankuai.ng.rms.assistant.kmp.data.model.AssistantListResponse

/**
 * AI 助手数据仓库
 */
class AssistantRepository {

    companion object {
        private const val TAG = "AssistantRepository"

        /** 获取ai助手配置URL */
        private const val URL_GET_AI_ASSISTANT_ENTRANCE = "/api/v1/aiassistant/entrance"

        /**
         * 运营AI小助手配置
         */
        private const val URL_GET_AI_ASSISTANT_LIST = "/api/v1/aiassistant/entry-toast/list"
    }

    /**
     * 获取 AI 助手配置
     */
    suspend fun fetchAiAssistantEntrance(): AssistantEntranceResponse? {
        // Only `KmpApiException` is caught here, so a null return means the request failed with
        // that exception.
        return try {
            val response = rmsNetworkManager.request<AssistantEntranceResponse>(
                scope = "rmsAPI",
                type = "post",
                url = URL_GET_AI_ASSISTANT_ENTRANCE,
                paramsMap = mapOf(),
            )
            logger.d(TAG, "getAiAssistantEntrance: request success")
            response
        } catch (e: KmpApiException) {
            logger.e(TAG, "getAiAssistantEntrance: request failed, errorCode=${e.errorCode}, errorMsg=${e.errorMsg}, extra=${e.extra}")
            null
        }
    }

    /**
     * 获取运营AI小助手配置列表
     */
    suspend fun fetchAiAssistantList(): AssistantListResponse? {
        return try {
            val response = rmsNetworkManager.request<AssistantListResponse>(
                scope = "rmsAPI",
                type = "post",
                url = URL_GET_AI_ASSISTANT_LIST,
                paramsMap = mapOf(),
            )
            // Either list logs a count of 0 when it is null.
            logger.d(TAG, "getAiAssistantList: request success, entryConfigCount=${response.entryConfig?.size ?: 0}, entryToastCount=${response.entryToastList?.size ?: 0}")

            // 持久化 entryConfig 数据
            response.entryConfig?.let { entryConfig ->
                AssistantStorage.saveEntryConfigs(entryConfig)
                logger.d(TAG, "getAiAssistantList: entryConfig persisted, size=${entryConfig.size}")
            }

            // 持久化 entryToastList 数据
            response.entryToastList?.let { entryToastList ->
                AssistantStorage.saveEntryToasts(entryToastList)
                logger.d(TAG, "getAiAssistantList: entryToastList persisted, size=${entryToastList.size}")
            }

            // The response is returned only after both saves finish. A null list skips its save,
            // so whatever was stored earlier for it stays untouched.
            response
        } catch (e: KmpApiException) {
            logger.e(TAG, "getAiAssistantList: request failed, errorCode=${e.errorCode}, errorMsg=${e.errorMsg}, extra=${e.extra}")
            null
        }
    }
}

/*
 * Fetches login-agreement templates and records which ones the user signed. It bridges
 * callback-style remote calls into suspend functions. A successful query converts templates to
 * items and caches them by bizLine and sceneId; signLoginAgreement later reads template ids from
 * that cache. So a query must succeed before a sign with the same keys can proceed. Every outcome,
 * including thrown errors, comes back as an AgreementResult, and failed queries fall back to the
 * factory's item list.
 */
package unnamed

import com.sankuai.ng.rms.boss.home.kmp.agreement.AgreementSignDim
import com.sankuai.ng.rms.boss.home.kmp.agreement.AgreementSignReq
import com.sankuai.ng.rms.boss.home.kmp.agreement.AgreementTemplateTO
import com.sankuai.ng.rms.boss.home.kmp.agreement.RmsAgreementItem
import com.sankuai.ngboss.baselibrary.log.ELog as BossLogger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal object RmsBossAgreementManager {
    private val agreementRemote = AgreementApi()
    private val agreementCache = AgreementCache()

    suspend fun queryLoginAgreement(
        bizLine: Int = 600,
        sceneId: Int = 1
    ): AgreementResult<List<RmsAgreementItem>> {
        return try {
            BossLogger.info(TAG, "query login agreement start, bizLine=$bizLine, sceneId=$sceneId")
            // The remote call receives the continuation `it`. Its return value is handed back as
            // the lambda result, so it must be either the template list or the suspension marker,
            // with the list resumed later.
            val templates = suspendCoroutineUninterceptedOrReturn<List<AgreementTemplateTO>> { agreementRemote.fetchTemplatesByScene(bizLine, sceneId, it) }
            val agreementItems = AgreementItemFactory.INSTANCE.toAgreementItems(templates)
            // Templates that convert to no items count as a failure and are not cached.
            if (agreementItems.isEmpty()) {
                BossLogger.warn(TAG, "query login agreement returned no displayable item")
                AgreementResult(
                    success = false,
                    data = AgreementItemFactory.INSTANCE.getAgreementItems(),
                    msg = "no displayable agreement"
                )
            } else {
                // Writes to the cache only on a non-empty result, so a failed query leaves earlier
                // cached ids in place.
                agreementCache.saveQueryState()
                agreementCache.saveTemplateCache(bizLine = bizLine, sceneId = sceneId, templates = agreementItems)
                BossLogger.info(TAG, "query login agreement success, count=${agreementItems.size}")
                AgreementResult(success = true, data = agreementItems)
            }
        } catch (apiError: KmpApiException) {
            BossLogger.error(TAG, "query login agreement fail: $apiError")
            AgreementResult(
                success = false,
                data = AgreementItemFactory.INSTANCE.getAgreementItems(),
                code = apiError.errorCode,
                msg = apiError.errorMsg
            )
        } catch (e: Throwable) {
            BossLogger.error(TAG, "query login agreement error: ${e.message}")
            AgreementResult(
                success = false,
                data = AgreementItemFactory.INSTANCE.getAgreementItems(),
                msg = e.message
            )
        }
    }

    suspend fun signLoginAgreement(
        accId: Long,
        bizLine: Int = 600,
        sceneId: Int = 1,
        timestamp: Long = ClockHelper.currentMillis()
    ): AgreementResult<Boolean> {
        // Must use the same bizLine and sceneId that queryLoginAgreement cached under, or the
        // lookup yields nothing.
        val templateIds = agreementCache.loadTemplateIds(bizLine = bizLine, sceneId = sceneId)
        if (templateIds.isEmpty()) {
            BossLogger.warn(TAG, "sign login agreement skip, cached templateIds are empty")
            return AgreementResult(success = false, data = false, msg = "cached templateIds are empty")
        }
        return signWithTemplates(
            templateIds = templateIds,
            accId = accId,
            bizLine = bizLine,
            sceneId = sceneId,
            timestamp = timestamp
        )
    }

    /**
     * Sends a sign request for the given templates. It returns success only when the remote
     * reports true, and returns failure for invalid input or any exception.
     */
    suspend fun signWithTemplates(
        templateIds: List<Long>,
        accId: Long,
        bizLine: Int,
        sceneId: Int,
        timestamp: Long
    ): AgreementResult<Boolean> {
        // Non-positive ids are dropped, for example [0, 12, -3] becomes [12].
        val validTemplateIds = templateIds.filter { it > 0L }
        if (accId <= 0L || validTemplateIds.isEmpty()) {
            BossLogger.warn(TAG, "sign login agreement skip, accId=$accId, templateCount=${validTemplateIds.size}")
            return AgreementResult(
                success = false,
                data = false,
                msg = "invalid accId or templateIds"
            )
        }
        return try {
            BossLogger.info(TAG, "sign login agreement start, templateCount=${validTemplateIds.size}")
            // Same continuation bridge as the query; the account id is sent as the signing
            // dimension's firstDim.
            val signed = suspendCoroutineUninterceptedOrReturn<Boolean> { agreementRemote.signAgreement(
                AgreementSignReq(
                    bizLine = bizLine,
                    sceneId = sceneId,
                    agreementTemplateIds = validTemplateIds,
                    signTime = timestamp,
                    signDim = AgreementSignDim(firstDim = accId)
                ),
                it
            ) }
            if (signed) {
                BossLogger.info(TAG, "sign login agreement success")
            } else {
                BossLogger.warn(TAG, "sign login agreement returned unsuccessful result")
            }
            // A false from the remote becomes success = false without any exception.
            AgreementResult(success = signed, data = signed)
        } catch (apiError: KmpApiException) {
            BossLogger.error(TAG, "sign login agreement fail: $apiError")
            AgreementResult(success = false, data = false, code = apiError.errorCode, msg = apiError.errorMsg)
        } catch (e: Throwable) {
            BossLogger.error(TAG, "sign login agreement error: ${e.message}")
            AgreementResult(success = false, data = false, msg = e.message)
        }
    }

    private const val TAG = "RmsBossAgreementManager"
}

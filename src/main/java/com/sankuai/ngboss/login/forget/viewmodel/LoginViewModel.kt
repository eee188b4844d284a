package com.sankuai.ngboss.login.forget.viewmodel

import com.sankuai.ng.rms.boss.home.kmp.agreement.RmsAgreementItem
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.login.model.ProtocolTO
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ObservableValue
import unnamed.RmsBossAgreementManager

class LoginViewModel : BaseViewModel() {

    companion object

    @JvmField
    var loading = ObservableValue<Boolean>()

    @JvmField
    var submitting = ObservableValue<Boolean>()

    // Page state shared by the log-in pages of one screen
    @JvmField
    val hasHistoryAccount = ObservableValue<Boolean>()

    @JvmField
    val accountsAvailable = ObservableValue<Boolean>()

    @JvmField
    val dropdownShowing = ObservableValue<Boolean>()

    @JvmField
    val popupShowing = ObservableValue<Boolean>()

    @JvmField
    val switchLogin = ObservableValue<Boolean>()

    @JvmField
    val nonMainlandMode = ObservableValue<Boolean>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val protocolsLiveData = ObservableValue<List<ProtocolTO>>()

    /**
     * The protocols the pages link to: the loaded ones, or the built-in ones until they arrive.
     */
    val protocols: List<ProtocolTO>
        get() = protocolsLiveData.value ?: defaultProtocols

    // Built-in protocols used when the server returns none or the request fails
    val defaultProtocols: List<ProtocolTO> = listOf(
        ProtocolTO(801, "产品服务协议", -1L, null, null),
        ProtocolTO(803, "隐私政策", -1L, null, null)
    )

    /**
     * Loads the log-in protocols of the scene from the server through the agreement manager, which
     * keeps their template ids for the signing after the store choice; without [refresh] only while
     * none are loaded yet.
     */
    fun fetchProtocols(refresh: Boolean) {
        if (!refresh && protocolsLiveData.value != null) {
            return
        }
        scope.launch(Dispatchers.IO) {
            try {
                val result = RmsBossAgreementManager.queryLoginAgreement()
                val list: List<RmsAgreementItem> = result.data ?: emptyList()
                val loaded = list.map { convertAgreement(it) }
                withContext(Dispatchers.Main) {
                    protocolsLiveData.value = if (loaded.isEmpty()) defaultProtocols else loaded
                }
            } catch (e: Throwable) {
                ELog.debug("LoginViewModel", "get protocols failed, using fallback: ${e.message}")
                withContext(Dispatchers.Main) {
                    protocolsLiveData.value = defaultProtocols
                }
            }
        }
    }

    private fun convertAgreement(item: RmsAgreementItem): ProtocolTO =
        ProtocolTO(item.type, item.title, item.templateId ?: -1L, item.url, item.url)

    /**
     * Reloads what the pages show (the protocols).
     */
    fun refresh(force: Boolean) {
        fetchProtocols(force)
    }

    /**
     * Records whether a log-in is in progress.
     */
    fun updateLoginFlag(inProgress: Boolean) {
        submitting.value = inProgress
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}

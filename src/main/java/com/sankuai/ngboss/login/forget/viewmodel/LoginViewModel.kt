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

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    var loading = ObservableValue<Boolean>()

    @JvmField
    var submitting = ObservableValue<Boolean>()

    private val protocolsLiveData = ObservableValue<List<ProtocolTO>>()

    val protocols: ObservableValue<List<ProtocolTO>>
        get() = protocolsLiveData

    // Built-in protocols used when the server returns none or the request fails
    val defaultProtocols: List<ProtocolTO> = listOf(
        ProtocolTO(801, "产品服务协议"),
        ProtocolTO(803, "隐私政策")
    )

  private fun convertAgreement(item: RmsAgreementItem): ProtocolTO =
      ProtocolTO(item.type, item.title, item.templateId ?: -1L, item.url)

  fun loadProtocols(refresh: Boolean) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = RmsBossAgreementManager.queryLoginAgreement()
                val list: List<RmsAgreementItem> = result.data ?: emptyList()
                val protocols = list.map { convertAgreement(it) }
                withContext(Dispatchers.Main) {
                    protocolsLiveData.value = if (protocols.isEmpty()) defaultProtocols else protocols
                }
            } catch (e: Throwable) {
                ELog.debug("LoginViewModel", "get protocols failed, using fallback: ${e.message}")
                withContext(Dispatchers.Main) {
                    protocolsLiveData.value = defaultProtocols
                }
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}

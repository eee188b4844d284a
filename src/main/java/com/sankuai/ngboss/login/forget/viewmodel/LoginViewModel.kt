package com.sankuai.ngboss.login.forget.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.login.model.ProtocolRepository
import com.sankuai.ngboss.login.model.ProtocolTO
import kotlin.jvm.JvmField
import unnamed.ObservableValue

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

    private val repository = ProtocolRepository()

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
     * Loads the log-in protocols of the scene from the server; without [refresh] only while none
     * are loaded yet.
     */
    fun fetchProtocols(refresh: Boolean) {
        if (!refresh && protocolsLiveData.value != null) {
            return
        }
        repository.fetchProtocols(object : NgBossCallback<List<ProtocolTO>>() {
            override fun onSuccess(t: List<ProtocolTO>?) {
                protocolsLiveData.value = if (t.isNullOrEmpty()) defaultProtocols else t
            }

            override fun onFailure(code: Int, msg: String?) {
                protocolsLiveData.value = defaultProtocols
            }
        })
    }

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
}

/*
 * Receives the protocols that still need signing and publishes them to protocols; failure only
 * logs, so protocols keeps any earlier list.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO

internal class SignProtocolCallback constructor (cancelableSwitch: Boolean, private val viewModel: HomeViewModel) :
    HomeViewModel.LoadingObserver<List<ProtocolTO>>(cancelableSwitch, viewModel){
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        ELog.debug("HomeViewModel", "queryNeedSignProtocols: onFailure() called with: code = $code, msg = $msg")
    }

    /**
     * An empty list is published as is, whereas a failure publishes nothing.
     */
    override fun onSuccess2(data: List<ProtocolTO>) {
        super.onSuccess2(data)
        viewModel.protocols.value = data
    }
}

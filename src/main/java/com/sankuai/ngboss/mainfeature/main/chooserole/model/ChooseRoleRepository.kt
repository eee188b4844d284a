/*
 * Turns ChooseRoleApi calls into callback-driven requests. Each call runs through the async
 * response transformer, switches to the main thread, and then hands its result or failure to the
 * given NgBossCallback.
 */
package com.sankuai.ngboss.mainfeature.main.chooserole.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.ChooseRoleTO
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO

import io.reactivex.android.schedulers.AndroidSchedulers

class ChooseRoleRepository {

    /**
     * One service proxy is created eagerly for each repository instance.
     */
    private val api = ServiceFactory.create(ChooseRoleApi::class.java)

    fun loadRoles(callback: NgBossCallback<List<RoleTO>>) {
        api.fetchRoleLayout()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun chooseRole(roleId: Int, callback: NgBossCallback<Any>) {
        // Only the role id goes into the request body.
        val to = ChooseRoleTO(roleId)
        api.chooseRole(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}

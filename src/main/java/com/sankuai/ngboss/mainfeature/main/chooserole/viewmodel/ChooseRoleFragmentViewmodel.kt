/*
 * Fetches the role list and switches the current role through ChooseRoleRepository. The success
 * callbacks publish results into LiveData for observers, while the error callbacks only show the
 * server message as a toast through showToast.
 */
package com.sankuai.ngboss.mainfeature.main.chooserole.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.main.chooserole.model.ChooseRoleRepository
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO

class ChooseRoleFragmentViewmodel : StateViewModel() {

    val roles = MutableLiveData<List<RoleTO>>()
    /**
     * Holds the raw payload of a successful role switch exactly as received, so observers may get
     * null or any type.
     */
    val switchResult = MutableLiveData<Any>()

    private val repository = ChooseRoleRepository()

    fun fetchRoles() {
        repository.loadRoles(RoleListCallback())
    }

    fun switchRole(roleId: Int) {
        repository.chooseRole(roleId, SwitchRoleCallback())
    }

    inner class SwitchRoleCallback : NgBossCallback<Any>(this@ChooseRoleFragmentViewmodel) {

        override fun onSuccess3(t: Any?) {
            switchResult.value = t
        }

        override fun onError3(code: Int, message: String?) {
            showToast(message)
        }
    }

    inner class RoleListCallback : NgBossCallback<Any>(this@ChooseRoleFragmentViewmodel) {

        override fun onSuccess3(t: Any?) {
            // The payload arrives untyped and is cast to a nullable role list; a non-list payload
            // throws ClassCastException here.
            @Suppress("UNCHECKED_CAST")
            handleRoles(t as List<RoleTO>?)
        }

        fun handleRoles(list: List<RoleTO>?) {
            roles.value = list
        }

        override fun onError3(code: Int, message: String?) {
            showToast(message)
        }
    }
}

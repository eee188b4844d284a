/*
 * Loads the workbench menu through WorkBenchLoader and exposes it as LiveData. menuLiveData holds
 * the raw WorkBenchTO, and itemsLiveData flattens it into display items. loadWorkBench sends the
 * request with a MenuLoadCallback, which sets the view model state, raises GlobalFlag when the
 * elements of the first account-layout category differ from the previous load, and stores the new
 * TO. On failure the state becomes 2, and the callback either opens ChooseRoleFragment or shows
 * the message as a toast.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel
import com.sankuai.ngboss.mainfeature.main.GlobalFlag
import com.sankuai.ngboss.mainfeature.main.chooserole.view.ChooseRoleFragment
import com.sankuai.ngboss.mainfeature.main.workbench.model.WorkBenchLoader
import com.sankuai.ngboss.mainfeature.main.workbench.model.WorkBenchTO

class WorkBenchViewModel : BusinessViewModel() {

    val menuLiveData = MutableLiveData<WorkBenchTO>()

    /**
     * Recomputed by mapToItems whenever menuLiveData changes; it is read-only to observers.
     */
    val itemsLiveData: LiveData<List<Any>?> = Transformations.map(menuLiveData) { mapToItems(it) }

    init {
        workbenchModel = WorkBenchLoader()
    }

    /**
     * The account layout detail comes first, followed by every category of the optional layout
     * component. For example, a TO with an account detail and three optional categories yields
     * four items. A null TO gives null, not an empty list.
     */
    private fun mapToItems(to: WorkBenchTO?): List<Any>? {
        return if (to != null) {
            val result = mutableListOf<Any>()
            val accountLayoutDetail = to?.accountLayoutDetail
            if (accountLayoutDetail != null) {
                result.add(accountLayoutDetail)
            }
            val optionalLayoutDetail = to?.optionalLayoutDetail
            if (optionalLayoutDetail != null) {
                val categoryTOS = optionalLayoutDetail.component?.categories
                if (categoryTOS != null) {
                    result.addAll(categoryTOS)
                }
            }
            result
        } else {
            null
        }
    }

    /**
     * 加载工作台
     */
    fun loadWorkBench(){
        workbenchModel.fetchWorkBench(
            MenuLoadCallback(
                if (menuLiveData.value == null) this else null,
                WorkBenchViewModel@ this
            )
        )
    }

    class MenuLoadCallback(model: BaseViewModel?, private val viewModel: WorkBenchViewModel) : NgBossCallback<WorkBenchTO>(model) {
        override fun onSuccess3(to: WorkBenchTO?) {
            // A response missing either layout detail sets state 2 and leaves menuLiveData
            // unchanged.
            if (to == null || to?.accountLayoutDetail == null || to?.optionalLayoutDetail == null) {
                viewModel.setState(2)
            } else {
                viewModel.setState(1)
                // 判断账号布局中首个分类的元素是否发生变化
                if (viewModel.menuLiveData.value != null) {
                    var isOptionalLayoutDetailChanged = false
                    val oldOptional = viewModel.menuLiveData.value?.accountLayoutDetail?.component?.categories?.getOrNull(0)?.elements ?: null
                    val newOptional = to?.accountLayoutDetail?.component?.categories?.getOrNull(0)?.elements ?: null
                     // The flag is raised only when a previous list existed and is not equal to
                     // the new one. Old [a,b] against new [a,c] raises it; a first load, or an old
                     // null list, never does.
                     isOptionalLayoutDetailChanged = oldOptional != null && oldOptional != newOptional

                    if (isOptionalLayoutDetailChanged) {
                        GlobalFlag.setFlag(true)
                    }
                }

                // Assigned after the comparison so that the old value is still readable above; the
                // assignment also refreshes itemsLiveData.
                viewModel.menuLiveData.value = to
            }
        }

        override fun onError3(code: Int, msg: String) {
            viewModel.setState(2)
            // Code 14304 opens ChooseRoleFragment with canGoBack set to false; any other code
            // shows msg as a toast.
            if (code == 14304) {
                val args = Bundle()
                args.putBoolean("canGoBack", false)
                viewModel.startPage(ChooseRoleFragment::class.java, args)
            } else {
                viewModel.showToast(msg)
            }
        }
    }

    companion object
}

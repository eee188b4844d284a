/*
 * Backs the display category settings screen: each public method forwards a request to a
 * DisplayCategoryRepository along with a nested callback that holds this view model and writes the
 * outcome back into it. Group and endpoint lists land in their own LiveData fields after status
 * code 1 is posted. A failed load posts the server message and then status code 2. Saving posts a
 * success message and then finish, while a failed save posts only the message. The three calls are
 * independent, and nothing here requires them to run in any order.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategorySettingRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse

class DisplayCategorySettingViewModel : StateViewModel() {

    /**
     * Holds the last group list from loadGroups; it becomes null when the server succeeds with no
     * body, because onSuccess passes the nullable value straight through.
     */
    val groupItems = o<List<DisplayCategoryGroupItem>>()
    val endPointSettings = o<List<EndPointSetting>>()
    private var repository: DisplayCategoryRepository = DisplayCategoryRepository()

    /**
     * 查询菜品展示分类分组列表
     */
    fun loadGroups() {
        val params = DisplayCategoryGroupRequestTO(null)
        repository.getDisplayCategoryGroups(params, GroupsLoadCallback(this))
    }

    /**
     * 查询端点设置列表
     */
    fun loadEndPointSettings() {
        repository.getEndPointSettings(EndPointsLoadCallback(this))
    }

    /**
     * 保存展示分类设置
     */
    fun saveSettings(request: DisplayCategorySettingRequestTO) {
        repository.saveDisplayCategorySetting(request, SaveSettingCallback(this))
    }

    class GroupsLoadCallback(private val viewModel: DisplayCategorySettingViewModel) : NgBossCallback<List<DisplayCategoryGroupItem>>(viewModel) {

        override fun onSuccess(groups: List<DisplayCategoryGroupItem>?) {
            // Status code 1 is posted even when groups is null.
            viewModel.postStatusCode(1)
            viewModel.groupItems.setValue(groups)
        }

        override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage(msg)
            viewModel.postStatusCode(2)
        }
    }

    class EndPointsLoadCallback(private val viewModel: DisplayCategorySettingViewModel) : NgBossCallback<List<EndPointSetting>>(viewModel) {

        override fun onSuccess(settings: List<EndPointSetting>?) {
            viewModel.postStatusCode(1)
            viewModel.endPointSettings.setValue(settings)
        }

        override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage(msg)
            viewModel.postStatusCode(2)
        }
    }

    /**
     * The save response's content is never read, only whether the call succeeded; unlike the two
     * load callbacks, failure here posts no status code.
     */
    class SaveSettingCallback(private val viewModel: DisplayCategorySettingViewModel) : NgBossCallback<BooleanApiResponse>(viewModel) {

        override fun onSuccess(t: BooleanApiResponse?) {
            viewModel.postMessage(ResourceUtils.getString(R.string.ng_save_success))
            viewModel.postFinish()
        }

        override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage(msg)
        }
    }
}

/*
 * Holds the lunch-box screen state and starts every request for it: each request method hands the
 * private LunchBoxModel a new callback bound to this view model, and that callback writes the
 * result back into the matching field or posts finish, message or status events. Detail and
 * print-config successes both chain a category load, so dishCategory arrives after them. boxId
 * mirrors the box id inside businessSetting and is kept in step both by the business-setting
 * callback and by selectLunchBoxItem.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs
import com.sankuai.ngboss.mainfeature.dish.parameters.model.LunchBoxModel
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteLunchBoxTo
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.LunchBoxDetailVO

class DishLunchBoxViewModel : DepartmentTaxRateViewModel() {
    val TAG: String = "DishLunchBoxViewModel"

    /**
     * The only data source; every request below goes through it.
     */
    private val repository: LunchBoxModel = LunchBoxModel()

    // 监听列表数据加载
    val lunchBoxItems: o<ArrayList<LunchBoxItem>> = o()

    // 监听当前设置的参数
    val businessSetting: o<BusinessSettingReq> = o()

    // 当前已选择的信息
    val boxId: o<Long> = o()

    // 加载详情
    val lunchBoxDetail: o<LunchBoxDetailVO> = o()

    // 保存状态 true 为成功  false为失败不处理
    val saveStatus: o<Boolean> = o()

    // 打印机
    val printTOs: o<PrintTOs> = o()

    // 加载分类
    val dishCategory: o<DishCategoryTO> = o()


    fun loadLunchBoxList() {
        repository.loadLunchBoxList(LunchBoxListCallback(this))
    }

    /**
     * 更新业务设置的参数
     */
    fun updateDepartments(departmentIds: MutableList<Int>) {
        // The reply goes through BusinessSettingCallback, so the returned setting replaces
        // businessSetting and boxId.
        repository.saveBusinessSettingByIds(departmentIds, BusinessSettingCallback(this))
    }

    /**
     * 加载打印机部门
     */
    fun loadPrintTOs() {
        repository.loadPrintTOs(PrintTOsCallback(this))
    }

    /**
     * 加载分类
     */
    fun loadDishCategory() {
        repository.loadDishCategory(DishCategoryCallback(this))
    }

    /**
     * 保存业务设置
     */
    fun saveBusinessSetting(updateBusinessSettingTO: UpdateBusinessSettingTO) {
        repository.updateBusinessSetting(updateBusinessSettingTO, SaveBusinessSettingCallback(this))
    }

    /**
     * 加载食盒详情
     */
    fun loadLunchBoxDetail(boxDishId: Long) {
        repository.loadLunchBoxDetail(boxDishId, LunchBoxDetailCallback(this))
    }

    /**
     * 删除食盒
     */
    fun deleteLunchBox(boxDishId: Long) {
        // The delete request takes a list; a single id is wrapped, e.g. 42 becomes [42].
        repository.deleteLunchBox(DeleteLunchBoxTo(listOf(boxDishId)), DeleteLunchBoxCallback(this))
    }

    /**
     * 新增食盒
     */
    fun addLunchBox(lunchBoxTO: LunchBoxTO) {
        repository.saveLunchBox(lunchBoxTO, AddLunchBoxCallback(this))
    }

    /**
     * 更新食盒
     */
    fun updateLunchBox(lunchBoxTO: LunchBoxTO) {
        repository.updateLunchBox(lunchBoxTO, UpdateLunchBoxCallback(this))
    }

    /**
     * The manager page started loading its box (detail or print configs): the loading shows until
     * the page has handled the detail (onBoxDetailHandled).
     */
    fun onLoadStarted() {
        postLoading(true)
    }

    /**
     * The manager page has applied a detail emission (a null one too): the loading ends.
     */
    fun onBoxDetailHandled() {
        postLoading(false)
    }

    /**
     * Scans lunchBoxItems for the first item whose boxId equals boxId and returns its name; an
     * unloaded list, no match or a null name all give an empty string.
     */
    fun getSelectedItemName(): String {
        val selectedBoxId = boxId.value
        lunchBoxItems.value?.forEach { lunchBoxItem ->
            if (selectedBoxId == lunchBoxItem.boxId) {
                return lunchBoxItem.itemName ?: ""
            }
        }
        return ""
    }

    /**
     * 选择食盒item
     */
    fun selectLunchBoxItem(lunchBoxItem: LunchBoxItem?) {
        if (lunchBoxItem == null) return
        // Writes the id into businessSetting's charge-type setting in place and mirrors it to
        // boxId; businessSetting itself is not re-set, so only boxId observers are notified. Does
        // nothing before businessSetting has loaded.
        businessSetting.value?.boxChargeTypeSetting?.let {
            it.boxId = lunchBoxItem.boxId
            boxId.value = it.boxId
        }
    }
}

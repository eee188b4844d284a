/*
 * Backs a table-area edit screen. It loads one area's full configuration and the dish category
 * tree through TableAreaRepository, keeps the loaded configuration in config, and derives
 * canEditCategory and multiPriceEnabled from it. Each request method hands the repository a
 * private inner callback whose onSuccess3 or onError3 calls b on one of the LiveData fields, so
 * callers follow outcomes through those fields rather than through return values. The category
 * helpers convert between a compact id list, where [0] stands for every category, and an expanded
 * list of parent and child ids. Categories are stored into config, so fetchTableAreaConfig must
 * succeed before fetchDishCategoryList for them to be kept.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.common.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaAddConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.MultiPriceConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaAllConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRepository

class TableAreaEditViewModel : StateViewModel() {

    // region 数据仓库
    private val tableAreaRepository = TableAreaRepository()
    // endregion

    // region LiveData
    // 获取分类名称展示
    val categoryIdsLiveData = o<List<Long>>()
    // 获取价格分类名称展示
    val priceCodeLiveData = o<Int>()
    // 添加餐位区域,继续添加回调结果
    val continueLiveData = o<Boolean>()
    // 保存餐位区域回调结果
    val resultLiveData = o<Boolean>()
    // 餐位区域设置请求回调
    val configLoadedLiveData = o<Boolean>()
    // 分类请求回调
    val categoryLoadedLiveData = o<Boolean>()
    // endregion

    // 全部配置信息
    var config : TableAreaAllConfigTO? = null

    // 是否可以编辑分类
    var canEditCategory: Boolean = false

    // 是否可以编辑多价格
    var multiPriceEnabled: Boolean = false

    // region 网络请求
    fun fetchTableAreaConfig(tableAreaId: Int) {
        // FetchTableAreaConfigCallback replaces config and recomputes both flags on success. A
        // failure leaves the previous config and flag values in place.
        tableAreaRepository.fetchAllConfig(tableAreaId, FetchTableAreaConfigCallback())
    }

    fun fetchDishCategoryList() {
        // The response is handled by FetchDishCategoryCallback, which reports through
        // categoryLoadedLiveData whether or not the list could be stored.
        tableAreaRepository.fetchDishCategories(FetchDishCategoryCallback())
    }

    companion object

    /**
     * Both outcomes end by calling b on configLoadedLiveData: with true after success and with
     * false after an error.
     */
    private inner class FetchTableAreaConfigCallback : NgBossCallback<TableAreaAllConfigTO>(this@TableAreaEditViewModel) {
        override fun onSuccess3(data: TableAreaAllConfigTO) {
            ELog.debug("TableAreaEditViewModel", "method = 【fetchTableAreaConfig】，data = $data")
            config = data
            // 兜底流程, TableAreaAllConfigTO的TableConfigTO为空判定
            ensureTableConfig(config)
            // ensureTableConfig has already filled in an empty TableAreaConfigTO, so these reads
            // reach its fields instead of stopping at a null tableConfigTO.
            categoryIdsLiveData.b(config?.tableConfigTO?.categoryIdList)
            priceCodeLiveData.b(config?.tableConfigTO?.priceCategoryCode)
            // currentMerchant may be null. Then isChainPoi == true is false, and the store is
            // handled as non-chain for both flags below.
            val currentMerchant = RuntimeEnv.getInstance().currentMerchant
            // 连锁门店需有分类授权才能编辑
            canEditCategory = if (currentMerchant?.isChainPoi == true) {
                // A null authResultCategory or a null authResult counts as not authorized.
                config?.authResultCategory?.authResult == true
            } else {
                true
            }
            // 非连锁门店取自身多价格状态
            // 连锁门店还需有多价格授权
            multiPriceEnabled = if (currentMerchant?.isChainPoi == true) {
                // Both conditions must hold. For example, a chain store with price authorization
                // true and multiPriceStatus 0 gets false, and a null priceConfigTO also gives
                // false.
                config?.authResultPrice?.authResult == true && config?.priceConfigTO?.multiPriceStatus == 1
            } else {
                config?.priceConfigTO?.multiPriceStatus == 1
            }
            // This is the last step, so observers see config, canEditCategory and
            // multiPriceEnabled already updated.
            configLoadedLiveData.b(true)
        }

        override fun onError3(errorCode: Int, errorMsg: String?) {
            ELog.e("TableAreaEditViewModel", "method = 【fetchTableAreaConfig】,errorCode = $errorCode, errorMsg = $errorMsg")
            // config and both flags keep their previous values on this path.
            setState(2)
            configLoadedLiveData.b(false)
        }
    }

    /**
     * Mutates the passed object in place. A null config is left alone, and an existing
     * tableConfigTO is never replaced.
     */
    private fun ensureTableConfig(config: TableAreaAllConfigTO?) {
        if (config != null && config.tableConfigTO == null) {
            config.tableConfigTO = TableAreaConfigTO()
        }
    }

    // 多价格名字
    fun findMultiPriceName(code: Int, list: List<MultiPriceConfigTO>): String? {
        // Returns the name of the first entry whose code matches. It gives null when nothing
        // matches or the list is empty, and later entries with the same code are ignored.
        return list.firstOrNull { it.code == code }?.name
    }

    /**
     * Builds a label of names, each followed by a full-width comma. An empty selection returns ""
     * before the leaf count is used. A selection whose size equals the leaf count, or the [0]
     * marker, returns 全部分类; only sizes are compared, so with parents having 2 and 0 children any 3
     * selected ids give 全部分类. Otherwise a selected parent adds its own name and then every child's
     * name, while an unselected parent adds only its selected children.
     */
    fun buildCategoryNames(categories: List<DishCategoryTO>, selected: List<Long>): String {
        if (CollectionUtils.isEmpty(selected)) {
            return ""
        }
        var result = ""
        val leafCount = countLeafCategories(categories)
        if (leafCount == selected.size || (selected.size == 1 && selected[0] == 0L)) {
            return "全部分类"
        }
        categories.forEach { category ->
            if (selected.contains(category.categoryId)) {
                result += "${category.categoryName}，"
                category.subCategoryDto?.forEach {
                    result += "${it.categoryName}，"
                }
            } else {
                category.subCategoryDto?.forEach {
                    if (selected.contains(it.categoryId)) {
                        result += "${it.categoryName}，"
                    }
                }
            }
        }
        // isNotBlank guards the substring: for an empty result, length - 1 would be -1.
        return if (result.isNotBlank()) result.substring(0, result.length - 1) else result
    }

    /**
     * A parent with children counts once per child, and a childless parent counts once for itself.
     * For example, parents with 3, 0 and 2 children give 6.
     */
    private fun countLeafCategories(categories: List<DishCategoryTO>): Int {
        var count = 0
        categories.forEach { category ->
            if (category.hasSubCategory()) {
                count += category.subCategoryDto.size
            } else {
                count++
            }
        }
        return count
    }

    // 一级分类被选中或其二级分类全部被选中时取一级分类id,否则取被选中的二级分类id
    // 所有一级分类均如此被选中时返回[0]
    fun collectSelectedCategoryIds(all: List<DishCategoryTO>, selected: List<Long>): List<Long> {
        // Example: parent A has children a1 and a2, and parent B has child b1. Selecting [a1, a2,
        // b1] builds [A, B] with allSelected still true, so [0] is returned. Selecting [a1, b1]
        // returns [a1, B].
        val result = mutableListOf<Long>()
        // Stays true only if every parent is selected itself or has all its children selected. An
        // empty all list also leaves it true and yields [0].
        var allSelected = true
        all.forEach { category ->
            if (selected.contains(category.categoryId)) {
                result.add(category.categoryId)
            } else {
                val fullySelected = collectFullySelectedCategory(category, selected, result)
                if (!fullySelected) {
                    allSelected = false
                }
            }
        }
        return if (allSelected) mutableListOf(0L) else result
    }

    /**
     * 存在二级分类且所有二级分类都被选中时,返回true
     */
    private fun collectFullySelectedCategory(category: DishCategoryTO,
                                             selected: List<Long>,
                                             result: MutableList<Long>): Boolean {
        // A childless, unselected parent adds nothing and returns false, which makes
        // collectSelectedCategoryIds report a partial selection.
        if (!category.hasSubCategory()) {
            return false
        }
        val subSelected = mutableListOf<Long>()
        category.subCategoryDto?.forEach {
            if (selected.contains(it.categoryId)) {
                subSelected.add(it.categoryId)
            }
        }
        // Each child is tested once with contains, so a child id repeated in selected is still
        // counted only once.
        return if (subSelected.size == category.subCategoryDto?.size) {
            // 所有二级分类被选中,展示一级分类
            result.add(category.categoryId)
            true
        } else {
            // 没有二级分类被选中 或 部分二级分类被选中,忽略一级分类,添加被选中的二级分类
            result.addAll(subSelected)
            false
        }
    }

    // 选中全部返回
    // 选中一级分类,展示一级分类下所有二级分类id
    // 选中二级分类,展示被选中的二级分类
    fun expandSelectedCategoryIds(all: List<DishCategoryTO>, selected: List<Long>): List<Long> {
        val result = mutableListOf<Long>()
        // The [0] marker comes back as a copy of itself rather than expanded, so callers must
        // still read it as all categories.
        if (isAllCategoriesSelected(selected)) {
            return selected.toMutableList()
        }
        // Selected ids that appear nowhere in all are dropped. Example: with A holding a1 and a2
        // and B holding b1, selecting [A, b1] yields [A, a1, a2, b1], and B itself is not added.
        all.forEach { category ->
            if (selected.contains(category.categoryId)) { // 一级分类被选中
                result.add(category.categoryId)
                if (!CollectionUtils.isEmpty(category.subCategoryDto)) { // 存在二级分类,添加所有二级分类id
                    result.addAll(category.subCategoryDto.map { it.categoryId })
                }
            } else { // 一级分类没被选中
                if (!CollectionUtils.isEmpty(category.subCategoryDto)) { // 存在二级分类, 添加被选中的二级分类id
                    category.subCategoryDto.forEach { sub ->
                        if (selected.contains(sub.categoryId)) {
                            result.add(sub.categoryId)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * selected 为 [0], 表示全部被选中
     */
    private fun isAllCategoriesSelected(selected: List<Long>): Boolean {
        // Only a single zero counts as the marker; [0, 5] does not.
        return selected.size == 1 && selected[0] == 0L
    }
    // endregion

    // 保存餐位区域配置
    fun updateTableAreaList(tableConfig: TableAreaConfigTO) {
        // For this call and the other save, add and delete calls, success calls b on
        // resultLiveData or continueLiveData. Failure only calls showToast with the server message
        // and calls b on no LiveData.
        tableAreaRepository.saveTableAreaConfig(tableConfig, UpdateTableAreaListCallback())
    }

    // 批量修改餐位区域
    fun batchUpdateTableAreaConfig(batchConfig: BatchTableAreaConfigTO) {
        tableAreaRepository.updateBatchTableAreaConfig(batchConfig, BatchUpdateTableAreaCallback())
    }

    // 添加餐位区域并继续
    fun addTableAreaAndContinue(addConfig: BatchTableAreaAddConfigTO) {
        // Uses the same repository call as addTableArea. Only the callback differs: success goes
        // to continueLiveData instead of resultLiveData.
        tableAreaRepository.addBatchTableAreas(addConfig, AddTableAreaAndContinueCallback())
    }

    // 添加餐位区域
    fun addTableArea(addConfig: BatchTableAreaAddConfigTO) {
        tableAreaRepository.addBatchTableAreas(addConfig, AddTableAreaCallback())
    }

    // 删除餐位区域
    fun deleteTableArea(tableAreaId: Int) {
        // The single id is wrapped in a list because the repository call takes a list of areas.
        tableAreaRepository.deleteTableAreas(mutableListOf(tableAreaId), DeleteTableAreaCallback())
    }

    // region 网络请求回调处理逻辑
    private inner class UpdateTableAreaListCallback: NgBossCallback<NetBooleanResponse>(this@TableAreaEditViewModel) {
        override fun onSuccess3(data: NetBooleanResponse) {
            ELog.debug("TableAreaEditViewModel", "method = 【updateTableAreaList】，data = $data")
            resultLiveData.b(true)
        }

        override fun onError3(errorCode: Int, errorMsg: String) {
            ELog.e("TableAreaEditViewModel", "method = 【updateTableAreaList】,errorCode = $errorCode, errorMsg = $errorMsg")
            showToast(errorMsg)
        }
    }

    private inner class BatchUpdateTableAreaCallback: NgBossCallback<NetBooleanResponse>(this@TableAreaEditViewModel) {
        override fun onSuccess3(data: NetBooleanResponse) {
            ELog.debug("TableAreaEditViewModel", "method = 【batchUpdateTableAreaConfig】，data = $data")
            // The other save callbacks always pass true, but this one forwards the response's
            // result, so a successful request can still deliver false.
            resultLiveData.b(data.result)
        }

        override fun onError3(errorCode: Int, errorMsg: String) {
            ELog.e("TableAreaEditViewModel", "method = 【batchUpdateTableAreaConfig】,errorCode = $errorCode, errorMsg = $errorMsg")
            showToast(errorMsg)
        }
    }

    private inner class AddTableAreaAndContinueCallback: NgBossCallback<NetBooleanResponse>(this@TableAreaEditViewModel) {
        override fun onSuccess3(data: NetBooleanResponse) {
            ELog.debug("TableAreaEditViewModel", "method = 【addTableAreaAndContinue】，data = $data")
            continueLiveData.b(true)
        }

        override fun onError3(errorCode: Int, errorMsg: String) {
            ELog.e("TableAreaEditViewModel", "method = 【addTableAreaAndContinue】,errorCode = $errorCode, errorMsg = $errorMsg")
            showToast(errorMsg)
        }
    }

    private inner class AddTableAreaCallback: NgBossCallback<NetBooleanResponse>(this@TableAreaEditViewModel) {
        override fun onSuccess3(data: NetBooleanResponse) {
            ELog.debug("TableAreaEditViewModel", "method = 【addTableArea】，data = $data")
            resultLiveData.b(true)
        }

        override fun onError3(errorCode: Int, errorMsg: String) {
            ELog.e("TableAreaEditViewModel", "method = 【addTableArea】,errorCode = $errorCode, errorMsg = $errorMsg")
            showToast(errorMsg)
        }
    }

    private inner class DeleteTableAreaCallback: NgBossCallback<NetBooleanResponse>(this@TableAreaEditViewModel) {
        override fun onSuccess3(data: NetBooleanResponse) {
            ELog.debug("TableAreaEditViewModel", "method = 【deleteTableArea】，data = $data")
            resultLiveData.b(true)
        }

        override fun onError3(errorCode: Int, errorMsg: String) {
            ELog.e("TableAreaEditViewModel", "method = 【deleteTableArea】,errorCode = $errorCode, errorMsg = $errorMsg")
            showToast(errorMsg)
        }
    }

    private inner class FetchDishCategoryCallback: NgBossCallback<List<DishCategoryTO>>(this@TableAreaEditViewModel) {
        override fun onSuccess3(data: List<DishCategoryTO>?) {
            ELog.debug("TableAreaEditViewModel", "method = 【fetchDishCategoryList】，data = $data")
            // If config is still null, the list is not stored anywhere, yet categoryLoadedLiveData
            // below still receives true.
            config?.categoryConfig = data
            categoryLoadedLiveData.b(true)
        }

        override fun onError3(errorCode: Int, errorMsg: String?) {
            ELog.e("TableAreaEditViewModel", "method = 【fetchDishCategoryList】,errorCode = $errorCode, errorMsg = $errorMsg")
            // config.categoryConfig keeps whatever it held before.
            categoryLoadedLiveData.b(false)
        }
    }
    // endregion
}

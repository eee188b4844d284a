/*
 * Holds the editing state for creating or editing a display category and sends create, edit,
 * detail and remove calls through DisplayCategoryRepository. A new category starts from
 * prepareNewCategory, while an existing one is loaded by deleteCategory, whose detail callback
 * fills category, selectedSpus, detail and controlled. Editor methods change the category object
 * in place and the selected SPU list, keep relSpuCount equal to the list size, and set changed to
 * true after each edit. Network results come back through private callback classes, which post
 * messages or set saveSuccess and removeResult.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.CreateDisplayCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryRemoveRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EditDisplayCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse

/**
 * 创建、编辑展示分类
 */
class DisplayCategoryCreateOrEditViewModel : StateViewModel() {

    /** 展示分类信息 */
    val detail = MutableLiveData<DisplayCategoryDetailTO>()

    /** 分类信息 */
    val category = MutableLiveData<DisplayCategoryDetailTO.DisplayCategory>()

    /** 展示分类下选中的SPU列表 */
    val selectedSpus = MutableLiveData<MutableList<SimpleSpuInfo>>()

    /**
     * Set to true after each local edit and after a detail load; nothing here sets it back to
     * false.
     */
    val changed = MutableLiveData<Boolean>()

    /**
     * Set to null for most remove outcomes and to the result itself only when its code is 28801.
     */
    val removeResult = MutableLiveData<RemoveCategoryResultTO>()

    /**
     * Holds the isChildCategory flag after a create and false after an edit, so true appears only
     * after a child category is created.
     */
    val saveSuccess = MutableLiveData<Boolean>()

    /**
     * Only the detail load sets this, so it stays unset for a category begun with
     * prepareNewCategory.
     */
    val controlled = MutableLiveData<Boolean>()

    private val repository = DisplayCategoryRepository()

    /**
     * isChildCategory is not sent to the server; the callback keeps it and copies it into
     * saveSuccess on success.
     */
    fun createCategory(request: CreateDisplayCategoryRequestTO, isChildCategory: Boolean) {
        repository.createDisplayCategory(request, CreateCallback(this, isChildCategory))
    }

    fun editCategory(request: EditDisplayCategoryRequestTO) {
        repository.editDisplayCategory(request, EditCallback(this))
    }

    /**
     * In both setup paths, category holds the same object as detail's category, so these in-place
     * edits also show through detail. With no category loaded, only the selection is cleared.
     */
    fun resetEditor() {
        //重置分类数据
        category.value?.apply {
            name = ""
            relSpuCount = 0
            multimedias = null
        }
        //选择商品信息
        selectedSpus.value = ArrayList()
        changed.value = true
    }

    /**
     * 设定新建分类的，父分类与级别层级信息
     *
     * @param parentId      父分类ID
     */
    fun prepareNewCategory(parentId: Long) {
        //新建分类
        val category = DisplayCategoryDetailTO.DisplayCategory(
                parentId = parentId,
                status = 1
        )
        //关联SPU
        val relSpus: MutableList<SimpleSpuInfo> = ArrayList()
        // detail gets its own empty SPU list, separate from the one put into selectedSpus, so
        // later selection edits leave detail.spus untouched.
        val categoryDetail = DisplayCategoryDetailTO(category = category, spus = relSpus)
        this.category.value = category
        this.selectedSpus.value = ArrayList()
        this.detail.value = categoryDetail

        this.changed.value = true
    }

    /**
     * Replaces the selection rather than appending to it. The current list is cleared and
     * refilled, and reassigning that same instance notifies observers. For example, holding 3 SPUs
     * and passing 2 leaves 2 and sets relSpuCount to 2.
     */
    fun addSelectedSpus(selectedDish: List<SimpleSpuInfo>) {
        val selected = selectedSpus.value ?: ArrayList()
        selected.clear()
        selected.addAll(selectedDish)
        selectedSpus.value = selected
        category.value?.relSpuCount = selected.size
        changed.value = true
    }

    fun removeSelectedSpu(spuId: Long) {
        // removeAll drops every SPU with this id. When nothing matched or the list is null, no
        // value is set and no one is notified.
        if (selectedSpus.value?.removeAll(SpuIdPredicate(spuId)) == true) {
            val spus = selectedSpus.value ?: ArrayList()
            // Reassigning the same list after the in-place removal is what triggers LiveData
            // observers.
            selectedSpus.value = spus
            category.value?.apply { relSpuCount = spus.size }
            changed.value = true
        }
    }

    /**
     * Sets level to 2 for any parent passed, including a null parentId.
     */
    fun setParentCategory(parentId: Long?, parentName: String?) {
        category.value?.parentId = parentId
        category.value?.parentName = parentName
        category.value?.level = 2
        changed.value = true
    }

    /**
     * Only loads the category detail through CategoryDetailCallback; no remove request is sent
     * here.
     */
    fun deleteCategory(categoryId: Long) {
        repository.getDisplayCategoryDetail(categoryId, CategoryDetailCallback(this))
    }

    fun removeCategory(categoryId: Long, orderCategoryGroupCode: Int) {
        repository.removeDisplayCategory(DisplayCategoryRemoveRequestTO(categoryId, orderCategoryGroupCode), CategoryRemoveCallback(this))
    }

    /**
     * A function object used as the removeAll filter, matching on spuId.
     */
    private class SpuIdPredicate(private val targetSpuId: Long) : (SimpleSpuInfo) -> Boolean {

        override fun invoke(it: SimpleSpuInfo): Boolean {
            return it.spuId == targetSpuId
        }
    }

    /**
     * flag is the isChildCategory value passed to createCategory.
     */
    private class CreateCallback(private val viewModel: DisplayCategoryCreateOrEditViewModel,
                                 private val flag: Boolean) : NgBossCallback<BooleanApiResponse>(viewModel) {
        public override fun onSuccess(data: BooleanApiResponse?) {
            viewModel.postMessage(ResourceUtils.getString(R2.StringRes.ng_save_success))
            viewModel.saveSuccess.value = flag
        }

        public override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage(msg)
        }
    }

    private class EditCallback(private val viewModel: DisplayCategoryCreateOrEditViewModel) : NgBossCallback<BooleanApiResponse>(viewModel) {
        public override fun onSuccess(data: BooleanApiResponse?) {
            viewModel.postMessage(ResourceUtils.getString(R2.StringRes.ng_save_success))
            viewModel.saveSuccess.value = false
        }

        public override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage(msg)
        }
    }

    /**
     * Posts the status code first, even when data is null. Category and controlled are then set
     * only when data has a category, and changed fires on every success.
     */
    private class CategoryDetailCallback(private val viewModel: DisplayCategoryCreateOrEditViewModel) : NgBossCallback<DisplayCategoryDetailTO>(viewModel) {
        public override fun onSuccess(data: DisplayCategoryDetailTO?) {
            viewModel.postStatusCode(1)
            data?.category?.apply {
                viewModel.category.value = data.category
                viewModel.controlled.value = NumberUtils.isEqual(this.fieldControl?.controlType, 2)
            }
            // Copies spus, so later edits to selectedSpus do not change detail.spus.
            data?.spus?.apply { viewModel.selectedSpus.value = this.toMutableList() }
            data?.apply { viewModel.detail.value = data }
            viewModel.changed.value = true
        }

        public override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage(msg)
            viewModel.postStatusCode(2)
        }
    }

    private class CategoryRemoveCallback(private val viewModel: DisplayCategoryCreateOrEditViewModel) : NgBossCallback<RemoveCategoryResultTO>(viewModel) {
        public override fun onSuccess(data: RemoveCategoryResultTO?) {
            // Code 0 posts null once. Code 28801 posts the result. Code 28800 always shows the
            // description as a toast. Any other code posts null when the description is non-empty
            // and shows it as a toast otherwise. A null result posts null.
            if (data != null) {
                // The return keeps code 0 from reaching the checks below.
                if (data.code == 0) {
                    viewModel.removeResult.value = null
                    return
                }
                if (data.code == 28801) {
                    viewModel.removeResult.value = data
                } else if (data.code != 28800 && !StringUtils.isEmpty(data.description)) {
                    viewModel.removeResult.value = null
                } else {
                    viewModel.postMessage(data.description)
                }
            } else {
                viewModel.removeResult.value = null
            }
        }

        /**
         * A failure only shows the message; removeResult is left unchanged.
         */
        public override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage(msg)
        }
    }
}

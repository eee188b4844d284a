/*
 * Provides the shared create/edit screen for display categories: it inflates the layout, reads the
 * category group code from arguments, and rebuilds the list from the category plus its selected
 * products whenever the changed LiveData fires. Subclasses supply row binders in setupViews and
 * their own observers in observeViewModel, and both run once during inflation after the change
 * observer is registered. Product-selection and parent-picker pages report back through callbacks
 * that write into the view model. Image uploads edit the current category object in place, then
 * set changed to true to redraw the list.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.upload.ImageUploader
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.CategoryCreateFragmentBinding
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragment
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailUtil
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryCreateOrEditViewModel
import com.sankuai.ngboss.mainfeature.dish.model.AuditState
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 展示分类 创建/编辑 共同基类 fragment
 */
abstract class DisplayCategoryEditFragment : BaseStateFragment() {

    /**
     * Assigned in onInitBusinessView before setupViews runs, so subclasses can use it from
     * setupViews onward.
     */
    protected lateinit var binding: CategoryCreateFragmentBinding

    /**
     * One adapter holds both the category row and the product rows; subclasses map each item class
     * to a binder in setupViews.
     */
    protected val adapter = MultiTypeAdapter()

    /**
     * Stays -1 when no argument is given; any value of 0 or less triggers the error state in
     * onInitBusinessView.
     */
    private var mCategoryGroupCode: Long = NO_CATEGORY_GROUP_CODE
    protected val categoryGroupCode get() = mCategoryGroupCode

    /**
     * Returns the typed view model so the viewModelOf cast in the companion succeeds; an override
     * of createViewModel keeps that type.
     */
    override fun obtainViewModel(): BaseViewModel? {
        return createViewModel()
    }


    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = CategoryCreateFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        arguments?.let {
            mCategoryGroupCode = it.getLong(CATEGORY_GROUP_CODE_KEY, NO_CATEGORY_GROUP_CODE)
        }
        // An invalid code only shows a toast and a status; setup below still runs, so subclasses
        // receive the invalid code as well.
        if (mCategoryGroupCode <= 0) {
            showToast("分类ID，参数异常")
            showStatus(2)
        }
        // Registered before the subclass hooks, so the list observer is in place before they touch
        // the view model.
        observeDataChanges()

        setupViews()
        observeViewModel()

        return binding.root
    }

    protected open fun createViewModel(): DisplayCategoryCreateOrEditViewModel {
        return ViewModelProviders.of(this).get(DisplayCategoryCreateOrEditViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("mCategoryGroupCode", mCategoryGroupCode)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the code written in onSaveInstanceState; getLong returns 0 when the key is
            // missing.
            mCategoryGroupCode = savedInstanceState.getLong("mCategoryGroupCode")
        }
    }

    private fun observeDataChanges() {
        viewModelOf.changed.observe(this) {
            refreshList(it)
        }
    }

    private fun refreshList(changed: Boolean?) {
        // A null value is ignored, but false rebuilds the list just as true does.
        if (changed == null) {
            return
        }

        // The category, when present, is the first item and the selected products follow in stored
        // order; for example, a category with two products gives three rows.
        val items = mutableListOf<Any>()
        viewModelOf.category.value?.let { items.add(it) }
        viewModelOf.selectedSpus.value?.let { items.addAll(it) }
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * 选择关联商品
     */
    protected fun openDishSelect() {
        val query = object : DefaultDishCombineQuery() {
            // Hands the selection page the ids already chosen, skipping products whose spuId is
            // null.
            override fun getIds(): List<Long> {
                val spuIds = mutableListOf<Long>()
                viewModelOf.selectedSpus.value?.forEach { spu ->
                    spu.spuId?.let {
                        spuIds.add(it)
                    }
                }
                return spuIds
            }

            override fun getFilterType(): FilterType {
                return FilterType.NO_FILTER
            }

            override fun getSourceType(): Int {
                return 1
            }

            override fun buildRequest(): DishCombineRequestBean {
                val query = DishFilterQuery()
                query.showBox = 1
                query.showSide = 1
                return DishCombineRequestBean.builder()
                    .setQuery(query)
                    .build()
            }
        }
        val bundle = Bundle()
        bundle.putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_DISPLAYCATEGORYID_PERMISSION.key)
        // The query and the result callback are attached to the fragment instance that startPage
        // returns.
        val dishSelectFragment = startPage(DishSelectFragment::class.java, bundle)
        dishSelectFragment.dishCombineQuery = query
        // The selection page is closed before results are processed; an empty result leaves the
        // current products untouched.
        dishSelectFragment.dishSelectedCallback = { itemList ->
            dishSelectFragment.finishPage()
            if (itemList.isNotEmpty()) {
                val spus = mutableListOf<SimpleSpuInfo>()
                itemList.forEach {
                    // The price range comes from the first and last SKU prices as listed: prices
                    // [10, 12, 15] give 10 and 15, one SKU gives the same value twice, and a null
                    // skuList gives two nulls.
                    val prices = it.skuList?.map { priceVO -> priceVO.price }
                    spus.add(SimpleSpuInfo(it.name, it.spuId, prices?.firstOrNull(), prices?.lastOrNull(), it.operations, it.fieldControl))
                }

                viewModelOf.addSelectedSpus(spus)
            }
        }
    }


    protected fun selectParentCategory(spuId: Long) {
        viewModelOf.removeSelectedSpu(spuId)
    }

    /**
     * 打开父类选择页面
     */
    protected fun openParentPicker() {
        val bundle = Bundle()
        bundle.putLong(CATEGORY_GROUP_CODE_KEY, mCategoryGroupCode)
        // Passes the current parent id, or 0 when there is none; the picked id and name come back
        // through setParentCategory.
        val parentId = viewModelOf.category.value?.parentId ?: 0L
        bundle.putLong(CATEGORY_SELECTED_CODE_KEY, parentId)

        val picker = startPage(CategoryPickerFragment::class.java, bundle) as CategoryPickerFragment
        picker.setOnItemSelected { item ->
            viewModelOf.setParentCategory(item.categoryId, item.name)
        }
    }

    /**
     * 校验分类信息
     */
    protected fun validateCategory(): Boolean {
        // A missing category fails without any toast.
        val category = viewModelOf.category.value ?: return false
        if (category.name.isNullOrEmpty()) {
            showToast(getString(R2.StringRes.ng_dish_category_name_note))
            return false
        }

        // A null parentId counts as 0, so validation fails whenever this category requires a
        // parent and none is set.
        if (DisplayCategoryDetailUtil.requiresParent(category) && (category.parentId ?: 0L) <= 0) {
            showToast(getString(R2.StringRes.ng_dish_category_parent_note))
            return false
        }

        return true
    }

    /**
     * 选择上传封面和取消选择图片
     */
    protected fun uploadImage(
        checkIconType: Int,
        isChecked: Boolean,
        isCheckEvent: Boolean,
    ) {
        // An already-checked row does nothing; the upload dialog opens only when isChecked is
        // false.
        if (isChecked) {
            return
        }

        val category = viewModelOf.category.value
        var action = ""
        var handler: ImageUploader.OnDeleteListener? = null
        // The delete option is offered only when an image of this icon type already exists;
        // otherwise the dialog gets empty delete text and no handler.
        if (StringUtils.isNotEmpty(category?.getImgUrl(checkIconType))) {
            action = "删除"
            // The category reference is captured here, so a later delete edits this same object
            // even if the view model's category is replaced meanwhile.
            handler = ImageUploader.OnDeleteListener { deleteImage(isCheckEvent, category, checkIconType) }
        }

        ImageUploader.upload(
            ImageUploader.builder()
                .setContext(context)
                .setConfig(ImageUploader.config())
                .setUrl("/api/v1/cashier/images/ba-token")
                .setDeleteText(action)
                .setDeleteCallback(handler)
                .setCallback { item -> onImageUploaded(checkIconType, item) }
                .build()
        )
    }

    private fun onImageUploaded(
        checkIconType: Int,
        item: ImageBean?,
    ) {
        applyUploadedImage(item, checkIconType)
    }

    private fun applyUploadedImage(
        item: ImageBean?,
        checkIconType: Int,
    ) {
        val category = viewModelOf.category.value

        // A null result is dropped silently, while an empty URL is reported as a failed upload.
        if (item == null) {
            return
        }

        if (StringUtils.isNotEmpty(item.url)) {
            // Multimedia data for this icon type is reset before the new URL and the AUDITING
            // state are applied; changed is set even when category is null.
            category?.resetMultimedias(checkIconType)
            category?.setImgUrl(item.url, checkIconType)
            category?.setImageVerifyData(checkIconType, item.url, AuditState.AUDITING)
            viewModelOf.changed.value = true
        } else {
            showToast(getString(R2.StringRes.ng_upload_fail))
        }
    }

    /**
     * 删除当前类型的图片
     */
    private fun deleteImage(
        isCheckEvent: Boolean,
        category: DisplayCategoryDetailTO.DisplayCategory?,
        checkIconType: Int,
    ) {
        // The URL is cleared only for a check event; the verify data is then rebuilt from whatever
        // URL remains, which is null after clearing.
        if (isCheckEvent) {
            category?.setImgUrl(null, checkIconType)
        }

        category?.setImageVerifyData(checkIconType, category.getImgUrl(checkIconType))
        viewModelOf.changed.value = true
    }

    /**
     * 设置定制内容
     */
    abstract fun setupViews()

    /**
     * Runs right after setupViews, once per inflation.
     */
    abstract fun observeViewModel()

    companion object {

        private const val CATEGORY_GROUP_CODE_KEY = "_categoryGroupCode"
        private const val CATEGORY_SELECTED_CODE_KEY = "_categorySelectedCode"
        private const val NO_CATEGORY_GROUP_CODE = -1L

        // Casts the base viewModel on every access and relies on createViewModel returning this
        // view model type.
        private val DisplayCategoryEditFragment.viewModelOf
            get() = viewModel as DisplayCategoryCreateOrEditViewModel
    }
}

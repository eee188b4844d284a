/*
 * Base for screens that create or edit a display category, identified by a category group code
 * taken from the arguments. It inflates the shared binding, reads and saves that code across state
 * restore, registers the list-refresh observer, and then hands off to the subclass's initView and
 * initData. Helpers open the dish-selection, parent-category and image-picker flows, and each
 * writes its result into the view model. Image changes set refreshEvent, which rebuilds the
 * adapter list as the category followed by its dishes. checkCategoryValid gates saving on a name
 * and, where the checker requires one, a parent id.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragmentV2
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryChecker
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryCreateOrEditViewModel
import com.sankuai.ngboss.mainfeature.dish.model.ImageState
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.DishSourceBase
import unnamed.DisplayCategoryBinding
import unnamed.ImagePicker
import me.drakeet.multitype.MultiTypeAdapter
import com.sankuai.ngboss.baselibrary.utils.StringUtils
abstract class DisplayCategoryBaseEditFragment : BaseStateFragment<DisplayCategoryCreateOrEditViewModel>() {
    /**
     * -1 means unset, and the view setup treats any value of 0 or below as invalid.
     */
    protected var categoryGroupCode: Long = -1L
        private set

    protected lateinit var mBinding: DisplayCategoryBinding
    /**
     * One adapter for the whole screen; observeImageUpdates replaces its items on each refresh.
     */
    protected val adapter = MultiTypeAdapter()

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = DisplayCategoryBinding.inflate(inflater,  container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        mBinding.setLifecycleOwner(this)

        arguments?.let { bundle ->
            categoryGroupCode = bundle.getLong("_categoryGroupCode", -1L)
        }

        // A missing or non-positive code shows a toast and status 2, but setup goes on and the
        // subclass init still runs.
        if (categoryGroupCode <= 0) {
            showToast("分类ID，参数异常")
            showStatus(2)
        }

        // Registered here, so subclasses only need to set refreshEvent to redraw the list.
        observeImageUpdates()

        initView()
        initData()

        return mBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under a different key from the argument key "_categoryGroupCode", and the restore
        // step reads this same key.
        outState.putLong("mCategoryGroupCode", categoryGroupCode)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The restored value replaces the argument value; getLong without a default yields 0 if
        // the key is absent.
        savedInstanceState?.let { bundle ->
            categoryGroupCode = bundle.getLong("mCategoryGroupCode")
        }
    }

    abstract fun initView()
    abstract fun initData()

    // Dish Selection
    protected fun selectDishes() {
        val config = object : DishSourceBase() {
            override fun getSelectedSpuIds(): MutableList<Long> {
                // The current dishes are passed to the selector as preselected; entries with a
                // null spuId are skipped.
                val currentSpuList = viewModel.spuListData().value
                val spuIds = mutableListOf<Long>()
                currentSpuList?.forEach { it.spuId?.let { spuId -> spuIds.add(spuId) } }
                return spuIds
            }

            override fun getCombineRequest(): DishCombineRequestBean {
                val query = DishFilterQuery()
                query.showBox = 1
                query.showSide = 1
                return DishCombineRequestBean.builder().filterQuery(query).build()
            }

            override fun getFilterType(): DishFilterType = DishFilterType.NO_FILTER

            override fun getSourceType(): Int = 1
        }

        val bundle = Bundle().apply {
            putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_DISPLAYCATEGORYID_PERMISSION.key)
        }

        val fragment = startPage(DishSelectFragmentV2::class.java, bundle) as DishSelectFragmentV2
        fragment.setFilterConfig(config)
        fragment.setDishItemsCallback { selectedItems: List<DishItemVO> ->
            fragment.finishPage()
            // An empty selection leaves the dish list unchanged, so this flow cannot clear it.
            if (selectedItems.isNotEmpty()) {
                val spuInfoList = ArrayList<SimpleSpuInfo>()
                for (item: DishItemVO in selectedItems) {
                    val skuList = item.skuList
                    // The SKU prices give the price range. For example, prices 12, 8 and 15 give
                    // min 8 and max 15, and a null skuList gives null for both.
                    val prices = skuList?.map { it.price }

                    val info = SimpleSpuInfo(
                        item.name,
                        item.spuId,
                        prices?.let { list -> CollectionUtils.min(list) },
                        prices?.let { list -> CollectionUtils.max(list) },
                        item.operations,
                        item.fieldControl
                    )
                    spuInfoList.add(info)
                }
                viewModel.updateSpuList(spuInfoList)
            }
        }
    }

    protected fun loadCategory(categoryGroupCode: Long) {
        viewModel.loadCategory(categoryGroupCode)
    }

    // Parent Category Selection
    protected fun selectParentCategory() {
        val bundle = Bundle().apply {
            putLong("_categoryGroupCode", categoryGroupCode)
        }
        val parentCategory = viewModel.categoryData().value
        // With no category loaded or no parent set, 0 is sent as the selected code.
        val selectedParentId = parentCategory?.parentId ?: 0L
        bundle.putLong("_categorySelectedCode", selectedParentId)

        val fragment = startPage(DisplayCategorySingleSelectFragment::class.java, bundle) as DisplayCategorySingleSelectFragment

        // The picked category's id and name are written into the category through the view model.
        fragment.setSelectCallback { result ->
            viewModel.updateParentCategory(result.categoryId, result.name)

        }
    }

    // Image Picker
    protected fun pickImage(imageIndex: Int, isBottomType: Boolean, isBrandLogo: Boolean) {
        // Bottom-type slots never open the picker.
        if (isBottomType) return

        val parentCategory = viewModel.categoryData().value
        var clearText: String = ""
        var clearCallback: ImagePicker.ClearCallback? = null

        // The delete option is offered only when the slot already has a URL; otherwise the text is
        // empty and there is no callback.
        if (StringUtils.isNotEmpty(parentCategory?.getImgUrl(imageIndex))) {
            clearText = "删除"
            clearCallback = ImagePicker.ClearCallback {
                if (isBrandLogo && parentCategory != null) {
                    parentCategory.setImgUrl(null, imageIndex)
                }
                parentCategory?.setImageVerifyData(imageIndex, parentCategory.getImgUrl(imageIndex))
                // Setting refreshEvent rebuilds the adapter list through observeImageUpdates.
                viewModel.refreshEvent().value = true
            }
        }

        val builder = ImagePicker.Builder.create()
            .context(getContext())
            .options(ImagePicker.defaultOptions())
            .tokenUrl("/api/v1/cashier/images/ba-token")
            .deleteText(clearText)
            .clearCallback(clearCallback)
            .uploadCallback { imageToUpload ->
                handleImageUpload(imageToUpload, imageIndex)
            }

        ImagePicker.show(builder.build())
    }

    // Image Upload Handling
    private fun handleImageUpload(imageBean: ImageBean?, imageIndex: Int) {
        val parentCategory = viewModel.categoryData().value
        // A null bean returns silently, while a bean with an empty URL shows the upload-failure
        // toast.
        if (imageBean == null) return

        if (StringUtils.isNotEmpty(imageBean.url)) {
            // On success the slot's media is reset before the new URL is stored, and its verify
            // state is marked AUDITING.
            parentCategory?.resetMultimedias(imageIndex)
            parentCategory?.setImgUrl(imageBean.url, imageIndex)
            parentCategory?.setImageVerifyData(imageIndex, imageBean.url, ImageState.AUDITING)
            viewModel.refreshEvent().value = true
        } else {
            showToast(getString(R.string.ng_upload_fail))
        }
    }

    // Refresh the list with the category and its dishes
    private fun observeImageUpdates() {
        // Any non-null value triggers a rebuild, so false redraws the list just as true does.
        viewModel.refreshEvent().observe(this) { shouldReset ->
            if (shouldReset != null) {

                val itemList = mutableListOf<Any>()
                val group = viewModel.categoryData().value

                // The category comes first, then its dishes, and missing parts are skipped; a
                // category with 3 dishes gives 4 items.
                if (group != null) itemList.add(group)

                val spuList = viewModel.spuListData().value
                if (spuList != null) itemList.addAll(spuList)

                adapter.setItems(itemList)
                // The whole list is redrawn rather than updated item by item.
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Check Category Validation
    protected fun checkCategoryValid(): Boolean {
        val parentCategory = viewModel.categoryData().value
        return if (parentCategory != null) {
            // Checks run in order: empty name, then the parent requirement; the first failure
            // shows its toast.
            if (parentCategory.name.isNullOrEmpty()) {
                showToast(getString(R.string.ng_dish_category_name_note))
                false
            } else if (DisplayCategoryChecker.isParentRequired(parentCategory) && (parentCategory.parentId ?: 0L) <= 0) {
                showToast(getString(R.string.ng_dish_category_parent_note))
                false
            } else {
                true
            }
        } else {
            // With no category loaded, validation fails without any toast.
            false
        }
    }

    override fun obtainViewModel(): DisplayCategoryCreateOrEditViewModel {
        return ViewModelProviders.of(this).get(DisplayCategoryCreateOrEditViewModel::class.java)
    }

    companion object
}

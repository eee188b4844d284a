/*
 * Provides an abstract base screen for creating or editing a display category. It inflates the
 * binding, reads the category group code from the arguments, and registers the `changed` observer.
 * It then hands off to the subclass's initView and initData. The view model's category and
 * selectedSpus are the shared state; refreshCategoryList flattens them into the adapter, with the
 * category first and the spus after it. Dish picking, parent picking and image actions each open
 * another page or dialog and write their results back into the view model. validateCategory gates
 * saving on a name and, for level-two categories, a parent.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryLevelKt
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryCreateOrEditViewModel
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission
import me.drakeet.multitype.MultiTypeAdapter

abstract class BaseDisplayCategoryEditFragment : BaseStateFragment<DisplayCategoryCreateOrEditViewModel>() {
    protected val adapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * -1 means unset; any value of 0 or below is treated as invalid in onInitBusinessView.
     */
    protected var categoryGroupCode: Long = -1
        private set

    protected lateinit var mBinding: DishDisplayCategoryCreateFragmentBinding

    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        mBinding = DishDisplayCategoryCreateFragmentBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        val bundle = arguments
        if (bundle != null) {
            // The argument key here differs from the saved-state key "mCategoryGroupCode", so each
            // key must keep matching its own counterpart.
            categoryGroupCode = bundle.getLong("_categoryGroupCode", -1)
        }
        // With no arguments the code stays at -1, so a toast and showStatus(2) follow, but setup
        // below still runs.
        if (categoryGroupCode <= 0) {
            showToast("分类ID，参数异常")
            showStatus(2)
        }
        // The observer is registered before initData, so values that initData posts to `changed`
        // already reach refreshCategoryList.
        observeViewModel()
        initView()
        initData()
        return mBinding.getRoot()
    }

    abstract fun initView()

    abstract fun initData()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("mCategoryGroupCode", categoryGroupCode)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // getLong without a default yields 0 when the key is absent.
            categoryGroupCode = savedInstanceState.getLong("mCategoryGroupCode")
        }
    }

    protected fun openDishSelectPage() {
        // Supplies the picker with the IDs of the spus already selected; null entries and null
        // spuIds are skipped.
        val provider = object : DefaultDishCombineQuery() {
            override fun getIds(): MutableList<Long> {
                val result = ArrayList<Long>()
                for (spu: SimpleSpuInfo? in viewModel.selectedSpus.value ?: emptyList()) {
                    spu?.spuId?.let { result.add(it) }
                }
                return result
            }

            override fun buildRequest(): DishCombineRequestBean =
                DishCombineRequestBean.builder().orQuery(
                    DishFilterQuery().apply {
                        showBox = 1
                        showSide = 1
                    },
                ).build()

            override fun getFilterType(): FilterType = FilterType.NO_FILTER

            override fun getSourceType(): Int = 1
        }
        val bundle = Bundle()
        bundle.putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_DISPLAYCATEGORYID_PERMISSION.key)
        val fragment = startPage(DishSelectFragment::class.java, bundle)
        fragment.setSelectConfig(provider)
        // The picker closes before results are handled, and an empty pick changes nothing. Each
        // item's price range comes from its skus: prices 12, 8 and 15 give min 8 and max 15, and a
        // null skuList gives null for both. A null item or sku throws.
        fragment.setOnDishesSelected { spuPickItems: List<DishItemVO?> ->
            fragment.finishPage()
            if (spuPickItems.isNotEmpty()) {
                val selectedSpuList = ArrayList<SimpleSpuInfo>()
                for (pickItem: DishItemVO? in spuPickItems) {
                    val selectedSpu =
                        SimpleSpuInfo(
                            pickItem!!.name,
                            pickItem.spuId,
                            pickItem.skuList?.map { it!!.price }?.minOrNull(),
                            pickItem.skuList?.map { it!!.price }?.maxOrNull(),
                            pickItem.operations,
                            pickItem.fieldControl,
                        )
                    selectedSpuList.add(selectedSpu)
                }
                viewModel.addSelectedSpus(selectedSpuList)
            }
        }
    }

    /**
     * Does nothing in upload mode. When an image URL exists at the index, the custom button gets
     * its text and a listener. That listener clears the URL only when isImage is true, then
     * records verify data for whatever URL remains and marks the view model changed. With no URL,
     * the button text is empty and there is no listener.
     */
    protected fun showImageActionDialog(
        index: Int,
        uploadMode: Boolean,
        isImage: Boolean,
    ) {
        if (uploadMode) {
            return
        }
        var image = "删除"
        var imageListener: PickImageHelper.ClickListener? = null
        val categoryModel = viewModel.category.value
        if (StringUtils2.isNotEmpty(categoryModel?.getImgUrl(index))) {
            imageListener =
                PickImageHelper.ClickListener {
                    if (isImage && categoryModel != null) {
                        categoryModel.setImgUrl(null, index)
                    }
                    if (categoryModel != null) {
                        categoryModel.setImageVerifyData(index, categoryModel.getImgUrl(index))
                    }
                    viewModel.changed.value = true
                }
        } else {
            image = ""
        }
        PickImageHelper.startUpload(
            PickImageHelper.ImageSelector.builder()
                .context(context)
                .params(PickImageHelper.defaultImageParams())
                .destUrl("/api/v1/cashier/images/ba-token")
                .customBtnText(image)
                .onCustomBtnClickListener(imageListener)
                .onUploadImageListener { bean: ImageBean? -> handleImageUploaded(bean, index) }
                .build(),
        )
    }

    /**
     * A null bean is ignored. A non-empty URL resets that slot's multimedia, stores the URL, marks
     * it AUDITING and flags a change; an empty URL only shows the failure toast.
     */
    private fun handleImageUploaded(
        bean: ImageBean?,
        index: Int,
    ) {
        val category = viewModel.category.value
        if (bean == null) return
        if (StringUtils2.isNotEmpty(bean.url)) {
            category?.resetMultimedias(index)
            category?.setImgUrl(bean.url, index)
            category?.setImageVerifyData(index, bean.url, AuditStatus.AUDITING)
            viewModel.changed.value = true
        } else {
            showToast(getString(R.string.ng_upload_fail))
        }
    }

    /**
     * Sends the group code and the current parentId, or 0 when there is none, as the preselection;
     * the chosen category becomes the parent through the view model.
     */
    protected fun openParentCategoryPage() {
        val bundle = Bundle()
        bundle.putLong("_categoryGroupCode", categoryGroupCode)
        val category = viewModel.category.value
        bundle.putLong("_categorySelectedCode", category?.parentId ?: 0L)
        val displayCategorySelectFragment = startPage(DisplayCategorySelectFragment::class.java, bundle) as DisplayCategorySelectFragment
        displayCategorySelectFragment.setOnSelectedListener { data ->
            viewModel.setParentCategory(data.categoryId, data.name)
        }
    }

    /**
     * Only removes the selected spu with this id from the view model; no category id is stored.
     */
    protected fun setCurrentCategoryId(id: Long) {
        viewModel.removeSelectedSpu(id)
    }

    /**
     * A null category fails without a toast. Example: a level-two category whose parentId is null
     * is treated as 0, so it fails with the parent note.
     */
    protected fun validateCategory(): Boolean {
        val category = viewModel.category.value
        if (category == null) return false
        if (category.name.isNullOrEmpty()) {
            showToast(getString(R.string.ng_dish_category_name_note))
            return false
        }
        if (DisplayCategoryLevelKt.isLevelTwo(category) && (category.parentId ?: 0L) <= 0) {
            showToast(getString(R.string.ng_dish_category_parent_note))
            return false
        }
        return true
    }

    private fun observeViewModel() {
        viewModel.changed.observe(this) {
            refreshCategoryList(it)
        }
    }

    /**
     * Any non-null value, true or false, rebuilds the whole list, and a null value leaves it
     * untouched.
     */
    private fun refreshCategoryList(it: Boolean?) {
        if (it != null) {
            val actualDataList = mutableListOf<Any>()
            viewModel.category.value?.run {
                actualDataList.add(this)
            }
            viewModel.selectedSpus.value?.run {
                actualDataList.addAll(this)
            }
            adapter.setItems(actualDataList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Scoped to this fragment, so the instance survives configuration changes but is not shared
     * with other fragments.
     */
    override fun obtainViewModel(): DisplayCategoryCreateOrEditViewModel =
        ViewModelProviders.of(this).get(DisplayCategoryCreateOrEditViewModel::class.java)

    companion object
}

/*
 * Shows a categorized, multi-select list of dishes, keeping the picked ids in
 * mDishMenuSelectAdapter.selectItems as the single record of the selection. Selection changes flow
 * through viewModel.updateSelectCount, whose observer refreshes the count text, title, arrows,
 * select-all checkbox and the overlay panel of picked dishes. Search and filter open sub-pages
 * that hand their picks or conditions back through callbacks. When batch codes are supplied, the
 * next button stores the selection in shared storage and opens a batch page for a result. That
 * result either leaves for the dish library or swaps in a new request provider and reloads.
 * Arguments are read in onCreate, so they are ready before onInitBusinessView builds the adapter
 * and title.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dianping.titans.utils.StorageUtil
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.dish.batch.model.MultiBatchCodeEnum
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.MRNBatchBackTypeEnum
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.MRNBatchOperateTO
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.MRNBatchResultTO
import com.sankuai.ngboss.mainfeature.dish.dishselectsearch.DishSearchSelectFragment
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuFragment
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel
import com.sankuai.ngboss.mainfeature.mrn.MrnEventType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource
import unnamed.DishSourceBase
import unnamed.DishRequestProviderBase
import unnamed.DishMenuSelectAdapter
import unnamed.DishMenuAdapterBase
import unnamed.DishSelectCommonBinding
import unnamed.DishSelectFilterBinding
import unnamed.GlobalEventBus
import unnamed.DishSkuUtils
import unnamed.SelectedDishListAdapter
import unnamed.SelectItemBinder
import unnamed.SkuHeaderBinder
import unnamed.DishHeaderAdapter
import unnamed.LoadingIndicator
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import unnamed.MathUtils
import unnamed.ClickGuard
import unnamed.ViewVisibilityUtils
import unnamed.PageNavigator
import unnamed.MrnSession
import unnamed.MrnEvent
import unnamed.HostActivity
import unnamed.JsonUtils
import java.util.ArrayList
import java.util.Comparator
import java.util.Collections

/**
 * 描述：通用菜品选择 Fragment
 */
abstract class BaseDishSelectFragmentV2<T : BaseDishSelectViewModelV2> : BaseStateFragment<T>() {

    /**
     * When this is 1, getSelectedDishes orders the picks by the adapter's per-sku sort map. Any
     * other value keeps the view model's order. A missing argument yields 0, because Bundle.getInt
     * falls back to 0.
     */
    protected var sortMode = 0
        private set

    /**
     * Stays null until getFilterConfig lazily creates a DishSourceBase. setFilterConfig or a batch
     * result can replace it.
     */
    private var filterConfig: DishSource? = null

    protected lateinit var mCommonBinding: DishSelectCommonBinding
    protected lateinit var mDishMenuSelectAdapter: DishMenuSelectAdapter
    private var filterPanelBinding: DishSelectFilterBinding? = null
    private var selectedListAdapter: SelectedDishListAdapter? = null
    private var contentContainer: FrameLayout? = null

    /**
     * Filter conditions confirmed on the filter page. The clear button resets them to null,
     * together with dishScreen.
     */
    private var requestBean: DishCombineRequestBean? = null
    /**
     * Readable summary of the active filter. Whether it is empty decides if the screen title row
     * is shown.
     */
    private var dishScreen: String? = null
    private lateinit var selectItemBinder: SelectItemBinder
    /**
     * Comes from the argument, or is derived from batch codes. It goes to the search page and the
     * selected-list adapter, and it gates the select-all checkbox.
     */
    protected var fieldPermission: String? = null
        private set
    /**
     * A non-empty list turns on the multi-batch next-step flow. It is replaced by the codes a
     * batch result returns.
     */
    private var batchCodes: ArrayList<Int>? = null
    private val tag = "BaseDishSelectFragmentV2"

    /**
     * Integer.MAX_VALUE means no limit. updateSelectLimitMessage only prepares a fail message when
     * a real limit is set.
     */
    protected var maxSelectCount = Integer.MAX_VALUE
        private set
    protected var maxSelectCountText: String = ""
        private set
    protected var allSelectCountText: String = ""
        private set

    private var title: String = ""

    /**
     * Kept as a field so syncSelectAllCheckbox can detach it and reattach the same instance.
     */
    private val checkedListener =
        CompoundButton.OnCheckedChangeListener { _, _ -> updateSelectLimitMessage() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis covers null arguments, and the default argument covers a missing key, so the
        // value is never null.
        maxSelectCount = arguments?.getInt("MAX_SELECT_COUNT", Integer.MAX_VALUE)
            ?: Integer.MAX_VALUE
        maxSelectCountText = arguments?.getString("KEY_MAX_SELECT_COUNT_TXT", "") ?: ""
        allSelectCountText = arguments?.getString("KEY_ALL_SELECT_COUNT_TXT", "") ?: ""
        sortMode = arguments?.getInt("KEY_SORT_MODE_TXT") ?: 0
        batchCodes = arguments?.getIntegerArrayList("DISH_BATCH_CODES")
        // The default string covers a missing key, and the elvis covers null arguments. Either way
        // the title falls back to the generic dish menu title.
        title = arguments?.getString(
            "KEY_CHOOSE_DISH_TITLE",
            getString(R.string.ng_dish_menu_title)
        ) ?: getString(R.string.ng_dish_menu_title)
    }

    /**
     * The order matters here. setupAdapter must run before setupButtons, because
     * refreshSelectionUi reads mDishMenuSelectAdapter. The observers in initViewModel are
     * registered before the first reloadDishes starts loading.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mCommonBinding = DishSelectCommonBinding.inflate(inflater, container, false)
        mCommonBinding.setFragment(this)

        // 设置标题
        this.setTitle(title)

        // 添加标题栏按钮
        addTitleBarActions()

        // 设置筛选条件标题和清除按钮
        setupSearchAndClear()
        readPermissionArgument()

        // 初始化数据和适配器
        setupAdapter()

        // 设置按钮
        setupButtons(inflater, container)

        // ViewModel 绑定和数据观察
        initViewModel()

        // The state-layout button retries the load with the current filter config.
        setNoticeButtonListener { reloadDishes() }
        reloadDishes()

        return mCommonBinding.root
    }

    /**
     * An explicit permission argument wins. Only when it is empty and batch codes exist is a key
     * built from the codes.
     */
    private fun readPermissionArgument() {
        val permission = arguments?.getString("DISH_FIELD_PERMISSION_KEY")
        fieldPermission = when {
            StringUtils.isEmpty(permission) && CollectionUtils2.isNotEmpty(batchCodes) -> buildPermissionKey(batchCodes)
            else -> permission
        }
    }

    /**
     * Adds a right-aligned horizontal container to the title bar, holding a search button and a
     * filter button. Both ignore clicks until getAllDishes has a value, because each page works on
     * the loaded dishes.
     */
    open fun addTitleBarActions() {
        val rightLayout = LinearLayout(context)
        titleBar.addView(rightLayout)
        // Layout params exist only after addView. The cast needs titleBar to give its children
        // RelativeLayout params.
        val lp = rightLayout.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
        lp.rightMargin = resources.getDimensionPixelSize(R.dimen.ng_px30)

        val searchText = TextView(context).apply {
            setText(R.string.ng_dish_search)
            setTextColor(ResourceUtils.getColor(R.color.NGTitleColor))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
        }
        rightLayout.addView(searchText)
        val searchLP = searchText.layoutParams as LinearLayout.LayoutParams
        searchLP.width = resources.getDimensionPixelSize(R.dimen.ng_px60)
        searchLP.height = resources.getDimensionPixelSize(R.dimen.ng_px48)
        searchLP.rightMargin = resources.getDimensionPixelSize(R.dimen.ng_px15)

        searchText.setOnClickListener {
            if (viewModel.getAllDishes().value != null) {
                openSearchPage()
            }
        }

        val filterText = TextView(context).apply {
            setText(R.string.ng_dish_filter)
            setTextColor(ResourceUtils.getColor(R.color.NGTitleColor))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
        }
        rightLayout.addView(filterText)
        val filterLP = filterText.layoutParams as LinearLayout.LayoutParams
        filterLP.width = resources.getDimensionPixelSize(R.dimen.ng_px60)
        filterLP.height = resources.getDimensionPixelSize(R.dimen.ng_px48)

        filterText.setOnClickListener {
            if (viewModel.getAllDishes().value != null) {
                openFilterPage()
            }
        }
    }

    /**
     * Passes the limit, its text and the permission as arguments. It also hands the search page
     * the current config, every loaded dish and the current selection ids. Picks made there come
     * back through addSelectedDish and removeSelectedDish, so the selection stays in the main
     * adapter.
     */
    open fun openSearchPage() {
        val bundle = Bundle().apply {
            putInt("MAX_SELECT_COUNT", maxSelectCount)
            putString("KEY_MAX_SELECT_COUNT_TXT", maxSelectCountText)
            putString("DISH_FIELD_PERMISSION_KEY", fieldPermission)
        }
        startPage(DishSearchSelectFragment::class.java, bundle).apply  {
            setDataProvider(getFilterConfig())
            addDishes(this@BaseDishSelectFragmentV2.viewModel.getAllDishes().value)
            addSelectedIds(mDishMenuSelectAdapter.selectItems)
            setSelectListener { dishItemVO, selected ->
                dishItemVO?.let { if (selected == true) addSelectedDish(it) else removeSelectedDish(it) }
            }
        }
    }

    /**
     * Pre-fills the filter page with the current summary and price range. The min and max are
     * converted to Long and formatted by NgPriceUtils. On confirm the new conditions are stored
     * and the view model filters with the current config.
     */
    private fun openFilterPage() {
        val bundle = Bundle().apply {
            putString("dish_screen", dishScreen)
            requestBean?.price?.let {
                it.min?.apply {
                    putString(
                        "dish_min_price",
                        NgPriceUtils.formatPrice(this.toLong())
                    )
                }
                it.max?.apply {
                    putString(
                        "dish_max_price", NgPriceUtils.formatPrice(
                            this.toLong()
                        )
                    )
                }
            }
        }
        startPage(DishSelectFilterFragment::class.java, bundle)
            .run {
                setOnConfirmed { requestBean, dishScreen: String? ->
                    this@BaseDishSelectFragmentV2.dishScreen = dishScreen
                    this@BaseDishSelectFragmentV2.requestBean = requestBean
                    updateScreenTitle()
                    this@BaseDishSelectFragmentV2.viewModel.filterDishes(getFilterConfig(), requestBean)
                }
                // The filter page receives the config's own request bean as its base, not the last
                // confirmed requestBean.
                setRequestBean(getFilterConfig().getDishRequestBean())
            }
    }

    /**
     * The id comes from DishSkuUtils.getSelectId with the current config, so it matches the shape
     * the adapter stores. Pushing the new count through the view model triggers the selectCount
     * observer, which refreshes the UI.
     */
    private fun addSelectedDish(item: DishItemVO) {
        mDishMenuSelectAdapter.addSelectItem(DishSkuUtils.getSelectId(item, getFilterConfig()))
        mDishMenuSelectAdapter.notifyDataSetChanged()
        viewModel.updateSelectCount(mDishMenuSelectAdapter.selectItems.size)
    }

    private fun removeSelectedDish(item: DishItemVO) {
        mDishMenuSelectAdapter.setItemSelected(DishSkuUtils.getSelectId(item, getFilterConfig()), false)
        mDishMenuSelectAdapter.notifyDataSetChanged()
        viewModel.updateSelectCount(mDishMenuSelectAdapter.selectItems.size)
    }

    private fun setupButtons(inflater: LayoutInflater, container: ViewGroup?) {
        mCommonBinding.ngCbSelectAll.setOnCheckedChangeListener(checkedListener)
        mCommonBinding.ngSelectedLayout.setOnClickListener {
            // Fast repeated taps are dropped, and the panel only opens when something is picked.
            // It is inflated on first use. Its root having no parent means it is currently
            // detached, so the tap shows it; otherwise the tap hides it.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            val selectedDishes = mDishMenuSelectAdapter.selectItems
            if (selectedDishes.isNullOrEmpty()) return@setOnClickListener
            if (filterPanelBinding == null) {
                initFilterPanel(inflater, container)
            }
            filterPanelBinding?.let { filterPanel ->
                if (null == filterPanel.root.parent) {
                    showFilterPanel()
                } else {
                    hideFilterPanel()
                }
            }
        }

        // The first refresh makes the count, title and arrows reflect any preselected items before
        // data arrives.
        refreshSelectionUi()

        // With batch codes, the next button becomes "next step" and submits the batch flow.
        // setNextClickListener can still replace this click handler later.
        if (hasBatchCodes()) {
            mCommonBinding.ngBtnNext.setText(R.string.ng_next_step)
            mCommonBinding.ngBtnNext.setOnClickListener {
                submitSelectedDishes()
            }
        }
    }

    /**
     * Creates the selected-list adapter once. A removal there deselects the dish in the main
     * adapter and pushes the count, and the observer then re-feeds the panel. The container is the
     * activity's content root, so the panel overlays the whole screen rather than living inside
     * this fragment's view.
     */
    private fun initFilterPanel(
        inflater: LayoutInflater, container: ViewGroup?
    ) {
        if (selectedListAdapter == null) {
            selectedListAdapter = SelectedDishListAdapter(getFilterConfig()).apply {
                setOnRemoveListener { item ->
                    item?.let {
                        val clickItem = DishSkuUtils.getSelectId(it, getFilterConfig())
                        mDishMenuSelectAdapter.setItemSelected(clickItem, false)
                        mDishMenuSelectAdapter.notifyDataSetChanged()
                        viewModel.updateSelectCount(mDishMenuSelectAdapter.selectItems.size)
                    }
                }
            }.also {
                it.setPermission(fieldPermission)
            }
        }
        filterPanelBinding = DishSelectFilterBinding.inflate(inflater, container, false).also {
            with(it.ngRvSelected) {
                itemAnimator = null
                layoutManager = LinearLayoutManager(context)
                adapter = selectedListAdapter
            }
            it.ngIvClose.setOnClickListener { hideFilterPanel() }
            it.ngViewMask.setOnClickListener { hideFilterPanel() }
        }

        if (contentContainer == null) {
            contentContainer = activity?.findViewById(android.R.id.content)
        }
    }

    /**
     * The view model is cast to DishMenuSelectViewModel, so subclasses must supply that type. As a
     * side effect, the new adapter is stored in mDishMenuSelectAdapter, which the rest of the
     * class reads. Preselected spu ids are applied unless the config's filter type is FILTER.
     */
    protected open fun createAdapter(): DishMenuAdapterBase {
        return DishMenuSelectAdapter(
            viewModel as DishMenuSelectViewModel, maxSelectCount, maxSelectCountText, allSelectCountText
        ).also {
            mDishMenuSelectAdapter = it
            // 设置通用的 BindingItemBinder, 注意需要设置全选 header 的自定义 Holder , 点击事件。
            selectItemBinder = SelectItemBinder(it, getFilterConfig())
            it.registerBinders(selectItemBinder, SkuHeaderBinder(it))
            if (getFilterConfig().getDishFilterType() != DishFilterType.FILTER) {
                it.setSelectSpuIds(getFilterConfig().getSelectSpuIds())
            }
        }
    }

    /**
     * This also runs again after a batch result, replacing the list adapter with one built from
     * the new config. The count listener forwards every change to the view model.
     */
    private fun setupAdapter() {
        mCommonBinding.ngDishList.setAdapter(DishHeaderAdapter(), createAdapter())
        // 设置选中监听
        mDishMenuSelectAdapter.setOnSelectCountChangeListener { selectCount -> viewModel.updateSelectCount(selectCount) }
    }

    private fun updateScreenTitle() {
        mCommonBinding.ngDishScreenText.text = dishScreen
        if (dishScreen.isNullOrEmpty()) {
            ViewVisibilityUtils.setVisible(mCommonBinding.ngDishScreenTitle, false)
        } else {
            ViewVisibilityUtils.setVisible(mCommonBinding.ngDishScreenTitle, true)
        }
    }

    private fun setupSearchAndClear() {
        updateScreenTitle()
        // Clearing drops all conditions and does a full reloadDishes rather than filterDishes.
        mCommonBinding.ngDishScreenClear.setOnClickListener {
            dishScreen = ""
            requestBean = null
            updateScreenTitle()
            reloadDishes()
        }
    }

    fun initViewModel() {
        // The load-finished signal only triggers reading categories and items. Their current
        // values are passed on to onDishLoadResult.
        viewModel.getLoadFinished().observe(this, Observer {
            onDishLoadResult(
                viewModel.getCategories().value,
                viewModel.getDishItems().value
            )
        })

        // Every count change refreshes the count text, title and arrows, re-syncs the select-all
        // box and, when the panel root is visible, reloads the panel list.
        viewModel.selectCount.observe(this, Observer {
            refreshSelectionUi()
            syncSelectAllCheckbox()

            val filterVisible =
                filterPanelBinding?.root?.visibility == View.VISIBLE
            if (filterVisible) {
                selectedListAdapter?.setData(getSelectedDishes())
            }
        })
    }

    private fun onDishLoadResult(
        categoryVOS: List<CategoryTO>?,
        items: List<Any>?
    ) {
        // If either list is null or empty, the empty state (3) is shown and the list keeps its old
        // data.
        if (categoryVOS.isNullOrEmpty() || items.isNullOrEmpty()) {
            showStatus(3)
            return
        }
        showStatus(1)
        onSelectedItemsUpdated(items)
        mCommonBinding.ngDishList.setData(categoryVOS, items)
        updateNextButtonEnabled(items)
    }

    /**
     * Hook for subclasses, called before the list receives the new items. It does nothing by
     * default.
     */
    protected open fun onSelectedItemsUpdated(items: List<Any?>?){}

    /**
     * Example: with title T and 3 picks, the count reads "已选3个" and the title becomes "T（3）". At 0
     * the title is just T, the panel is detached and both arrows are hidden.
     */
    private fun refreshSelectionUi() {
        val selectedCount = mDishMenuSelectAdapter.selectItems.size
        mCommonBinding.ngTvSelectedCount.text = "已选$selectedCount" + "个"
        if (selectedCount > 0) {
            setTitle("$title（$selectedCount）")
        } else {
            setTitle(title)
        }
        ViewVisibilityUtils.setVisible(mCommonBinding.ngIvUp, selectedCount > 0)

        // 空值操作
        if (selectedCount == 0) {
            hideFilterPanel()
            mCommonBinding.ngIvDown.visibility = View.GONE
            mCommonBinding.ngIvUp.visibility = View.GONE
        } else {
            mCommonBinding.ngIvUp.visibility = View.VISIBLE
            mCommonBinding.ngIvDown.visibility = View.GONE
        }
    }

    /**
     * The view model maps the adapter's ids to items. In sort mode 1, the adapter's sku-to-number
     * map is sorted by value into an insertion-ordered map, and the list is then sorted ascending
     * by each sku's number, with a missing sku counting as 0. Example: {11→2, 12→1} orders skus
     * 11, 12, 13 as 13, 12, 11. Any exception is swallowed and the list is returned as it stands.
     */
    fun getSelectedDishes(): List<DishItemVO> {
        val selectDishItemOrder =
            viewModel.getSelectedDishes(mDishMenuSelectAdapter.selectItems, getFilterConfig())
        if (this.sortMode == 1) {
            try {
                val selectNumMap =
                    mDishMenuSelectAdapter.getSelectSortMap()
                if (selectNumMap != null) {
                    val sortedMap =
                        selectNumMap.toList().sortedWith(PairSecondComparator()).toMap()
                    Collections.sort(
                        selectDishItemOrder,
                        SkuQuantityComparator(sortedMap)
                    )
                    ELog.debug(tag, "排序后的菜品列表：" + selectDishItemOrder)
                }
            } catch (_: Exception) {

            }
        }
        return selectDishItemOrder
    }

    fun setNextClickListener(
        nextClickListener: View.OnClickListener?,
        isMultiBatchGo: Boolean = hasBatchCodes()
    ) {
        // Calls made before the view is built are ignored.
        if (!this::mCommonBinding.isInitialized) {
            return
        }
        // When isMultiBatchGo is true, the given listener is never called and the batch submit
        // runs instead.
        mCommonBinding.ngBtnNext.setOnClickListener {
            if (isMultiBatchGo) {
                submitSelectedDishes()
            } else {
                nextClickListener?.onClick(it)
            }
        }
    }

    /**
     * An empty selection only shows a toast. Otherwise the picks and batch codes are stored as
     * JSON under a shared key, and the batch page opens with request code 1000.
     * onDishMultiBatchResult checks for that same code.
     */
    private fun submitSelectedDishes() {
        val selectDishes = getSelectedDishes()
        if (CollectionUtils2.isEmpty(selectDishes)) {
            showToast(getString(R.string.ng_please_select_dish))
            return
        }
        StorageUtil.putSharedValue(
            context,
            "MULTI_BATCH_SELECT_DISH",
            JsonUtils.toJson(MRNBatchOperateTO(selectDishes, batchCodes)),
            0
        )
        val url = "erpbosspro://www.merchant.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-multi-batch&mrn_component=boss-dish-multi-batch" + buildPageTypeParam()
        PageNavigator.startPageForResult(
            this@BaseDishSelectFragmentV2,
            url,
            Intent(),
            1000
        )
    }

    /**
     * Only a single batch code maps to a page type. Several codes, or an unmatched one, give an
     * empty string. Example: [TAXRATE.code] gives "&pageType=DepartmentOrTaxRate&fromType=2".
     */
    private fun buildPageTypeParam(): String {
        var param = ""
        if (batchCodes != null) {
            if (batchCodes!!.size == 1) {
                val batchCode = batchCodes!![0]
                if (batchCode == MultiBatchCodeEnum.UPLOADING_IMG.code) {
                    param = "&pageType=BatchUploadImage&from=0"
                } else if (batchCode == MultiBatchCodeEnum.DEVELOPMENT.code) {
                    param = "&pageType=DepartmentOrTaxRate&fromType=1"
                } else if (batchCode == MultiBatchCodeEnum.TAXRATE.code) {
                    param = "&pageType=DepartmentOrTaxRate&fromType=2"
                } else if (batchCode == MultiBatchCodeEnum.PRINT.code) {
                    param = "&pageType=DepartmentOrTaxRate&fromType=3"
                } else if (batchCode == MultiBatchCodeEnum.DIGITAL_MEM_CODE.code) {
                    param = "&pageType=NumOrLetterCode&fromType=4"
                } else if (batchCode == MultiBatchCodeEnum.LETTER_MEM_CODE.code) {
                    param = "&pageType=NumOrLetterCode&fromType=5"
                } else if (batchCode == MultiBatchCodeEnum.BARCODE.code) {
                    param = "&pageType=NumOrLetterCode&fromType=6"
                } else if (batchCode == MultiBatchCodeEnum.DISH_CHANGE_PRICE.code) {
                    param = "&pageType=ChangePrice"
                }
            }
        }
        return param
    }

    /**
     * Joins each code's permission key with a trailing "&&". Example: codes whose keys are x, then
     * y, then x again give "x&&y&&". A null or empty list returns null. Codes that have no key can
     * yield an empty string.
     */
    private fun buildPermissionKey(batchCodes: List<Int>?): String? {
        if (batchCodes == null || batchCodes.isEmpty()) {
            return null
        }
        val builder = StringBuilder("")
        for (batchCode in batchCodes) {
            var key = MultiBatchCodeEnum.getPermissionKey(batchCode)
            if (key != null) {
                // Empty keys are skipped, as are keys already present anywhere in the built
                // string, so duplicates appear once.
                if (StringUtils.isEmpty(key) || builder.contains(key)) {
                    key = null
                }
                if (key != null) {
                    builder.append(key).append("&&")
                }
            }
        }
        return builder.toString()
    }

    override fun onFragmentAdd() {
        refreshSelectionUi()
    }

    /**
     * The panel hangs on the activity content root, so it must be detached when this fragment
     * leaves.
     */
    override fun onFragmentRemove() {
        hideFilterPanel()
    }

    /**
     * The panel fills the content root except for a bottom margin of ng_px128. The arrows swap to
     * show that it is open, and the list is refilled with the current ordered selection.
     */
    private fun showFilterPanel() {
        filterPanelBinding?.let {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px128)
            contentContainer?.addView(it.root, params)
            mCommonBinding.ngIvUp.visibility = View.GONE
            mCommonBinding.ngIvDown.visibility = View.VISIBLE
            selectedListAdapter?.setData(getSelectedDishes())
        }
    }

    /**
     * This also runs when the panel is not attached, for example from refreshSelectionUi at zero
     * picks. In that case only the arrows change.
     */
    private fun hideFilterPanel() {
        filterPanelBinding?.let {
            contentContainer?.removeView(it.root)
            mCommonBinding.ngIvUp.visibility = View.VISIBLE
            mCommonBinding.ngIvDown.visibility = View.GONE
        }
    }

    private fun syncSelectAllCheckbox() {
        // The listener is detached so that setting isChecked in code does not call selectAll
        // through updateSelectLimitMessage.
        mCommonBinding.ngCbSelectAll.setOnCheckedChangeListener(null)
        mCommonBinding.ngCbSelectAll.isChecked = mDishMenuSelectAdapter.isAllSelected()
        mCommonBinding.ngCbSelectAll.setOnCheckedChangeListener(checkedListener)
    }

    /**
     * A user toggle asks the adapter to select or clear all. A fail message is prepared only when
     * selectAll returns true and a limit is set. Example: custom text equal to the single-fail
     * string, 50 items and a limit of 20 gives count min(50, 20) = 20, and the string is formatted
     * with 20 and 20.
     */
    private fun updateSelectLimitMessage() {
        if (mDishMenuSelectAdapter.selectAll(mCommonBinding.ngCbSelectAll.isChecked)
            && maxSelectCount != Integer.MAX_VALUE
        ) {
            val failResult: String
            failResult = if (StringUtils.isEmpty(allSelectCountText)) {
                ResourceUtils.formatString(R.string.ng_dish_group_select_fail, maxSelectCount)
            } else {
                if (StringUtils.equals(allSelectCountText, ResourceUtils.getString(R.string.ng_dish_single_select_fail))) {
                    val count = MathUtils.min(mDishMenuSelectAdapter.getItems().size, maxSelectCount)
                    ResourceUtils.formatString(R.string.ng_dish_single_select_fail, count, maxSelectCount)
                } else {
                    allSelectCountText
                }
            }
            mDishMenuSelectAdapter.setSelectFailMessage(failResult)

        }
    }

    /**
     * Lazily creates a default DishSourceBase, so callers never get null.
     */
    open fun getFilterConfig(): DishSource {
        if (filterConfig == null) {
            filterConfig = DishSourceBase()
        }
        return filterConfig!!
    }

    fun setFilterConfig(filterConfig: DishSource?) {
        this.filterConfig = filterConfig
    }

    open fun reloadDishes() {
        viewModel.loadDishes(getFilterConfig())
    }

    private fun hasBatchCodes(): Boolean {
        return batchCodes != null && batchCodes!!.isNotEmpty()
    }

    /**
     * The loading indicator stays up while the result is handled, which can include a full reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LoadingIndicator.show()
        super.onActivityResult(requestCode, resultCode, data)
        onDishMultiBatchResult(data, requestCode)
        LoadingIndicator.hide()
    }

    /**
     * Only the batch request code is handled. The result is read from the intent extra, or else
     * from shared storage, and the storage key is cleared either way. A DISH_LIBRARY back type
     * leaves this page. Otherwise, new codes rebuild the permission, provider, adapter and data,
     * and the returned spu ids become the preselection.
     */
    private fun onDishMultiBatchResult(data: Intent?, requestCode: Int) {
        if (requestCode != 1000) {
            return
        }
        var resultData = data?.getStringExtra("resultData")
        if (StringUtils.isEmpty(resultData)) {
            resultData = StorageUtil.getSharedValue(
                context,
                "DISH_MULTI_BATCH_BACK"
            )
        }
        StorageUtil.clearShareValue(context, "DISH_MULTI_BATCH_BACK")
        ELog.info("onDishMultiBatchMrnResult resultData:$resultData")
        if (StringUtils.isEmpty(resultData)) {
            return
        }
        val result = JsonUtils.fromJson(
            resultData, MRNBatchResultTO::class.java
        )
        if (MRNBatchBackTypeEnum.DISH_LIBRARY.key == result?.backType) {
            val wb = (activity as? HostActivity)

            // 全局事件总线
            if (finishWithRefreshEvent()) return

            // 原生页面关闭
            backToDishLibrary(wb)

            return
        }

        if (result != null) {
            result.dishMessageCodeList?.let { batchCodes ->
                if (!CollectionUtils2.isNotEmpty(batchCodes)) return@let
                this.batchCodes = batchCodes
                this.fieldPermission = buildPermissionKey(batchCodes)
                val source = getFilterConfig()
                // The previous config is wrapped, so the filter type, limit and latitude still
                // come from it.
                setFilterConfig(DishSelectRequestProvider(result, source, this))
                setupAdapter()
                selectedListAdapter?.setPermission(fieldPermission)
                reloadDishes()
            }
        }

        // Runs even when the result is null, in which case the preselected spu ids are reset to an
        // empty list.
        if (this::mDishMenuSelectAdapter.isInitialized) {
            mDishMenuSelectAdapter.setSelectSpuIds(result?.spuIds ?: emptyList())
            refreshSelectionUi()
        }
    }

    /**
     * Only acts while an MRN session is active. It finishes the activity with result 1, or calls
     * finishPage when detached, then posts a refresh event with loading shown. Returning true
     * tells the caller to stop.
     */
    private fun finishWithRefreshEvent(): Boolean {
        if (MrnSession.isActive()) {
            if (activity == null) {
                finishPage()
            } else {
                activity?.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("result", 1)
                })
                activity?.finish()
            }
            // 发送刷新事件
            GlobalEventBus.getInstance().post(
                MrnEvent(
                    MrnEventType.REFRESH_DISH_DATA.key, mapOf("showLoading" to true)
                )
            )
            return true
        }
        return false
    }

    /**
     * First tries to pop the host back stack to the DishMenuFragment entry. If that fails and the
     * dish menu lives in the main activity, it sets result 1 and finishes. Otherwise it opens the
     * dish library by deep link with the task cleared.
     */
    private fun backToDishLibrary(wb: HostActivity?) {
        val target = DishMenuFragment::class.java.name
        val popped = wb?.hostFragmentManager?.popBackStackImmediate(target, 0) ?: false
        if (!popped) {
            if (RuntimeEnv.getInstance().dishMenuIsMainActIn) {
                wb?.hostActivity?.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("result", 1)
                })
                finishPage()
                return
            }
            startActivity(Intent().apply {
                putExtra("popBackStackImmediate", target)
                data = Uri.parse("erpbosspro://erp.merchant.example/dishLibrary")
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }

    /**
     * 1 shows the list, 2 shows the network error with a reload button, and 3 shows the empty
     * state without a button. Other values change nothing.
     */
    override fun showStatus(loadStatus: Int) {
        if (loadStatus == 1) {
            mCommonBinding.ngStateLayout.visibility = View.GONE
            mCommonBinding.ngDishList.visibility = View.VISIBLE
        } else if (loadStatus == 2) {
            mCommonBinding.ngStateLayout.visibility = View.VISIBLE
            mCommonBinding.ngStateButton.visibility = View.VISIBLE
            mCommonBinding.ngStateButton.setText(R.string.ng_state_reload)
            mCommonBinding.ngStateImage.setImageDrawable(resources.getDrawable(R.drawable.ng_state_error))
            mCommonBinding.ngStateText.setText(R.string.ng_state_network_error)
            mCommonBinding.ngDishList.visibility = View.GONE
        } else if (loadStatus == 3) {
            mCommonBinding.ngStateLayout.visibility = View.VISIBLE
            mCommonBinding.ngStateText.setText(R.string.ng_dish_empty)
            mCommonBinding.ngStateImage.setImageDrawable(resources.getDrawable(R.drawable.ng_state_empty))
            mCommonBinding.ngStateButton.visibility = View.GONE
            mCommonBinding.ngDishList.visibility = View.GONE
        }
    }

    /**
     * Enables the select-all checkbox only when at least one DishItemVO is editable and permitted
     * by fieldPermission. Items that are not dishes are ignored.
     */
    private fun updateNextButtonEnabled(items: List<@JvmSuppressWildcards Any?>?) {
        var enable = false
        items?.let {
            for (item in items) {
                if (item is DishItemVO && item.canEdit() && item.hasPermission(
                        fieldPermission
                    )
                ) {
                    enable = true
                }
            }
        }
        mCommonBinding.ngCbSelectAll.isEnabled = enable
    }

    /**
     * Request provider used after a batch result. Preselected ids come from the result, and the
     * remaining settings are delegated to the wrapped config.
     */
    private class DishSelectRequestProvider(
        private val resultTO: MRNBatchResultTO,
        private val filterConfig: DishSource,
        private val selectFragmentV2: BaseDishSelectFragmentV2<*>
    ) : DishRequestProviderBase() {

        override fun getSelectSpuIds(): List<Long> {
            return resultTO.spuIds?.toMutableList() ?: ArrayList()
        }

        override fun getDishFilterType(): DishFilterType {
            return filterConfig.getDishFilterType()
        }

        /**
         * The base bean is reshaped with the fragment's current batch codes. Empty codes make
         * buildRequestBean return null, which falls back to the wrapped config's bean.
         */
        override fun getDishRequestBean(): DishCombineRequestBean {
            val batchCodes = selectFragmentV2.batchCodes
            val bean = super.getDishRequestBean()
            return selectFragmentV2.buildRequestBean(
                batchCodes,
                bean
            ) ?: filterConfig.getDishRequestBean()
        }

        override fun getSelectLimit(): Int {
            return filterConfig.getSelectLimit()
        }

        override fun getDishLatitudeType(): DishLatitudeType {
            return filterConfig.getDishLatitudeType()
        }
    }

    /**
     * Mutates and returns the bean it is given. outRef is true only for the first code, and only
     * if orQuery started null. Example: codes [A, B] with a null orQuery call buildOrQuery with
     * true for A, then false for B.
     */
    private fun buildRequestBean(
        permissionCodes: ArrayList<Int>?,
        requestBean: DishCombineRequestBean
    ): DishCombineRequestBean? {
        if (permissionCodes == null || permissionCodes.isEmpty()) {
            return null
        }
        var outRef = requestBean.orQuery == null
        for (item in permissionCodes) {
            // 做法、配料、规格、停售沽清、保质期、做菜时间
            if (item == MultiBatchCodeEnum.METHOD.getCode() ||
                item == MultiBatchCodeEnum.SIDE.getCode() ||
                item == MultiBatchCodeEnum.UNIT.getCode() ||
                item == MultiBatchCodeEnum.MANAGE_INVENTORY.getCode() ||
                item == MultiBatchCodeEnum.SHELF_LIFE.getCode() ||
                item == MultiBatchCodeEnum.COOKING_TIME.getCode()
            ) {
                requestBean.setType(10)
            }

            requestBean.orQuery = MultiBatchCodeEnum.buildOrQuery(item, requestBean.orQuery, outRef)
            outRef = false
        }
        return requestBean
    }

    /**
     * compareValues puts a null count before any number.
     */
    private class PairSecondComparator : Comparator<Pair<Long?, Int?>> {
        override fun compare(p1: Pair<Long?, Int?>, p2: Pair<Long?, Int?>): Int {
            return compareValues(p1.second, p2.second)
        }
    }

    /**
     * A sku missing from the map counts as 0, so it sorts before every sku with a positive count.
     */
    private class SkuQuantityComparator(private val dataQuantities: Map<Long, Int>) :
        Comparator<DishItemVO> {
        override fun compare(o1: DishItemVO, o2: DishItemVO): Int {
            val quantity1 = dataQuantities[o1.skuId] ?: 0
            val quantity2 = dataQuantities[o2.skuId] ?: 0
            return quantity1 - quantity2
        }
    }
}

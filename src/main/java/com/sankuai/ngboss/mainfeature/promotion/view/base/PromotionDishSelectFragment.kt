/*
 * Lets the user pick dishes for a promotion, optionally narrowed to one time-period menu, and
 * hands the chosen dishes back to the caller. Arguments are parsed into a SelectDishRequest at
 * creation; when its fromMrn is true, a DishSource built from that request configures the base
 * selection screen, and confirmed dishes are written to shared storage and returned through the
 * activity result. Otherwise confirmed dishes go to the registered listener. Several LiveData
 * observers chain the data: menu list to menu header, picked menu to time-menu detail to
 * filterByMenu, and filtered dishes back into the view model. The expanded flag keeps the overlay
 * panel of selected dishes, its arrows and its adapter in step, while updatingSelectAll stops
 * programmatic checkbox changes from acting as user input.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dianping.titans.utils.StorageUtil
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishRequest
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishResponse
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishCategoryGroupType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType
import com.sankuai.ngboss.mainfeature.dish.model.enums.SelectDishFilterMode
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseDishSelectFragment
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuViewModel
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionDishSelectViewModel
import unnamed.ClickGuard
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import unnamed.DialogBuilder
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource
import unnamed.EventTracker
import unnamed.JsonUtils
import unnamed.MenuPicker
import unnamed.MenuPickerCallback
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.SelectedDishListAdapter
import unnamed.MenuItemListData

class PromotionDishSelectFragment : BaseDishSelectFragment<PromotionDishSelectViewModel>() {

    private var menuNameView: TextView? = null
    private var selectedNumView: TextView? = null
    private var upArrowView: ImageView? = null
    private var downArrowView: ImageView? = null
    private var selectedRecyclerView: RecyclerView? = null
    private var outsideView: View? = null
    private var selectedOutsideView: View? = null
    private var closeView: ImageView? = null
    /**
     * Receives the confirmed dishes only when the screen was not opened with fromMrn true.
     */
    private var onDishSelectedListener: ((List<DishItemVO>) -> Unit)? = null

    private var menuTitleView: View? = null
    private lateinit var selectedTitleView: View
    private var selectedListView: View? = null
    private var contentContainer: FrameLayout? = null
    /**
     * True only while selectedListView is attached to contentContainer; it decides which arrow
     * shows and whether count changes refresh the panel list.
     */
    private var expanded = false
    /**
     * Raised around every programmatic isChecked write so onSelectAllChanged ignores it; without
     * it, showing the current state would select or clear every dish.
     */
    private var updatingSelectAll = false

    private lateinit var menuModifyViewModel: TimeIntervalMenuModifyViewModel
    private lateinit var menuViewModel: TimeIntervalMenuViewModel
    /**
     * Built on the first showMenuPicker call and reused afterwards.
     */
    private var menuPicker: MenuPicker<StoreMenuListTO.MenuListItemTO>? = null

    private var selectedAdapter = SelectedDishListAdapter()
    /**
     * Filled by onMenusLoaded; when the picker is first built, an "all dishes" entry with
     * poiMenuId -1 is inserted at index 0.
     */
    private val menuItems: MutableList<StoreMenuListTO.MenuListItemTO> = ArrayList()

    private val requestCode = 2000

    /**
     * Stays the default instance unless the arguments carry a "params" JSON string; the DishSource
     * methods read it on every call.
     */
    private var request: SelectDishRequest = SelectDishRequest()
    /**
     * Holds request.fromMrn.toString(), so a null fromMrn yields "null" and is handled like false.
     */
    private var fromMrnFlag = "false"
    /**
     * Serves both as the shared-storage key and as the value sent back in SelectDishResponse.
     */
    private val resultTag = "SELECT_DISH"

    fun setOnDishSelectedListener(onDishSelectedListener: (List<DishItemVO>) -> Unit) {
        this.onDishSelectedListener = onDishSelectedListener
    }

    /**
     * Arguments are read at creation, so request and the dish source exist before any view model
     * observer runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    /**
     * Re-applies the page title and the selected count each time the fragment is added, because
     * the selection may have changed meanwhile.
     */
    override fun onFragmentAdd() {
        super.onFragmentAdd()
        setTitle(ResourceUtils.getString(R.string.ng_dish_menu_title))
        val selectCount = selectAdapter?.selectItems?.size ?: 0
        updateSelectedCount(selectCount)
    }

    /**
     * The panel lives in the activity's content view, not in this fragment's layout, so it has to
     * be removed explicitly when the fragment leaves.
     */
    override fun onFragmentRemove() {
        super.onFragmentRemove()
        if (expanded) {
            hideSelectedList()
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        // Drops observers this owner already has on selectCount, so only onSelectedCountChanged,
        // attached in initViewModel, reacts to count changes.
        viewModel.selectCount.removeObservers(this)
        addSelectedTitle(inflater, container)
        initViewModel()
        selectAdapter.setMaxSelectCount(requestCode)
        selectBinding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }

        selectBinding.selectAllCheckBox.setOnCheckedChangeListener { view, isChecked ->
            onSelectAllChanged(view, isChecked)
        }
        return selectBinding.root
    }

    /**
     * With no arguments or no "params", request keeps its defaults and the base class keeps its
     * own dish source; only fromMrn true installs createDishSelectConfig.
     */
    private fun initArguments() {
        val bundle = arguments ?: return
        if (bundle.getString("params") != null) {
            request = JsonUtils.fromJson(bundle.getString("params"), SelectDishRequest::class.java)
            fromMrnFlag = request.fromMrn.toString()
        }
        if (fromMrnFlag == "true") {
            setDishSource(createDishSelectConfig())
        }
    }

    private fun initViewModel() {
        // Observes time-menu detail, whose items are pushed back into this view model, and the
        // resulting menu dish items, which filter the promotion view model.
        menuModifyViewModel =
            ViewModelProviders.of(this).get(TimeIntervalMenuModifyViewModel::class.java)
        menuModifyViewModel.timeMenuDetail.observe(this) { timeMenuDetailTO -> this.onTimeMenuDetailLoaded(timeMenuDetailTO) }
        menuModifyViewModel.menuDishItems.observe(this) { menuDishItems -> this.onMenuItemsModified(menuDishItems) }

        menuViewModel = ViewModelProviders.of(this).get(TimeIntervalMenuViewModel::class.java)
        // Loading starts before the observer is attached; LiveData still hands the latest value to
        // an observer that becomes active later.
        menuViewModel.loadMenuList()
        menuViewModel.menuList.observe(this) { storeMenuListTO -> this.onMenusLoaded(storeMenuListTO) }
        viewModel.selectCount.observe(this) { integer ->
            onSelectedCountChanged(
                integer
            )
        }
        viewModel.getDisplayDishes().observe(this) { items -> this.onDishesLoaded(items) }
        viewModel.getCategoryList().observe(this) { items -> this.onDishAdapterUpdated(items) }
        viewModel.categoryData.observe(this) { combineDishCategoryTO ->
            this.onCategoriesLoaded(
                combineDishCategoryTO
            )
        }
        viewModel.dishData.observe(this) { items -> this.onFilteredDishesLoaded(items) }
    }

    /**
     * A null count counts as 0. While the panel is open, its list is rebuilt from all dishes so
     * removals and additions show at once.
     */
    private fun onSelectedCountChanged(count: Int?) {
        updateSelectedCount(count ?: 0)
        if (expanded) {
            val selectDishes = viewModel.getAllDishes()
            selectedAdapter.setDishList(selectAdapter.getHasSelectedDishes(selectDishes.toList()))
        }
    }

    private fun onCategoriesLoaded(categoryTO: CombineDishCategoryTO?) {
        // A missing response or missing category list becomes an empty list, so setCategories
        // always receives a non-null value.
        viewModel.setCategories(if (categoryTO?.categories == null) ArrayList() else categoryTO.categories)
    }

    /**
     * An empty or null list shows status 3, otherwise 1; either way the select-all checkbox is
     * recomputed from the dishes now on display.
     */
    private fun onDishesLoaded(items: List<DishItemVO>?) {
        if (CollectionUtils2.isEmpty(items)) {
            showStatus(3)
        } else {
            showStatus(1)
        }
        refreshSelectAllState(items ?: ArrayList())
    }

    /**
     * A null item list clears the category adapter instead of leaving stale rows.
     */
    private fun onDishAdapterUpdated(items: List<Any>?) {
        adapter.setItems(items ?: ArrayList())
        adapter.notifyDataSetChanged()
    }

    private fun onTimeMenuDetailLoaded(timeMenuDetailTO: TimeMenuDetailTO?) {
        menuModifyViewModel.setTimeMenuItems(if (timeMenuDetailTO?.items == null) ArrayList() else timeMenuDetailTO.items)
    }

    /**
     * An empty result only changes the status and leaves the dishes already set in the view model
     * untouched; a non-empty list replaces them.
     */
    private fun onFilteredDishesLoaded(items: List<DishItemVO>?) {
        if (CollectionUtils2.isEmpty(items)) {
            showStatus(3)
            return
        }
        showStatus(1)
        // The emptiness check above guarantees items is not null here.
        viewModel.setDishes(items!!)
    }

    /**
     * A null or empty menu list adds no menu header, so the menu picker cannot be opened.
     */
    private fun onMenusLoaded(storeMenuListTO: StoreMenuListTO?) {
        if (storeMenuListTO == null || CollectionUtils2.isEmpty(storeMenuListTO.menus)) {
            return
        }
        menuItems.clear()
        menuItems.addAll(storeMenuListTO.menus)
        val inflater = LayoutInflater.from(context)
        addMenuTitle(inflater)
    }

    private fun onMenuItemsModified(menuDishItems: List<Any>?) {
        viewModel.filterByMenu(menuDishItems)
    }

    /**
     * Adds the selected-count header left of the ng_next view in the title bar. A click is ignored
     * on rapid repeats or when nothing is selected; the first click builds and opens the panel,
     * and later clicks toggle it.
     */
    private fun addSelectedTitle(inflater: LayoutInflater, container: ViewGroup?) {
        selectedTitleView =
            inflater.inflate(R.layout.ng_promotion_menu_selected_num_title, selectBinding.titleBar, false)
        val selectedParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        selectedParams.addRule(RelativeLayout.LEFT_OF, R.id.ng_next)
        selectedParams.addRule(RelativeLayout.CENTER_VERTICAL)
        selectedParams.marginEnd = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px40)
        selectBinding.titleBar.addView(selectedTitleView, selectedParams)

        selectedNumView = selectedTitleView.findViewById(R.id.ng_tv_promotion_dish_selected_num)
        upArrowView = selectedTitleView.findViewById(R.id.ng_iv_promotion_up)
        downArrowView = selectedTitleView.findViewById(R.id.ng_iv_promotion_down)

        selectedTitleView.setOnClickListener { v ->
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val selectDishes = selectAdapter.selectItems
            if (selectDishes.isNullOrEmpty()) {
                return@setOnClickListener
            }
            if (selectedListView == null) {
                createSelectedList(inflater, container)
            } else if (expanded) {
                hideSelectedList()
            } else {
                showSelectedList()
            }
        }
    }

    /**
     * Puts the menu header at the top of contentLayout and moves the dish list BELOW it. The
     * header's id must be set before that rule refers to R.id.ng_ll_menu_title.
     */
    private fun addMenuTitle(inflater: LayoutInflater) {
        EventTracker.trackView("b_eco_sa9o4fn6_mv", pageCid)
        menuTitleView = inflater.inflate(R.layout.ng_promotion_menu, selectBinding.contentLayout, false)
        menuTitleView?.id = R.id.ng_ll_menu_title
        val menuParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ResourceUtils.getDimensionPixelSize(R.dimen.ng_px100))
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        menuParams.marginStart = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px30)
        selectBinding.contentLayout.addView(menuTitleView, menuParams)

        val layoutParams = selectBinding.dishListLayout.root.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.BELOW, R.id.ng_ll_menu_title)

        menuNameView = menuTitleView?.findViewById(R.id.ng_tv_promotion_menu_name)
        menuTitleView?.setOnClickListener { v ->
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            EventTracker.trackClick("b_eco_sa9o4fn6_mc", pageCid)
            showMenuPicker()
        }
    }

    override fun getPageCid(): String {
        return "c_eco_cfndk87o"
    }

    /**
     * Without a context nothing happens. Only the first call builds the picker and prepends the
     * "all dishes" entry, so menu items and the start index are fixed at that point.
     */
    private fun showMenuPicker() {
        if (context == null) {
            return
        }
        if (menuPicker == null) {
            menuPicker = MenuPicker(context!!)
            menuPicker!!.setHeaderTitle("选择时段菜单")
            val allceShi = StoreMenuListTO().MenuListItemTO()
            allceShi.setName("全部菜品")
            allceShi.setPoiMenuId(-1L)
            menuItems.add(0, allceShi)

            val menuItemListDate = MenuItemListData(menuItems)
            menuPicker!!.setData(menuItemListDate, false)
            menuPicker!!.setSelectedIndex(findSelectedMenuIndex())
            menuPicker!!.setOnSelectListener(object : MenuPickerCallback<StoreMenuListTO.MenuListItemTO>() {
                override fun onSelect(datas: ArrayList<StoreMenuListTO.MenuListItemTO>, dialog: Dialog) {
                    // Choosing the id -1 entry puts back all dishes and categories locally with no
                    // request; any other menu loads its detail, which comes back through the
                    // timeMenuDetail observer.
                    val selectedMenu = datas[0]
                    if (NumberUtils.isEqual(selectedMenu.getPoiMenuId(), -1L)) {
                        viewModel.setDisplayDishes(viewModel.getAllDishes())
                        refreshSelectAllState(viewModel.getAllDishes())
                        adapter.setItems(viewModel.getAllCategories())
                        adapter.notifyDataSetChanged()
                        showStatus(1)
                    } else {
                        menuModifyViewModel.loadTimeMenuDetail(selectedMenu.getPoiMenuId())
                    }
                    // The label is updated in both cases and is the text findSelectedMenuIndex
                    // compares against.
                    menuNameView?.text = selectedMenu.name
                    dialog.dismiss()
                }

                override fun onCancel() {

                }
            })
        }
        if (menuPicker != null && !menuPicker!!.isShowing) {
            menuPicker!!.show()
        }
    }

    /**
     * Returns the last index whose name equals the header text, or 0 (the "all dishes" entry) when
     * none match. Example: names [all, Lunch, Dinner] with label "Dinner" give 2.
     */
    private fun findSelectedMenuIndex(): Int {
        if (menuPicker != null) {
            var index = 0
            for (i in menuItems.indices) {
                val itemTO = menuItems[i]
                if (itemTO.name == menuNameView?.text) {
                    index = i
                }
            }
            return index
        }
        return 0
    }

    /**
     * The panel fills the activity content except for a bottom margin of ng_px128, and the down
     * arrow replaces the up arrow. Its list is rebuilt from the current selection on every
     * opening.
     */
    private fun showSelectedList() {
        val params = FrameLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px128)
        contentContainer?.addView(selectedListView, params)
        expanded = true
        setArrowVisibility(View.GONE, View.VISIBLE)
        selectedAdapter.setDishList(
            selectAdapter.getHasSelectedDishes(
                viewModel.getAllDishes()
            ).toList()
        )
    }

    /**
     * Before the panel exists, contentContainer is null and the call only resets the flag and
     * arrows, so updateSelectedCount may call it at any time.
     */
    private fun hideSelectedList() {
        contentContainer?.removeView(selectedListView)
        expanded = false
        setArrowVisibility(View.VISIBLE, View.GONE)
    }

    /**
     * Builds the panel once. It is attached to the activity's android.R.id.content so it overlays
     * the whole screen, and both outside areas plus the close icon collapse it.
     */
    private fun createSelectedList(inflater: LayoutInflater, container: ViewGroup?) {
        selectedAdapter.setOnRemoveListener { this.onSelectedDishRemoved(it) }
        selectedAdapter.setDishList(
            selectAdapter.getHasSelectedDishes(
                viewModel.getAllDishes()
            ).toList()
        )

        selectedListView = inflater.inflate(R.layout.ng_promotion_dish_selected_list, container, false)
        selectedRecyclerView = selectedListView?.findViewById(R.id.ng_rv_selected_list)
        outsideView = selectedListView?.findViewById(R.id.ng_promotion_outside)
        selectedOutsideView = selectedListView?.findViewById(R.id.ng_promotion_selected_outside)
        closeView = selectedListView?.findViewById(R.id.ng_iv_promotion_dish_selected_close)

        selectedRecyclerView?.also {
            it.itemAnimator = null
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = selectedAdapter
        }

        if (contentContainer == null) {
            contentContainer = activity?.findViewById(android.R.id.content)
        }

        outsideView?.setOnClickListener { hideSelectedList() }
        selectedOutsideView?.setOnClickListener { hideSelectedList() }
        closeView?.setOnClickListener { hideSelectedList() }

        showSelectedList()
    }

    /**
     * Unchecks the matching row when it is found, then removes its spu or sku id from the
     * selection depending on the view model's dimension, and pushes the new count.
     */
    private fun onSelectedDishRemoved(dishItem: DishItemVO?) {
        if (dishItem == null) {
            return
        }

        val selectedIndex = dishItemAdapter.items.indexOf(dishItem)
        if (selectedIndex != -1) {
            selectAdapter.setItemChecked(selectedIndex, false, true)
            selectAdapter.notifyItemChanged(selectedIndex)
        }

        val selectId =  if (viewModel.isSpuDimension(dishItem)) dishItem.spuId else dishItem.skuId
        selectAdapter.updateSelectId(selectId, false)
        updateSelectedCount(selectAdapter.selectItems.size)
    }

    /**
     * The checkbox is checked only when every DishItemVO among the given items is selected, combos
     * by spuId and others by skuId. Example: combo spu 5 and dish sku 9 with selection {5, 9}
     * gives checked; dropping 9 unchecks it. A list with no dishes always unchecks.
     */
    private fun refreshSelectAllState(items: List<Any>) {
        setDishItems(items)
        val dishItems = selectAdapter.items.filterIsInstance<DishItemVO>().toList()
        if (dishItems.isEmpty()) {
            updatingSelectAll = true
            selectBinding.selectAllCheckBox.isChecked = false
            updatingSelectAll = false
            return
        }
        val dishItemVO =
            dishItems.firstOrNull() { (if (it.type == DishType.COMBO.type) !selectAdapter.selectItems.contains(it.spuId) else !selectAdapter.selectItems.contains(it.skuId)) }
        updatingSelectAll = true
        selectBinding.selectAllCheckBox.isChecked = dishItemVO == null
        updatingSelectAll = false
    }

    /**
     * The dish list itself is stored under resultTag; the result intent carries only a response
     * naming that tag, so the caller reads the dishes from storage. The page is then finished.
     */
    private fun returnResult(result: List<DishItemVO>) {
        val json = JsonUtils.toJson(result)
        StorageUtil.putSharedValue(hostActivity, resultTag, json, 0)
        val responseBean = SelectDishResponse(resultTag)
        val data = Intent()
        data.putExtra("result", GsonUtils.toJson(responseBean))
        hostActivity.setResult(Activity.RESULT_OK, data)
        finishPage()
    }

    private fun setArrowVisibility(upVisibility: Int, downVisibility: Int) {
        upArrowView?.visibility = upVisibility
        downArrowView?.visibility = downVisibility
    }

    /**
     * A count of zero closes the panel and hides both arrows; otherwise the arrow shown matches
     * the expanded state.
     */
    private fun updateSelectedCount(count: Int) {
        selectedNumView?.text = "已选${count}个"
        if (count == 0) {
            hideSelectedList()
            setArrowVisibility(View.GONE, View.GONE)
        } else {
            if (expanded) {
                setArrowVisibility(View.GONE, View.VISIBLE)
            } else {
                setArrowVisibility(View.VISIBLE, View.GONE)
            }
        }
    }

    /**
     * The count is refreshed only when selectAll reports that it did something.
     */
    private fun onSelectAllChanged(view: CompoundButton?, isChecked: Boolean) {
        if (updatingSelectAll) {
            return
        }
        if (selectAdapter.selectAll(isChecked)) {
            selectAdapter.updateSelectCount(selectAdapter.getSelectCount())
        }
    }

    /**
     * Every method reads request when it is called, so the values are those parsed in
     * initArguments.
     */
    fun createDishSelectConfig(): DishSource {
        return object : DishSource {
            override fun comboWithSkuId(): Boolean {
                return NumberUtils.booleanValue(request.comboWithSkuId, false)
            }

            override fun filterGoodIds(): List<Long>? {
                return request.filterGoodIds
            }

            override fun selectIds(): List<Long>? {
                return request.selectIds
            }

            /**
             * The FILTER value maps to FILTER, the FILTER_UNSET value to FILTER_UNSET, and any
             * other value, null included, to NO_FILTER.
             */
            override fun dishFilterType(): DishFilterType? {
                val filterType: Int? = request.dishFilterType
                return if (filterType != DishFilterType.FILTER.filterType) {
                    if (filterType != DishFilterType.FILTER_UNSET.filterType) DishFilterType.NO_FILTER
                    else DishFilterType.FILTER_UNSET
                } else {
                    DishFilterType.FILTER
                }
            }

            override fun filterCategoryIds(): List<Long>? {
                return request.filterCategoryIds
            }

            /**
             * The weight filter is NOT_WEIGHT only when filterWeighDish is set and null otherwise;
             * a missing category group code falls back to the base group code.
             */
            override fun combineRequest(): DishCombineRequestBean {
                return DishCombineRequestBean.builder()
                    .weightType(if (request.filterWeighDish) DishWeightType.NOT_WEIGHT.weightType else null)
                    .qrQuery(request.qrQuery)
                    .status(request.status)
                    .dishType(request.dishType)
                    .categoryGroupCode(
                        request.categoryGroupCode ?: DishCategoryGroupType.CATEGORY_GROUP_CODE_BASE.code
                    )
                    .fractionalSaleType(request.fractionalSaleType)
                    .build()
            }

            /**
             * Any filterMode other than the unset value, null included, gives FILTER.
             */
            override fun filterMode(): SelectDishFilterMode {
                return if (request.filterMode != SelectDishFilterMode.FILTER_UNSET.value) SelectDishFilterMode.FILTER else SelectDishFilterMode.FILTER_UNSET
            }

            /**
             * A missing permission defaults to 1.
             */
            override fun operationPermission(): Int {
                return request.operationPermission ?: 1
            }

            /**
             * A null latitude type counts as SPU; only an exact SKU value gives SKU.
             */
            override fun latitudeType(): DishLatitudeType {
                val type: Int =
                    NumberUtils.intValue(request.latitudeType, DishLatitudeType.SPU.latitudeType)
                return if (type == DishLatitudeType.SKU.latitudeType) DishLatitudeType.SKU else DishLatitudeType.SPU
            }
        }
    }

    /**
     * Selected ids are mapped to dishes, and an empty result only shows a toast. If every chosen
     * dish is stop-sale, delivery waits for the dialog's positive button; otherwise it happens at
     * once, by returnResult or the listener depending on fromMrnFlag.
     */
    fun onConfirmClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        val selectIds = selectAdapter.selectItems
        val selectDish = viewModel.getSelectedDishes(selectIds)
        if (selectDish == null || selectDish.isEmpty()) {
            showToast("请至少选择一个菜品")
            return
        }

        if (!confirmStopSealDishes(selectDish, object: DialogClickListener {
                override fun onClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    if (fromMrnFlag == "true") {
                        returnResult(selectDish)
                    } else {
                        onDishSelectedListener?.invoke(selectDish)
                    }
                }
            })) {
            return
        }

        if (fromMrnFlag == "true") {
            returnResult(selectDish)
        } else {
            onDishSelectedListener?.invoke(selectDish)
        }
    }

    /**
     * Returns false and shows a confirm dialog only when no selected dish has a status other than
     * STOP_SEAL. Example: one stopped dish and one on sale finds the second, so it returns true
     * with no dialog.
     */
    private fun confirmStopSealDishes(selectDish: List<DishItemVO>, confirmListener: DialogClickListener): Boolean {
        val onSaleItem = selectDish.find { dish -> dish.saleStatus != DishStatusType.STOP_SEAL.status }
        var canSubmit = true
        if (onSaleItem == null) {
            DialogBuilder.newBuilder().setContent("当前菜品全部为停售状态，促销活动不会在点餐时生效，请及时修改菜品销售状态")
                .setNegativeText("返回修改")
                .setPositiveText("确认")
                .setPositiveListener(confirmListener)
                .build(context).show()
            canSubmit = false
        }
        return canSubmit
    }

    /**
     * The promotion view model is scoped to this fragment, like the two time-menu view models
     * created in initViewModel.
     */
    override fun obtainViewModel(): PromotionDishSelectViewModel {
        return ViewModelProviders.of(this).get(PromotionDishSelectViewModel::class.java)
    }
}

/*
 * Lets the user pick dishes for a promotion, optionally narrowed to one time-interval menu, and
 * hands the chosen list back. The list goes to a registered listener, or, when the JSON request in
 * the arguments has fromMrn true, back as an activity result. onCreate parses that request and, in
 * the fromMrn case, turns it into a DishCombineQuery for the base page before any view exists.
 * onInitBusinessView then adds the selected-count title and wires LiveData observers on three view
 * models, so a menu picked in the wheel dialog reaches the dish list through loadMenuDetail,
 * menuDetail and dishItems into updateFilteredLists. A selected-dishes panel, attached to the
 * activity's content view, mirrors the adapter's selection and lets dishes be removed.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType
import com.sankuai.ngboss.mainfeature.dish.model.enums.CategoryGroupCode
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dianping.titans.utils.StorageUtil
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishRequest
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishResponse
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuViewModel
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionDishSelectViewModel

class PromotionDishSelectFragment : BasePageFragment<PromotionDishSelectViewModel>() {

    private var menuNameView: TextView? = null
    private var selectedNumView: TextView? = null
    private var upArrowView: ImageView? = null
    private var downArrowView: ImageView? = null
    private var selectedRecycler: RecyclerView? = null
    private var selectedOutsideView: View? = null
    private var selectedClosePanelView: View? = null
    private var closeView: ImageView? = null
    /**
     * Receives the confirmed dishes when the page was not opened with fromMrn true; stays null
     * until setOnDishSelectedListener is called, in which case confirming delivers nothing.
     */
    private var dishSelectedListener: ((List<DishItemVO>) -> Unit)? = null
    private var menuTitleView: View? = null
    /**
     * Assigned in initSelectedTitle, which onInitBusinessView runs before initViewModel, so
     * observers that update the count never see it uninitialised.
     */
    private lateinit var selectedTitleView: View
    private var selectedListView: View? = null
    private var rootContainer: FrameLayout? = null
    /**
     * True only while selectedListView is attached to rootContainer; hideSelectedPanel and
     * showSelectedPanel are the only writers, and the toggle, arrows and panel refresh all read
     * it.
     */
    private var selectedPanelShown = false
    /**
     * Set around every programmatic change of the select-all box so its change listener ignores
     * that change instead of selecting or clearing every dish.
     */
    private var syncingSelectAll = false
    private lateinit var modifyViewModel: TimeIntervalMenuModifyViewModel
    private lateinit var menuViewModel: TimeIntervalMenuViewModel
    private var selectedAdapter = SelectedDishAdapter()
    /**
     * Holds the store's menus from onMenuListChanged; the first time the dialog is built, a
     * synthetic all-dishes entry is inserted at index 0.
     */
    private val menuItems: MutableList<StoreMenuListTO.MenuListItemTO> = ArrayList()
    private var menuDialog: WheelBottomDialog<StoreMenuListTO.MenuListItemTO>? = null

    /**
     * Passed to the adapter as its maximum selection count in onInitBusinessView.
     */
    private val SelectDishRequestCode = 2000
    private var request = SelectDishRequest()
    /**
     * Kept as the text form of request.fromMrn; only the exact string "true" switches to the
     * activity-result path and the combo SKU query.
     */
    private var fromMrnValue = "false"
    /**
     * Key under which the JSON dish list is stored, and also the only payload the result intent
     * carries.
     */
    private val resultKey = "SELECT_DISH"

    override fun getPageCid(): String {
        return "c_eco_cfndk87o"
    }


    /**
     * Toggles the selected-dishes panel; it does nothing on a fast repeat click or when no dish is
     * selected.
     */
    private fun onSelectedTitleClick(inflater: LayoutInflater, container: ViewGroup?) {
        if (ClickGuard.isFastClick()) return
        val selectedItems = adapter.selectedIds
        if (selectedItems.isNullOrEmpty()) return
        // The panel is built lazily on the first click, and initSelectedPanel already ends by
        // showing it, hence the early return.
        if (selectedListView == null) {
            initSelectedPanel(inflater, container)
            return
        }
        if (selectedPanelShown) {
            hideSelectedPanel()
        } else {
            showSelectedPanel()
        }
    }

    private fun onMenuTitleClick() {
        if (ClickGuard.isFastClick()) return
        Analytics3.reportClick("b_eco_sa9o4fn6_mc", getPageCid())
        showMenuDialog()
    }

    /**
     * A null or empty menu list leaves the previous menus and title untouched; otherwise menuItems
     * is replaced wholesale and the menu title view is inflated.
     */
    private fun onMenuListChanged(menus: StoreMenuListTO?) {
        if (menus == null || CollectionUtils6.isCollectionEmpty(menus.getMenus())) {
            return
        }
        menuItems.clear()
        menuItems.addAll(menus.getMenus())
        val inflater = LayoutInflater.from(getContext())
        initMenuTitle(inflater)
    }

    private fun initSelectedTitle(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflated without attaching, then added with explicit params that place it left of the
        // ng_next view, vertically centred, with an end margin.
        selectedTitleView = inflater.inflate(R.layout.ng_promotion_menu_selected_num_title, binding.titleLayout, false)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.LEFT_OF, ViewIds8.ng_next)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.marginEnd = ResourceUtils.getDimen(DimenRes.ng_px40)
        binding.titleLayout.addView(selectedTitleView, layoutParams)
        selectedNumView = selectedTitleView.findViewById(ViewIds8.ng_tv_promotion_dish_selected_num)
        upArrowView = selectedTitleView.findViewById(ViewIds8.ng_iv_promotion_up)
        downArrowView = selectedTitleView.findViewById(ViewIds8.ng_iv_promotion_down)

        // The click handler keeps the inflater and container so the panel can be inflated on first
        // use.
        selectedTitleView.setOnClickListener {
            onSelectedTitleClick(inflater, container)
        }
    }

    private fun initMenuTitle(inflater: LayoutInflater) {
        Analytics3.logView("b_eco_sa9o4fn6_mv", getPageCid())
        menuTitleView = inflater.inflate(R.layout.ng_promotion_menu, binding.contentLayout, false)
        // The id is needed because the dish list layout below is anchored BELOW this view; without
        // it the rule at the next step would not find the title.
        menuTitleView?.id = ViewIds8.ng_ll_menu_title
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.getDimen(DimenRes.ng_px100))
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.marginStart = ResourceUtils.getDimen(DimenRes.ng_px30)
        binding.contentLayout.addView(menuTitleView, layoutParams)
        val lp = binding.dishListLayout.root.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.BELOW, ViewIds8.ng_ll_menu_title)
        menuNameView = menuTitleView?.findViewById(ViewIds8.ng_tv_promotion_menu_name)
        menuTitleView?.setOnClickListener {
            onMenuTitleClick()
        }
    }

    /**
     * Returns the wheel position of the menu whose name equals the shown menu name, or 0 when
     * nothing matches, which is the all-dishes entry. For example, with items [all, Lunch, Dinner]
     * and the title text "Dinner", the result is 2; if names repeat, the last match wins.
     */
    private fun findSelectedMenuIndex(): Int {
        var index = 0
        if (menuDialog == null) {
            return index
        }
        menuItems.forEachIndexed { mIndex, item ->
            if (item.getName() == menuNameView?.text) {
                index = mIndex
            }
        }
        return index
    }

    private fun showMenuDialog() {
        val context = getContext() ?: return
        // The dialog, its data source and its listener are built once; later calls only re-show
        // it.
        if (menuDialog == null) {
            menuDialog = WheelBottomDialog<StoreMenuListTO.MenuListItemTO>(context)
            menuDialog!!.setTitle("选择时段菜单")
            val allMenuItem = StoreMenuListTO().MenuListItemTO()
            allMenuItem.setName("全部菜品")
            allMenuItem.setPoiMenuId(-1L)
            // Inserted before findSelectedMenuIndex runs so the returned indices line up with the
            // wheel rows.
            menuItems.add(0, allMenuItem)
            val menuSource = MenuItemListSource(menuItems)
            menuDialog!!.setDataSource(menuSource, false)
            menuDialog!!.setSelectedIndex(findSelectedMenuIndex())
            menuDialog!!.setListener(object : ItemSelectListener<StoreMenuListTO.MenuListItemTO> {

                override fun onCancel() {

                }

                override fun onSelected(datas: ArrayList<StoreMenuListTO.MenuListItemTO>, dialog: Dialog) {
                    val data = datas[0]
                    // The -1 id marks the synthetic entry created above, so there is no menu to
                    // load; the full viewModel.dishItems list is re-indexed and shown directly.
                    if (NgBoxUtils.isLongEqual(data.getPoiMenuId(), -1L)) {    // 门店全部菜品
                        viewModel.rebuildCategoryIndex(viewModel.dishItems)
                        updateSelectAllState(viewModel.dishItems)
                        categoryAdapter.setCategories(viewModel.categories)
                        categoryAdapter.notifyDataSetChanged()
                        showStatus(1)
                    } else {
                        // The result arrives asynchronously through the menuDetail observer, which
                        // ends in viewModel.updateFilteredLists.
                        modifyViewModel.loadMenuDetail(data.getPoiMenuId())
                    }
                    // The title text is what findSelectedMenuIndex later matches against, so it
                    // must keep the exact item name.
                    menuNameView?.text = data.getName()
                    dialog.dismiss()
                }
            })
        }
        if (menuDialog != null && menuDialog!!.isShowing == false) {
            menuDialog!!.show()
        }
    }

    private fun hideSelectedPanel() {
        // The panel lives in the activity's content container rather than this fragment's view, so
        // it is removed from there; the up arrow then signals that it can be opened.
        rootContainer?.removeView(selectedListView)
        selectedPanelShown = false
        setArrowVisibility(View.VISIBLE, View.GONE)
    }

    private fun showSelectedPanel() {
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The bottom margin keeps the bottom strip of the screen uncovered while the panel is
        // shown.
        params.bottomMargin = ResourceUtils.getDimen(DimenRes.ng_px128)
        selectedListView?.let { rootContainer?.addView(it, params) }
        selectedPanelShown = true
        setArrowVisibility(View.GONE, View.VISIBLE)
        // The panel list is rebuilt from the adapter's current selection each time it opens, so
        // removals made while it was closed are reflected.
        val selectedDishes = adapter.filterSelectedItems(viewModel.dishItems)
        selectedAdapter.setDishes(selectedDishes.toList())
    }

    private fun setArrowVisibility(upVisibility: Int, downVisibility: Int) {
        upArrowView?.visibility = upVisibility
        downArrowView?.visibility = downVisibility
    }

    /**
     * Updates the title text and arrows. At 0 the panel is closed and both arrows hide; otherwise
     * the down arrow shows while the panel is open and the up arrow while it is closed.
     */
    private fun updateSelectedCount(count: Int) {
        selectedNumView?.text = "已选${count}个"
        if (count == 0) {
            hideSelectedPanel()
            setArrowVisibility(View.GONE, View.GONE)
        } else {
            if (selectedPanelShown) {
                setArrowVisibility(View.GONE, View.VISIBLE)
            } else {
                setArrowVisibility(View.VISIBLE, View.GONE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request must be parsed here, before the business view is built, because the SKU
        // query has to be set before the base page uses it.
        initArguments()
    }

    private fun initArguments() {
        if (arguments == null) return
        // Without a "params" string the default empty request and the value "false" are kept, so
        // the listener path is used.
        if (arguments!!.getString("params") != null) {
            //值存在
            request = JsonUtils3.fromJson<SelectDishRequest>(arguments!!.getString("params"), SelectDishRequest::class.java)
            fromMrnValue = "${request.fromMrn}"
        }
        if (fromMrnValue == "true") {
            setSkuQuery(createComboSkuQuery())
        }
    }

    /**
     * Adapts the parsed request to DishCombineQuery; each getter reads the current request field,
     * so the query reflects whatever initArguments stored.
     */
    fun createComboSkuQuery(): DishCombineQuery {
        return object : DishCombineQuery {
            override fun getPreselectedIds(): MutableList<Long>? {
                return request.filterCategoryIds
            }

            override fun getExcludedIds(): MutableList<Long>? {
                return request.filterGoodIds
            }

            /**
             * Maps dishFilterType by value: it matches FILTER, then FILTER_UNSET, and anything
             * else, including an unknown code, gives NO_FILTER.
             */
            override fun getFilterType(): FilterType {
                if (request.dishFilterType == FilterType.FILTER.value) {
                    return FilterType.FILTER
                } else if (request.dishFilterType == FilterType.FILTER_UNSET.value) {
                    return FilterType.FILTER_UNSET
                }
                return FilterType.NO_FILTER
            }

            override fun getIds(): MutableList<Long>? {
                return request.selectIds
            }

            override fun comboWithSkuId(): Boolean {
                return NgBoxUtils.booleanOrDefault(request.comboWithSkuId, false)
            }

            override fun getGoodsType(): ProductType {
                // A missing latitudeType counts as SPU, and only the SKU value yields SKU, so
                // every other code falls back to SPU.
                val type = NgBoxUtils.intOrDefault(request.latitudeType, ProductType.SPU.value)
                return if (type == ProductType.SKU.value) ProductType.SKU else ProductType.SPU
            }

            override fun getFilterMode(): FilterType2 {
                // Every value other than FILTER_UNSET's value selects FILTER.
                if (request.filterMode != FilterType2.FILTER_UNSET.value) {
                    return FilterType2.FILTER
                }
                return FilterType2.FILTER_UNSET
            }

            override fun getSourceType(): Int {
                // Falls back to 1 when the request carries no operation permission.
                return request.operationPermission ?: 1
            }

            override fun buildRequest(): DishCombineRequestBean {
                // canWeight is set to NOT_WEIGHT only when weighed dishes are to be filtered;
                // otherwise it stays null. A missing categoryGroupCode becomes the base group
                // code.
                return DishCombineRequestBean.builder()
                        .canWeight(if (request.filterWeighDish) DishWeightType.NOT_WEIGHT.weightType else null)
                        .orQuery(request.qrQuery)
                        .status(request.status)
                        .type(request.dishType)
                        .categoryGroupCode(request.categoryGroupCode ?: CategoryGroupCode.CATEGORY_GROUP_CODE_BASE.value)
                        .fractionalSaleType(request.fractionalSaleType)
                        .build()
            }
        }
    }

    private fun initSelectedPanel(inflater: LayoutInflater, container: ViewGroup?) {
        // Tapping a dish in the panel deselects it in the main list through onDishRemoved.
        selectedAdapter.setOnDishClick { item ->
            onDishRemoved(item)
        }
        val selectedDishes = adapter.filterSelectedItems(viewModel.dishItems)
        selectedAdapter.setDishes(selectedDishes.toList())

        selectedListView = inflater.inflate(R.layout.ng_promotion_dish_selected_list, container, false)
        selectedRecycler = selectedListView?.findViewById(ViewIds8.ng_rv_selected_list)
        selectedOutsideView = selectedListView?.findViewById(ViewIds8.ng_promotion_outside)
        selectedClosePanelView = selectedListView?.findViewById(ViewIds8.ng_promotion_selected_outside)
        closeView = selectedListView?.findViewById(ViewIds8.ng_iv_promotion_dish_selected_close)
        selectedRecycler?.let {
            // Item animations are turned off on the panel list because setDishes replaces its
            // contents wholesale.
            it.itemAnimator = null
            it.layoutManager = LinearLayoutManager(getContext())
            it.adapter = selectedAdapter
        }
        // The activity's content view is used as the host so the panel can overlay the whole
        // screen; it is looked up once and reused.
        if (rootContainer == null && activity != null) {
            rootContainer = activity!!.findViewById(android.R.id.content)
        }

        // Each of the three close targets only hides the panel; the inflated view is kept for the
        // next showSelectedPanel.
        selectedOutsideView?.setOnClickListener {
            hideSelectedPanel()
        }

        selectedClosePanelView?.setOnClickListener {
            hideSelectedPanel()
        }

        closeView?.setOnClickListener {
            hideSelectedPanel()
        }

        showSelectedPanel()
    }

    /**
     * Deselects a dish removed from the panel. It clears the adapter row if the same object is
     * still listed, then clears the id from the selection set and refreshes the count.
     */
    private fun onDishRemoved(item: DishItemVO?) {
        if (item == null) return
        val itemIndex = adapter.items.indexOfFirst { it == item }
        if (itemIndex != -1) {
            adapter.selectItemWithNotify(itemIndex, false, true)
            adapter.notifyItemChanged(itemIndex)
        }
        // Combos are tracked by spuId and other dishes by skuId, matching the check in
        // updateSelectAllState.
        val dishId = if (viewModel.isComboItem(item)) item.spuId else item.skuId
        adapter.setItemSelected(dishId, false)
        updateSelectedCount(adapter.selectedIds.size)
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        setTitle(ResourceUtils.getString(StringRes3.ng_dish_menu_title))
        // Syncs the count title when the fragment is shown again; with no adapter or selection it
        // shows 0 and hides both arrows.
        val size = adapter?.selectedIds?.size ?: 0
        updateSelectedCount(size)
    }

    override fun onFragmentRemove() {
        super.onFragmentRemove()
        // The panel is attached to the activity, not this fragment, so it would stay on screen
        // after the fragment leaves unless it is removed here.
        if (selectedPanelShown) {
            hideSelectedPanel()
        }
    }

    fun onConfirmClick(view: View) {
        if (ClickGuard.isFastClick()) return
        val set = adapter.selectedIds
        val dishItems: List<DishItemVO>? =  viewModel.getSelectedDishes(set)

        // An empty selection stops here with a toast and delivers nothing.
        if (dishItems.isNullOrEmpty()){
            showToast("请至少选择一个菜品")
            return
        }

        // When every chosen dish is stopped, a confirm dialog appears and this method returns;
        // delivery then happens only if the user confirms, through the callback below.
        val canSave = checkSaleable(dishItems!!, object : DialogCallback {
            override fun onDialog(dialog: Dialog?) {
                dialog?.dismiss()
                if(fromMrnValue == "true"){
                    finishWithResult(dishItems)
                }else{
                    dishSelectedListener?.invoke(dishItems)
                }
            }

        })

        if (!canSave) return
        if(fromMrnValue == "true"){
            finishWithResult(dishItems)
        }else{
            dishSelectedListener?.invoke(dishItems)
        }
    }

    /**
     * Stores the full dish list as JSON in shared storage under resultKey, and the intent carries
     * only a SelectDishResponse naming that key. The storage write happens before setResult and
     * finishPage so the key is valid once the caller reads the result.
     */
    private fun finishWithResult(dishList : List<DishItemVO>){
        val finalJsonStr = JsonUtils3.toJson(dishList)
        StorageUtil.putSharedValue(hostActivity, resultKey, finalJsonStr, 0)
        val data = Intent()
        val response = SelectDishResponse(resultKey)
        data.putExtra("result", GsonUtils.toJson(response))
        hostActivity.setResult(Activity.RESULT_OK, data)
        finishPage()
    }

    /**
     * Returns true as soon as one dish is not STOP_SEAL. For example, three dishes that are all
     * stopped give false and show the dialog, while a single on-sale dish among them gives true
     * with no dialog.
     */
    private fun checkSaleable(list: List<DishItemVO>, callback: DialogCallback): Boolean {
        val notEmpty = list.firstOrNull { it.saleStatus != SaleStatus.STOP_SEAL.code } != null
        if (!notEmpty) {
            ConfirmDialog2.builder()
                    .setParams("当前菜品全部为停售状态，促销活动不会在点餐时生效，请及时修改菜品销售状态")
                    .setCancelText("返回修改")
                    .setConfirmText("确认")
                    .setConfirmListener(callback)
                    .build(this.getContext())
                    .show()
            return false
        }
        return true
    }

    private fun initViewModel() {
        modifyViewModel = ViewModelProviders.of(this).get(TimeIntervalMenuModifyViewModel::class.java)

        // The menu detail's items (or an empty list when missing) go into modifyViewModel, whose
        // dishItems observer below passes them to the page's filter.
        modifyViewModel.menuDetail.observe(this, Observer {
            modifyViewModel.setDishItems(it?.items ?: ArrayList())
        })

        modifyViewModel.dishItems.observe(this, Observer {
            viewModel.updateFilteredLists(it)
        })


        menuViewModel = ViewModelProviders.of(this).get(TimeIntervalMenuViewModel::class.java)
        // Loading starts before the observer is attached; LiveData hands the latest value to a new
        // observer, so a fast result is not lost.
        menuViewModel.loadStoreMenus()
        menuViewModel.storeMenus.observe(this, Observer {
            onMenuListChanged(it)
        })

        // Besides the count, the open panel is refreshed so it tracks checks made in the main
        // list.
        viewModel.selectedCount.observe(this, Observer {
            updateSelectedCount(it ?: 0)
            if (selectedPanelShown) {
                val selectedDishes = adapter.filterSelectedItems(viewModel.dishItems.toList())
                selectedAdapter.setDishes(selectedDishes)
            }
        })

        viewModel.filteredDishesLiveData.observe(this, Observer {
            // An empty result shows status 3 and the select-all box is still synced, which
            // unchecks it.
            if (CollectionUtils6.isCollectionEmpty(it)) {
                showStatus(3)
                updateSelectAllState(it ?: ArrayList())
                return@Observer
            }
            showStatus(1)
            updateSelectAllState(it ?: ArrayList())
        })

        viewModel.filteredCategoriesLiveData.observe(this, Observer {
            categoryAdapter.setCategories(it ?: ArrayList())
            categoryAdapter.notifyDataSetChanged()
        })

        // Categories from the combined-category response feed setCategories, and a null response
        // counts as an empty list.
        viewModel.combineCategory.observe(this, Observer {
            viewModel.setCategories(it?.categories ?: ArrayList())
        })

        viewModel.itemList.observe(this, Observer {
            if (CollectionUtils6.isCollectionEmpty(it)) {
                showStatus(3)
                return@Observer
            }
            showStatus(1)
            viewModel.setDishItems(it!!)
            // The loaded list is the store's whole menu, shown as the "all dishes" entry shows it.
            updateSelectAllState(it)
        })

    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        // Any selectedCount observers already registered for this owner are removed, so only the
        // one added in initViewModel updates the title.
        viewModel.selectedCount.removeObservers(this)
        initSelectedTitle(inflater, container)
        initViewModel()
        adapter.setMaxSelectCount(SelectDishRequestCode)
        binding.confirmButton.setOnClickListener(this::onConfirmClick)
        binding.selectAllCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (syncingSelectAll) return@setOnCheckedChangeListener
            // The box state is passed to selectAllIfPossible; when it returns true, the adapter's
            // selectFailMessage is shown.
            if (adapter.selectAllIfPossible(isChecked)) {
                adapter.showMessage(adapter.selectFailMessage)
            }
        }
        return binding.root
    }

    /**
     * 每次勾选或者数据变化时更新全选的状态
     */
    private fun updateSelectAllState(items: List<Any>) {
        // Derives the box state from the adapter's current DishItemVO rows. It is checked only
        // when every combo's spuId and every other dish's skuId is in the selection. For example,
        // with rows A and B selected and C not, C is found and the box is unchecked; with no dish
        // rows it is always unchecked.
        updateBaseItems(items)
        val dataState = adapter.items.filterIsInstance<DishItemVO>()
        val dishes = dataState.toList()
        if (dishes.isEmpty()) {
            syncingSelectAll = true
            binding.selectAllCheckBox.isChecked = false
            syncingSelectAll = false
            return
        }
        val selectedItems = adapter.selectedIds
        val toSelected = dishes.firstOrNull {
            if (DishType.COMBO.type == it.type) !selectedItems.contains(it.spuId) else !selectedItems.contains(it.skuId)
        }
        syncingSelectAll = true
        binding.selectAllCheckBox.isChecked = toSelected == null
        syncingSelectAll = false
    }

    override fun obtainViewModel(): PromotionDishSelectViewModel {
        return ViewModelProviders.of(this).get(PromotionDishSelectViewModel::class.java)
    }


    /**
     * Used on the non-fromMrn path; onConfirmClick invokes it with the confirmed dishes.
     */
    fun setOnDishSelectedListener(listener: (List<DishItemVO>) -> Unit) {
        this.dishSelectedListener = listener
    }

}

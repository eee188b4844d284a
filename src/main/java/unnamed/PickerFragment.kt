/*
 * Runs a page that adds, edits or batch-configures table areas, chosen by the KEY_TYPE argument.
 * Arguments are read and observers on TableAreaEditViewModel are registered before the mode sets
 * titles and buttons, and the observers keep the price, scope and permission rows in step. Saving
 * validates input, builds a TableAreaConfigTO or BatchTableAreaConfigTO from the view model's
 * price code, scope labels and id lists, and passes it to the view model, whose result observers
 * close the page or clear the name. Ids travel to and from selector pages through shared storage
 * keyed per request code, and the companion object exposes private members to the listeners in
 * other files.
 */
package unnamed

import com.sankuai.ngboss.ui.select.SelectItem
import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.dianping.titans.utils.StorageUtil
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaAddConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.SpuList
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel.TableAreaEditViewModel
import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView
import com.sankuai.ngboss.ui.line.NGSingleLineView
import java.util.concurrent.CountDownLatch
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.mainfeature.table.tablearea.model.MultiPriceWheelAdapter
import com.sankuai.ngboss.mainfeature.table.tablearea.model.MultiPriceWheelItem

/**
 * Every mode-dependent decision below reads type, so initData must fill it from the arguments
 * before initView or any save runs.
 */
class PickerFragment : BaseStateFragment<TableAreaEditViewModel>() {

    private var areaId: Int = 0  //区域id
    private var tableCount: Int = 0
    private var areaName: String? = null  //区域名称
    /**
     * Only the batch save (type 3) reads this list, sending it as the tableAreaId of
     * BatchTableAreaConfigTO.
     */
    private var areaIdList: ArrayList<Int>? = null//批量设置区域id
    /**
     * Matched in onActivityResult to route a dish pick into goodsIds and to clear the
     * table_area_selected_dishes storage key.
     */
    private val REQUEST_CODE_DISHES = 65423 //选择商品跳转reqCode
    /**
     * Matched in onActivityResult to route a category pick into categoryIds through the
     * table_area_selected_category_id key.
     */
    private val REQUEST_CODE_CATEGORY= 65421 //选择分类跳转reqCode
    /**
     * A value outside 1 to 3 matches no branch in initView or saveByType, so saving then does
     * nothing after validation.
     */
    private var type = 1 // 1-新增 2-编辑 3-批量销售设置
    /**
     * Cleared by the first non-null price code, so the price tip toast appears only for later
     * changes.
     */
    private var firstLoad = true
    /**
     * The first onFragmentAdd only clears this flag; each later call refetches the dish category
     * list.
     */
    private var needsRefresh: Boolean = true
    private lateinit var binding: TableAreaEditFragmentBinding

    override protected fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding must exist before initData, since its observers write to binding views.
        binding = TableAreaEditFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = this
        // initData runs first because initView reads type and areaName taken from the arguments.
        initData()
        initView()
        return binding.root
    }

    protected override fun getPageCid() = "c_eco_ng010185"

    override fun onFragmentAdd() {
        // The keyboard appears after 500 ms unless the page is in batch mode.
        showKeyboard(500)
        if (!needsRefresh) {
            viewModel.fetchDishCategoryList()
        } else {
            needsRefresh = false
        }
    }

    private fun initData() {
        // With no arguments the field defaults stay (type 1, area 0); Bundle.getInt returns 0 for
        // a missing key, so a bundle lacking KEY_TYPE sets type to 0.
        arguments?.let {
            type = it.getInt("KEY_TYPE")
            areaName = it.getString("KEY_AREA_NAME")
            areaId = it.getInt("KEY_AREA_ID")
            tableCount = it.getInt("EDIT_AREA_TABLE_COUNT")
            areaIdList = it.getIntegerArrayList("KEY_AREA_ID_LIST")
        }
        // Each price code change rewrites the price row; whether a toast also appears depends on
        // firstLoad in updatePriceText.
        viewModel.priceCategoryCode.observe(this) { code ->
            updatePriceText(code)
        }
        viewModel.categoryLoaded.observe(this) {
            if (it == true) {
                updateCategorySelection()
            }
        }
        // true closes the page and tells the target fragment to scroll to the end, passing request
        // and result code 0; false or null shows the save failure toast.
        viewModel.saveSuccess.observe(this) {
            if (it == true) {
                finishPage()
                val intent = Intent()
                intent.putExtra(
                    "SCROLL_TO_END",
                    true
                )
                targetFragment?.onActivityResult(0, 0, intent)
            } else {
                showToast(getString(R.string.ng_table_save_failure))
            }
        }
        // For save-and-continue the page stays open: the name is cleared, the keyboard returns and
        // the target fragment is told to scroll to the end.
        viewModel.addContinueResult.observe(this) {
            if (it == true) {
                binding.nameInput.setText(null)
                showKeyboard(500)
                val intent = Intent()
                intent.putExtra(
                    "SCROLL_TO_END",
                    true
                )
                targetFragment?.onActivityResult(0, 0, intent)
            } else {
                showToast(getString(R.string.ng_table_save_failure))
            }
        }
        // Delivers the config fetch outcome, which decides delete visibility and which permission
        // rows show.
        viewModel.configLoaded.observe(this) {
            updateAuthUi(it)
        }
        // areaId is 0 when the argument is absent; the notice button repeats this fetch.
        viewModel.fetchTableAreaConfig(areaId)
        // A scope label change can itself write goodsFilterText, which the next observer turns
        // into the thirdLine text.
        viewModel.categoryFilterText.observe(this) { updateScopeUi() }
        viewModel.goodsFilterText.observe(this) {
            NGSingleLineView.setText(binding.thirdLine, viewModel.goodsFilterText.value ?: SettingScope.CATEGORY.label)
        }
    }

    private fun initView() {
        // The area name is limited to 20 characters before the argument's name is shown.
        EditTextInputUtils.setMaxLength(binding.nameInput, 20)
        binding.nameInput.setText(areaName)
        when (type) {
            1 -> {
                setTitle(ResourceUtils.getString(R.string.ng_table_area_add))
                setRightVisibility(false)
                binding.confirmButton.visibility = View.VISIBLE
            }
            2 -> {
                setTitle(ResourceUtils.getString(R.string.ng_table_area_edit))
                setRightVisibility(true)
                setRightText(ResourceUtils.getString(R.string.ng_table_delete))
                binding.confirmButton.visibility = View.GONE
                binding.deleteButton.text = ResourceUtils.getString(R.string.ng_table_save)
                // In edit mode the title bar's right action deletes, while deleteButton carries
                // the save label.
                setRightClickListener { onDeleteClick() }
            }
            3 -> {
                setTitle(ResourceUtils.getString(R.string.ng_table_area_sell_setting))
                setRightVisibility(false)
                binding.confirmButton.visibility = View.GONE
                binding.deleteButton.text = ResourceUtils.getString(R.string.ng_table_save)
                // Batch mode hides headerLayout; validateInput likewise skips the name check for
                // type 3.
                binding.headerLayout.visibility = View.GONE
            }
        }
        setNoticeButtonListener {
            // Retries the config load, whose result reaches updateAuthUi through configLoaded.
            viewModel.fetchTableAreaConfig(areaId)
        }
    }

    private fun updatePriceText(code: Int?) {
        code ?: return
        val name = viewModel.getPriceNameByCode(code, viewModel.allConfig?.priceConfigTO?.priceCategoryList ?: arrayListOf())
        NGSingleLineQuestionMarkView.setText(binding.questionMarkLine, name)
        val isEmptyName = StringUtils.isEmpty(name)
        // With no name for the code the row shows empty text and its question mark is hidden.
        NGSingleLineQuestionMarkView.setHideQuestionMark(binding.questionMarkLine, isEmptyName)

        // Example: the code loaded with the config only clears firstLoad; if the user then picks a
        // code other than 10 whose name is non-empty, the tip toast names it.
        if (firstLoad) {
            //首次加载页面时不做提示
            firstLoad = false
        } else if (code != 10 && !isEmptyName) {
            showToast(ResourceUtils.getFormattedString(R.string.ng_table_area_no_other_price_tip, name))
        }
    }

    private fun updateScopeUi() {
        // A null scope is displayed with the ALL label.
        NGSingleLineView.setText(binding.firstLine, viewModel.categoryFilterText.value ?: DishMenuScope.ALL.label)
        // When the scope is ALL the sub-scope row is hidden, the goods scope resets to CATEGORY
        // and both id lists are emptied, so a later save carries no stale ids.
        if (viewModel.categoryFilterText.value == DishMenuScope.ALL.label) {
            setSubScopeVisible(false)
            viewModel.goodsFilterText.value = SettingScope.CATEGORY.label
            clearSelectionForScope(DishMenuScope.ALL.label)
        } else {
            setSubScopeVisible(true)
        }
    }

    private fun setSubScopeVisible(visible: Boolean) {
        binding.fourthContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateAuthUi(success: Boolean?) {
        // In edit mode the delete action shows only after a successful config load; null or false
        // hides it.
        if (type == 2) {
            setRightVisibility(success == true)
        }
        // null passes this check, so the permission rows are then laid out from the current
        // authorization flags.
        if (success == false) {
            // 加载失败不刷新
            return
        }
        binding.containerLayout.visibility = if (viewModel.priceAuthorized) View.VISIBLE else View.GONE

        // Without category permission both the category row and the sub-scope row are hidden, and
        // getConfigType returns null.
        if (viewModel.categoryAuthorized) {
            binding.secondContainer.visibility = View.VISIBLE
        } else {
            binding.secondContainer.visibility = View.GONE
            setSubScopeVisible(false)
        }
    }

    /**
     * The focus request is immediate, but showSoftInput runs delay milliseconds later through a
     * Handler on the calling thread's looper.
     */
    private fun showKeyboard(delay:Int) {
        if (type == 3) {
            ELog.debug(TAG, "当前状态为批量设置，不弹出键盘")
            return
        }
        binding.nameInput.setFocusable(true)
        binding.nameInput.requestFocus()
        val keyboard: InputMethodManager = binding.nameInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        Handler().postDelayed({
            keyboard.showSoftInput(binding.nameInput,0)
        }, delay.toLong())
    }

    fun onDeleteClick() {
        // Guards run in order: edit mode, then feature switch 10099 enabled, then no tables in the
        // area; any failure stops before the dialog.
        if (type != 2) {
            ELog.debug(TAG, "当前页面不是编辑状态")
            return
        }
        if (!(FeatureSwitch.getInstance().isEnabled(10099))) {
            ELog.debug(TAG, "无删除权限")
            return
        }
        // tableCount comes from the EDIT_AREA_TABLE_COUNT argument; a positive count blocks
        // deletion with a toast.
        if (tableCount > 0) {
            showToast("区域下有桌台，请删除桌台后重试")
            return
        }
        ConfirmDialog2.builder()
                .setParams(getString(R.string.ng_table_area_delete_alert))
                .setConfirmText(getString(R.string.ng_table_delete))
                .setCancelText(getString(R.string.ng_table_cancel))
                .setConfirmListener { dialog ->
                    viewModel.deleteTableArea(areaId)
                    // The delete request is issued before the dialog closes; cancel only
                    // dismisses.
                    dialog.dismiss()
                }
                .setCancelListener { dialog ->
                    dialog.dismiss()
                }
                .build(context)
                .show()
    }

    private fun validateInput(): Boolean {
        // Permission defaults to false when the config has not loaded.
        val hasCategoryAuth = viewModel.allConfig?.authResultCategory?.authResult ?: false
        // The name is required only when adding or editing; batch saves send no name.
        if (type == 2 || type == 1) {
            if (StringUtils.isEmpty(binding.nameInput.text.toString())) {
                showToast(ResourceUtils.getString(R.string.ng_table_name_needed))
                return false
            }
        }
        // Id lists are checked only in the SUB scope: the CATEGORY sub-scope needs a category
        // selection and the GOODS sub-scope needs a goods selection; other scopes skip these
        // checks.
        if (viewModel.categoryFilterText.value == DishMenuScope.SUB.label) {
            if (viewModel.goodsFilterText.value == SettingScope.CATEGORY.label) {
                if (CollectionUtils6.isCollectionEmpty(viewModel.categoryIds.value)) {
                    showToast(ResourceUtils.getString(R.string.ng_table_category_needed))
                    return false
                }
                if (hasCategoryAuth && CollectionUtils6.isCollectionEmpty(viewModel.categoryIds.value)) {
                    showToast(ResourceUtils.getString(R.string.ng_table_category_needed))
                    return false
                }
            } else if (viewModel.goodsFilterText.value == SettingScope.GOODS.label) {
                if (CollectionUtils6.isCollectionEmpty(viewModel.goodsIds.value)) {
                    showToast(ResourceUtils.getString(R.string.ng_table_goods_needed))
                    return false
                }
            }
        }
        return true
    }

    /**
     * Both lists are reset first, overwriting anything set earlier in the caller's apply block;
     * without category permission they are sent empty. Example: configType GOODS with goodsIds [5,
     * 7] gives goodsIdList [5, 7] and an empty categoryIdList, while any other type such as ALL
     * gives categoryIdList [0].
     */
    private fun fillConfig(config: TableAreaConfigTO) {
        config.categoryIdList = ArrayList()
        config.goodsIdList = ArrayList()
        if (!viewModel.categoryAuthorized) return
        when (config.configType) {
            SaleScope.CATEGORY.code -> config.categoryIdList = if (viewModel.categoryAuthorized) viewModel.categoryIds.value else ArrayList()
            SaleScope.GOODS.code -> config.goodsIdList = viewModel.goodsIds.value ?: ArrayList()
            else -> config.categoryIdList = listOf(0L)
        }
    }

    /**
     * Same filling rule as fillConfig, applied to the batch config.
     */
    private fun fillBatchConfig(config: BatchTableAreaConfigTO) {
        config.categoryIdList = ArrayList()
        config.goodsIdList = ArrayList()
        if (!viewModel.categoryAuthorized) return
        when (config.configType) {
            SaleScope.CATEGORY.code -> config.categoryIdList = if (viewModel.categoryAuthorized) viewModel.categoryIds.value else ArrayList()
            SaleScope.GOODS.code -> config.goodsIdList = viewModel.goodsIds.value ?: ArrayList()
            else -> config.categoryIdList = listOf(0L)
        }
    }

    private fun saveNewArea(continous: Boolean) {
        // A new area is sent as a one-element list wrapped with the current merchant's poiId.
        val config = TableAreaConfigTO().apply {
            tableAreaName = binding.nameInput.text.toString()
            priceCategoryCode = if (viewModel.priceAuthorized) viewModel.priceCategoryCode.value else null
            tableAreaId = areaId
            configType = this@PickerFragment.getConfigType()
            categoryIdList = ArrayList()
            goodsIdList = ArrayList()
            fillConfig(this)
        }
        val configList: MutableList<TableAreaConfigTO> = ArrayList()
        configList.add(config)
        val batchConfig = BatchTableAreaAddConfigTO(RuntimeEnv.getInstance().currentMerchant?.poiId, configList)

        // The continue path resets the dish scope to ALL right after the request, which the
        // categoryFilterText observer turns into updateScopeUi, emptying both id lists for the
        // next entry.
        if (continous) {
            Analytics3.logEvent("b_eco_c158myy6_mc", getPageCid())
            viewModel.addTableAreaAndContinue(batchConfig)
            viewModel.categoryFilterText.value = DishMenuScope.ALL.label
        } else {
            Analytics3.logEvent("b_eco_ng010469_mc", getPageCid())
            viewModel.addTableArea(batchConfig)
        }
    }

    /**
     * Example: with permission, a null or ALL dish scope gives SaleScope.ALL.code, SUB with the
     * CATEGORY sub-scope gives CATEGORY, and any other sub-scope gives GOODS; without permission
     * the result is null.
     */
    private fun getConfigType(): Int? {
        if (!viewModel.categoryAuthorized) return null
        return when {
            viewModel.categoryFilterText.value == null -> SaleScope.ALL.code
            viewModel.categoryFilterText.value == DishMenuScope.ALL.label -> SaleScope.ALL.code
            else -> getCategoryOrGoodsType()
        }
    }

    private fun getCategoryOrGoodsType(): Int {
        // Any sub-scope other than the CATEGORY label, null included, counts as GOODS.
        return if (viewModel.goodsFilterText.value == SettingScope.CATEGORY.label) SaleScope.CATEGORY.code else SaleScope.GOODS.code
    }

    /**
     * Validation runs before any mode; continous matters only when adding, where it selects the
     * save-and-continue request.
     */
    private fun saveByType(continous: Boolean) {
        if (!validateInput()) return
        when (type) {
            1 -> saveNewArea(continous)

            2 -> {
                Analytics3.logEvent("b_eco_ng010469_mc", getPageCid())
                val tableAreaConfigTO = TableAreaConfigTO().apply {
                    tableAreaName = binding.nameInput.text.toString()
                    tableAreaId = areaId
                    // fillConfig below replaces this categoryIdList with one chosen by configType.
                    categoryIdList = if (viewModel.categoryAuthorized) viewModel.categoryIds.value else ArrayList()
                    priceCategoryCode = if (viewModel.priceAuthorized) viewModel.priceCategoryCode.value else null
                    configType = this@PickerFragment.getConfigType()
                    fillConfig(this)
                }
                viewModel.updateTableAreaList(tableAreaConfigTO)
            }

            3 -> {
                Analytics3.logEvent("b_eco_ng010469_mc", getPageCid())
                val batchTableAreaConfig = BatchTableAreaConfigTO().apply {
                    // Batch mode sends the whole areaIdList from the arguments as the target
                    // areas.
                    tableAreaId = areaIdList
                    priceCategoryCode = if (viewModel.priceAuthorized) viewModel.priceCategoryCode.value else null
                    categoryIdList = if (viewModel.categoryAuthorized) viewModel.categoryIds.value else ArrayList()
                    configType = this@PickerFragment.getConfigType()
                    fillBatchConfig(this)
                }
                viewModel.batchUpdateTableAreaConfig(batchTableAreaConfig)
            }
        }
    }

    private fun updateCategorySelection() {
        // Missing config or ids fall back to empty lists before the view model builds the category
        // names.
        val categoryList = viewModel.allConfig?.categoryConfig ?: ArrayList()
        val ids = viewModel.categoryIds.value ?: ArrayList()
        viewModel.buildCategoryNames(categoryList, ids)
    }

    /**
     * The GOODS label empties categoryIds and opens the dish selector with its own storage key;
     * any other label empties goodsIds and opens the category selector.
     */
    private fun onSettingScopeSelected(scope: String) {
        val goods = SettingScope.GOODS
        if (scope == goods.label) {
            clearSelectionForScope(goods.label)
            val goodsIds = viewModel.goodsIds
            val presetParams = JsonUtils3.toJson(mapOf("types" to listOf("10", "20", "40", "50"),
                "saleStatus" to "0"
            ))
            openMrnPage("erpbosspro://app.example/mrn?mrn_biz=rms&mrn_entry=dish-selector&mrn_component=dish-selector",
                goodsIds,
                presetParams,
                REQUEST_CODE_DISHES,
                "table_area_selected_dishes")
        } else {
            clearSelectionForScope(SettingScope.CATEGORY.label)
            openCategorySelector()
        }
    }

    /**
     * Public entry for the category selector; unlike the dish path, its preset JSON has each '+'
     * replaced by %20 before it goes into the URL.
     */
    fun openCategorySelector() {
        Analytics3.logEvent("b_eco_rss61u3k_mc", getPageCid())
        val categoryIds = viewModel.categoryIds
        val presetParams = JsonUtils3.toJson(mapOf("types" to listOf("1", "2", "3"),
                "catalogIds" to listOf("100")
            ))
        openMrnPage("erpbosspro://app.example/mrn?mrn_biz=rms&mrn_entry=category-selector&mrn_component=category-selector",
            categoryIds,
            presetParams.replace("+", "%20"),
            REQUEST_CODE_CATEGORY,
            "table_area_selected_category_id")
    }

    fun showPriceSelector() {
        Analytics3.logEvent("b_eco_5yuu15wb_mc", getPageCid())
        val priceList = viewModel.allConfig?.priceConfigTO?.priceCategoryList ?: ArrayList()
        // An empty or missing price list only logs an error; no wheel is shown.
        if (priceList.isEmpty()) {
            ELog.error(TAG, "method = 【onClickPrice】，菜品价格配置信息为空")
            return
        }
        // The wheel starts at the entry whose code matches the current one, the last match if
        // several, or at index 0 when none match.
        var checkedItemIndex = 0
        for ((index, item) in priceList.withIndex()) {
            if (viewModel.priceCategoryCode.value == item.code) {
                checkedItemIndex = index
            }
        }
        val priceItemAdapter = MultiPriceWheelAdapter(priceList)
        val selector: WheelBottomDialog<MultiPriceWheelItem> = WheelBottomDialog(requireContext())
        selector.title = getString(R.string.ng_table_area_price_select)
        selector.setDataSource(priceItemAdapter, false, 0)
        selector.setListener(object : ItemSelectListener<MultiPriceWheelItem> {
            override fun onSelected(selectedItems: ArrayList<MultiPriceWheelItem>, dialog: Dialog) {
                if (selectedItems.isEmpty()) {
                    dialog.dismiss()
                    return
                }
                // Only the first selected item counts; writing the code triggers updatePriceText
                // through the observer.
                viewModel.priceCategoryCode.value = selectedItems[0].code
                ELog.debug(TAG, "method = 【onClickPrice】，选择菜品价格 code = ${selectedItems[0].code},name = ${selectedItems[0].name}")
                dialog.dismiss()
            }
            override fun onCancel() {
                ELog.debug(TAG, "method = 【onClickPrice】，选择菜品价格取消")
            }

        })
        selector.setSelectedIndex(checkedItemIndex)
        selector.show()
    }

    fun showPriceHelp() {
        Analytics3.logEvent("b_eco_j45y8u2d_mc", getPageCid())
        var priceCategory = ""
        viewModel.priceCategoryCode.value?.let {
            val priceCategoryList = viewModel.allConfig?.priceConfigTO?.priceCategoryList ?: ArrayList()
            priceCategory = viewModel.getPriceNameByCode(it, priceCategoryList) ?: ""
        }
        // Example: a named code other than 10 gives the base help text plus the price tip with
        // that name; code 10, no code or an unnamed code gives the base text alone.
        val tip: String = if (!StringUtils.isEmpty(priceCategory)) {
            if (viewModel.priceCategoryCode.value == 10) {
                ResourceUtils.getString(R.string.ng_table_area_help_tip)
            } else {
                ResourceUtils.getString(R.string.ng_table_area_help_tip) + ResourceUtils.getFormattedString(R.string.ng_table_area_price_tip, priceCategory)
            }
        } else {
            ResourceUtils.getString(R.string.ng_table_area_help_tip)
        }
        CustomDialog.builder()
                .setTitle(ResourceUtils.getString(R.string.ng_table_area_help_title_1))
                .setMessage(tip)
                .setIcon(R.drawable.ng_table_area_dish_price)
                .setButtonText(ResourceUtils.getString(R.string.ng_i_know))
                .create(context)
                .show()
    }

    fun showScaleScopeDialog() {
        val titleResId = R.string.ng_table_area_dish_scale_scope
        val scopeClass = DishMenuScope::class
        val currentScope = viewModel.categoryFilterText.value
        // Labels come from the DishMenuScope constants in declaration order, so wheel index and
        // enum order match.
        val labels = scopeClass.java.enumConstants?.let { constants ->
            constants.mapTo(ArrayList<String>(constants.size)) { it.label }
        }
        if (labels.isNullOrEmpty()) return
        // Example: a current value matching no label gives indexOfFirst -1, coerced to 0, so the
        // first label is preselected.
        val selectedIndex = labels.indexOfFirst { it == currentScope }.coerceAtLeast(0)

        val tableModel = StringListTableModel(labels)
        val dialog: WheelBottomDialog<LabelWheelItem> = WheelBottomDialog(requireContext())
        dialog.title = getString(titleResId)
        dialog.setDataSource(tableModel, false, 0)
        dialog.setSelectedIndex(selectedIndex)
        // The listener asks for confirmation before a different label replaces categoryFilterText.
        dialog.setListener(ScaleScopeSelectListener(scopeClass, this, this))
        dialog.show()
    }

    private fun refreshSubScope() {
        if (viewModel.categoryFilterText.value == DishMenuScope.SUB.label) {
            setSubScopeVisible(true)
        } else {
            setSubScopeVisible(false)
        }
    }

    /**
     * Companion callers supply both actions; the actions used by the listener files dismiss the
     * dialog themselves.
     */
    private fun showScaleChangeConfirm(onCancel: DialogCallback, onConfirm: DialogCallback) {
        ConfirmDialog2.builder()
            .setMessage(SpannableStringBuilder(ResourceUtils3.getString3(R.string.ng_table_area_dish_scale_type_change)))
            .setConfirmText(ResourceUtils3.getString3(R.string.ng_table_confirm))
            .setCancelText(ResourceUtils3.getString3(R.string.ng_table_cancel))
            .setCancelListener(onCancel)
            .setConfirmListener(onConfirm)
            .build(context)
            .show()
    }

    fun showSellableDialog() {
        val titleResId = R.string.ng_table_area_dish_scale_sellable
        val scopeClass = SettingScope::class
        val currentScope = viewModel.goodsFilterText.value
        val labels = scopeClass.java.enumConstants?.let { constants ->
            constants.mapTo(ArrayList<String>(constants.size)) { it.label }
        }
        if (labels.isNullOrEmpty()) return
        // Same preselection rule as showScaleScopeDialog, using SettingScope labels and
        // goodsFilterText.
        val selectedIndex = labels.indexOfFirst { it == currentScope }.coerceAtLeast(0)

        val tableModel = StringListTableModel(labels)
        val dialog: WheelBottomDialog<LabelWheelItem> = WheelBottomDialog(requireContext())
        dialog.title = getString(titleResId)
        dialog.setDataSource(tableModel, false, 0)
        dialog.setSelectedIndex(selectedIndex)
        // SellableSelectListener either opens the selector at once or asks for confirmation first.
        dialog.setListener(SellableSelectListener(scopeClass, this))
        dialog.show()
    }

    fun save() {
        saveByType(false)
    }

    /**
     * saveBatch passes the continue flag, which only the add mode uses to keep the page open for
     * another entry.
     */
    fun saveBatch() {
        saveByType(true)
    }

    fun showVersionUpgrade(versionEnum: StoreFeatureSwitch) {
        VersionManager.getInstance().checkAndNotify(this, versionEnum)
    }

    /**
     * Locked means VersionManager has no valid url for the switch.
     */
    fun isVersionLocked(versionEnum: StoreFeatureSwitch): Boolean {
        return !VersionManager.getInstance().hasValidUrl(versionEnum)
    }

    /**
     * A label matching none of the three branches clears nothing.
     */
    private fun clearSelectionForScope(scopeLabel: String) {
        when (scopeLabel) {
            DishMenuScope.ALL.label -> {
                viewModel.categoryIds.value = ArrayList()
                viewModel.goodsIds.value = ArrayList()
            }

            SettingScope.CATEGORY.label -> viewModel.goodsIds.value = ArrayList()
            SettingScope.GOODS.label -> viewModel.categoryIds.value = ArrayList()
        }
    }

    private fun clearSharedValue(key: String) {
        StorageUtil.clearShareValue(RuntimeEnv.getInstance().context, key)
    }

    /**
     * On cancel only the storage key for the matching request code is cleared; other codes are
     * ignored.
     */
    private fun clearPickResult(requestCode: Int) {
        if (requestCode == REQUEST_CODE_DISHES) {
            clearSharedValue("table_area_selected_dishes")
        } else if (requestCode == REQUEST_CODE_CATEGORY) {
            clearSharedValue("table_area_selected_category_id")
        }
    }

    private fun dealPickResult2(requestCode: Int, resultData: Intent?) {
        if (requestCode == REQUEST_CODE_DISHES) {
            parsePickResult(resultData, "table_area_selected_dishes", viewModel.goodsIds)
        } else if (requestCode == REQUEST_CODE_CATEGORY) {
            parsePickResult(resultData, "table_area_selected_category_id", viewModel.categoryIds)
        }
    }

    /**
     * The resultData extra only signals that a pick happened; the ids themselves are read from
     * shared storage under storageKey. The finally block clears that key on every path inside try,
     * including early returns and exceptions.
     */
    private fun parsePickResult(resultData: Intent?, storageKey: String, target: ObservableValue<List<Long>>) {
        // A null result clears the stored ids and leaves target unchanged.
        if (resultData == null) {
            clearSharedValue(storageKey)
            return
        }
        try {
            val originValue = resultData.extras ?: return
            val valueString = originValue.getString("resultData")
            if (StringUtils.isEmpty(valueString) || StringUtils.isEmpty(valueString!!.trim())) {
                ELog.error(TAG, "dealPickResult() err, valueString is empty.")
                return
            }
            val sharedValue = StorageUtil.getSharedValue(context, storageKey)
            if (StringUtils.isEmpty(sharedValue) || StringUtils.isEmpty(sharedValue!!.trim())) {
                ELog.error(TAG, "dealPickResult() err, sharedValue is empty.")
                return
            }
            // Example: stored text [1,2] is wrapped as {value:[1,2]} and parsed as a SpuList,
            // whose value then replaces the target list.
            val list = JsonUtils3.fromJson("{value:$sharedValue}", SpuList::class.java)
            if (list?.value == null) {
                ELog.error(TAG, "dealPickResult() err, list is null.")
                return
            }
            target.value = list.value
        } catch (e: Exception) {
            ELog.error(TAG, "dealPickResult() err,", e)
        } finally {
            clearSharedValue(storageKey)
        }
    }

    /**
     * Opens the url for a result with the given request code after appending three query
     * parameters. Example: the dish path ends with
     * &presetParams=<json>&allowStorage=1&storageKey=table_area_selected_dishes.
     */
    private fun openMrnPage(
        url: String,
        siterList: ObservableValue<List<Long>>,
        siteIdString: String,
        MRN_DISH_SELECTOR2: Int,
        SHARED_KEY_PICKED_DISH_IDS: String
    ) {
        // 打开选择页之前，先把已选的ID存入storageKey，供MRN页读取
        StorageUtil.putSharedValue(RuntimeEnv.getInstance().context, SHARED_KEY_PICKED_DISH_IDS, JsonUtils3.toJson(siterList.value), 0)
        val latch = CountDownLatch(1)
        latch.countDown()
        latch.await()
        val finalUrl = url + "&" + listOf(
                    "presetParams=$siteIdString",
                    "allowStorage=1",
                    "storageKey=$SHARED_KEY_PICKED_DISH_IDS"
                ).joinToString("&")
        ELog.warn(TAG, "go to mrn url:\"$finalUrl\", requestCode=$MRN_DISH_SELECTOR2")
        Router.openForResult(this, finalUrl, MRN_DISH_SELECTOR2)
    }

    /**
     * The view model is scoped to this fragment through ViewModelProviders.
     */
    override protected fun obtainViewModel(): TableAreaEditViewModel {
        return ViewModelProviders.of(this).get<TableAreaEditViewModel>(TableAreaEditViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityResultTracker.traceStartFragmentV4()
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK parses the pick, RESULT_CANCELED discards the stored ids, and any other result
        // code does neither; each path ends the trace exactly once.
        when (resultCode) {
            Activity.RESULT_OK -> dealPickResult2(requestCode, data)
            Activity.RESULT_CANCELED -> {
                clearPickResult(requestCode)
                ActivityResultTracker.traceEndFragmentV4()
                return
            }
        }
        ActivityResultTracker.traceEndFragmentV4()
    }

    companion object {
        /**
         * Also used as the log tag by the listener classes and ScaleTypeConfirmAction.
         */
        internal const val TAG = "TableAreaEditFragment"

        // 供其他文件中的选择回调访问本页面
        @JvmStatic
        fun getViewModelOf(fragment: PickerFragment): TableAreaEditViewModel {
            return fragment.viewModel
        }

        @JvmStatic
        fun onScopeSelectedCallback(fragment: PickerFragment, scope: String) {
            // Lets SellableSelectListener and SellableConfirmAction start the scope-specific
            // selection.
            fragment.onSettingScopeSelected(scope)
        }

        @JvmStatic
        fun refreshScope(fragment: PickerFragment) {
            // Called by ScaleScopeSelectListener after each pick to resync the sub-scope row.
            fragment.refreshSubScope()
        }

        @JvmStatic
        fun showScaleChangeDialog(fragment: PickerFragment, onCancel: DialogCallback, onConfirm: DialogCallback) {
            fragment.showScaleChangeConfirm(onCancel, onConfirm)
        }
    }
}

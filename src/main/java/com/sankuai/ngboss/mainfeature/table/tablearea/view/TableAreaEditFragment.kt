/*
 * Drives a form that adds one table area, edits one, or applies price and category settings to
 * several areas at once, with the mode chosen by the type passed in arguments. Arguments are read
 * first, then the view model's live data is observed and loadConfig is called. Each observer
 * either redraws part of the form (price line, category line, which lines are visible) or reacts
 * to a save. The save buttons go through submitByType, which validates the form and then builds a
 * request shaped for the current mode before handing it to the view model. The price and category
 * pickers write their choices back into the view model's live data, and the observers then update
 * the text.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.view

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum
import com.sankuai.ngboss.mainfeature.promotion.view.category.CategorySelectFragment
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaAddConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaConfigTO
import com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel.TableAreaEditViewModel
import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView
import com.sankuai.ngboss.ui.line.NGSingleLineView
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.ListDialogBuilder
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.OnPriceSelectListener
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import unnamed.PriceOption
import unnamed.PriceSelectAdapter
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import unnamed.TableAreaEditBinding
import unnamed.VersionManager
import unnamed.ViewUtils2

class TableAreaEditFragment : BaseStateFragment<TableAreaEditViewModel>() {
    /**
     * Overwritten by initData from arguments; getInt returns 0 for a missing key, which matches
     * none of the three types, so no mode branch in initView or submitByType runs.
     */
    private var pageType = TYPE_ADD
    /**
     * Read from arguments like the other fields and 0 when absent; this value is still passed to
     * loadConfig and to every add or update request.
     */
    private var areaId = 0
    /**
     * Only used by deleteArea: any value above 0 blocks deletion with a toast.
     */
    private var tableCount = 0
    private var areaName: String? = null
    /**
     * Used only in batch mode, as the set of areas the batch request targets.
     */
    private var areaIdList: ArrayList<Int>? = null
    /**
     * Cleared by the first non-null price value that onPriceChanged receives; until then that
     * method updates the line but shows no toast.
     */
    private var firstLoad = true
    /**
     * Makes onFragmentAdd skip refreshConfig on its first call, since initData has already called
     * loadConfig; every later call reloads the config.
     */
    private var firstAdd = true

    private lateinit var binding: TableAreaEditBinding

    override fun obtainViewModel(): TableAreaEditViewModel {
        return ViewModelProviders.of(this).get(TableAreaEditViewModel::class.java)
    }

    override fun onFragmentAdd() {
        // The keyboard is requested on every add, but showKeyboardDelayed returns early in batch
        // mode.
        showKeyboardDelayed(500)
        if (!firstAdd) {
            // 如果不是第一次执行，就去刷新页面数据
            viewModel.refreshConfig()
        } else {
            firstAdd = false
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding must exist before initData and initView run, because both read and write its
        // views.
        binding = TableAreaEditBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.setFragment(this)
        initData()
        initView()
        return binding.root
    }

    override fun getPageCid(): String = "c_eco_ng010185"

    /**
     * 页面传参初始化
     */
    private fun initData() {
        // Arguments are optional; with none, every field keeps its default and loadConfig is
        // called with areaId 0.
        arguments?.let {
            pageType = it.getInt("KEY_TYPE")
            areaName = it.getString("KEY_AREA_NAME")
            areaId = it.getInt("KEY_AREA_ID")
            tableCount = it.getInt("EDIT_AREA_TABLE_COUNT")
            areaIdList = it.getIntegerArrayList("KEY_AREA_ID_LIST")
        }
        viewModel.selectedPriceCode().observe(this, Observer { onPriceChanged(it) })
        // Category text is refreshed both when the selected ids change and when the category
        // config finishes loading, because categoryNames needs both the ids and the config list to
        // produce names.
        viewModel.selectedCategoryIds().observe(this, Observer { refreshCategoryText() })
        viewModel.categoryConfigLoaded().observe(this, Observer {
            if (it == true) refreshCategoryText()
        })
        viewModel.saveResult().observe(this, Observer { onSaveResult(it) })
        viewModel.addNextResult().observe(this, Observer { onAddNextResult(it) })
        // authResult decides which optional lines are shown and, in edit mode, whether the delete
        // action is visible.
        viewModel.authResult().observe(this, Observer { updateVisibility(it) })
        viewModel.loadConfig(areaId)
    }

    /**
     * 基本属性配置
     */
    private fun initView() {
        // The name is capped at 20 characters; in batch mode the field is hidden but still filled.
        ViewUtils2.setMaxLength(binding.areaNameEdit, 20)
        binding.areaNameEdit.setText(areaName)
        // Each mode sets its own title, right action and buttons; only edit mode wires the right
        // action, to deleteArea.
        when (pageType) {
            TYPE_ADD -> {
                setTitle(ResourceUtils.getString(R.string.ng_table_area_add))
                setRightVisibility(false)
                binding.addNextView.visibility = View.VISIBLE
            }
            // 编辑状态
            TYPE_EDIT -> {
                setTitle(ResourceUtils.getString(R.string.ng_table_area_edit))
                setRightVisibility(true)
                setRightText(ResourceUtils.getString(R.string.ng_table_delete))
                binding.addNextView.visibility = View.GONE
                binding.saveButton.text = ResourceUtils.getString(R.string.ng_table_save)
                setRightClickListener { view -> deleteArea() }
            }
            // 批量设置模式，不需要编辑区域名
            TYPE_BATCH_SET -> {
                setTitle(ResourceUtils.getString(R.string.ng_table_area_sell_setting))
                setRightVisibility(false)
                binding.addNextView.visibility = View.GONE
                binding.saveButton.text = ResourceUtils.getString(R.string.ng_table_save)
                binding.areaNameLayout.visibility = View.GONE
            }
        }
        // The notice button reloads the same area's config, reusing the areaId read at start.
        setNoticeButtonListener {
            viewModel.loadConfig(areaId)
        }
    }

    /**
     * Wraps one config in a batch add request for the current merchant's poiId. A disabled feature
     * is sent as an empty category list or a null price code instead of the current selection.
     * addNext only picks the tracking event and which view model call is made.
     */
    private fun submitAreaConfig(addNext: Boolean) {
        val addOneTO = TableAreaConfigTO().apply {
            setTableAreaName(binding.areaNameEdit.text.toString())
            setCategoryIdList(if (viewModel.isCategoryEnabled()) viewModel.selectedCategoryIds().value else ArrayList())
            setPriceCategoryCode(if (viewModel.isPriceEnabled()) viewModel.selectedPriceCode().value else null)
            setTableAreaId(areaId)
        }
        val addConfigs = ArrayList<TableAreaConfigTO>()
        addConfigs.add(addOneTO)
        val tableAreaAddTO =
            BatchTableAreaAddConfigTO(RuntimeEnv.getInstance().currentMerchant?.poiId, addConfigs)
        if (addNext) {
            EventTracker.trackClick("b_eco_c158myy6_mc", pageCid)
            viewModel.addAreaAndNext(tableAreaAddTO)
        } else {
            EventTracker.trackClick("b_eco_ng010469_mc", pageCid)
            viewModel.addArea(tableAreaAddTO)
        }
    }

    private fun submitByType(addNext: Boolean) {
        // Validation runs first in every mode, so a rejected form sends nothing and fires no
        // tracking event.
        if (!validateInput()) return
        when (pageType) {
            TYPE_ADD -> submitAreaConfig(addNext)
            TYPE_EDIT -> {
                EventTracker.trackClick("b_eco_ng010469_mc", pageCid)
                // Edit sends the same fields as add, but as a single config to updateArea rather
                // than wrapped in a batch add request.
                val updateOneTO = TableAreaConfigTO().apply {
                    setTableAreaName(binding.areaNameEdit.text.toString())
                    setTableAreaId(areaId)
                    setCategoryIdList(if (viewModel.isCategoryEnabled()) viewModel.selectedCategoryIds().value else ArrayList())
                    setPriceCategoryCode(if (viewModel.isPriceEnabled()) viewModel.selectedPriceCode().value else null)
                }
                viewModel.updateArea(updateOneTO)
            }
            TYPE_BATCH_SET -> {
                EventTracker.trackClick("b_eco_ng010469_mc", pageCid)
                // Batch mode sends no name; the target is the id list from arguments, which is
                // null if that argument was absent.
                val batchConfigTO = BatchTableAreaConfigTO().apply {
                    setTableAreaId(areaIdList)
                    setPriceCategoryCode(if (viewModel.isPriceEnabled()) viewModel.selectedPriceCode().value else null)
                    setCategoryIdList(if (viewModel.isCategoryEnabled()) viewModel.selectedCategoryIds().value else ArrayList())
                }
                viewModel.batchUpdateArea(batchConfigTO)
            }
        }
    }

    private fun validateInput(): Boolean {
        // Read straight from the loaded config rather than from the live data the observers use;
        // before the config loads it counts as false and the category check is skipped.
        val authResult = viewModel.allConfig()?.authResultCategory?.authResult ?: false
        // A name is required only in the modes that show the name field; batch mode skips this
        // check.
        if (pageType == TYPE_EDIT
            || pageType == TYPE_ADD) {
            if (StringUtils.isEmpty(binding.areaNameEdit.text.toString())) {
                showToast(ResourceUtils.getString(R.string.ng_table_name_needed))
                return false
            }
        }
        // Example: authResult true with an empty or null selection shows the category-needed toast
        // and blocks saving, in batch mode as well.
        if (authResult && ListUtils.isEmpty(viewModel.selectedCategoryIds().value)) {
            showToast(ResourceUtils.getString(R.string.ng_table_category_needed))
            return false
        }
        return true
    }

    private fun onSaveResult(isSuccess: Boolean?) {
        // Null is treated like false, so a missing result shows the failure toast.
        if (isSuccess == true) {
            finishPage()
            val intent = Intent()
            intent.putExtra("SCROLL_TO_END", true)
            // If there is a target fragment, it receives the SCROLL_TO_END extra with request and
            // result code 0; with no target, nothing is sent.
            targetFragment?.onActivityResult(0, 0, intent)
        } else {
            showToast(getString(R.string.ng_table_save_failure))
        }
    }

    private fun onAddNextResult(isSuccess: Boolean?) {
        // Unlike onSaveResult, success keeps the page open and clears only the name, so the
        // category and price choices carry over to the next area.
        if (isSuccess == true) {
            binding.areaNameEdit.setText(null)
            showKeyboardDelayed(500)
            val intent = Intent()
            intent.putExtra("SCROLL_TO_END", true)
            targetFragment?.onActivityResult(0, 0, intent)
        } else {
            showToast(getString(R.string.ng_table_save_failure))
        }
    }

    private fun refreshCategoryText() {
        // Both the config list and the selected ids fall back to empty lists when not yet
        // available, so the call still runs.
        val categorySelectNameStr = viewModel.categoryNames(
            viewModel.allConfig()?.categoryConfig ?: ArrayList(),
            viewModel.selectedCategoryIds().value ?: ArrayList()
        )
        NGSingleLineView.setText(binding.categoryLine, categorySelectNameStr)
    }

    private fun onPriceChanged(newValue: Int?) {
        // A null price code is ignored entirely and the line stays as it was.
        newValue?.also {
            val selectedPrice = viewModel.priceName(
                it,
                viewModel.allConfig()?.priceConfigTO?.priceCategoryList ?: ArrayList()
            )
            NGSingleLineQuestionMarkView.setText(binding.priceLine, selectedPrice)
            // The question mark is shown only when priceName gives an empty name for the code.
            val hasIndependentPrice = StringUtils.isEmpty(selectedPrice)
            NGSingleLineQuestionMarkView.setQuestionMarkVisible(binding.priceLine, hasIndependentPrice)
            // 过滤初次加载触发的onPriceChanged
            if (firstLoad) {
                firstLoad = false
                return
            }
            // Example: after the first value, choosing code 10 or a code whose name is empty shows
            // no toast; any other code with a name shows the tip formatted with that name.
            if (it == 10 || hasIndependentPrice) {
                return
            }
            showToast(ResourceUtils.getFormatString(R.string.ng_table_area_no_other_price_tip, selectedPrice))
        }
    }

    private fun updateVisibility(authResult: Boolean?) {
        // In edit mode the delete action follows authResult, so null or false hides it.
        if (pageType == TYPE_EDIT) {
            setRightVisibility(authResult == true)
        }
        // Only an explicit false stops here; null falls through and the lines are set from the
        // enabled flags.
        if (authResult == false) {
            return
        }
        // Each divider follows its line, so a hidden line leaves no stray divider.
        binding.categoryLine.visibility = if (viewModel.isCategoryEnabled()) View.VISIBLE else View.GONE
        binding.categoryDivider.visibility = if (viewModel.isCategoryEnabled()) View.VISIBLE else View.GONE
        binding.priceLine.visibility = if (viewModel.isPriceEnabled()) View.VISIBLE else View.GONE
        binding.priceDivider.visibility = if (viewModel.isPriceEnabled()) View.VISIBLE else View.GONE
    }

    fun deleteArea() {
        // Checks run in order: mode, then permission, then table count; each failure returns with
        // a log or toast and no dialog appears.
        if (pageType != TYPE_EDIT) {
            ELog.info(TAG, "当前页面不是编辑状态")
            return
        }
        if (!PermissionManager.getInstance().hasPermission(10099)) {
            ELog.info(TAG, "无删除权限")
            return
        }
        if (tableCount > 0) {
            showToast("区域下有桌台，请删除桌台后重试")
            return
        }
        DialogBuilder.create()
            .setMessage(getString(R.string.ng_table_area_delete_alert))
            .setConfirmText(getString(R.string.ng_table_delete))
            .setCancelText(getString(R.string.ng_table_cancel))
            .setOnConfirmListener {
                // No observer for a delete result is registered in this class; the dialog closes
                // as soon as the request is made.
                viewModel.deleteArea(areaId)
                it.dismiss()
            }
            .setOnCancelListener {
                it.dismiss()
            }
            .build(context)
            .show()
    }

    fun isVersionUnavailable(versionEnum: VersionEnum): Boolean {
        // Negates VersionManager's availability check, so true means the feature for versionEnum
        // cannot be used.
        return !VersionManager.getInstance().isAvailable(versionEnum)
    }

    fun showVersionUpgrade(versionEnum: VersionEnum) {
        VersionManager.getInstance().showUpgrade(this@TableAreaEditFragment, versionEnum)
    }

    fun saveAndAddNext() {
        // saveAndAddNext and saveArea differ only in this flag, which matters only in add mode.
        submitByType(true)
    }

    fun saveArea() {
        submitByType(false)
    }

    fun showPriceHelp() {
        EventTracker.trackClick("b_eco_j45y8u2d_mc", pageCid)
        val currentPriceCode = viewModel.selectedPriceCode().value
        // The message is empty when nothing is selected or when priceName returns null.
        val message = if (currentPriceCode == null) "" else viewModel.priceName(
            currentPriceCode, viewModel.allConfig()?.priceConfigTO?.priceCategoryList ?: ArrayList()) ?: ""
        val tip = TableAreaHelpTip.builder().setTitle(ResourceUtils.getString(R.string.ng_table_area_help_title))
            .setMessage(when {
                StringUtils.isEmpty(message) ->  ResourceUtils.getString(R.string.ng_table_area_help_tip)
                currentPriceCode == 10 ->
                    ResourceUtils.getString(R.string.ng_table_area_help_tip)
                else -> ResourceUtils.getString(R.string.ng_table_area_help_tip) + ResourceUtils.getFormatString(R.string.ng_table_area_price_tip, message)
            }).setImage(R.drawable.ng_table_area_dish_price).setButtonText(ResourceUtils.getString(R.string.ng_i_know))
            .build(context)
        tip.show()
    }

    fun openPriceDialog() {
        EventTracker.trackClick("b_eco_5yuu15wb_mc", pageCid)
        val priceList = viewModel.allConfig()?.priceConfigTO?.priceCategoryList ?: ArrayList()
        // With no price list, the dialog is never shown.
        if (priceList.isEmpty()) {
            ELog.warn(TAG, "method = 【onClickPrice】，菜品价格配置信息为空")
            return
        }
        // Ends as the index of the last entry whose code equals the current selection; if none
        // matches, index 0 is preselected.
        var initSelectIndex = 0
        priceList.forEachIndexed { index, priceCategoryTO ->
            if (viewModel.selectedPriceCode().value == priceCategoryTO.code) {
                initSelectIndex = index
            }
        }
        val selectPriceAdapter = PriceSelectAdapter(priceList)
        val priceSelectBuilder = ListDialogBuilder<PriceOption>(requireContext())
        priceSelectBuilder.setTitle(getString(R.string.ng_table_area_price_select))
        priceSelectBuilder.setAdapter(selectPriceAdapter, false, 0)
        priceSelectBuilder.setOnSelectListener(object : OnPriceSelectListener<PriceOption> {
            override fun onSelected(selectedList: ArrayList<PriceOption>, dialog: Dialog) {
                if (selectedList.isEmpty()) {
                    dialog.dismiss()
                    return
                }
                // Only the first selected option is used. Writing it into the live data triggers
                // onPriceChanged, which updates the line and may show a toast.
                viewModel.selectedPriceCode().value = selectedList[0].code
                ELog.info(TAG, "method = 【onClickPrice】，选择菜品价格 code = " + selectedList[0].code + ",name = " + selectedList[0].name)
                dialog.dismiss()
            }

            override fun onCancel() {
                // Cancel only logs; this listener does not dismiss the dialog.
                ELog.info(TAG, "method = 【onClickPrice】，选择菜品价格取消")
            }
        })
        priceSelectBuilder.setSelectedIndex(initSelectIndex)
        priceSelectBuilder.show()
    }

    fun openCategorySelect() {
        EventTracker.trackClick("b_eco_rss61u3k_mc", pageCid)
        val bundle = Bundle()
        // The current selection is converted into config ids and passed to the picker as a long
        // array.
        bundle.putLongArray(
            "KEY_CONFIG_SELECTED",
            viewModel.selectedConfigIds(
                viewModel.allConfig()?.categoryConfig ?: ArrayList(),
                viewModel.selectedCategoryIds().value ?: ArrayList()
            ).toLongArray()
        )
        startPage(CategorySelectFragment::class.java, bundle).setOnCategorySelectListener { systems ->
            val selected = systems ?: ArrayList()
            ELog.info(TAG, "选中的菜品分类列表 selected = $selected")
            val newCategoryConfig = viewModel.toCategoryIdList(
                viewModel.allConfig()?.categoryConfig ?: ArrayList(), selected)
            // Setting the live data makes refreshCategoryText run through its observer.
            viewModel.selectedCategoryIds().value = newCategoryConfig
        }
    }

    private fun showKeyboardDelayed(delay: Int) {
        // Batch mode hides the name field, so no focus or keyboard is requested.
        if (pageType == TYPE_BATCH_SET) {
            ELog.info(TAG, "当前状态为批量设置，不弹出键盘")
            return
        }
        // 给editText设置焦点
        binding.areaNameEdit.isFocusable = true
        binding.areaNameEdit.requestFocus()
        // 调用系统输入法
        val inputManager = binding.areaNameEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested right away, but the keyboard appears only after delay milliseconds,
        // which is 500 from both callers, using a Handler on the current thread's looper.
        Handler().postDelayed({ inputManager.showSoftInput(
            binding.areaNameEdit,
            0
        ) }, delay.toLong())
    }

    companion object {
        private const val TAG = "TableAreaEditFragment"
        /**
         * These values must match the KEY_TYPE argument; any other value skips every mode-specific
         * branch.
         */
        private const val TYPE_ADD = 1
        private const val TYPE_EDIT = 2
        private const val TYPE_BATCH_SET = 3
    }
}

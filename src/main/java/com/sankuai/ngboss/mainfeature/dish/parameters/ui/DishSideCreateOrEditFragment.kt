/*
 * Backs the page that creates or edits a side item: it gathers the form into a DishSideSpuTO,
 * checks it and sends it to the view model to add, update or delete. initBusinessData builds an
 * empty DishSideSpuTO, copies ids, group and permission bits from the "iDishRelated" argument, and
 * then calls initData. initData starts the loads and observes the view model's LiveData.
 * onSpuLoaded rebuilds the form state and refreshes the adapter rows. initBusinessData and
 * initData both use mParamsLinkDishBinder, which only onSaveClick assigns, so onSaveClick must run
 * first or the lateinit access throws. Saving runs onLinkDishClick, then validateInput, submitSave
 * and buildDishSideTO.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishPublishType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SideOrBoxControlField
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideSpuTO
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSideCategoryEditViewModel

import java.util.ArrayList

import unnamed.CollectionUtil
import unnamed.ConfirmDialogBuilder
import unnamed.DishFilterParams
import unnamed.DishParamsBinder
import unnamed.DishParamsTO
import unnamed.IDishRelated
import unnamed.NumberUtil
import unnamed.OtherPriceConfig
import unnamed.ParamsLinkDishBinder
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import unnamed.ResUtil
import unnamed.StatisticsUtil
import unnamed.StringUtil
import unnamed.TraceUtil

/**
 * 场景名称：加料新增页、加料编辑页
 */
class DishSideCreateOrEditFragment : DishParamsManagerFragment<DishSideCategoryEditViewModel, DishSideSpuTO>() {

    /**
     * Set from the "iDishRelated" argument; it supplies the edited item's id, group and operation
     * bits, and it is the object passed to deleteSide.
     */
    private var linkedDish: IDishRelated? = null


    /**
     * Bit flags: bit value 1 lets onSpuLoaded mark the form editable, and bit value 2 shows the
     * delete button in edit mode. The default of 3 grants both until linkedDish.operations
     * replaces it.
     */
    private var permissionFlags = 3
    /**
     * Assigned in onSaveClick and then registered with the adapter for ParamsLinkDishVO rows.
     */
    private lateinit var mParamsLinkDishBinder: ParamsLinkDishBinder
    /**
     * Only written by the other-price callback, which also pushes the list into dishParams.
     */
    private lateinit var mPrices: ArrayList<OtherPriceItemVO>

    /**
     * Wraps the chosen spu ids in a filter that applies no type filtering.
     */
    override fun createDishFilter(ids: List<Long>): DishFilterParams {
        return SpuIdsParams(ids)
    }

    /**
     * Scoped to this fragment, so each page instance gets its own view model.
     */
    override fun obtainViewModel() = ViewModelProviders.of(this).get(DishSideCategoryEditViewModel::class.java)

    override fun getBaseCategory(): DishCategoryTO? = viewModel.categoryLiveData.value

    /**
     * Picks the statistics page id from the action; any action other than add or edit falls back
     * to the parent's id.
     */
    override fun getPageCid(): String {
        return when (action) {
            "add" -> {
                "c_eco_ng010170"
            }
            "edit" -> {
                "c_eco_ng010171"
            }
            else -> super.getPageCid()
        }
    }

    /**
     * Starts the detail or default loads before the observers are registered. LiveData then
     * delivers whatever value is already present as soon as the lifecycle is active.
     */
    fun initData() {
        loadPageData()
        mParamsLinkDishBinder.setSource("dish_side")

        viewModel.sideSpuLiveData.observe(this, Observer { spuTO -> onSpuLoaded(spuTO) })
        // onPrintsLoaded writes dishParams back into sideSpuLiveData, so every print load also
        // runs onSpuLoaded again.
        viewModel.printsLiveData.observe(this, Observer { printTOs -> onPrintsLoaded(printTOs) })
        viewModel.categoryLiveData.observe(this, Observer { category -> onCategoryChanged(category) })
        viewModel.getDishDetailMsg().observe(this, Observer { bean -> onDishDetailLoaded(bean) })
        // Each field-control change re-renders the prompt text for the edit flow.
        viewModel.fieldControlLiveData.observe(this, Observer { hasControlField -> onFieldControlChanged(hasControlField) })
    }

    /**
     * 展示商品字段管控的提示
     */
    override fun onFragmentAdd() {
        // A field-control value that is still null counts as false, so no control prompt is shown.
        setDishFieldPromptText(context?.getString(R.string.ng_dish_field_control_des), viewModel.fieldControlLiveData.value
                ?: false) { hideFieldPromptForAdd() }
    }

    override fun initBusinessData() {
        // Starts from an empty side so validation and the binders have an object before any load
        // completes.
        dishParams = DishSideSpuTO(DishSideTO())
        setRightVisibility(false)
        setNoticeButtonListener { onNoticeButtonClick(it) }
        setRightClickListener { showDeleteConfirm(it) }

        val argument = arguments
        if (argument != null) {
            setTitle(argument.getString("title"))
            linkedDish = argument.getSerializable("iDishRelated") as IDishRelated?
            if (linkedDish != null) {
                dishParams.poiSideSpuTO.id = linkedDish!!.childId
                dishParams.poiSideSpuTO.groupId = linkedDish!!.parentId
                dishParams.poiSideSpuTO.groupName = linkedDish!!.parentName
                // Replaces the default of 3, so the permission checks in onSpuLoaded use the
                // caller's bits.
                permissionFlags = linkedDish!!.operations
            }

            // The page is editable only when no "add_dish" argument was passed. The same flag
            // later controls whether the link-dish row is visible.
            isEditable = argument.getString("add_dish", null) == null
            mParamsLinkDishBinder.setEditable(isEditable)
        }

        initData()
    }

    override fun onBarCodeScanned(barCode: String) {
        // Ignores the scan when there is no form object or no scan items.
        if (dishParams == null || !CollectionUtil.isNotEmpty(scanItems)) return
        dishParams.barcodeStr = barCode
        optionPanel.binding.barCodeInput.setText(barCode)
        optionPanel.binding.barCodeInput.editText.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        TraceUtil.start()
        // Hands the result to the option panel with a fixed 1, and wraps the call in trace start
        // and end markers.
        optionPanel.onActivityResult(requestCode, resultCode, data, 1)
        TraceUtil.end()
    }

    /**
     * Actions need permission 10076 to add and 10078 to edit; any other action skips the check and
     * goes straight to validation.
     */
    override fun onLinkDishClick(view: View) {
        val action = action
        if (action == "add") {
            if (!PermissionManager.getInstance().hasPermission(10076)) return
        } else if (action == "edit") {
            if (!PermissionManager.getInstance().hasPermission(10078)) return
        }
        if (validateInput()) {
            submitSave()
        }
    }

    override fun openDishSelect() {
        // Needs permission 10079. Each call replaces pageArgs with a new bundle that carries only
        // the batch side-spu permission key.
        if (!PermissionManager.getInstance().hasPermission(10079)) return
        pageArgs = Bundle()
        pageArgs?.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_SIDESPUS_PERMISSION.key)
        super.openDishSelect()
    }

    override fun onSaveClick() {

        // Creates the option panel with a fixed 2 and routes its dish, category, scan and
        // other-price actions back to this fragment.
        optionPanel = DishParamsBinder(context, 2, this)
        optionPanel.setOnActionListener(object : DishParamsBinder.OnActionListener {
            override fun onSelectDishClick(view: View?) {
                openDishSelect()
            }

            override fun onCategoryClick() {
                chooseCategory()
            }
        })
        optionPanel.setOnScanClickListener { startBarCodeScan() }
        optionPanel.setOnOtherPriceClickListener { openOtherPricePage() }

        mParamsLinkDishBinder = ParamsLinkDishBinder(context)
        mParamsLinkDishBinder.setHost(this)

        // Maps each row class to its binder, so DishParamsTO rows use the option panel and
        // ParamsLinkDishVO rows use the link-dish binder.
        adapter.register(DishParamsTO::class.java, optionPanel)
        adapter.register(ParamsLinkDishVO::class.java, mParamsLinkDishBinder)

    }

    /**
     * Filter that returns exactly the given spu ids with NO_FILTER as its type.
     */
    inner class SpuIdsParams(private var ids: List<Long>) : DishFilterParams() {

        override fun getSpuIds(): List<Long> {
            return ids
        }

        override fun getFilterType(): DishFilterType? {
            return DishFilterType.NO_FILTER
        }
    }

    /**
     * 保存加料
     */
    private fun submitSave() {
        // Records the click event for the action, then sends the built side to addSide or
        // updateSide; an unknown action is only logged.
        val action = action
        if (action == "add") {
            StatisticsUtil.click("b_eco_ng010437_mc", pageCid)
            val sideTO = buildDishSideTO()
            viewModel.addSide(sideTO)
        } else if (action == "edit") {
            StatisticsUtil.click("b_eco_ng010438_mc", pageCid)
            val sideTO = buildDishSideTO()
            sideTO.id = dishParams.poiSideSpuTO.id
            viewModel.updateSide(sideTO)
        } else {
            ELog.error("DishSideCreateOrEditFragment", "错误的action")
        }
    }

    /**
     * Checks in this order: name, group, price present, price not negative, price not below cost.
     * Only the first failure is shown. With price 500 and cost 600 the save is rejected; a null
     * cost counts as 0, so any non-negative price passes that check.
     */
    private fun validateInput(): Boolean {
        if (StringUtil.isEmpty(dishParams.poiSideSpuTO.name)) {
            showToast("加料名称不可为空")
            return false
        } else if (dishParams.poiSideSpuTO.groupId == 0L) {
            showToast("请选择加料分组")
            return false
        } else if (dishParams.poiSideSpuTO.price == null) {
            showToast("请填写价格")
            return false
        } else if ((dishParams.poiSideSpuTO.price ?: 0L) < 0) {
            showToast(getString(R.string.ng_dish_side_error_price_prompt_text))
            return false
        } else if ((dishParams.poiSideSpuTO.price ?: 0L) < (dishParams.poiSideSpuTO.costPrice ?: 0L)) {
            showToast("成本价不能大于价格")
            return false
        }

        if (!isBarCodeValid(dishParams.barcodeStr)) return false

        val dishSideSpuTO = dishParams as DishSideSpuTO
        if (dishSideSpuTO.printKitchen) {
            // A null print list gives null here, which is not false, so a null list fails the same
            // way an empty one does.
            if (dishSideSpuTO.prints?.isEmpty() != false) {
                showToast(getString(R.string.ng_please_select_print))
                return false
            }
        }

        if (!checkDepartment()) return false

        if(!validateTaxRate()) return false

        // The final result comes from checkBarCode, which gets submitSave as its continuation; the
        // caller only submits when this returns true.
        return checkBarCode(dishParams.barcodeStr) { submitSave() }
    }

    private fun validateTaxRate(): Boolean {
        // When the tax rate is set directly, a uuid is required. When it is inherited, the uuid
        // and value are cleared so stale values are not sent.
        if (dishParams.taxRateInherit == InheritEnum.NO_INHERIT_BASE.type) {
            if (TextUtils.isEmpty(dishParams.taxRateUuid)) {
                showToast(ResUtil.getString(R.string.ng_input_tax_rate_tip))
                return false
            }
        } else {
            dishParams.taxRateUuid = null
            dishParams.taxRateValue = null
        }
        return true
    }

    /**
     * Same rule for the department: a direct choice needs an org id read as a long (default -1)
     * that is above zero, and an inherited one has its name and id cleared.
     */
    private fun checkDepartment(): Boolean {

        if (dishParams.departmentInherit == InheritEnum.NO_INHERIT_BASE.type) {

            //判断是否选择了出品部门
            if (NumberUtil.getLong(dishParams.departmentOrgId, -1) <= 0) {
                showToast(ResUtil.getString(R.string.ng_input_department_tip))
                return false
            }
        } else {
            dishParams.departmentName = null
            dishParams.departmentOrgId = null
        }
        return true
    }

    /**
     * Fills in and returns the poiSideSpuTO held by dishParams itself, so the object sent to the
     * view model is the form's own instance.
     */
    private fun buildDishSideTO(): DishSideTO {
        val dishSideTO = dishParams.poiSideSpuTO
        dishSideTO.spuIds = linkedSpuIds

        // Print ids are always collected but only kept when kitchen printing is on; otherwise an
        // empty list is sent.
        val printConfigIds = mutableListOf<Long>()
        for (print in (dishParams as DishSideSpuTO).prints) {
            printConfigIds.add(print.id)
        }
        if ((dishParams as DishSideSpuTO).printKitchen) {
            dishSideTO.printConfigIds = printConfigIds
        } else {
            dishSideTO.printConfigIds = mutableListOf()
        }

        dishSideTO.goodsPriceList = (dishParams as DishSideSpuTO).otherPrice2TO
        dishSideTO.departmentOrgId = dishParams.departmentOrgId
        dishSideTO.departmentName = dishParams.departmentName
        dishSideTO.departmentInherit = dishParams.departmentInherit
        dishSideTO.taxRateValue = dishParams.taxRateValue
        dishSideTO.taxRateInherit = dishParams.taxRateInherit
        dishSideTO.taxRateUuid = dishParams.taxRateUuid
        dishSideTO.remarks = (dishParams as DishSideSpuTO).remarkMap
        // A null multimedia flag defaults to 1, and an existing value is kept.
        if (dishSideTO.useMultimedia == null) {
            dishSideTO.useMultimedia = 1
        }

        return dishSideTO
    }

    /**
     * A null or empty list gives an empty result. Otherwise every default price item gets the side
     * type and takes the price of the entry with the same code. If defaults hold codes A and B and
     * the list has A at 300, then A becomes 300 and B keeps its default.
     */
    private fun buildOtherPrices(list: ArrayList<MultiPriceTO>?): ArrayList<OtherPriceItemVO> {
        var result = arrayListOf<OtherPriceItemVO>()
        if (!CollectionUtil.isEmpty(list)) {
            result = OtherPriceConfig.defaultPriceItems()
            result.forEach { vo ->
                list?.forEach { to ->
                    vo.type = DishType.DISH_SIDE.type
                    if (vo.code == to.code) {
                        vo.price = to.price
                    }
                }
            }

        }
        return result
    }

    /**
     * Edit loads the stored side by id, using 0 when the id is null. Add makes the form editable
     * and loads defaults for the group. Base config loads for every action.
     */
    private fun loadPageData() {
        if (StringUtil.isEqual(action, "edit")) {
            viewModel.loadSideDetail(dishParams.poiSideSpuTO.id ?: 0)

        } else if (StringUtil.isEqual(action, "add")) {
            updateCanEdit(true)
            viewModel.loadGroupDefaults(dishParams.poiSideSpuTO.groupId)
        }

        viewModel.loadBaseConfig()
    }

    /**
     * 弹出删除确认弹窗
     */
    private fun showDeleteConfirm(view: View) {
        // Deleting needs permission 10080; without it the dialog is never shown.
        if (!PermissionManager.getInstance().hasPermission(10080)) {
            ELog.debug("DishSideCreateOrEditFragment", "没有权限")
            return
        }
        ConfirmDialogBuilder.create().setCancelText(ResUtil.getString(R.string.ng_cancel_text)).setConfirmText(ResUtil.getString(R.string.ng_confirm_text))
            .setMessage(ResUtil.getString(R.string.ng_dish_batch_delete_tip))
            .setOnConfirmListener { dialog -> deleteSelected(dialog) }
            .build(activity)
            .show()
    }

    /**
     * Closes the dialog before asking the view model to delete the side held in linkedDish.
     */
    private fun deleteSelected(dialog: Dialog) {
        dialog.dismiss()
        viewModel.deleteSide(linkedDish)
    }

    /**
     * 商品详情加载完成
     */
    private fun onDishDetailLoaded(bean: DishDetailMsg?) {
        showBriefDialog(bean)
    }

    /**
     * 加载加料详情
     *
     * @param spuTO
     */
    private fun onSpuLoaded(spuTO: DishSideSpuTO?) {
        // A null spu skips all form rebuilding, but the field-control refresh below still runs.
        spuTO?.let {
            linkedDishes.clear()
            linkedDishes.addAll(spuTO.simpleSpuTOs)
            // Replaces the whole form object, so earlier unsaved edits in dishParams are dropped.
            dishParams = spuTO
            (dishParams as DishSideSpuTO).let { itDish ->
                itDish.mBelongVisible = isMultiPoi
                itDish.mTextLength = 100
                itDish.mLinkDishVisible = isEditable
                itDish.mTitle = getString(R.string.ng_dish_side_name_prompt_text)

                itDish.categoryTitle = getString(R.string.ng_dish_side_category_text)
                itDish.categoryVisibility = true
                itDish.priceVisible = true
                itDish.costEstimateVisibility = true
                itDish.barCodeVisibility = true
                itDish.printCodeVisibility = true
                itDish.isNumberCodeVisibility = true

                itDish.isPrintKitchenVisibility = true
                itDish.isTempCorrectVisibility = true
                itDish.isRemarksVisibility = true
                itDish.isManualDiscountVisibility = true
                itDish.isShelfLifeDaysVisibility = true

                if (CollectionUtil.isNotEmpty(itDish.prints)) {
                    // Removes print entries with id 0 and turns on kitchen printing whenever the
                    // loaded list was not empty.
                    itDish.prints = itDish.prints.filter { it.id != 0L }.toMutableList()
                    itDish.printKitchen = true
                }

                itDish.saleStateVisibility = true
                itDish.dishPictureVisibility = true
                itDish.otherPriceVisibility = OtherPriceConfig.isOtherPriceEnabled()
                // Turns the stored goods price list into editable items using buildOtherPrices.
                itDish.otherPrice = buildOtherPrices(spuTO.poiSideSpuTO.goodsPriceList)
                itDish.remarkMap = spuTO.poiSideSpuTO.remarks_2
                itDish.fieldControl = spuTO.poiSideSpuTO.fieldControl
                itDish.isSideSupport = true
            }

            // Uses permission bit value 1. For example, operations 2 leaves an edited side
            // read-only but shows delete, while an add stays editable through updateCanEdit.
            updateCanEdit((permissionFlags and 1) == 1)

            // 编辑时，门店创建的加料或有删除权限才显示删除
            setRightVisibility(TextUtils.equals(action, "edit")
                    && (spuTO.poiSideSpuTO.publishType == DishPublishType.POI_DISH.publishType
                    || (permissionFlags and 2) == 2))
            // Copies the department and tax fields onto the form; a missing inherit flag means
            // inherit from the base.
            copyDepartmentAndTax(spuTO.poiSideSpuTO)
            refreshLinkedDishes(linkedDishes, false)
        }

        // Runs on every emission, including the repeat caused by onPrintsLoaded.
        viewModel.refreshFieldControl()
    }

    private fun copyDepartmentAndTax(sideTo: DishSideTO?) {
        sideTo?.let { dishSideTO ->
            (dishParams as DishSideSpuTO).let { itDish ->
                itDish.departmentOrgId = dishSideTO.departmentOrgId
                itDish.departmentName = dishSideTO.departmentName
                itDish.departmentInherit =
                    dishSideTO.departmentInherit ?: InheritEnum.INHERIT_BASE.type

                itDish.taxRateValue = dishSideTO.taxRateValue
                itDish.taxRateInherit =
                    dishSideTO.taxRateInherit ?: InheritEnum.INHERIT_BASE.type
                itDish.taxRateUuid = dishSideTO.taxRateUuid
                itDish.taxFree = dishSideTO.taxFree
                itDish.taxCategoryName = dishSideTO.taxCategoryName
            }
        }
    }

    /**
     * 打印配置加载完成
     */
    private fun onPrintsLoaded(printTOs: PrintTOs?) {
        // Any default print config types switch kitchen printing on, even before the print list
        // arrives.
        if (!CollectionUtil.isEmpty(printTOs?.defaultConfigTypes)) {
            (dishParams as DishSideSpuTO).printKitchen = true
        }

        // Each print config becomes a PrintInfo with only its name and id; a null conversion
        // result leaves the current list unchanged.
        val printTOS = PrintTOs.toPrintTOList(printTOs?.printConfigs)
        printTOS?.run {
            val prints = this.map {
                val print = PrintInfo()
                print.configName = it.name
                print.id = it.id
                print
            }.toList()
            (dishParams as DishSideSpuTO).prints = prints
        }

        // Re-emits the form so onSpuLoaded rebuilds it, which also filters out prints with id 0.
        viewModel.sideSpuLiveData.setValue(dishParams)
    }

    /**
     * 出品部门和所属分类联动
     * @param baseCategory
     */
    private fun onCategoryChanged(baseCategory: DishCategoryTO?) {
        // Only an inheriting department follows the category; a null category clears both fields.
        if ((dishParams as DishSideSpuTO).departmentInherit == InheritEnum.INHERIT_BASE.type) {
            (dishParams as DishSideSpuTO).departmentName = baseCategory?.departmentName
            (dishParams as DishSideSpuTO).departmentOrgId = baseCategory?.departmentOrgId
            adapter.notifyDataSetChanged()
        }
    }

    fun openOtherPricePage() {
        val bundle = Bundle()
        bundle.putInt("SOURCE", 1)
        // The price page gets whether the other-price field is still editable under field control.
        bundle.putBoolean("control_editable", dishParams.isControlEditable(SideOrBoxControlField.OTHER_PRICE.field))

        // Sends existing prices only when there are some, so the price page starts from its own
        // state otherwise.
        if (!CollectionUtil.isEmpty((dishParams as DishSideSpuTO).otherPrice)) {
            bundle.putSerializable("PRICE_KEY", (dishParams as DishSideSpuTO).otherPrice)
        }

        val frag = startPage(OtherPriceFragment::class.java, bundle) as OtherPriceFragment
        frag.setPriceCallback(object : OtherPriceFragment.OtherPriceCallback {
            // Confirmed prices replace the form's other prices, and the whole list is redrawn.
            override fun onPricesConfirmed(prices: ArrayList<OtherPriceItemVO>) {
                this@DishSideCreateOrEditFragment.mPrices = prices
                (dishParams as DishSideSpuTO).otherPrice = this@DishSideCreateOrEditFragment.mPrices
                adapter.notifyDataSetChanged()
            }
        })
    }


    private fun onNoticeButtonClick(v: View) {
        // The notice button reloads the stored detail, using 0 when the id is null.
        viewModel.loadSideDetail(dishParams.poiSideSpuTO.id ?: 0L)
    }

    private fun hideFieldPromptForAdd() {
        setDishFieldVisibility(false)
    }

    private fun hideFieldPromptForEdit() {
        setDishFieldVisibility(false)
    }

    private fun chooseCategory() {
        val bundle = Bundle()
        bundle.putString("from", "from_side")
        // Passes the current group id, or 0 when none, so the chooser can mark the selection.
        bundle.putLong("category_id", dishParams.poiSideSpuTO.groupId ?: 0)
        val frag = startPage(ChooseParamsCategoryFragment::class.java, bundle) as ChooseParamsCategoryFragment

        frag.setOnCategoryChosenListener { category ->
            run {
                frag.finishPage()
                // The chosen group is written to the form and only adapter row 0 is redrawn.
                val adapterPosition = 0
                dishParams.poiSideSpuTO.groupId = category.id
                dishParams.poiSideSpuTO.groupName = category.name

                adapter.notifyItemChanged(adapterPosition)
            }
        }
    }

    /**
     * 设置编辑权限
     */
    private fun updateCanEdit(canEdit: Boolean) {
        // An add is always editable; other actions use the flag passed in.
        if (TextUtils.equals(action, "add")) {
            (dishParams as DishSideSpuTO).canEdit = true
        } else {
            (dishParams as DishSideSpuTO).canEdit = canEdit
        }
    }

    /**
     * Shows the control prompt when the new value is true; null counts as false.
     */
    private fun onFieldControlChanged(hasControlField: Boolean?) {
        setDishFieldPromptText(ResUtil.getString(R.string.ng_dish_field_control_des), hasControlField
                ?: false) { hideFieldPromptForEdit() }
    }

    companion object {

    }

}

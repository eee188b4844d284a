/*
 * Drives a form for creating or editing a side item: the arguments supply the item, its group, its
 * operation flags and whether linked dishes may be changed, and then initData starts a load. The
 * results arrive through view-model LiveData observers, which replace params and switch on the
 * form fields to show. On save, onViewClicked checks a permission for the current action.
 * validateForm then checks name, group, prices, barcode, printers, department and tax rate, and
 * saveSide builds a request from params and sends it as an add or an update. Child pages for
 * category, other prices and dish selection write their results back into params and then refresh
 * the adapter.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideSpuTO
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSideCategoryEditViewModel
import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment

/**
 * 加料-新建/编辑
 */
class DishSideCreateOrEditFragment :
    DishParamsFragmentBase<DishSideCategoryEditViewModel, DishSideSpuTO>() {
    /**
     * Renders the linked-dish row; it must be assigned in initSubViews before initListeners reads
     * it, or the lateinit access throws.
     */
    private lateinit var mParamsLinkDishBinder: LinkItemAdapterDelegate
    /**
     * Item context taken from the arguments; it supplies the id, group and operation flags, and is
     * passed to the view model when deletion is confirmed.
     */
    private var dishRelated: FieldLabelInfo? = null
    /**
     * Last prices confirmed on the other-price page; being lateinit, it is readable only after
     * that callback has run.
     */
    private lateinit var mPrices: ArrayList<OtherPriceItemVO>

    // bit 1: editable, bit 2: deletable
    private var permissionFlags: Int = 3

    override fun initListeners() {
        // Starts from an empty wrapper so the argument block below can write the id and group into
        // it before anything is loaded.
        params = DishSideSpuTO(DishSideTO())
        // Hidden until the spuData observer decides whether deletion is allowed.
        setRightVisibility(false)
        // Reloads the current item; a missing id is sent as 0.
        setNoticeButtonListener(View.OnClickListener { v: View? ->
            viewModel.loadById(params.poiSideSpuTO.id ?: 0L)
        })
        setRightClickListener(View.OnClickListener { v: View? ->
            if (!FeatureSwitch.getInstance().hasPermission(10080)) {
                ELog.debug(TAG, "没有权限")
                return@OnClickListener
            }
            ConfirmDialog2.builder()
                .setCancelText(ResourceUtils.getString(StringRes3.ng_cancel_text))
                .setConfirmText(ResourceUtils.getString(StringRes3.ng_confirm_text))
                .setUrl(ResourceUtils.getString(StringRes3.ng_dish_batch_delete_tip))
                .setConfirmListener { dialog: Dialog ->
                    dialog.dismiss()
                    // Receives the argument context, which is null when no iDishRelated was
                    // passed.
                    viewModel.handleResult(dishRelated)
                }
                .build(activity)
                .show()
        })
        arguments?.let {
            setTitle(it.getString("title"))
            // A fragment opened without "iDishRelated" leaves dishRelated null.
            dishRelated = it.getSerializable("iDishRelated") as FieldLabelInfo?
            dishRelated?.let { i ->
                params.poiSideSpuTO.id = i.childId
                params.poiSideSpuTO.groupId = i.parentId
                params.poiSideSpuTO.groupName = i.parentName
                // Replaces the default flags with the item's own bits, which are later tested with
                // masks 1 and 2.
                permissionFlags = i.operations
            }
            val spuIds = it.getString("add_dish", null)
            // Linked dishes stay editable only when no add_dish argument exists; the same flag
            // later sets params.mLinkDishVisible.
            enabled = spuIds == null
            mParamsLinkDishBinder.setLinkDish(enabled)
        }
        // Runs even when arguments are null; in that case the action alone decides what is loaded.
        initData()
    }

    private fun loadSideDetail() {
        // "edit" loads the saved item. "add" marks the form editable and loads the group's default
        // printers, whose observer then pushes params into spuData. Loading is switched on for
        // every action, and the spuData observer switches it off.
        if (StringUtils2.equals(action, "edit")) {
            viewModel.loadById(params.poiSideSpuTO.id ?: 0L)
        } else if (StringUtils2.equals(action, "add")) {
            setCanEdit(true)
            viewModel.loadPrintTOs(params.poiSideSpuTO.groupId)
        }
        viewModel.postLoading(true)
    }

    private fun validateTaxRate(): Boolean {
        // Only NO_INHERIT_BASE requires an explicit tax rate. Any other mode, including null,
        // clears the uuid and value so that no explicit rate is sent.
        if (params?.taxRateInherit == null ||
            params?.taxRateInherit != InheritMode.NO_INHERIT_BASE.code
        ) {
            params?.taxRateUuid = null
            params?.taxRateValue = null
        } else if (TextUtils.isEmpty(params?.taxRateUuid)) {
            showToast(ResourceUtils.getString(StringRes3.ng_input_tax_rate_tip))
            return false
        }
        return true
    }

    /**
     * Same rule for the department. A null org id becomes -1, and anything at or below 0 fails.
     */
    private fun validateDepartment(): Boolean {
        if (params?.departmentInherit == null ||
            params?.departmentInherit != InheritMode.NO_INHERIT_BASE.code
        ) {
            params?.departmentName = null
            params?.departmentOrgId = null
        } else if ((params?.departmentOrgId ?: -1L) <= 0) {
            showToast(ResourceUtils.getString(StringRes3.ng_input_department_tip))
            return false
        }
        return true
    }

    private fun saveSide() {
        // Both branches log a click with the page id and then send the request; edit also sets the
        // request id before calling updateSide.
        when (action) {
            "add" -> {
                StatisticTracker.logClick("b_eco_ng010437_mc", getPageCid())
                buildSideRequest()?.let { request ->
                    viewModel.saveSide(request)
                }
            }
            "edit" -> {
                StatisticTracker.logClick("b_eco_ng010438_mc", getPageCid())
                buildSideRequest()?.let { request ->
                    request.id = params.poiSideSpuTO.id
                    viewModel.updateSide(request)
                }
            }
            else -> {
                ELog.error(TAG, "错误的action")
            }
        }
    }

    private fun validateForm(): Boolean {
        // Checks run in a fixed order and stop at the first failure with a toast.
        if (StringUtils2.isBlank(params?.poiSideSpuTO?.name)) {
            showToast("加料名称不可为空")
            return false
        }
        if (params?.poiSideSpuTO?.groupId == 0L) {
            showToast("请选择加料分组")
            return false
        }
        if (params?.poiSideSpuTO?.price == null) {
            showToast("请填写价格")
            return false
        }
        val price = params.poiSideSpuTO.price ?: 0L
        if (price < 0) {
            showToast(getString(StringRes3.ng_dish_side_error_price_prompt_text))
            return false
        }
        // A missing cost counts as 0; for example, a price of 500 with a cost of 600 fails.
        if ((params?.poiSideSpuTO?.price ?: 0L) < (params?.poiSideSpuTO?.costPrice ?: 0L)) {
            showToast("成本价不能大于价格")
            return false
        }
        if (!checkBarCodeLength(params.barcodeStr)) {
            return false
        }
        // With kitchen printing on, a null or empty printer list fails, because `!= false` treats
        // null the same as empty.
        if (params?.printKitchen == true && params?.prints?.isNullOrEmpty() != false) {
            showToast(getString(StringRes3.ng_please_select_print))
            return false
        }
        if (!validateDepartment()) {
            return false
        }
        if (!validateTaxRate()) {
            return false
        }
        // checkBarCodeWithDialog may hold the save behind a dialog whose callback calls saveSide
        // itself; a false result stops the caller from saving.
        val checkFinish = checkBarCodeWithDialog(params.barcodeStr) { saveSide() }
        return if (!checkFinish) {
            return false
        } else {
            true
        }
    }

    override fun onBarcodeScanned(barCode: String) {
        // Ignores scans until params exists and extras is non-empty. After that it stores the code
        // both in params and in the barcode field, then focuses the field.
        params ?: return
        if (!CollectionUtils6.isCollectionNotEmpty(extras)) {
            return
        }
        params.barcodeStr = barCode
        optionList.binding.barcodeEdit.setText(barCode)

        optionList.binding.barcodeEdit.editText.requestFocus()
    }

    /**
     * Starts from the manager's full list of other-price types, stamps each with the side dish
     * type and copies in the price of any entry with a matching code. Types without a match keep
     * the manager's value. A null or empty input returns an empty list instead.
     */
    private fun convertOtherPrices(otherPricesList: java.util.ArrayList<MultiPriceTO>?): ArrayList<OtherPriceItemVO> {
        var prices: ArrayList<OtherPriceItemVO> = arrayListOf()
        if (!CollectionUtils6.isCollectionEmpty(otherPricesList)) {
            prices = OtherPriceManager.INSTANCE.getOtherPrices()

            prices.forEach { price ->
                otherPricesList?.forEach { otherPriceItem ->
                    price.type = DishType.DISH_SIDE.type
                    if (price.code == otherPriceItem.code) {
                        price.price = otherPriceItem.price
                    }
                }
            }
        }
        return prices
    }

    override fun initSubViews() {
        // Form delegate; its event callbacks send a click to dish selection and a long click to
        // the category picker.
        optionList = DishBinderAdapter(context, 2, this)
        optionList.setEventListener(object : DishBinderAdapter.Event {
            override fun onClick(view: View?) {
                openDishSelect()
            }

            override fun onLongClick() {
                openCategoryPicker()
            }
        })
        optionList.setOnScanClickListener {
            startScan()
        }
        optionList.setOnOtherPriceClickListener {
            openOtherPriceEditor()
        }
        mParamsLinkDishBinder = LinkItemAdapterDelegate(context)
        mParamsLinkDishBinder.setLinkListener(this)
        // The adapter picks a delegate by item class: DishFormModel rows go to the form, and
        // ParamsLinkDishVO rows go to the link-dish row.
        adapter.register(DishFormModel::class.java, optionList)
        adapter.register(ParamsLinkDishVO::class.java, mParamsLinkDishBinder)
    }

    override fun openDishSelect() {
        // Without this permission nothing opens. Otherwise a fresh pageArgs carrying the side-item
        // batch permission key is set before the base class opens selection.
        if (!FeatureSwitch.getInstance().hasPermission(10079)) {
            return
        }
        pageArgs = Bundle()
        val bundle = pageArgs
        bundle?.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_SIDESPUS_PERMISSION.key)
        super.openDishSelect()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands every result to the form delegate, with the tracker calls around the handling.
        ActivityResultTracker.begin()
        optionList.handleActivityResult(requestCode, resultCode, data, 1)
        ActivityResultTracker.end()
    }

    private fun buildSideRequest(): DishSideTO {
        // Copies form state from params into poiSideSpuTO. That same object is returned, so the
        // request and the form share it.
        params.poiSideSpuTO.spuIds = linkedDishIds

        val printIds = ArrayList<Long>()
        params.prints.forEach { info ->
            printIds.add(info.id)
        }

        // Printer ids are sent only while kitchen printing is on; otherwise an empty list is sent,
        // not null.
        if (params.printKitchen) {
            params.poiSideSpuTO.printConfigIds = printIds
        } else {
            params.poiSideSpuTO.printConfigIds = ArrayList()
        }

        params.poiSideSpuTO.goodsPriceList = params.otherPrice2TO
        params.poiSideSpuTO.departmentOrgId = params.departmentOrgId
        params.poiSideSpuTO.departmentName = params.departmentName
        params.poiSideSpuTO.departmentInherit = params.departmentInherit
        params.poiSideSpuTO.taxRateValue = params.taxRateValue
        params.poiSideSpuTO.taxRateInherit = params.taxRateInherit
        params.poiSideSpuTO.taxRateUuid = params.taxRateUuid
        params.poiSideSpuTO.setRemarks(params.remarkMap)
        // useMultimedia defaults to 1 when unset; an existing value is kept.
        if (params.poiSideSpuTO.useMultimedia == null) {
            params.poiSideSpuTO.useMultimedia = 1
        }

        return params.poiSideSpuTO
    }

    private fun openCategoryPicker() {
        val bundle = Bundle()
        bundle.putString("from", "from_side")
        // Passes the current group, or 0 if there is none. The picker's result replaces the group
        // id and name, then refreshes adapter position 0.
        bundle.putLong("category_id", params.poiSideSpuTO.groupId ?: 0L)
        val page = startPage(ChooseParamsCategoryFragment::class.java, bundle) as ChooseParamsCategoryFragment
        page.setListener { result: DishParams ->
            page.finishPage()
            params.poiSideSpuTO.groupId = result.id
            params.poiSideSpuTO.groupName = result.name
            adapter.notifyItemChanged(0)
        }
    }

    private fun setCanEdit(canEdit: Boolean) {
        // In add mode the form is always editable, whatever canEdit says.
        if (TextUtils.equals(action, "add")) {
            params.canEdit = true
        } else {
            params.canEdit = canEdit
        }
    }

    /**
     * A null sideTO leaves params unchanged. Missing inherit modes default to INHERIT_BASE, so
     * validation later clears any explicit department or tax values.
     */
    private fun applySideSettings(sideTO: DishSideTO?) {
        if (sideTO != null) {
            params.departmentOrgId = sideTO.departmentOrgId
            params.departmentName = sideTO.departmentName
            params.departmentInherit = sideTO.departmentInherit ?: InheritMode.INHERIT_BASE.code
            params.taxRateValue = sideTO.taxRateValue
            params.taxRateInherit = sideTO.taxRateInherit ?: InheritMode.INHERIT_BASE.code
            params.taxRateUuid = sideTO.taxRateUuid
            params.taxFree = sideTO.taxFree
            params.taxCategoryName = sideTO.taxCategoryName
        }
    }

    fun openOtherPriceEditor() {
        // Passes whether other prices are editable for this item, and passes the current prices
        // only when non-empty. Confirmed prices replace params.otherPrice and redraw the whole
        // list.
        val args = Bundle()
        args.putInt("SOURCE", 1)
        val editable = params.isControlEditable(GoodsField.OTHER_PRICE.value)
        args.putBoolean("control_editable", editable)
        if (!CollectionUtils6.isCollectionEmpty(params.otherPrice)) {
            args.putSerializable("PRICE_KEY", params.otherPrice)
        }
        val startPage = startPage(OtherPriceFragment::class.java, args) as OtherPriceFragment
        startPage.setPriceCallback(object : OtherPriceFragment.OtherPriceCallback {
            override fun onPricesConfirmed(prices: ArrayList<OtherPriceItemVO>) {
                mPrices = prices
                params?.otherPrice = mPrices
                adapter.notifyDataSetChanged()

            }
        })
    }


    override fun getPageCid(): String {
        // Page id used for click logging, chosen by action; other actions fall back to the base
        // class.
        return when (action) {
            "add" -> {
                "c_eco_ng010170"
            }
            "edit" -> {
                "c_eco_ng010171"
            }
            else -> {
                super.getPageCid()
            }
        }
    }

    fun initData() {
        loadSideDetail()
        mParamsLinkDishBinder.setSource("dish_side")
        // Each non-null value replaces params and re-applies which fields show; a null value only
        // clears loading.
        viewModel.spuData.observe(this) { dishSideTO: DishSideSpuTO? ->
            if (dishSideTO != null) {
                linkedDishes.clear()
                linkedDishes.addAll(dishSideTO.simpleSpuTOs)
                params = dishSideTO
                params.mBelongVisible = isMultiPoi
                params.mTextLength = 100
                params.mLinkDishVisible = enabled
                params.mTitle = getString(StringRes3.ng_dish_side_name_prompt_text)
                params.categoryTitle = getString(StringRes3.ng_dish_side_category_text)
                params.categoryVisibility = true
                // 售价
                params.priceVisible = true
                // 成本价
                params.costEstimateVisibility = true
                // 条码
                params.barCodeVisibility = true
                // 货号
                params.printCodeVisibility = true
                // 编号
                params.isNumberCodeVisibility = true
                // 是否打印厨打小票
                params.isPrintKitchenVisibility = true
                // 临时更正
                params.isTempCorrectVisibility = true

                // 备注
                params.isRemarksVisibility = true
                // 手动折扣
                params.isManualDiscountVisibility = true

                // 保质期
                params.isShelfLifeDaysVisibility = true

                val prints = params.prints
                if (CollectionUtils6.isCollectionNotEmpty(prints)) {
                    // Drops printer entries with id 0; any non-empty incoming list also turns
                    // kitchen printing on.
                    params.prints = prints.filter { it.id != 0L }.toMutableList()

                    params.printKitchen = true
                }

                params.saleStateVisibility = true
                params.dishPictureVisibility = true
                params.isOtherPriceVisibility = OtherPriceManager.INSTANCE.isMultiPriceEnabled()
                params.otherPrice = convertOtherPrices(dishSideTO.poiSideSpuTO.goodsPriceList)
                params.remarkMap = dishSideTO.poiSideSpuTO.getRemarks()
                params.fieldControl = dishSideTO.poiSideSpuTO.fieldControl
                params.isSideSupport = true
                // Edit permission comes from bit 1. The delete button shows only in edit mode, and
                // only when the item is a POI_DISH or bit 2 is set; for example, flags 1 with
                // another publish type hide it.
                setCanEdit((permissionFlags and 1) == 1)
                setRightVisibility(
                    TextUtils.equals(action, "edit") &&
                            (dishSideTO.poiSideSpuTO.publishType == DishType2.POI_DISH.code ||
                                    (permissionFlags and 2) == 2)
                )

                // 部门与税率
                applySideSettings(dishSideTO.poiSideSpuTO)

                // 关联菜品
                refreshDishes(linkedDishes, false)
            }
            viewModel.postLoading(false)
        }

        // Used on the add path. Default config types turn kitchen printing on, and default
        // printers become PrintInfo entries. Posting params into spuData then reruns the main
        // observer to lay out the form.
        viewModel.printData.observe(this) { printConfigTOs: PrintTOs? ->
            if (!CollectionUtils6.isCollectionEmpty(printConfigTOs?.defaultConfigTypes)) {
                params.printKitchen = true
            }
            val printTOs = PrintTOs.getDefaultPrintConfig(printConfigTOs?.printConfigs)
            if (printTOs != null) {
                val prints: MutableList<PrintInfo> = ArrayList()
                for (printTO: PrintTO in printTOs) {
                    val printInfo = PrintInfo()
                    printInfo.configName = printTO.name
                    printInfo.id = printTO.id
                    prints.add(printInfo)
                }
                params.prints = prints
            }
            viewModel.spuData.value = params
        }

        // The category's department is copied only while the department is inherited, so an
        // explicit choice is not overwritten.
        viewModel.categoryData.observe(this) { dishCategoryTO: DishCategoryTO? ->
            if (params?.departmentInherit == InheritMode.INHERIT_BASE.code) {
                params?.departmentName = dishCategoryTO?.departmentName
                params?.departmentOrgId = dishCategoryTO?.departmentOrgId
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.dishDetail.observe(
            this
        ) { dishDetailMsg -> showDishDetailDialog(dishDetailMsg) }

        // Shows the field-control prompt, with null counting as false; the prompt's action hides
        // it.
        viewModel.fieldEditableData.observe(this) { aBoolean ->
            setDishFieldPromptText(
                ResourceUtils.getString(StringRes3.ng_dish_field_control_des),
                aBoolean ?: false,
            ) { setDishFieldVisibility(false) }
        }
    }

    /**
     * Returns the last loaded category, which is null before any category arrives.
     */
    override fun findBaseCategory(): DishCategoryTO? {
        return viewModel.categoryData.value
    }

    /**
     * Shows the prompt again using the current editable value.
     */
    override fun onFragmentAdd() {
        setDishFieldPromptText(
            context?.getString(StringRes3.ng_dish_field_control_des),
            viewModel.fieldEditableData.value ?: false,
        ) { setDishFieldVisibility(false) }
    }


    override fun buildDishSelectRequest(ids: MutableList<Long>): DishCombineQuery {
        // Dish selection queries the given ids without filtering.
        return SideIdsSource(ids)
    }


    override fun onViewClicked(view: View) {
        // Each action needs its own permission; other actions skip the check and go straight to
        // validation.
        when (action) {
            "add" -> {
                if (!FeatureSwitch.getInstance().hasPermission(10076)) {
                    return
                }
            }
            "edit" -> {
                if (!FeatureSwitch.getInstance().hasPermission(10078)) {
                    return
                }
            }
        }
        if (validateForm()) {
            saveSide()
        }
    }

    override fun obtainViewModel(): DishSideCategoryEditViewModel {
        // Scoped to this fragment through ViewModelProviders, so the same instance is returned on
        // repeated calls.
        return ViewModelProviders.of(this).get(DishSideCategoryEditViewModel::class.java
        )
    }

    /**
     * Query over a fixed id list with NO_FILTER.
     */
    inner class SideIdsSource(private var ids: List<Long>) : AbstractDishCombineQuery() {
        override fun getIds(): List<Long> = ids


        override fun getFilterType(): FilterType {
            return FilterType.NO_FILTER
        }
    }

    companion object {
        private const val TAG = "DishSideCreateOrEditFragment"
    }
}

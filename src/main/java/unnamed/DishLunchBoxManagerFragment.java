/*
 * Drives the form for adding or editing one lunch box and the list of dishes linked to it.
 * initListeners creates an empty `params` detail object, reads the arguments, then calls initData,
 * which starts loading and registers the observers that write into that same object. In edit mode
 * the loaded detail replaces `params`. In add mode the default print configs are merged into
 * `params`, which is then pushed back through the detail LiveData so both modes share one form
 * setup. Saving validates the form, builds a LunchBoxTO from `params` and the linked dishes,
 * applies and checks department and tax inheritance, then sends an add or update through the view
 * model.
 */
package unnamed;

import kotlin.Unit;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.BoxInfo;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LinkItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.LunchBoxDetailVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * The `params` object, `optionList`, `enabled` and the linked-dish list come from
 * DishParamsFragmentBase; this class fills them and reads them back on save.
 */
public final class DishLunchBoxManagerFragment extends DishParamsFragmentBase<DishLunchBoxViewModel, LunchBoxDetailVO> {

    /**
     * Holds no members beyond its constructors.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Read from the "BoxId" argument; getLong gives 0 when the key is missing. onDeleteClick
     * compares it with the box's own id, and a match blocks deletion.
     */
    @Nullable private Long boxId;
    /**
     * When true, loaded linked dishes are dropped, the list title flag is false and the link-dish
     * section is hidden, so the box carries no dish links.
     */
    private boolean boxSaleByOrder;

    /**
     * Row binder for ParamsLinkDishVO entries; its link events come back to this fragment.
     */
    private LinkItemAdapterDelegate linkDishBinder;

    /**
     * The last list confirmed on the other-price page, mirrored into params in the same callback.
     */
    private ArrayList<OtherPriceItemVO> otherPrices;

    // bit 1: editable, bit 2: deletable
    private int operation = 3;

    @Override
    protected void initSubViews() {
        // The form binder is created once per view; the adapter then picks a binder by item class:
        // DishFormModel rows go to the form, ParamsLinkDishVO rows to the link rows.
        optionList = new DishBinderAdapter(getContext(), 1, this);
        linkDishBinder = new LinkItemAdapterDelegate(getContext());
        optionList.setLinkDishListener(new LinkDishListener(this));
        optionList.setOnAddDishListener(this::onAddDishClick);
        optionList.setOnOtherPriceClickListener(this::onOtherPriceClick);
        getAdapter().register(DishFormModel.class, optionList);
        linkDishBinder.setLinkListener(this);
        getAdapter().register(ParamsLinkDishVO.class, linkDishBinder);
    }

    @Override
    protected void hideListTitle() {
        // Sets the flag in both directions despite the method name: true only when at least one
        // dish is linked and boxes are not sold by order.
        params.lunchBoxListTitleVisible = CollectionUtils.isCollectionNotEmpty(getLinkedDishes()) && !boxSaleByOrder;
    }


    @Override
    public void onBarcodeScanned(@NotNull String barCodeStr) {
        // A scan is applied only after detail data exists. It writes both the model and the edit
        // field so the two match, then focuses the field.
        if (params != null && CollectionUtils.isCollectionNotEmpty(getExtras())) {
            params.setBarcodeStr(barCodeStr);
            optionList.binding.barcodeEdit.setText(barCodeStr);
            optionList.binding.barcodeEdit.editText.requestFocus();
        }
    }

    @Override
    public boolean containsDishId(long dishId) {
        // Matches on sku id. onDishSelected uses it to skip dishes already linked, so a dish
        // appears at most once per sku.
        for (ParamsLinkDishVO linkDishVO : getLinkedDishes()) {
            if (NgBoxUtils.isLongEqual(linkDishVO.getSkuId(), dishId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Nullable
    protected DishCategoryTO findBaseCategory() {
        // Null until the view model has published a category.
        return this.getViewModel().getDishCategory().getValue();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        useAlternateList = true;
        return super.onInitBusinessView(inflater, container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The begin and end calls bracket the result handling done by the form binder.
        ActivityResultTracker.begin();
        optionList.handleActivityResult(requestCode, resultCode, data, 2);
        ActivityResultTracker.end();
    }

    /**
     * Builds one LinkItem per linked dish, in list order. It returns an empty list, never null,
     * when nothing is linked, so a save with no links sends an empty item list.
     */
    private ArrayList<LinkItem> buildLinkItems() {
        ArrayList<LinkItem> items = new ArrayList<>();
        if (CollectionUtils.isCollectionNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO linkDishVO : getLinkedDishes()) {
                items.add(
                        new LinkItem(linkDishVO.relationBoxCount, linkDishVO.relationId,
                                linkDishVO.relationType, linkDishVO.id, linkDishVO.name));
            }
        }
        return items;
    }

    private void loadData() {
        // "edit" loads the stored detail by the box id read from arguments. "add" loads print
        // configs, whose observer then pushes params into the detail LiveData. Any other action
        // loads nothing, but onLoadStarted is still called. The notice button reuses this to
        // retry.
        if (StringUtils.contentEquals(getAction(), "edit")) {
            getViewModel().loadLunchBoxDetail(params.getBoxInfo().getBoxId());
        } else if (StringUtils.contentEquals(getAction(), "add")) {
            getViewModel().loadPrintTOs();
        }
        getViewModel().onLoadStarted();
    }

    private void initData() {
        loadData();
        // Runs in both modes. In add mode the value is the same object as params, pushed by the
        // print-config observer below.
        getViewModel().getLunchBoxDetail().observe(this, boxDetailVO -> {
            if (boxDetailVO != null) {
                // Clearing before refilling keeps a reload from duplicating rows.
                getLinkedDishes().clear();
                if (!boxSaleByOrder) {
                    getLinkedDishes().addAll(boxDetailVO.getLinkedDishes());
                }
                // From here params and boxDetailVO are one object, so the flags below also land on
                // the observed value.
                params = boxDetailVO;
                boxDetailVO.mBelongVisible = isMultiPoi();
                params.mTextLength = 100;
                params.mTitle = getString(R.string.ng_dish_lunch_box_name_prompt_text);
                params.priceVisible = true;
                params.costEstimateVisibility = true;
                params.barCodeVisibility = true;
                params.printCodeVisibility = true;
                params.isNumberCodeVisibility = true;
                params.isPrintKitchenVisibility = true;
                params.isTempCorrectVisibility = true;
                params.isManualDiscountVisibility = true;
                params.isRemarksVisibility = true;
                params.dishPictureVisibility = true;
                // Keeps prints whose id is null or nonzero; ids [0, 5, null] become [5, null].
                // printKitchen is set whenever the list was non-empty before filtering, so a list
                // of only zero ids leaves printKitchen on with no prints, and onViewClicked will
                // then ask for a printer.
                List<PrintInfo> prints = params.getPrints();
                if (CollectionUtils.isCollectionNotEmpty(prints)) {
                    // drop print configs whose id is 0
                    List<PrintInfo> validPrints = new ArrayList<>();
                    for (PrintInfo printInfo : prints) {
                        if (printInfo.id == null || printInfo.id != 0L) {
                            validPrints.add(printInfo);
                        }
                    }
                    boxDetailVO.setPrints(validPrints);
                    params.printKitchen = true;
                }
                // `enabled` comes from the "link_dish" argument, defaulting to true.
                params.mLinkDishVisible = this.enabled && !boxSaleByOrder;
                params.isOtherPriceVisibility = OtherPriceManager.INSTANCE.isMultiPriceEnabled();
                params.otherPrice = boxDetailVO.getOtherPrices();
                params.remarkMap = boxDetailVO.getBoxInfo().getRemarks_2();
                params.setFieldControl(boxDetailVO.getBoxInfo().getFieldControl());
                params.isBoxSupport = true;
                // Bit 1 of operation gives edit rights and bit 2 delete rights. With operation 2,
                // (2 & 1) is 0, so an edited box is read-only, yet the delete button can still
                // show. The button needs edit mode, a POI publish type and bit 2. The default of 3
                // allows both.
                applyCanEdit((operation & 1) == 1);
                setRightVisibility(TextUtils.equals(getAction(), "edit")
                        && boxDetailVO.getBoxInfo().getPublishType() == DishType2.POI_DISH.getCode() && (operation
                        & 2) == 2);
                fillBoxInfo(boxDetailVO.getBoxInfo());
                refreshDishes(getLinkedDishes(), false);
            }
            // Called even when the value is null, so the view model is told the detail was handled
            // either way.
            getViewModel().onBoxDetailHandled();
        });
        getViewModel().getPrintTOs().observe(this, printTOs -> {
            // Any default config type switches kitchen printing on, even when no config below is
            // marked selected.
            if(!CollectionUtils.isCollectionEmpty(printTOs == null ? null : printTOs.getDefaultConfigTypes())){
                params.printKitchen = true;
            }
            // Only the default-selected configs become PrintInfo entries, keeping their name and
            // id. When the filter returns null, the existing prints stay as they are.
            Iterable<PrintTO> iters = PrintTOs.Companion.filterDefaultSelected(printTOs == null ? null : printTOs.getPrintConfigs());
            if (iters != null) {
                List<PrintInfo> lists = new ArrayList<>();
                for (PrintTO to : iters) {
                    PrintInfo printInfo = new PrintInfo();
                    printInfo.configName = to.name;
                    printInfo.id = to.id;
                    lists.add(printInfo);
                }
                params.setPrints(lists);
            }
            // Re-emits params so the detail observer above applies the same visibility and
            // permission setup in add mode.
            getViewModel().getLunchBoxDetail().setValue(params);
        });
        getViewModel().getDishCategory().observe(this, categoryTO -> {
            // The department is copied from the category only when it inherits from the base. An
            // explicitly chosen department is left alone, and a null category clears the inherited
            // name and org id.
            if (params.departmentInherit != null &&
                    params.departmentInherit == InheritMode.INHERIT_BASE.getCode()) {
                params.departmentName =  categoryTO  != null ? categoryTO.departmentName : null;
                params.departmentOrgId =  categoryTO  != null ? categoryTO.departmentOrgId : null;
                getAdapter().notifyDataSetChanged();
            }
        });
        getViewModel().getDishDetail().observe(this, dishDetailMsg->{
            showDishDetailDialog(dishDetailMsg);
        });
    }

    /**
     * Copies department and tax fields into flat params fields, which the form edits.
     * applyInheritToRequest reads them back on save. A null BoxInfo leaves the previous values.
     */
    private void fillBoxInfo(BoxInfo boxInfo) {
        if (boxInfo != null) {
            params.departmentOrgId = boxInfo.getDepartmentOrgId();
            params.departmentName = boxInfo.getDepartmentName();
            params.departmentInherit = boxInfo.getDepartmentInherit();
            params.taxRateValue =  boxInfo.getTaxRateValue();
            params.taxRateInherit = boxInfo.getTaxRateInherit();
            params.taxRateUuid = boxInfo.getTaxRateUuid();
            params.taxFree = boxInfo.getTaxFree();
            params.taxCategoryName = boxInfo.getTaxCategoryName();
        }
    }

    private void applyInheritToRequest(LunchBoxTO to) {
        if (to == null) {
            return;
        }
        // A missing inherit mode is sent as INHERIT_BASE; the tax mode below defaults the same
        // way.
        to.setDepartmentInherit(params.departmentInherit == null ? InheritMode.INHERIT_BASE.getCode() : params.departmentInherit);
        to.setDepartmentOrgId(params.departmentOrgId);
        to.setDepartmentName(params.departmentName);
        to.setTaxRateInherit(params.taxRateInherit == null ? InheritMode.INHERIT_BASE.getCode() : params.taxRateInherit);
        to.setTaxRateUuid(params.taxRateUuid);
        to.setTaxRateValue(params.taxRateValue);
        to.setTaxFree(params.taxFree);
        to.setTaxCategoryName(params.taxCategoryName);
    }

    /**
     * Runs after applyInheritToRequest. For any mode other than NO_INHERIT_BASE, the explicit
     * department or tax fields are cleared from the request. For NO_INHERIT_BASE a value is
     * required. A null org id becomes -1 and fails, and so does 0. An empty tax uuid fails. Each
     * failure shows a toast and returns false, so nothing is sent.
     */
    private boolean validateInheritFields(LunchBoxTO to) {
        if (to == null) {
            return false;
        }
        if (to.getDepartmentInherit() == null || to.getDepartmentInherit() != InheritMode.NO_INHERIT_BASE.getCode()) {
            to.setDepartmentName(null);
            to.setDepartmentOrgId(null);
        } else if (NgBoxUtils.longOrDefault(to.getDepartmentOrgId(), -1L) <= 0) {
            showToast(ResourceUtils.getString(StringRes3.ng_input_department_tip));
            return false;
        }
        if (to.getTaxRateInherit() == null || to.getTaxRateInherit() != InheritMode.NO_INHERIT_BASE.getCode()) {
            to.setTaxRateUuid(null);
            to.setTaxRateValue(null);
        } else if (TextUtils.isEmpty(to.getTaxRateUuid())) {
            showToast(ResourceUtils.getString(StringRes3.ng_input_tax_rate_tip));
            return false;
        }
        return true;
    }

    @Override
    public void onViewClicked(@NotNull View v) {
        // Checks run in a fixed order and stop at the first failure: name, price, barcode length,
        // printer selection, then the barcode dialog.
        String dishName = getDishName();
        String price = params.getPriceStr();
        if (StringUtils.isEmpty(dishName)) {
            showToast(getString(R.string.ng_dish_lunch_box_input_prompt_text));
            return;
        }
        if (StringUtils.isEmpty(price)) {
            showToast(getString(R.string.ng_dish_lunch_box_error_price_prompt_text));
            return;
        }
        if (!checkBarCodeLength(params.getBarcodeStr())) {
            return;
        }

        // Kitchen printing on with no printers chosen blocks the save.
        if (params.printKitchen && (params.getPrints() == null || params.getPrints().isEmpty())) {
            showToast( getString(StringRes3.ng_please_select_print));
            return;
        }

        // On a false return this method stops, and saving happens only if checkBarCodeWithDialog runs
        // the callback. On true the box is saved directly below.
        if(!checkBarCodeWithDialog(params.getBarcodeStr(),() -> {
            saveBox(dishName ,price);
            return Unit.INSTANCE;
        })){
            return;
        }
        saveBox(dishName, price);
    }

    /**
     * Chooses add or update by action. Any other action saves nothing.
     */
    private void saveBox(String mBoxName ,String price){
        String action = getAction();
        if(TextUtils.equals(action, "add")) {
            saveNewBox(mBoxName,price);
        } else  if(TextUtils.equals(action, "edit")) {
            updateBox(mBoxName, price);
        }
    }

    private void saveNewBox(String mBoxName ,String price) {
        ArrayList<LinkItem> items = buildLinkItems();
        // The price text is parsed with NgPriceUtils.parseToFen, as is the cost price below.
        long boxPrice = NgPriceUtils.parseToFen(price,1);

        LunchBoxTO lunchBoxTO = new LunchBoxTO(mBoxName);
        lunchBoxTO.setItems(items);
        lunchBoxTO.setPrice(boxPrice);
        lunchBoxTO.setCostPrice(NgPriceUtils.parseToFen(params.getCostPriceStr(),1));
        lunchBoxTO.setNumMnemonicCode(params.getNumberCode());
        lunchBoxTO.setLetterMnemonicCode(params.getPinyinCode());
        // The barcode list comes from the box info object, not from the barcode string checked in
        // onViewClicked.
        lunchBoxTO.setBarcodeList(params.getBoxInfo().getBarcodeList());
        // As in updateBox, priceChangeSupport and manualDiscount follow isTempCorrect() and
        // isManualDiscount().
        if (params.isTempCorrect()) {
            lunchBoxTO.setPriceChangeSupport((byte)1);
        }else {
            lunchBoxTO.setPriceChangeSupport((byte)0);
        }
        lunchBoxTO.setCheckNumMnemonicCode(1);
        List<Long> printIds = new ArrayList<>();
        // Ids are collected even when kitchen printing is off. In that case an empty list is sent
        // instead, which clears the box's print configs.
        for (PrintInfo printInfoVO : params.getPrints()) {
            printIds.add(printInfoVO.id);
        }

        if (params.printKitchen) {
            lunchBoxTO.setPrintConfigIds(printIds);
        }else {
            lunchBoxTO.setPrintConfigIds(new ArrayList<>());
        }
        lunchBoxTO.setGoodsPriceList(params.getOtherPrice2TO());
        lunchBoxTO.setRemarks(params.remarkMap);
        String imgUrl = params.getImgUrl();
        lunchBoxTO.setImgUrl(imgUrl);
        lunchBoxTO.setUseMultimedia(params.getUseMultimedia());
        // 设置部门和税率继承关系（这部分是共用的）
        applyInheritToRequest(lunchBoxTO);
        // Maps the manual discount switch to a DiscountPermission code.
        lunchBoxTO.setManualDiscount((params.isManualDiscount() ? DiscountPermission.CAN_DISCOUNT : DiscountPermission.CANNOT_DISCOUNT).getCode());
        // The request is sent only when the inheritance fields pass; otherwise the toast from
        // validateInheritFields is the only feedback.
        if (validateInheritFields(lunchBoxTO)) {
            getViewModel().addLunchBox(lunchBoxTO);
        }

    }
    /**
     * New boxes are editable whatever the operation bits say; the bits only limit edit mode.
     */
    private void applyCanEdit(boolean canEdit){
        if (TextUtils.equals(getAction(), "add")) {
            params.canEdit = true;
        }else {
            params.canEdit = canEdit;
        }
    }
    /**
     * Builds the same request as saveNewBox, and adds the box id, an image under audit, and
     * multimedia handling.
     */
    private void updateBox(String mBoxName, String price){
        ArrayList<LinkItem> items = buildLinkItems();
        long boxPrice = NgPriceUtils.parseToFen(price,1);

        // The feature switch gate returns with no toast, so a user without the switch sees nothing
        // happen.
        if(!FeatureSwitch.getInstance().isEnabled(10120)) {//判断是否有修改权限

            return;
        }
        LunchBoxTO lunchBoxTO = new LunchBoxTO(mBoxName);
        lunchBoxTO.setBoxId(params.getBoxInfo().getBoxId());
        lunchBoxTO.setItems(items);
        lunchBoxTO.setPrice(boxPrice);
        lunchBoxTO.setCostPrice(NgPriceUtils.parseToFen(params.getCostPriceStr(),1));
        lunchBoxTO.setNumMnemonicCode(params.getNumberCode());
        lunchBoxTO.setLetterMnemonicCode(params.getPinyinCode());
        lunchBoxTO.setBarcodeList(params.getBoxInfo().getBarcodeList());
        if (params.isTempCorrect()) {
            lunchBoxTO.setPriceChangeSupport((byte)1);
        }else {
            lunchBoxTO.setPriceChangeSupport((byte)0);
        }
        lunchBoxTO.setCheckNumMnemonicCode(1);

        List<Long> printIds = new ArrayList<>();
        for (PrintInfo printInfoVO : params.getPrints()) {
            printIds.add(printInfoVO.id);
        }

        if (params.printKitchen) {
            lunchBoxTO.setPrintConfigIds(printIds);
        }else {
            lunchBoxTO.setPrintConfigIds(new ArrayList<>());
        }
        lunchBoxTO.setGoodsPriceList(params.getOtherPrice2TO());

        lunchBoxTO.setRemarks(params.remarkMap);
        // An image still under audit, or one that failed audit, takes priority over the current
        // image for both imgUrl and the multimedia list.
        String pendingImageUrl = getPendingAuditImageUrl();
        lunchBoxTO.setImgUrl(StringUtils.isEmpty(pendingImageUrl) ? params.getImgUrl() : pendingImageUrl);
        ArrayList<MultimediaTO> multimedias;
        if (StringUtils.isEmpty(pendingImageUrl)) {
            multimedias = params.getMultimedias();
        } else {
            MultimediaTO pendingImage = new MultimediaTO();
            // The pending image is sent as a single-entry multimedia list.
            pendingImage.setContentType(1);
            pendingImage.setFileUrl(pendingImageUrl);
            multimedias = new ArrayList<>();
            multimedias.add(pendingImage);
        }
        lunchBoxTO.setMultimedias(multimedias);
        // Multimedia use is 1 only with three or more entries. Three stored entries give 1, while
        // the one-entry pending-image list gives 0.
        lunchBoxTO.setUseMultimedia(lunchBoxTO.getMultimedias() != null && lunchBoxTO.getMultimedias().size() >= 3 ? 1 : 0);

        // 设置部门和税率继承关系（这部分是共用的）
        applyInheritToRequest(lunchBoxTO);
        // The click is logged before inheritance validation, so a save that fails validation is
        // still counted.
        StatisticTracker.logClick("b_eco_ng010424_mc", getPageCid());
        lunchBoxTO.setManualDiscount((params.isManualDiscount() ? DiscountPermission.CAN_DISCOUNT : DiscountPermission.CANNOT_DISCOUNT).getCode());
        if (validateInheritFields(lunchBoxTO)) {
            getViewModel().updateLunchBox(lunchBoxTO);
        }
    }

    /**
     * Returns "" when no audit data exists. Since && binds tighter than ||, the result is (url
     * differs from the current image and status is AUDITING) or status is FAIL. A FAIL status
     * returns the audit url even when it equals the current image. A null audit url always gives
     * "".
     */
    private String getPendingAuditImageUrl() {
        if (params == null || params.getAuditMultimedia() == null) {
            return "";
        }
        ImageVerifyData imageVerifyData = params.getAuditMultimedia();
        boolean isAuditingOrFail =
                !StringUtils.contentEquals(params == null ? null : params.getImgUrl(), imageVerifyData.getFileUrl())
                        && imageVerifyData.getAuditStatus() == AuditStatus.AUDITING.getCode()
                        || (imageVerifyData.getAuditStatus() == AuditStatus.FAIL.getCode());
        return isAuditingOrFail && imageVerifyData.getFileUrl() != null ? imageVerifyData.getFileUrl() : "";
    }

    /**
     * Opens the other-price page with source 2 and the field-control edit flag. Stored prices are
     * passed only when there are any.
     */
    public void openOtherPricePage() {
        Bundle args = new Bundle();
        args.putInt("SOURCE", 2);
        boolean controlEditStatus = params.isControlEditable(GoodsField.OTHER_PRICE.getValue());
        args.putBoolean("control_editable", controlEditStatus);
        List<OtherPriceItemVO> oldVo = params.getOtherPrice();
        if (!CollectionUtils.isCollectionEmpty(oldVo)) {
            args.putSerializable("PRICE_KEY", params.getOtherPrice());
        }
        // The callback is attached to the page instance returned by startPage. Confirmed prices
        // replace params' other prices and redraw the form.
        OtherPriceFragment fragment = (OtherPriceFragment)startPage(OtherPriceFragment.class, args);
        fragment.setPriceCallback(new OtherPriceFragment.OtherPriceCallback() {
            @Override
            public void onPricesConfirmed(ArrayList<OtherPriceItemVO> prices) {
                otherPrices = prices;
                params.setOtherPrice(otherPrices);
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    @NotNull
    public List<Long> getLinkedDishIds() {
        // Collects relation ids, which are sku ids for type-10 items and spu ids otherwise, not
        // the ParamsLinkDishVO id field.
        List<Long> dishIds = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO vo : getLinkedDishes()) {
                dishIds.add(vo.relationId);
            }
        }
        return dishIds;
    }

    @Override
    protected void initListeners() {
        // Creates params before initData registers observers that write into it. The delete button
        // stays hidden until the detail observer decides.
        BoxInfo boxInfo = new BoxInfo();
        params = new LunchBoxDetailVO(boxInfo);
        setRightVisibility(false);
        setRightClickListener(this::onDeleteClick);
        setNoticeButtonListener(this::onNoticeButtonClick);

        Bundle bundle = getArguments();
        if (bundle != null) {
            setTitle(bundle.getString("title"));
            enabled = bundle.getBoolean("link_dish", true);
            boxId = bundle.getLong("BoxId");
            boxSaleByOrder = bundle.getBoolean("BoxSaleByOrder", false);
            // The box's own id comes from the "id" key, separate from the "BoxId" key stored in
            // boxId. Both default to 0 when missing.
            params.getBoxInfo().setBoxId(bundle.getLong("id"));
            this.operation = bundle.getInt("operation", 3);
        }
        initData();
    }

    private void onNoticeButtonClick(View view) {
        loadData();
    }

    /**
     * Deletion needs the feature switch, and then no linked dishes. With no links, a box whose id
     * equals boxId gets an information dialog that only dismisses. Any other box gets a
     * confirmation. With links, a tip naming the box is shown.
     */
    private void onDeleteClick(View view) {
        if (!FeatureSwitch.getInstance().isEnabled(10122)) {
                ELog.debug("DishLunchBoxManagerFragment", "没有权限");
            return;
        }
        // 判断是否可以删除
        if (getLinkedDishes().size() == 0) {// 0表示没有关联菜品
            if (NgBoxUtils.isLongEqual(boxId, params.getBoxInfo().getBoxId())) {
                ConfirmDialog2.builder()
                        .setUrl("该餐盒订单配置使用中，请检核！")
                        .setCancelText(ResourceUtils.getString(StringRes3.ng_i_know))
                        .setCancelListener(this::onKnowDismiss)
                        .build(getContext())
                        .show();
                return;
            }
            // Labels and listeners are crossed on purpose. The confirm slot is labelled cancel and
            // only dismisses, while the cancel slot is labelled confirm and deletes.
            ConfirmDialog2.builder()
                    .setConfirmText(ResourceUtils.getString(StringRes3.ng_cancel_text))
                    .setCancelText(ResourceUtils.getString(StringRes3.ng_confirm_text))
                    .setUrl(ResourceUtils.getString(StringRes3.ng_dish_batch_delete_tip))
                    .setConfirmListener(this::onCancelDismiss)
                    .setCancelListener(this::onConfirmDelete)
                    .build(getActivity())
                    .show();
        } else {
            String tip = String.format("该%s已经关联了菜品，不可删除！", params.getBoxInfo().getName());
            ConfirmDialog2.builder().setUrl(tip).setCancelText("确定")
                    .setCancelListener(this::onConfirmDismiss)
                    .build(getContext())
                    .show();
        }

    }

    private void onConfirmDismiss(Dialog dialog) {
        dialog.dismiss();
    }

    private void onCancelDismiss(Dialog dialog) {
        dialog.dismiss();
    }

    private void onKnowDismiss(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then deletes by the id held in params.
     */
    private void onConfirmDelete(Dialog dialog) {
        dialog.dismiss();
        getViewModel().deleteLunchBox(params.getBoxInfo().getBoxId());
    }

    @Override
    @NotNull
    protected DishLunchBoxViewModel obtainViewModel() {
        new DishLunchBoxViewModel();
        // ViewModelProviders scoped to this fragment gives the same view model for as long as the
        // fragment lives.
        return ViewModelProviders.of(this).get(DishLunchBoxViewModel.class);
    }

    private void onAddDishClick() {
        this.openDishSelect();
    }

    private void onOtherPriceClick() {
        this.openOtherPricePage();
    }

    @Override
    public void onLinkDish(@NotNull ParamsLinkDishVO dishVO, int position) {
        // Linking is gated by the add or edit feature switch for the current action. Other actions
        // pass straight to the base.
        if(TextUtils.equals(getAction(), "add")) {//判断是否有新增权限
            if(!FeatureSwitch.getInstance().isEnabled(10119)) {

                return;
            }
        } else if (TextUtils.equals(getAction(), "edit")) {//判断是否有修改权限
            if(!FeatureSwitch.getInstance().isEnabled(10121)) {

                return;
            }
        }
        super.onLinkDish(dishVO, position);
    }

    @Override
    public boolean isDishSelected(@NotNull ParamsLinkDishVO dishVO, @NotNull List<DishItemVO> items) {
        // A selection match is by sku id, the same key containsDishId uses.
        for (DishItemVO vo: items) {
            if (NgBoxUtils.isLongEqual(dishVO.getSkuId(), vo.getSkuId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    @NotNull
    public AbstractDishCombineQuery buildDishSelectRequest(@NotNull List<Long> ids) {
        return new LunchBoxDishCombineFilter(ids);
    }

    @Override
    public void openDishSelect() {
        // Fresh page args carrying the relation-box permission key are set before the permission
        // gate, so they are replaced even when the gate returns.
        setPageArgs(new android.os.Bundle());
        android.os.Bundle args = getPageArgs();
        if (args != null) {
            args.putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_RELATEDBOXIDS_PERMISSION.getKey());
        }
        if(TextUtils.equals(getAction(), "add")) {//判断是否有新增权限
            if(!FeatureSwitch.getInstance().isEnabled(10119)) {

                return;
            }
        } else if (TextUtils.equals(getAction(), "edit")) {//判断是否有修改权限
            if(!FeatureSwitch.getInstance().isEnabled(10121)) {

                return;
            }
        }
        super.openDishSelect();
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // The page id follows the action. Other actions give an empty string, which updateBox also
        // passes to the click log.
        String action = getAction();
        if(TextUtils.equals(action, "add")) {
            return "c_eco_ng010153";
        } else  if(TextUtils.equals(action, "edit")) {
            return "c_eco_ng010154";
        }
        return "";
    }

    @Override
    public void onDishSelected(@NotNull List<DishItemVO> dishItemVOS) {
        // The selection page is closed before anything else. An empty result returns early, so the
        // linked list keeps its rows rather than being cleared.
        BaseFragment selectPage = getPage();
        if (selectPage != null) {
            selectPage.finishPage();
        }
        if (dishItemVOS.isEmpty()) {
            ELog.debug("DishLunchBoxManagerFragment", "取到的关联菜品数据为空");
            return;
        }

        // Deselected rows are removed first, then new skus are appended. Each new row starts with
        // a box count of 1, and already linked skus are skipped.
        removeDeselectedDishes(dishItemVOS);
        for (DishItemVO item : dishItemVOS) {
            if (containsDishId(item.skuId)) {
                continue;
            }

            ParamsLinkDishVO linkDishVO = new ParamsLinkDishVO();
            linkDishVO.name = item.name;
            linkDishVO.id = item.spuId;
            linkDishVO.operations = item.operations;
            linkDishVO.skuName = item.specName;
            linkDishVO.relationType = item.type;
            linkDishVO.relationBoxCount = 1;
            linkDishVO.relationId = getRelationId(item);
            linkDishVO.showName = getShowName(item);
            linkDishVO.skuId = item.skuId;
            getLinkedDishes().add(linkDishVO);
        }

        // The true argument differs from the false used after loading detail.
        refreshDishes(getLinkedDishes(), true);
    }

    private long getRelationId(DishItemVO item) {
        // For items of type 10 the relation is the sku id, otherwise the spu id. buildLinkItems
        // sends this value.
        return item.type == 10 ? item.skuId : item.spuId;
    }

    private String getShowName(DishItemVO item) {
        // Type-10 items with a spec show "name-spec", so "Rice" with spec "Large" gives
        // "Rice-Large". Any other item shows its name alone.
        if (item.type == 10 && !StringUtils.isEmpty(item.specName)) {
            return item.name + "-" + item.specName;
        }
        return item.name;
    }

    /**
     * Supplies the given id list with NO_FILTER to the selection page, as the other params
     * managers' id filters do.
     */
    public final class LunchBoxDishCombineFilter extends AbstractDishCombineQuery {
        @NotNull
        private final List<Long> ids;

        public LunchBoxDishCombineFilter(@NotNull List<Long> ids) {
            this.ids = ids;
        }

        @Override
        @NotNull
        public List<Long> getIds() {
            return ids;
        }

        @Override
        @NotNull
        public FilterType getFilterType() {
            // NO_FILTER means the query carries only the id list.
            return FilterType.NO_FILTER;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

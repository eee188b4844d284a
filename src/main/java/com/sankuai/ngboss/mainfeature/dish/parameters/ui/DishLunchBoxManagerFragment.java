/*
 * Drives the form that adds or edits a lunch box: it loads the box or the print configurations,
 * fills the shared DishBoxParams model with visibility flags and inherited fields, and sends a
 * LunchBoxTO back through DishLunchBoxViewModel. Loading runs through LiveData observers that
 * initData attaches once the launch arguments have been read. In add mode, the print-configuration
 * result is pushed into the box LiveData, so new and existing boxes pass through the same setup in
 * onBoxLoaded. Saving checks the form, builds the request from dishParams and the linked dishes,
 * defaults and then checks the department and tax inheritance fields, and submits only when that
 * check passes. Permission checks gate deleting, updating and editing the linked dishes.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.model.ImageState;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo;
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishPublishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ManualDiscountRule;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SideOrBoxControlField;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.BoxInfo;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LinkItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.OtherPriceManager;
import unnamed.LoadingIndicator;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogBuilder;
import unnamed.CollectionsHelper;
import unnamed.DishParamsFilter;
import unnamed.DishParamsBinder;
import unnamed.DishBoxParams;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.StringCompanion;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.DishIdFilter;
import unnamed.LunchBoxLinkDishBinder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DishParamsListener;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DishParamsVO;

public final class DishLunchBoxManagerFragment
        extends DishParamsManagerFragment<DishLunchBoxViewModel, DishBoxParams> {
    private static final String TAG = "DishLunchBoxManagerFragment";

    @NotNull
    public static final Companion companion = new Companion(null);
    // bit 1: base fields editable, bit 2: delete allowed
    private int operation = 3;

    /**
     * Read from the "BoxSaleByOrder" argument. When true, linked dishes from a loaded box are
     * dropped, the link section is hidden and the list title stays hidden.
     */
    private boolean boxSaleByOrder;

    /**
     * Box id from the "BoxId" argument, which is 0 when the argument is absent. onDeleteClick
     * compares it with the open box's id and shows a notice instead of deleting when they match.
     */
    @Nullable
    private Long boxId;

    /**
     * Created in onSaveClick and registered on the adapter for ParamsLinkDishVO rows, with this
     * fragment as its listener.
     */
    private LunchBoxLinkDishBinder lunchBoxLinkDishBinder;

    /**
     * Last price list confirmed on the other-price page, reached through the static accessors
     * below and copied into dishParams.
     */
    private ArrayList<OtherPriceItemVO> otherPrices;

    /**
     * Checks a request after fillInheritFields has run, and returns false for null. For each of
     * department and tax rate, an inherited (or unset) flag clears the explicit values so they are
     * not sent. NO_INHERIT_BASE instead requires a value, and a missing one shows a toast and
     * blocks the submit.
     */
    private final boolean checkInheritFields(LunchBoxTO lunchBoxTO) {
        if (lunchBoxTO == null) {
            return false;
        }
        Integer departmentInherit = lunchBoxTO.getDepartmentInherit();
        int noInheritType = InheritEnum.NO_INHERIT_BASE.getType();
        if (departmentInherit == null || departmentInherit.intValue() != noInheritType) {
            lunchBoxTO.setDepartmentName(null);
            lunchBoxTO.setDepartmentOrgId(null);
        } else if (NumberUtils.getOrDefault(lunchBoxTO.getDepartmentOrgId(), -1L) <= 0L) {
            showToast(ResourceUtils.getString(R.string.ng_input_department_tip));
            return false;
        }
        // Tax rate follows the same rule as department, except that the required value is a
        // non-empty UUID rather than a positive id.
        Integer taxRateInherit = lunchBoxTO.getTaxRateInherit();
        if (taxRateInherit == null || taxRateInherit.intValue() != noInheritType) {
            lunchBoxTO.setTaxRateUuid(null);
            lunchBoxTO.setTaxRateValue(null);
        } else if (TextUtils.isEmpty(lunchBoxTO.getTaxRateUuid())) {
            showToast(ResourceUtils.getString(R.string.ng_input_tax_rate_tip));
            return false;
        }
        return true;
    }

    /**
     * Picks the image URL that updateBox should send in place of the current one. It returns ""
     * when there is no params object or no audit data.
     */
    private final String getAuditFileUrl() {
        ImageVerifyData auditMultimedia;
        String str;
        if (dishParams == null || (auditMultimedia = dishParams.getAuditMultimedia()) == null) {
            return "";
        }
        String str2 = null;
        DishBoxParams currentParams = dishParams;
        // && binds tighter than ||, so a FAIL status always picks the audit URL, and AUDITING
        // picks it only when it differs from imgUrl. For example, imgUrl "a", audit "b", AUDITING
        // gives "b"; imgUrl "b", audit "b", AUDITING gives "".
        boolean useAuditUrl = !StringUtils.equals(currentParams == null ? null : currentParams.getImgUrl(), auditMultimedia.getFileUrl())
                && auditMultimedia.getAuditStatus() == ImageState.AUDITING.getState()
                || auditMultimedia.getAuditStatus() == ImageState.FAIL.getState();
        if (useAuditUrl) {
            str2 = auditMultimedia.getFileUrl();
        }
        str = str2 != null ? str2 : "";
        return str;
    }

    /**
     * Edit mode loads the box by the id set in initBusinessData, and add mode loads print
     * configurations. Both load common data. The notice button calls this again to retry.
     */
    private final void requestBoxData() {
        if (StringUtils.equals(getAction(), "edit")) {
            getViewModel().loadBoxDetail(dishParams.getBoxInfo().getBoxId());
        } else if (StringUtils.equals(getAction(), "add")) {
            getViewModel().loadPrintConfigs();
        }
        getViewModel().loadCommonData();
    }

    /**
     * Turns each linked dish into a LinkItem carrying its box count, relation id and type, spu id
     * and name. With no links it returns an empty list, so the request always gets a list.
     */
    private final ArrayList<LinkItem> buildLinkItems() {
        ArrayList<LinkItem> arrayList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO paramsLinkDishVO : getLinkedDishes()) {
                arrayList.add(new LinkItem(paramsLinkDishVO.relationBoxCount,
                        paramsLinkDishVO.relationId, paramsLinkDishVO.relationType,
                        paramsLinkDishVO.id, paramsLinkDishVO.name));
            }
        }
        return arrayList;
    }

    /**
     * Positive action of the delete confirmation: it closes the dialog first, then asks the view
     * model to delete the box currently shown.
     */
    private static final void confirmDelete(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, Dialog dialog) {
        dialog.dismiss();
        dishLunchBoxManagerFragment.getViewModel().deleteBox(dishLunchBoxManagerFragment.dishParams.getBoxInfo().getBoxId());
    }

    /**
     * Handles the delete button. Without the permission, it only logs and returns, with no message
     * to the user. A box that still has linked dishes gets a one-button message naming the box. An
     * unlinked box whose id equals boxId gets a one-button notice. Any other box gets a
     * cancel/confirm dialog whose confirm runs confirmDelete.
     */
    private static final void onDeleteClick(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, View view) {
        if (!PermissionManager.getInstance().hasPermission(10122)) {
            ELog.info(TAG, "没有权限");
            return;
        }
        if (dishLunchBoxManagerFragment.getLinkedDishes().size() == 0) {
            // NumberUtils.equals decides whether this is the box passed in as "BoxId", and only a
            // different box reaches the delete confirmation.
            if (NumberUtils.equals(dishLunchBoxManagerFragment.boxId,
                    dishLunchBoxManagerFragment.dishParams.getBoxInfo().getBoxId())) {
                DialogBuilder.create().setMessage("该餐盒订单配置使用中，请检核！")
                        .setPositiveText(ResourceUtils.getString(R.string.ng_i_know))
                        .setPositiveClickListener(dialog -> dismissAfterKnown(dialog))
                        .setContext(dishLunchBoxManagerFragment.getContext()).show();
            } else {
                DialogBuilder.create().setNegativeText(ResourceUtils.getString(R.string.ng_cancel_text))
                        .setPositiveText(ResourceUtils.getString(R.string.ng_confirm_text))
                        .setMessage(ResourceUtils.getString(R.string.ng_dish_batch_delete_tip))
                        .setNegativeClickListener(dialog -> dismissAfterCancel(dialog))
                        .setPositiveClickListener(dialog -> confirmDelete(dishLunchBoxManagerFragment, dialog))
                        .setContext(dishLunchBoxManagerFragment.getActivity()).show();
            }
        } else {
            // The message is formatted with the box name, and its single button only closes the
            // dialog.
            DialogBuilder.Builder create = DialogBuilder.create();
            StringCompanion stringCompanion = StringCompanion.INSTANCE;
            String format = String.format("该%s已经关联了菜品，不可删除！", Arrays.copyOf(new Object[]{dishLunchBoxManagerFragment.dishParams.getBoxInfo().getName()}, 1));
            create.setMessage(format)
                    .setPositiveText("确定")
                    .setPositiveClickListener(dialog -> dismissAfterConfirm(dialog))
                    .setContext(dishLunchBoxManagerFragment.getContext())
                    .show();
        }
    }

    /**
     * Observer for the box LiveData, fed by the edit-mode detail load and by onPrintConfigsLoaded
     * in add mode. A non-null result replaces dishParams, switches on the form sections, removes
     * print entries with id 0, applies the field control and inherit data, and rebuilds the
     * linked-dish rows. loadCategory runs even when the result is null.
     */
    private static final void onBoxLoaded(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, DishBoxParams dishBoxParams) {
        if (dishBoxParams != null) {
            dishLunchBoxManagerFragment.getLinkedDishes().clear();
            // The link list is cleared either way, so in sale-by-order mode it stays empty even if
            // the box carries links.
            if (!dishLunchBoxManagerFragment.boxSaleByOrder) {
                dishLunchBoxManagerFragment.getLinkedDishes().addAll(dishBoxParams.getLinkDishList());
            }
            dishLunchBoxManagerFragment.dishParams = dishBoxParams;
            dishBoxParams.mBelongVisible = dishLunchBoxManagerFragment.isMultiPoi();
            dishLunchBoxManagerFragment.dishParams.mTextLength = 100;
            dishLunchBoxManagerFragment.dishParams.mTitle = dishLunchBoxManagerFragment.getString(R.string.ng_dish_lunch_box_name_prompt_text);
            DishBoxParams dishBoxParams2 = dishLunchBoxManagerFragment.dishParams;
            dishBoxParams2.priceVisible = true;
            dishBoxParams2.costEstimateVisibility = true;
            dishBoxParams2.barCodeVisibility = true;
            dishBoxParams2.printCodeVisibility = true;
            dishBoxParams2.isNumberCodeVisibility = true;
            dishBoxParams2.isPrintKitchenVisibility = true;
            dishBoxParams2.isTempCorrectVisibility = true;
            dishBoxParams2.isManualDiscountVisibility = true;
            dishBoxParams2.isRemarksVisibility = true;
            dishBoxParams2.dishPictureVisibility = true;
            // printKitchen is set only when at least one print entry came in, and the entries with
            // id 0 are removed first.
            List<PrintInfo> prints = dishBoxParams2.getPrints();
            if (CollectionUtils.isNotEmpty(prints)) {
                DishBoxParams paramsForPrints = dishLunchBoxManagerFragment.dishParams;
                Collection<PrintInfo> collection = new ArrayList<>();
                Iterator<PrintInfo> iterator = prints.iterator();
                while (iterator.hasNext()) {
                    PrintInfo next = iterator.next();
                    Long l = next.id;
                    // keep entries without id or with a non-zero id
                    if (l == null || l.longValue() != 0L) {
                        collection.add(next);
                    }
                }
                paramsForPrints.setPrints(CollectionsHelper.toList(collection));
                dishLunchBoxManagerFragment.dishParams.printKitchen = true;
            }
            // The link section shows only on an editable page that is not in sale-by-order mode.
            dishLunchBoxManagerFragment.dishParams.mLinkDishVisible = dishLunchBoxManagerFragment.isEditable && !dishLunchBoxManagerFragment.boxSaleByOrder;
            dishLunchBoxManagerFragment.dishParams.isOtherPriceVisibility = OtherPriceManager.INSTANCE.isMultiPriceEnabled();
            dishLunchBoxManagerFragment.dishParams.otherPrice = dishBoxParams.getGoodsPriceList();
            dishLunchBoxManagerFragment.dishParams.remarkMap = dishBoxParams.getBoxInfo().getRemarks_2();
            dishLunchBoxManagerFragment.dishParams.setFieldControl(dishBoxParams.getBoxInfo().getFieldControl());
            dishLunchBoxManagerFragment.dishParams.isBoxSupport = true;
            // Bit 1 of operation controls editing, and updateCanEdit ignores it in add mode. For
            // example, operation 2 makes an edited box read-only but still deletable.
            dishLunchBoxManagerFragment.updateCanEdit((dishLunchBoxManagerFragment.operation & 1) == 1);
            // The delete button needs all three conditions: edit mode, a POI_DISH publish type and
            // bit 2 of operation. With the default operation 3, only the first two matter.
            dishLunchBoxManagerFragment.setRightVisibility(TextUtils.equals(dishLunchBoxManagerFragment.getAction(), "edit")
                    && dishBoxParams.getBoxInfo().getPublishType() == DishPublishType.POI_DISH.getPublishType()
                    && (dishLunchBoxManagerFragment.operation & 2) == 2);
            // Copies department and tax data into dishParams, where fillInheritFields later reads
            // it when building a request.
            dishLunchBoxManagerFragment.applyBoxInfo(dishBoxParams.getBoxInfo());
            dishLunchBoxManagerFragment.refreshLinkedDishes(dishLunchBoxManagerFragment.getLinkedDishes(), false);
        }
        // The category result goes to onCategoryLoaded, which may replace an inherited department.
        dishLunchBoxManagerFragment.getViewModel().loadCategory();
    }

    /**
     * The notice button retries the whole initial load.
     */
    private static final void onNoticeClick(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, View view) {
        dishLunchBoxManagerFragment.requestBoxData();
    }

    private static final void onDishDetailLoaded(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, DishDetailMsg dishDetailMsg) {
        dishLunchBoxManagerFragment.showBriefDialog(dishDetailMsg);
    }

    /**
     * In add mode, fills dishParams from the print configurations. printKitchen turns on when
     * default config types exist. Each config becomes a PrintInfo with its name and id. Pushing
     * dishParams into the box LiveData then sends it through onBoxLoaded, which drops id-0 entries
     * and turns printKitchen on if any remain.
     */
    private static final void onPrintConfigsLoaded(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, PrintTOs printTOs) {
        if (!CollectionUtils.isEmpty(printTOs == null ? null : printTOs.getDefaultConfigTypes())) {
            dishLunchBoxManagerFragment.dishParams.printKitchen = true;
        }
        // A null result from asList leaves the existing prints unchanged.
        Iterable<PrintTO> printTOS = PrintTOs.Companion.asList(printTOs == null ? null : printTOs.getPrintConfigs());
        if (printTOS != null) {
            List<PrintInfo> arrayList = new ArrayList<>();
            Iterator<PrintTO> iterator = printTOS.iterator();
            while (iterator.hasNext()) {
                PrintTO printTO = iterator.next();
                PrintInfo printInfo = new PrintInfo();
                printInfo.configName = printTO.name;
                printInfo.id = printTO.id;
                arrayList.add(printInfo);
            }
            dishLunchBoxManagerFragment.dishParams.setPrints(arrayList);
        }
        ((DishLunchBoxViewModel) dishLunchBoxManagerFragment.getViewModel()).getBoxLiveData().setValue(dishLunchBoxManagerFragment.dishParams);
    }

    /**
     * Only when the department is inherited does this take the name and org id from the category.
     * A null category clears both fields. The adapter is then refreshed so the form shows the
     * change.
     */
    private static final void onCategoryLoaded(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, DishCategoryTO dishCategoryTO) {
        Integer departmentInherit = dishLunchBoxManagerFragment.dishParams.departmentInherit;
        int inheritType = InheritEnum.INHERIT_BASE.getType();
        if (departmentInherit != null && departmentInherit.intValue() == inheritType) {
            dishLunchBoxManagerFragment.dishParams.departmentName = dishCategoryTO == null ? null : dishCategoryTO.departmentName;
            dishLunchBoxManagerFragment.dishParams.departmentOrgId = dishCategoryTO != null ? dishCategoryTO.departmentOrgId : null;
            dishLunchBoxManagerFragment.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Holds no members beyond the constructors Kotlin interop requires. The static field above
     * only keeps one instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Sets up an empty box, hides the delete button, wires the delete and notice buttons, reads
     * the launch arguments, and then starts loading.
     */
    @Override
    protected void initBusinessData() {
        // A blank BoxInfo gives dishParams a box to work with before any load, which add mode
        // relies on.
        dishParams = new DishBoxParams(new BoxInfo(0L, null, 0L, 0, 0L, null, null, (byte) 0, 0, null, null, null, null, 0, null, null, null, 131071, null));
        setRightVisibility(false);
        DishLunchBoxManagerFragment dishLunchBoxManagerFragment = this;
        setRightClickListener(view -> onDeleteClick(dishLunchBoxManagerFragment, view));
        setNoticeButtonListener(view -> onNoticeClick(dishLunchBoxManagerFragment, view));
        // The arguments must be read before initData, because requestBoxData uses the box id set
        // here in edit mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            setTitle(arguments.getString("title"));
            isEditable = arguments.getBoolean("link_dish", true);
            // Bundle.getLong returns 0 when "BoxId" is absent, so boxId is never null after this
            // line.
            boxId = arguments.getLong("BoxId");
            boxSaleByOrder = arguments.getBoolean("BoxSaleByOrder", false);
            dishParams.getBoxInfo().setBoxId(arguments.getLong("id"));
            operation = arguments.getInt("operation", 3);
        }
        initData();
    }

    /**
     * Matches linked dishes by sku id, so two specs of one spu count as different dishes.
     */
    @Override
    public boolean containsDish(long j) {
        Iterator<ParamsLinkDishVO> iterator = getLinkedDishes().iterator();
        while (iterator.hasNext()) {
            if (NumberUtils.equals(iterator.next().getSkuId(), j)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Save action. It checks the name, price and barcode in that order, showing a toast for the
     * first failure. When kitchen printing is on, at least one printer is required.
     */
    @Override
    public void onLinkDishClick(@NotNull View view) {
        String dishName = getDishName();
        String priceStr = dishParams.getPriceStr();
        if (StringUtils.isEmpty(dishName)) {
            showToast(getString(R.string.ng_dish_lunch_box_input_prompt_text));
        } else if (StringUtils.isEmpty(priceStr)) {
            showToast(getString(R.string.ng_dish_lunch_box_error_price_prompt_text));
        } else if (isBarCodeValid(dishParams.getBarcodeStr())) {
            if (dishParams.printKitchen) {
                Collection<PrintInfo> prints = dishParams.getPrints();
                if (prints == null || prints.isEmpty()) {
                    showToast(getString(R.string.ng_please_select_print));
                    return;
                }
            }
            // If checkBarCode returns true, the box is submitted at once. Otherwise, the lambda
            // passed to it is the only route by which submitBox can still run.
            if (checkBarCode(dishParams.getBarcodeStr(), () -> submitAfterConfirm(this, dishName, priceStr))) {
                submitBox(dishName, priceStr);
            }
        }
    }

    /**
     * Opening a linked-dish row needs permission 10119 when adding and 10121 when editing. Any
     * other action goes straight to the base class.
     */
    @Override
    public void onLinkDishItemClick(@NotNull ParamsLinkDishVO paramsLinkDishVO, int i) {
        String action = getAction();
        if (Intrinsics.areEqual(action, "add")) {
            if (!PermissionManager.getInstance().hasPermission(10119)) {
                return;
            }
        } else if (Intrinsics.areEqual(action, "edit") &&
                !PermissionManager.getInstance().hasPermission(10121)) {
            return;
        }
        super.onLinkDishItemClick(paramsLinkDishVO, i);
    }

    /**
     * Type 10 rows relate by sku id, and every other type relates by spu id.
     */
    private final long getRelationId(DishItemVO dishItemVO) {
        if (dishItemVO.type == 10) {
            return dishItemVO.skuId;
        }
        return dishItemVO.spuId;
    }

    /**
     * Type 10 rows with a spec name show "name-spec". For example, "Rice" with spec "Large" gives
     * "Rice-Large". Other rows show the bare name.
     */
    private final String getShowName(DishItemVO dishItemVO) {
        if (dishItemVO.type != 10 || StringUtils.isEmpty(dishItemVO.specName)) {
            return dishItemVO.name;
        }
        return dishItemVO.name + '-' + dishItemVO.specName;
    }

    /**
     * Opens the other-price page with the current prices and whether that field is editable.
     * Prices are passed only when the list is non-empty. The callback stores the confirmed list
     * both in otherPrices and in dishParams, then refreshes the form.
     */
    public void openOtherPricePage() {
        Bundle bundle = new Bundle();
        bundle.putInt("SOURCE", 2);
        bundle.putBoolean("control_editable", dishParams.isControlEditable(SideOrBoxControlField.OTHER_PRICE.getField()));
        if (!CollectionUtils.isEmpty(dishParams.getOtherPrice())) {
            bundle.putSerializable("PRICE_KEY", dishParams.getOtherPrice());
        }
        OtherPriceFragment otherPriceFragment = (OtherPriceFragment) startPage(OtherPriceFragment.class, bundle);
        otherPriceFragment.setPriceCallback(new OtherPriceFragment.OtherPriceCallback() {
            @Override
            public void onPricesConfirmed(ArrayList<OtherPriceItemVO> arrayList) {
                setOtherPrices(DishLunchBoxManagerFragment.this, arrayList);
                DishLunchBoxManagerFragment fragment = DishLunchBoxManagerFragment.this;
                DishBoxParams listVO = fragment.dishParams;
                ArrayList<OtherPriceItemVO> arrayList2 = getOtherPrices(fragment);
                listVO.setOtherPrice(arrayList2);
                DishLunchBoxManagerFragment.this.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Page id for add or edit, or "" for any other action. updateBox uses it when tracking the
     * save click.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        String action = getAction();
        String str;

        if (Intrinsics.areEqual(action, "add")) {
            str = "c_eco_ng010153";
        } else {
            if (Intrinsics.areEqual(action, "edit")) {
                str = "c_eco_ng010154";
            } else {
                str = "";
            }
        }
        return str;
    }

    /**
     * A scan is applied only when the params exist and the extra items are non-empty. It updates
     * the model and the input field and then moves focus to that field.
     */
    @Override
    public void onBarCodeScanned(@NotNull String str) {
        if (this.dishParams != null && CollectionUtils.isNotEmpty(getExtraItems())) {
            this.dishParams.setBarcodeStr(str);
            this.optionPanel.binding.barCodeInput.setText(str);
            this.optionPanel.binding.barCodeInput.editText.requestFocus();
        }
    }

    /**
     * The loading indicator is shown only while optionPanel handles the result.
     */
    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        LoadingIndicator.show();
        this.optionPanel.handleActivityResult(i, i2, intent, 2);
        LoadingIndicator.hide();
    }

    /**
     * Result of the dish selector. The selector page is closed first. An empty result leaves the
     * current links as they are. Otherwise, links missing from the result are removed and new ones
     * appended, so the list ends up matching the selection.
     */
    @Override
    public void onDishSelected(@NotNull List<DishItemVO> list) {
        BaseFragment dishSelectFragment = getDishSelectFragment();
        if (dishSelectFragment != null) {
            dishSelectFragment.finishPage();
        }
        if (list.isEmpty()) {
            ELog.info(TAG, "取到的关联菜品数据为空");
            return;
        }
        // Removal runs before adding, so containsDish sees only the links that survive.
        removeUnselectedDishes(list);
        for (DishItemVO dishItemVO : list) {
            if (!containsDish(dishItemVO.skuId)) {
                ParamsLinkDishVO paramsLinkDishVO = new ParamsLinkDishVO();
                paramsLinkDishVO.name = dishItemVO.name;
                paramsLinkDishVO.id = dishItemVO.spuId;
                paramsLinkDishVO.operations = dishItemVO.operations;
                paramsLinkDishVO.skuName = dishItemVO.specName;
                paramsLinkDishVO.relationType = dishItemVO.type;
                // A new link always starts with one box per dish.
                paramsLinkDishVO.relationBoxCount = 1;
                paramsLinkDishVO.relationId = getRelationId(dishItemVO);
                paramsLinkDishVO.showName = getShowName(dishItemVO);
                paramsLinkDishVO.skuId = dishItemVO.skuId;
                getLinkedDishes().add(paramsLinkDishVO);
            }
        }
        refreshLinkedDishes(getLinkedDishes(), true);
    }

    /**
     * The flag is set before the base call, so it is already in place when
     * super.onInitBusinessView runs.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        useAltInheritList = true;
        View onInitBusinessView = super.onInitBusinessView(layoutInflater, viewGroup);
        return onInitBusinessView;
    }

    /**
     * Creates the form binder and the linked-dish binder and registers each on the adapter for its
     * VO class. The dish-select and other-price actions are routed back into this fragment.
     */
    @Override
    protected void onSaveClick() {
        this.optionPanel = new DishParamsBinder(getContext(), 1, this);
        this.lunchBoxLinkDishBinder = new LunchBoxLinkDishBinder();
        this.optionPanel.setParamsListener(new DishParamsListener(this));
        DishLunchBoxManagerFragment dishLunchBoxManagerFragment = this;
        this.optionPanel.setSelectDishListener(() -> selectDish(dishLunchBoxManagerFragment));
        this.optionPanel.setOtherPriceListener(() -> onOtherPriceClick(dishLunchBoxManagerFragment));
        getAdapter().register(DishParamsVO.class, this.optionPanel);
        this.lunchBoxLinkDishBinder.setListener(this);
        getAdapter().register(ParamsLinkDishVO.class, this.lunchBoxLinkDishBinder);
    }

    /**
     * Fresh page arguments carry the field-permission key to the selector. The same add/edit
     * permission check as for opening a row applies before the base opens it.
     */
    @Override
    public void openDishSelect() {
        setPageArgs(new Bundle());
        Bundle pageArgs = getPageArgs();
        if (pageArgs != null) {
            pageArgs.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_RELATEDBOXIDS_PERMISSION.getKey());
        }
        String action = getAction();
        if (Intrinsics.areEqual(action, "add")) {
            if (!PermissionManager.getInstance().hasPermission(10119)) {
                return;
            }
        } else if (Intrinsics.areEqual(action, "edit") &&
                !PermissionManager.getInstance().hasPermission(10121)) {
            return;
        }
        super.openDishSelect();
    }

    /**
     * The selector filters by the ids produced by getLinkedSpuIds.
     */
    @Override
    @NotNull
    public DishParamsFilter createDishFilter(@NotNull List<Long> list) {
        return new DishIdFilter(list);
    }

    /**
     * Compares by sku id, matching containsDish.
     */
    @Override
    public boolean isDishInList(@NotNull ParamsLinkDishVO paramsLinkDishVO,
                                @NotNull List<DishItemVO> list) {
        for (DishItemVO dishItemVO : list) {
            if (NumberUtils.equals(paramsLinkDishVO.getSkuId(), dishItemVO.getSkuId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects relationId for each link, which holds a sku id for type 10 rows and a spu id
     * otherwise.
     */
    @Override
    @NotNull
    public List<Long> getLinkedSpuIds() {
        List<Long> arrayList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO paramsLinkDishVO : getLinkedDishes()) {
                arrayList.add(Long.valueOf(paramsLinkDishVO.relationId));
            }
        }
        return arrayList;
    }

    /**
     * ViewModelProviders scopes the view model to this fragment, so provider.get returns the same
     * instance for its whole lifetime.
     */
    @Override
    @NotNull
    protected DishLunchBoxViewModel obtainViewModel() {
        ViewModelProvider provider = ViewModelProviders.of(this);
        new DishLunchBoxViewModel();
        ViewModel viewModel = provider.get(DishLunchBoxViewModel.class);
        return (DishLunchBoxViewModel) viewModel;
    }

    /**
     * Because LiveData hands its latest value to an observer when it becomes active, requesting
     * data before observing does not lose a result. All four observers are bound to this
     * fragment's lifecycle.
     */
    private final void initData() {
        requestBoxData();
        final DishLunchBoxManagerFragment dishLunchBoxManagerFragment = this;
        ((DishLunchBoxViewModel) getViewModel()).getBoxLiveData().observe(this, (mx) -> {
            onBoxLoaded(dishLunchBoxManagerFragment, mx);
        });
        ((DishLunchBoxViewModel) getViewModel()).getPrintConfigsLiveData().observe(this, (os) -> {
            onPrintConfigsLoaded(dishLunchBoxManagerFragment, os);
        });
        ((DishLunchBoxViewModel) getViewModel()).getCategoryLiveData().observe(this, (to) -> {
            onCategoryLoaded(dishLunchBoxManagerFragment, to);
        });
        ((DishLunchBoxViewModel) getViewModel()).getDishDetailMsg().observe(this, (msg) -> {
            onDishDetailLoaded(dishLunchBoxManagerFragment, msg);
        });
    }

    private static final void onOtherPriceClick(DishLunchBoxManagerFragment dishLunchBoxManagerFragment) {
        dishLunchBoxManagerFragment.openOtherPricePage();
    }

    private static final void selectDish(DishLunchBoxManagerFragment dishLunchBoxManagerFragment) {
        dishLunchBoxManagerFragment.selectLinkDish();
    }

    private static final void dismissAfterConfirm(Dialog dialog) {
        dialog.dismiss();
    }

    private static final void dismissAfterKnown(Dialog dialog) {
        dialog.dismiss();
    }

    private static final void dismissAfterCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Public entry that forwards a select-dish click to openDishSelect. The wrappers above and
     * below only dismiss dialogs or forward to instance methods.
     */
    public static void dispatchSelectDishClick(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, View view) {
        onSelectDishClick(dishLunchBoxManagerFragment, view);
    }

    private static final void onSelectDishClick(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, View view) {
        dishLunchBoxManagerFragment.openDishSelect();
    }

    /**
     * Returns the latest category held by the view model, or null before one has loaded.
     */
    @Override
    @Nullable
    protected DishCategoryTO getBaseCategory() {
        return (DishCategoryTO) ((DishLunchBoxViewModel) getViewModel()).getCategoryLiveData().getValue();
    }

    /**
     * The linked-dish list title shows only when links exist and the box is not sold by order.
     */
    @Override
    protected void hideListTitle() {
        this.dishParams.lunchBoxListTitleVisible = CollectionUtils.isNotEmpty(getLinkedDishes()) && !this.boxSaleByOrder;
    }

    public static final ArrayList<OtherPriceItemVO> getOtherPrices(DishLunchBoxManagerFragment dishLunchBoxManagerFragment) {
        return dishLunchBoxManagerFragment.otherPrices;
    }

    public static final void setOtherPrices(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, ArrayList<OtherPriceItemVO> arrayList) {
        dishLunchBoxManagerFragment.otherPrices = arrayList;
    }

    /**
     * Builds the create request from the form. Unlike updateBox, it sends no box id, does no
     * permission check, takes the image and multimedia flag directly from dishParams, and sends no
     * tracking event.
     */
    private final void addBox(String str, String str2) {
        ArrayList<LinkItem> linkItems = buildLinkItems();
        long r = NgPriceUtils.parseToFen(str2, 1);

        LunchBoxTO lunchBoxTO = new LunchBoxTO(str);
        lunchBoxTO.setItems(linkItems);
        lunchBoxTO.setPrice(r);
        lunchBoxTO.setCostPrice(NgPriceUtils.parseToFen(dishParams.getCostPriceStr(), 1));
        lunchBoxTO.setNumMnemonicCode(dishParams.getNumberCode());
        lunchBoxTO.setLetterMnemonicCode(dishParams.getPinyinCode());
        lunchBoxTO.setBarcodeList(dishParams.getBoxInfo().getBarcodeList());
        // As in update, price-change support and manual discount follow isTempCorrect and
        // isManualDiscount.
        lunchBoxTO.setPriceChangeSupport(dishParams.isTempCorrect() ? (byte) 1 : (byte) 0);
        lunchBoxTO.setCheckNumMnemonicCode(1);
        // All print ids are collected, but they are sent only when kitchen printing is on.
        // Otherwise an empty list goes out, which clears the printers.
        List<Long> arrayList = new ArrayList<>();
        Iterator<PrintInfo> iterator = dishParams.getPrints().iterator();
        while (iterator.hasNext()) {
            Long id = iterator.next().id;
            arrayList.add(id);
        }
        if (dishParams.printKitchen) {
            lunchBoxTO.setPrintConfigIds(arrayList);
        } else {
            lunchBoxTO.setPrintConfigIds(new ArrayList<>());
        }
        lunchBoxTO.setGoodsPriceList(this.dishParams.getOtherPrice2TO());
        HashMap<Integer, RemarkTO> remarkMap = this.dishParams.remarkMap;
        lunchBoxTO.setRemarks(remarkMap);
        lunchBoxTO.setImgUrl(dishParams.getImgUrl());
        // Add mode takes the multimedia flag as stored, whereas updateBox derives it from the list
        // size.
        lunchBoxTO.setUseMultimedia(dishParams.isMultimediaUsed());
        fillInheritFields(lunchBoxTO);
        lunchBoxTO.setManualDiscount(dishParams.isManualDiscount() ? ManualDiscountRule.CAN_DISCOUNT.getCode() : ManualDiscountRule.CANNOT_DISCOUNT.getCode());
        // fillInheritFields must run first, because the check reads the inherit flags it defaults.
        if (checkInheritFields(lunchBoxTO)) {
            getViewModel().addBox(lunchBoxTO);
        }
    }

    /**
     * Builds the update request. The link items and price are computed before the update
     * permission check, and a missing permission returns silently without sending.
     */
    private final void updateBox(String str, String str2) {
        ArrayList<LinkItem> linkItems = buildLinkItems();
        long r = NgPriceUtils.parseToFen(str2, 1);
        if (!PermissionManager.getInstance().hasPermission(10120)) {
            return;
        }
        LunchBoxTO lunchBoxTO = new LunchBoxTO(str);
        lunchBoxTO.setBoxId(dishParams.getBoxInfo().getBoxId());
        lunchBoxTO.setItems(linkItems);
        lunchBoxTO.setPrice(r);
        lunchBoxTO.setCostPrice(NgPriceUtils.parseToFen(dishParams.getCostPriceStr(), 1));
        lunchBoxTO.setNumMnemonicCode(dishParams.getNumberCode());
        lunchBoxTO.setLetterMnemonicCode(dishParams.getPinyinCode());
        lunchBoxTO.setBarcodeList(dishParams.getBoxInfo().getBarcodeList());
        lunchBoxTO.setPriceChangeSupport(dishParams.isTempCorrect() ? (byte) 1 : (byte) 0);
        lunchBoxTO.setCheckNumMnemonicCode(1);
        List<Long> arrayList = new ArrayList<>();
        Iterator<PrintInfo> iterator = dishParams.getPrints().iterator();
        while (iterator.hasNext()) {
            Long id = iterator.next().id;
            arrayList.add(id);
        }
        if (dishParams.printKitchen) {
            lunchBoxTO.setPrintConfigIds(arrayList);
        } else {
            lunchBoxTO.setPrintConfigIds(new ArrayList<>());
        }
        lunchBoxTO.setGoodsPriceList(this.dishParams.getOtherPrice2TO());
        HashMap<Integer, RemarkTO> remarkMap = this.dishParams.remarkMap;
        lunchBoxTO.setRemarks(remarkMap);
        // When a pending or failed audit image exists, it replaces both the image URL and the
        // whole multimedia list with one entry of content type 1.
        String auditFileUrl = getAuditFileUrl();
        lunchBoxTO.setImgUrl(StringUtils.isEmpty(auditFileUrl) ? dishParams.getImgUrl() : auditFileUrl);
        ArrayList<MultimediaTO> multimedias;
        if (StringUtils.isEmpty(auditFileUrl)) {
            multimedias = dishParams.getMultimedias();
        } else {
            MultimediaTO multimediaTO = new MultimediaTO();
            multimediaTO.setContentType(1);
            multimediaTO.setFileUrl(auditFileUrl);
            multimedias = CollectionsHelper.arrayListOf(new MultimediaTO[]{multimediaTO});
        }
        lunchBoxTO.setMultimedias(multimedias);
        ArrayList<MultimediaTO> boxMultimedias = lunchBoxTO.getMultimedias();
        // Fewer than three multimedia entries gives 0, and three or more give 1. For example, the
        // audit path always yields one entry, so it sends 0.
        lunchBoxTO.setUseMultimedia((boxMultimedias != null ? boxMultimedias.size() : 0) < 3 ? 0 : 1);
        fillInheritFields(lunchBoxTO);
        EventTracker.trackClick("b_eco_ng010424_mc", getPageCid());
        lunchBoxTO.setManualDiscount(
                dishParams.isManualDiscount() ?
                        ManualDiscountRule.CAN_DISCOUNT.getCode() :
                        ManualDiscountRule.CANNOT_DISCOUNT.getCode());
        // A failed inherit check has already shown its toast, so returning here keeps the form
        // open for correction.
        if (checkInheritFields(lunchBoxTO)) {
            getViewModel().updateBox(lunchBoxTO);
        }
    }

    /**
     * Routes to create or update by action. Any other action sends nothing.
     */
    private final void submitBox(String str, String str2) {
        String action = getAction();
        if (Intrinsics.areEqual(action, "add")) {
            addBox(str, str2);
        } else if (Intrinsics.areEqual(action, "edit")) {
            updateBox(str, str2);
        }
    }

    /**
     * A null BoxInfo leaves the existing department and tax values in place.
     */
    private final void applyBoxInfo(BoxInfo boxInfo) {
        if (boxInfo != null) {
            this.dishParams.departmentOrgId = boxInfo.getDepartmentOrgId();
            this.dishParams.departmentName = boxInfo.getDepartmentName();
            this.dishParams.departmentInherit = boxInfo.getDepartmentInherit();
            this.dishParams.taxRateValue = boxInfo.getTaxRateValue();
            this.dishParams.taxRateInherit = boxInfo.getTaxRateInherit();
            this.dishParams.taxRateUuid = boxInfo.getTaxRateUuid();
            this.dishParams.taxFree = boxInfo.getTaxFree();
            this.dishParams.taxCategoryName = boxInfo.getTaxCategoryName();
        }
    }

    /**
     * Copies department and tax data from dishParams into the request. A null inherit flag
     * defaults to INHERIT_BASE, so checkInheritFields then clears the explicit values rather than
     * demanding them.
     */
    private final void fillInheritFields(LunchBoxTO lunchBoxTO) {
        if (lunchBoxTO == null) {
            return;
        }
        Integer departmentInherit = this.dishParams.departmentInherit;
        if (departmentInherit == null) {
            departmentInherit = Integer.valueOf(InheritEnum.INHERIT_BASE.getType());
        }
        lunchBoxTO.setDepartmentInherit(departmentInherit);
        lunchBoxTO.setDepartmentOrgId(this.dishParams.departmentOrgId);
        lunchBoxTO.setDepartmentName(this.dishParams.departmentName);
        Integer taxRateInherit = this.dishParams.taxRateInherit;
        if (taxRateInherit == null) {
            taxRateInherit = Integer.valueOf(InheritEnum.INHERIT_BASE.getType());
        }
        lunchBoxTO.setTaxRateInherit(taxRateInherit);
        lunchBoxTO.setTaxRateUuid(this.dishParams.taxRateUuid);
        lunchBoxTO.setTaxRateValue(this.dishParams.taxRateValue);
        lunchBoxTO.setTaxFree(this.dishParams.taxFree);
        lunchBoxTO.setTaxCategoryName(this.dishParams.taxCategoryName);
    }

    /**
     * Add mode is always editable. Other modes take the flag, which onBoxLoaded derives from bit 1
     * of operation.
     */
    private final void updateCanEdit(boolean z) {
        if (TextUtils.equals(getAction(), "add")) {
            this.dishParams.canEdit = true;
        } else {
            this.dishParams.canEdit = z;
        }
    }

    /**
     * Returns Unit so that it can serve as the Kotlin callback that checkBarCode receives.
     */
    private static final Unit submitAfterConfirm(DishLunchBoxManagerFragment dishLunchBoxManagerFragment, String str, String str2) {
        dishLunchBoxManagerFragment.submitBox(str, str2);
        return Unit.INSTANCE;
    }
}

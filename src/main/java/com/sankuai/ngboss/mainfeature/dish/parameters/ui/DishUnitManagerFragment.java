/*
 * Creates or edits a dish unit. It reads the action, unit name, id and link flag from the page
 * arguments, then either loads the unit through DishUnitManagerViewModel or posts a blank one. The
 * result is shown as the first list row, followed by the linked dishes. Each detail posted to
 * detailData masks dish operations, resolves ownership text and version tips, and rebuilds the
 * rows through refreshLinkedDishes; picking or deleting dishes rebuilds them the same way.
 * onLinkDishClick validates the form and sends an add or update, and saveResult then hands the
 * saved unit to the result listener and closes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SystemDefaultEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishUnitManagerViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishUnitDetailVO;
import unnamed.EventTracker;
import unnamed.LinkItemAdapterDelegate;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogBuilder;
import kotlin.collections.CollectionsKt;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.DishParamsFilter;
import unnamed.VersionManager;
import unnamed.ResultCallback;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DishUnitManagerFragment extends BaseDishParamsFragment<DishUnitManagerViewModel> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Receives the unit from a save result; set by the caller through setResultListener and may
     * stay null, in which case the page still closes.
     */
    @Nullable
    private ResultCallback<DishUnitTagTO> resultListener;

    /**
     * Id from the "id" argument, 0 when absent; used for loading, deleting and updating the unit.
     */
    private long unitId;

    /**
     * Name the unit had when the page opened; on edit, an unchanged name skips the rename
     * confirmation.
     */
    @Nullable
    private String unitName = "";

    /**
     * From the "link_dish" argument, true when missing; copied into the detail row and the dish
     * row binder on every detail update.
     */
    private boolean linkDish = true;

    /**
     * Detail shown as the first row; the placeholder is replaced by each detail posted to
     * detailData, and onLinkDishClick builds its request from it.
     */
    @NotNull
    private DishUnitDetailVO unitDetailVO = new DishUnitDetailVO(new DishUnitDetailTO());

    /**
     * Both binders are created in onSaveClick, and initData uses paramsLinkDishBinder, so
     * onSaveClick must have run before initBusinessData.
     */
    private LinkItemAdapterDelegate paramsLinkDishBinder;
    private LabelParamAdapter dishUnitContentBinder;

    @Override
    protected void initBusinessData() {
        // The delete action stays hidden until a detail arrives and isCanEdit allows it.
        setRightVisibility(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            setTitle(arguments.getString("title"));
            setRightClickListener(it -> showDeleteConfirmDialog());
            unitName = arguments.getString("unit");
            unitId = arguments.getLong("id", 0L);
            linkDish = arguments.getBoolean("link_dish", true);
        }
        // Retries loading with the same unitId.
        setNoticeButtonListener(it -> getViewModel().loadUnitDetail(unitId));
        initData();
    }

    /**
     * Deletes the unit by unitId only after the user confirms; without the delete permission it
     * returns without showing anything.
     */
    private void showDeleteConfirmDialog() {
        // permission to delete a dish unit
        if (!PermissionManager.getInstance().hasPermission(10052)) {
            return;
        }
        DialogBuilder.create().setNegativeText(getString(R.string.ng_cancel_text))
                .setPositiveText(getString(R.string.ng_confirm_text))
                .setMessage(getString(R.string.ng_dish_delete_unit_text))
                .setOnNegativeClickListener(dialog -> dialog.dismiss())
                .setOnPositiveClickListener(dialog -> {
                    dialog.dismiss();
                    getViewModel().deleteUnit(unitId);
                })
                .build(getActivity())
                .show();
    }

    /**
     * Only a negative conversion is rejected for weight units, and null passes; e.g. -1.5 gives
     * false with a toast, 2.5 gives true, and a non-weight unit carrying 3.0 has it cleared to
     * null and gives true.
     */
    private boolean checkStandardConversion(DishUnitTagTO unit) {
        boolean isValid = true;
        if (unit.isWeightUnit()) {
            Double standardConversion = unit.getStandardConversionDouble();
            if (standardConversion != null && Double.compare(standardConversion.doubleValue(), 0) < 0) {
                isValid = false;
                showToast("请输入0～999.99999之间的数字，支持小数点后5位");
            }
        } else {
            unit.setStandardConversionDouble(null);
        }
        return isValid;
    }

    /**
     * Registers both observers first, then either requests the edit target or feeds a blank
     * create-mode detail through the same detailData observer.
     */
    private void initData() {
        paramsLinkDishBinder.setSource("dish_unit");
        getViewModel().detailData.observe(this, detail -> {
            if (detail != null) {
                if (!detail.getLinkDishes().isEmpty()) {
                    setLinkedDishes(detail.getLinkDishes());
                }
                List<ParamsLinkDishVO> linkDishes = detail.getLinkDishes();
                // Holds the same objects, mutated in place rather than copied; e.g. operations 7
                // becomes 1 and 6 becomes 0.
                Collection<ParamsLinkDishVO> maskedDishes =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linkDishes, 10));
                for (ParamsLinkDishVO vo : linkDishes) {
                    // linked dishes keep only the lowest operation flag
                    vo.operations &= 1;
                    maskedDishes.add(vo);
                }
                setLinkedDishes(CollectionsKt.toMutableList(maskedDishes));
                unitDetailVO = detail;
                // In edit mode the edit permission and ownership text come from the loaded detail,
                // and the conversion tip is checked only for weight units; a new unit always gets
                // the tip check.
                if (Intrinsics.areEqual(getAction(), "edit")) {
                    resolveBelongName(detail);
                    unitDetailVO.setCreateMode(false);
                    if (detail.isWeightUnit()) {
                        updateLowVersionTips(detail.getConversionText());
                    }
                } else {
                    updateLowVersionTips(detail.getConversionText());
                }
                // In edit mode the value read here was just set by resolveBelongName.
                setRightVisibility(isCanEdit());
                unitDetailVO.setMultiPoi(isMultiPoi());
                unitDetailVO.setLinkDish(linkDish);
                paramsLinkDishBinder.setLinkDish(linkDish);
                // Rebuilds the rows without scrolling.
                refreshLinkedDishes(getLinkedDishes(), false);
            }
        });
        // The page closes on every emitted save result, null included; the listener is told only
        // for a non-null result.
        getViewModel().saveResult.observe(this, result -> {
            if (result != null) {
                ResultCallback<DishUnitTagTO> listener = resultListener;
                if (listener != null) {
                    listener.onResult(result);
                }
            }
            postFinishPage();
        });
        if (Intrinsics.areEqual(getAction(), "edit")) {
            getViewModel().loadUnitDetail(unitId);
            return;
        }
        DishUnitDetailTO detailTO = new DishUnitDetailTO();
        // Operations and field control are both 1, with empty conversion text and no linked
        // dishes; setValue routes this through the observer like a loaded detail.
        detailTO.setFieldControl(new FieldControlDetails(1, null));
        detailTO.setOperations(1);
        DishUnitDetailVO detailVO = new DishUnitDetailVO(detailTO);
        detailVO.setConversionText("");
        detailVO.setLinkDishCount(0);
        detailVO.setCreateMode(true);
        getViewModel().detailData.setValue(detailVO);
    }

    /**
     * Submits the form: the name is trimmed, so a whitespace-only name counts as empty, and the
     * ids of all linked dishes go with the request. Add mode validates and adds; edit mode also
     * needs the edit permission and may ask for confirmation.
     */
    @Override
    public void onLinkDishClick(@NotNull View view) {
        DishUnitTagTO unit = new DishUnitTagTO(0L);
        String name = unitDetailVO.getName();
        String trimmedName = name != null ? StringsKt.trim(name).toString() : null;
        unit.setName(trimmedName != null ? trimmedName : "");
        unit.setUnitType(unitDetailVO.getUnitType());
        unit.setStandardConversionDouble(unitDetailVO.getStandardConversion());
        unit.setGoodsIds(getLinkedSpuIds());
        String action = getAction();
        if (Intrinsics.areEqual(action, "add")) {
            EventTracker.trackClick("b_eco_ng010408_mc", getPageCid());
            if (unit.getName().length() == 0) {
                showToast(getString(R.string.ng_dish_unit_input_prompt_text));
            } else if (checkStandardConversion(unit)) {
                getViewModel().addUnit(unit);
            }
        } else if (Intrinsics.areEqual(action, "edit")) {
            // permission to edit a dish unit
            if (!PermissionManager.getInstance().hasPermission(10050)) {
                return;
            }
            EventTracker.trackClick("b_eco_ng010409_mc", getPageCid());
            if (unit.getName().length() == 0) {
                showToast(getString(R.string.ng_dish_unit_input_prompt_text));
            } else if (checkStandardConversion(unit)) {
                // Confirmation is needed only when the name changed and dishes are linked; e.g.
                // renaming with 3 linked dishes shows the prompt with 3, while keeping the name
                // updates at once.
                if (Intrinsics.areEqual(unit.getName(), unitName)
                        || getLinkedSpuIds().isEmpty()) {
                    // The id is set only for update; add sends id 0.
                    unit.setId(unitId);
                    getViewModel().updateUnit(unit);
                } else {
                    DialogBuilder.create().setNegativeText(getString(R.string.ng_cancel_text))
                            .setPositiveText(getString(R.string.ng_confirm_text))
                            .setMessage(getString(R.string.ng_dish_unit_modify_prompt_text, getLinkedSpuIds().size()))
                            .setOnNegativeClickListener(dialog -> dialog.dismiss())
                            .setOnPositiveClickListener(dialog -> {
                                dialog.dismiss();
                                unit.setId(unitId);
                                getViewModel().updateUnit(unit);
                            })
                            .build(getActivity())
                            .show();
                }
            }
        } else {
            // Any action other than add or edit only logs an error.
            ELog.error("DishUnitManagerFragment", "错误的action");
        }
    }

    /**
     * Sets the edit flag and display name from the detail. A user-created unit shows the
     * headquarters name when owned there and the POI type name otherwise; any other system-default
     * code shows its own name.
     */
    private void resolveBelongName(DishUnitDetailVO unitDetailVO) {
        int type = unitDetailVO.getBelongType();
        int systemDefaultType = unitDetailVO.getSystemDefault();
        setCanEdit(unitDetailVO.isCanEdit());
        String duName = unitDetailVO.getUnitName();
        unitDetailVO.setName(duName);
        if (systemDefaultType == SystemDefaultEnum.USER_CREATE.getType()) {
            if (type == BelongTypeEnum.HEAD_QUARTERS.getCode()) {
                String findNameByCode = BelongTypeEnum.findNameByCode(type);
                unitDetailVO.setBelongName(findNameByCode);
                return;
            } else {
                String typeName = BelongTypeEnum.POI.getTypeName();
                unitDetailVO.setBelongName(typeName);
                return;
            }
        }
        String findNameByCode2 = SystemDefaultEnum.findNameByCode(systemDefaultType);
        unitDetailVO.setBelongName(findNameByCode2);
    }

    /**
     * Shows one tip at most. Missing weight-unit support takes precedence; otherwise the text is
     * checked for four or more characters after its first '.'. E.g. "1.2345" gives 6 - 1 = 5 and
     * shows the tip, while "1.234" gives 4 and hides it.
     */
    private void updateLowVersionTips(String str) {
        VersionManager.Companion versionManager = VersionManager.Companion;
        if (!versionManager.getInstance().isSupport(VersionEnum.WEIGHT_UNIT)) {
            setTopTipsVisibility(true);
            setTopTips(getString(R.string.ng_dish_unit_low_version_note));
        } else if (!versionManager.getInstance().isSupport(VersionEnum.DISH_UNIT_CONVERSION_CODE)
                && StringsKt.indexOf(str, '.', 0, false) >= 0
                && str.length() - StringsKt.indexOf(str, '.', 0, false) >= 5) {
            // conversion with four or more decimal places
            setTopTipsVisibility(true);
            setTopTips(getString(R.string.ng_dish_unit_low_version_note_50410));
        } else {
            setTopTipsVisibility(false);
        }
    }

    /**
     * Also keeps the detail row's linked-dish count equal to the list size, 0 when empty.
     */
    @Override
    public void refreshLinkedDishes(@NotNull List<ParamsLinkDishVO> paramsLinkDishVOS, boolean tagged) {
        setLinkedDishes(paramsLinkDishVOS);
        if (!getLinkedDishes().isEmpty()) {
            unitDetailVO.setLinkDishCount(getLinkedDishes().size());
        } else {
            unitDetailVO.setLinkDishCount(0);
        }
        // The rows are rebuilt from scratch each time: the detail row first, then each linked
        // dish.
        getExtraItems().clear();
        getExtraItems().add(unitDetailVO);
        getExtraItems().addAll(getLinkedDishes());
        getAdapter().setItems(getExtraItems());
        getAdapter().notifyDataSetChanged();
        // After picking dishes, passes the last row index to s1.
        if (tagged) {
            getBinding().recyclerView.s1(getAdapter().getItemCount() - 1);
        }
    }

    @Override
    public void onLinkDishDelete(@NotNull ParamsLinkDishVO paramsLinkDishVO, int i) {
        // The removed dish drops out of the list, the count and the request ids on the next
        // rebuild.
        getLinkedDishes().remove(paramsLinkDishVO);
        refreshLinkedDishes(getLinkedDishes(), false);
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Tracking page id per action; any other action gets an empty string.
        String action = getAction();
        return Intrinsics.areEqual(action, "add")
                ? "c_eco_ng010138"
                : Intrinsics.areEqual(action, "edit")
                ? "c_eco_ng010139"
                : "";
    }

    /**
     * Closes the picker first, so an empty pick still returns to this page; the list is untouched
     * when nothing was picked.
     */
    @Override
    public void onDishSelected(@NotNull List<DishItemVO> dishItemVOS) {
        BaseFragment dishSelect = getDishSelectFragment();
        if (dishSelect != null) {
            dishSelect.finishPage();
        }
        if (dishItemVOS.isEmpty()) {
            ELog.warn("DishUnitManagerFragment", "取到的关联菜品数据为空");
            return;
        }
        for (DishItemVO dishItemVO : dishItemVOS) {
            // Skips dishes already linked by spu id, so picking a dish twice adds it once.
            if (!containsDish(dishItemVO.getSpuId())) {
                ParamsLinkDishVO data = new ParamsLinkDishVO();
                data.setName(dishItemVO.getName());
                data.setId(dishItemVO.getSpuId());
                data.setOperations(dishItemVO.getOperations());
                data.setMultiPriceVO(buildMultiPriceInfo(dishItemVO));
                getLinkedDishes().add(data);
            }
        }
        // Scrolls to the end so the new dishes are visible.
        refreshLinkedDishes(getLinkedDishes(), true);
    }

    @Override
    protected void onSaveClick() {
        // Creates both row binders and registers them by item class: the detail row uses
        // LabelParamAdapter and each linked dish uses the link delegate, which reports back to
        // this fragment.
        paramsLinkDishBinder = new LinkItemAdapterDelegate(getContext());
        dishUnitContentBinder = new LabelParamAdapter();
        // Kotlin function-type listeners, hence the Unit.INSTANCE returns.
        dishUnitContentBinder.setActionListener(() -> {
            openDishSelect();
            return Unit.INSTANCE;
        });
        // Text reported by the detail row is re-checked for the version tip.
        dishUnitContentBinder.setTextListener(name -> {
            updateLowVersionTips(name);
            return Unit.INSTANCE;
        });
        getAdapter().register(DishUnitDetailVO.class, dishUnitContentBinder);
        paramsLinkDishBinder.setLinkListener(this);
        MultiTypeAdapter adapter = getAdapter();
        adapter.register(ParamsLinkDishVO.class, paramsLinkDishBinder);
        getAdapter().setItems(getExtraItems());
    }

    @Override
    public void openDishSelect() {
        // Fresh arguments each time, carrying the batch unit-id field permission key.
        setPageArgs(new Bundle());
        Bundle pageArgs = getPageArgs();
        if (pageArgs != null) {
            pageArgs.putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_UNITID_PERMISSION.getKey());
        }
        String action = getAction();
        // Add needs permission 10049 and edit needs 10051; any other action opens the picker with
        // no check. A missing permission returns without opening it.
        if (Intrinsics.areEqual(action, "add")) {
            // permission to link dishes while adding a unit
            if (!PermissionManager.getInstance().hasPermission(10049)) {
                return;
            }
        } else if (!Intrinsics.areEqual(action, "edit")
                || PermissionManager.getInstance().hasPermission(10051)) {
            super.openDishSelect();
            return;
        } else {
            return;
        }
        super.openDishSelect();
    }

    public final void setResultListener(@NotNull ResultCallback<DishUnitTagTO> resultCallback) {
        resultListener = resultCallback;
    }

    @Override
    @NotNull
    protected DishUnitManagerViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(DishUnitManagerViewModel.class);
        return (DishUnitManagerViewModel) viewModel;
    }

    /**
     * Returns a filter that reports the given ids as already selected and filters nothing.
     */
    @Override
    @NotNull
    public DishParamsFilter createDishFilter(@NotNull List<Long> list) {
        return new SelectedGoodsFilter(list);
    }

    /**
     * Inner class, so each instance is tied to this fragment; keeps the id list it was given as
     * is.
     */
    public final class SelectedGoodsFilter extends DishParamsFilter {

        @NotNull
        private List<Long> ids;

        public SelectedGoodsFilter(@NotNull List<Long> ids) {
            super();
            this.ids = ids;
        }

        @Override
        @NotNull
        public List<Long> getSelectedIds() {
            return this.ids;
        }

        @Override
        @NotNull
        public DishFilterType getFilterType() {
            return DishFilterType.NO_FILTER;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Runs the screen that creates a new dish or edits a saved one, binding a DishAddFragmentBinding
 * layout to a DishUpdateViewModel that holds the dish as a DishSpuWrapper in its dishData
 * LiveData. The arguments choose add or edit mode, reloadData starts the loads, and LiveData
 * observers push each result back into the views. Each field row opens a picker page or a dialog;
 * its callback writes the choice into the view model and then refreshes that row's text. Saving
 * goes through checkBeforeAction, which validates input and the barcode, then either saves at once
 * or runs an RxJava chain of confirmation dialogs before submitting the dish.
 */
package com.sankuai.ngboss.mainfeature.dish.update;

import kotlin.Unit;
import android.arch.lifecycle.ViewModelProviders;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMethodTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.FakeHeaderVO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSideSpuTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.update.lib.MethodSettingsFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.PrintSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.SelectSidesFragment;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import unnamed.ActivityResultTracker;
import unnamed.BarCodeScanFragment;
import unnamed.CollectionUtils6;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.ConfirmDialog2;
import unnamed.DataObserver;
import unnamed.DepartmentFormatter;
import unnamed.DepartmentTaxRateFragment;
import unnamed.DishAddFragmentBinding;
import unnamed.DishCategorySelectFragment3;
import unnamed.DishDetailDialog;
import unnamed.DishPermission;
import unnamed.DishSaleStatusPromptView;
import unnamed.DishSkuAdapter;
import unnamed.DishSpecSettingFragment;
import unnamed.DishSpuWrapper;
import unnamed.DishTaxPolicy;
import unnamed.EditTextInputUtils;
import unnamed.FeatureSwitch;
import unnamed.ImageUploadHelper;
import unnamed.InheritMode;
import com.sankuai.ngboss.baselibrary.pinyin.PinyinConverter;
import unnamed.ItemSelectCallback;
import unnamed.ItemSelectListener;
import unnamed.ItemTableModel;
import unnamed.ListUtils2;
import unnamed.LunchBoxSelectFragment;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import unnamed.OtherPriceManager;
import unnamed.RenameConfirmDialog;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ResultSupplier;
import unnamed.SaleStatus;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibUnitFragment;
import unnamed.CommandCallback;
import unnamed.ConnectionController2;
import unnamed.SelectFilterFragment;
import unnamed.StarItem;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibStatisticTagFragment;
import unnamed.StoreFeatureSwitch;
import unnamed.StringRes3;
import unnamed.StringUtils2;
import unnamed.TagSelectFragment;
import unnamed.TaxRateSelectFragment;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.TimePicker;
import unnamed.VersionManager;
import unnamed.WheelBottomDialog;

/**
 * Extends the barcode-scan base fragment, so scanned codes arrive in onBarcodeScanned. The state
 * fields are declared at the end of the class and are filled while onInitBusinessView runs.
 */
public class DishUpdateCallback extends BarCodeScanFragment<DishUpdateViewModel> {

    @Override
    public void onFragmentAdd() {
        // The keyboard listener only re-checks whether the name suggestion list may show.
        // onFragmentRemove unregisters it on the same activity, so the two calls must stay paired
        // or a listener outlives the page.
        NgKeyboardUtils.registerKeyboardHeightListener(requireActivity(), KeyboardVisibilityEvent -> onKeyboardStateChanged(KeyboardVisibilityEvent));

        getViewModel().controlEnabled.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enable) {
                // Each controlEnabled change passes the field-control description, the new flag
                // and a callback that calls setDishFieldVisibility(false). The callback returns
                // Unit.INSTANCE because the receiving function takes a Kotlin lambda.
                setDishFieldPromptText(getContext().getString(StringRes3.ng_dish_field_control_des), enable, () -> {
                    setDishFieldVisibility(false);
                    return kotlin.Unit.INSTANCE;
                });
            }
        });
    }

    /**
     * The keyboard value passed in is ignored. updateClearIconVisibility reads the keyboard state
     * again itself.
     */
    private void onKeyboardStateChanged(int KeyboardVisibilityEvent) {
        updateClearIconVisibility();
    }


    @Override
    public void onFragmentRemove() {
        NgKeyboardUtils.unregisterKeyboardHeightListener(requireActivity());
    }

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // 页面初始化
        binding = DishAddFragmentBinding.inflate(inflater, container, false);
        // Setting the lifecycle owner lets LiveData-backed expressions in the layout refresh. The
        // binding must exist before any of the init steps below, because all of them reach views
        // through it.
        binding.setLifecycleOwner(this);
        binding.setDishUpdateCallback(this);
        binding.setDishUpdateViewModel(getViewModel());

        showStatus(3);
        // The order matters. Views and listeners are set up first, and the observers are
        // registered before any load starts. readArguments must then set mode, spuId and isWeight
        // before reloadData branches on them.
        initViews();
        bindInheritClickListeners();
        observeViewModel();
        readArguments();
        reloadData();

        return binding.getRoot();
    }

    @Override
    protected String getPageCid() {
        // The page id depends on mode, which keeps its MODE_ADD default until readArguments runs.
        // onDishIconClicked passes the same id on when it opens icon selection.
        return mode == MODE_ADD ? "c_eco_ng010109" : "c_eco_ng010122";
    }

    @Override
    @NonNull
    protected DishUpdateViewModel obtainViewModel() {
        // The view model is scoped to this fragment, so the picker pages opened from here do not
        // share it and can only report back through their callbacks.
        return ViewModelProviders.of(this).get(DishUpdateViewModel.class);
    }

    /**
     * Decides whether SKU rows show their box check and whether the spec title shows with them. A
     * null charge type leaves the current state untouched. A missing dish counts as having a box,
     * so with usesBoxCharge false and no dish loaded yet the checks show. With usesBoxCharge true
     * they never show, whatever the dish holds.
     */
    private void updateSkuSectionVisibility(Boolean usesBoxCharge) {
        if (usesBoxCharge == null) {
            return;
        }

        boolean hasUseBox = getViewModel().dishData.getValue() == null || getViewModel().dishData.getValue().hasAnyUseBox();

        skuAdapter.showCheck = !usesBoxCharge && hasUseBox;

        binding.specTitleInclude.textView.setVisibility(skuAdapter.showCheck ? View.VISIBLE : View.GONE);
    }

    /**
     * spuId and categoryId arrive as strings and are parsed with 0L as the default. A missing
     * spuId, or one that yields 0, means add mode; any other value means edit mode. With no
     * arguments at all, mode keeps its MODE_ADD default and the name input setup below never runs.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        spuId = NgBoxUtils.parseLongOrDefault(args.getString("spuId"), 0L);
        categoryId = NgBoxUtils.parseLongOrDefault(args.getString("categoryId"), 0L);

        mode = spuId == 0L ? MODE_ADD : MODE_EDIT;
        isWeight = args.getBoolean("KEY_WEIGHT", false);

        binding.setEnabledFlag(isWeight);

        // saveAdd shows only in edit mode and saveEdit only in add mode, so exactly one of the two
        // buttons is visible.
        binding.saveAdd.setVisibility(mode == MODE_ADD ? View.GONE : View.VISIBLE);
        binding.saveEdit.setVisibility(mode == MODE_ADD ? View.VISIBLE : View.GONE);

        if (mode == MODE_ADD) {
            // In add mode the flag is already true, so every name change rewrites the letter code.
            // In edit mode it stays false, so the first non-empty name, which is the loaded one,
            // leaves the saved letter code alone.
            skipNameWatch = true;
            setTitle(getString(StringRes3.ng_dish_add_title));
        } else {
            setTitle(getString(StringRes3.ng_dish_edit_title));
        }

        initNameInput();

        DishUpdateLogger.setNewVersion(mode == MODE_ADD);
    }

    /**
     * Every call requests departments, tax rates, switch status and box charge type, then loads
     * either a blank dish (with the weight flag) or the saved detail for spuId. The notice button
     * also calls it, so each call restarts all of these loads.
     */
    private void reloadData() {
        getViewModel().fetchDepartments();
        getViewModel().fetchTaxRates();
        getViewModel().fetchSwitchStatus();
        getViewModel().loadBoxChargeType(Arrays.asList(1713));

        if (this.mode == MODE_ADD) {
            getViewModel().loadDish(isWeight);
        }

        else if (this.mode == MODE_EDIT) {
            getViewModel().loadDishDetail(spuId);
        }
    }

    public void onSaveClicked() {
        // Action code 0 means save without sync. When checkBeforeAction returns false, the barcode
        // dialog callback may still run saveWithoutSync later through that same code.
        if (!checkBeforeAction(0)) {
            return;
        }

        saveWithoutSync();
    }

    public void onSaveSyncClicked() {
        // Action code 2 means save with sync. The callback inside checkBeforeAction maps this same
        // code back to saveWithSync.
        getViewModel().getDishSpu();

        if (!checkBeforeAction(2)) {
            return;
        }

        saveWithSync();
    }

    @SuppressLint("CheckResult")
    public void onSaveSubmitClicked() {
        // The DishSpuTO is read before the checks run, and that object is the one passed down the
        // confirmation chain and submitted. Action code 1 selects the saveDish path in the barcode
        // callback.
        final DishSpuTO dish = getViewModel().getDishSpu();

        if (!checkBeforeAction(1)) {
            return;
        }

        saveDish(dish);
    }

    // 标签按钮
    public void openTagPage() {
        DishUpdateLogger.trackNothing();
        TagSelectFragment page = startPage(TagSelectFragment.class, null);

        // Only the first tag is handed over as the current selection, so the picker works with a
        // single tag. A null or empty tag list leaves nothing preselected.
        List<DishTagTO> allTags = getViewModel().getDishSpu().getTags();

        if (!CollectionUtils6.isCollectionEmpty(allTags)) {
            page.setSelectedTag(allTags.get(0));
        }

        page.setTagCallback(item -> onTagPicked(item));
    }

    // 餐盒按钮
    public void openLunchBoxPage() {
        DishUpdateLogger.trackPageEntry();
        LunchBoxSelectFragment page = startPage(LunchBoxSelectFragment.class, null);
        // The picker is told the current default box by name. After a pick, the row text is read
        // back from the updated state, not from the picked item.
        page.createBoxByName(getViewModel().getDishState().getDefaultBoxName());
        page.setBoxSelectListener(item -> onLunchBoxSelected(item));
    }

    // 规格按钮
    public void openDishSpecPage() {
        DishUpdateLogger.trackEvent010327();
        final String name = binding.nameEdit.getText();
        final Bundle bundle = new Bundle();
        bundle.putString("CURRENT_DISH_NAME", name);

        // is_box_show is the inverse of boxChargeType, with null counted as false. Box options
        // therefore show unless the charge type is exactly true.
        bundle.putBoolean("is_box_show", !NgBoxUtils.booleanOrDefault(getViewModel().boxChargeType.getValue(), false));

        DishSpecSettingFragment page = startPage(DishSpecSettingFragment.class, bundle);
        page.setSpecs(getViewModel().getDishSkus());
        page.setResultListener(list -> onSkusSelected(list));
        // Cancelling the spec page switches multi-spec back on and weighing off; see
        // onSpecPageCancelled.
        page.setCancelListener(() -> onSpecPageCancelled());
    }

    /**
     * An empty or null result is ignored, so the dish keeps its current SKUs rather than ending up
     * with none.
     */
    private void onSkusSelected(List list) {
        if (CollectionUtils6.isCollectionEmpty(list)) {
            return;
        }

        getViewModel().setSkus2(list);
    }

    /**
     * This restores the multi-spec state the switch was in when the spec page opened from
     * onMultiSpecExtraClicked. Weighing is turned off because the two modes exclude each other.
     */
    private void onSpecPageCancelled() {
        getViewModel().weightEnabled.setValue(Boolean.FALSE);
        getViewModel().multiSpecEnabled.setValue(Boolean.TRUE);
    }

    // 口味按钮
    public void openMethodPage() {
        DishUpdateLogger.trackEvent010329();
        Bundle args = new Bundle();
        DishSpuWrapper wrapper = getViewModel().getDishState();

        // The method page gets the current settings plus three permission flags, so it can lock
        // the parts the dish's field control does not allow.
        args.putBoolean("method_multi", wrapper.isMethodTypeTwo());
        args.putBoolean("method_required", wrapper.isMethodRequired());
        args.putParcelableArrayList("method_list", wrapper.getMethods());
        args.putBoolean("is_weight", wrapper.isCanWeight());
        DishSpuTO dishSpuTO = getViewModel().getDishSpu();
        args.putBoolean("is_method_multi_editable", dishSpuTO.hasPermission(DishPermission.DISH_METHOD_PERMISSION.getPermissionName()));
        args.putBoolean("is_method_required_editable", dishSpuTO.hasPermission(DishPermission.DISH_METHODREQUIRED_PERMISSION.getPermissionName()));
        args.putBoolean("can_add_and_delete", dishSpuTO.hasPermission(DishPermission.DISH_METHODS_PERMISSION.getPermissionName()));
        // show_prompt is true only when a field control exists and its control type equals 2.
        // Without a field control it is false.
        if (dishSpuTO.getFieldControl() != null) {
            args.putBoolean("show_prompt", NgBoxUtils.isIntEqual(dishSpuTO.getFieldControl().getControlType(), 2));
        } else {
            args.putBoolean("show_prompt", false);
        }
        MethodSettingsFragment page = startPage(MethodSettingsFragment.class, args);
        page.setResultCallback(item -> onMethodPicked(item));
    }

    // 分类按钮
    public void openCategoryPage() {
        DishUpdateLogger.trackEvent010324();
        DishCategorySelectFragment3 page = startPage(DishCategorySelectFragment3.class, null);
        // The current category id is passed so the picker can mark it; onCategorySelected also
        // closes the picker page.
        page.setCategoryId(getViewModel().getDishState().getCategoryIdValue());
        page.setCategoryListener(item -> onCategorySelected(page, item));
    }

    // 辣度按钮
    public void openSpicyPage() {
        DishUpdateLogger.trackSpicyPageOpen();
        // Nothing opens while no dish is loaded, because the current degree is read from the
        // wrapper.
        DishSpuWrapper wrapper = getViewModel().dishData.getValue();
        if (wrapper == null) {
            return;
        }
        SelectFilterFragment page = startPage(SelectFilterFragment.class, null);
        CommandCallback<StarItem> selection = new CommandCallback<>();
        List<StarItem> list = new ArrayList<>();
        // Builds six options, degrees 0 through 5. The preselected entry is a new StarItem holding
        // the current degree, not one of the list objects.
        for (int degree = 0; degree <= 5; degree++) {
            list.add(new StarItem(degree));
        }
        selection.setOptions(list);
        selection.setSelected(new StarItem(wrapper.getSpicyDegreeValue()));
        page.setItemsAndTitle(selection, getString(StringRes3.ng_dish_select_spicy_degree));
        // The page reports through this listener. close() applies whatever selection holds at that
        // moment, and isRunning always returns true.
        page.setListener(new ConnectionController2() {
            @Override
            public void close() {
                onSpicyLevelSelected(selection);
            }

            @Override
            public boolean isRunning() {
                return true;
            }
        });
    }

    // 售价按钮
    public void openOtherPricePage() {
        // dishData is read without a null check. The wrapper captured here is the one the callback
        // writes the new prices into.
        final DishSpuWrapper wrapper = getViewModel().dishData.getValue();
        final Bundle data = new Bundle();
        ArrayList<OtherPriceItemVO> oldData = wrapper.getOtherPrices();
        // Existing prices go into the bundle only when the list is non-empty, so the page opens
        // blank for a dish with no other prices.
        if (!CollectionUtils6.isCollectionEmpty(oldData)) {
            data.putSerializable("PRICE_KEY", oldData);
        }
        // 会员价等其他价格页面是否可编辑
        DishSkuTO sku = (DishSkuTO) wrapper.getSkusSafe().get(0);
        // Edit permission for the price page is taken from the first SKU only.
        boolean edit = sku.hasPermission(DishPermission.DISH_GOODSPRICELIST_PERMISSION.getPermissionName());
        data.putBoolean("control_editable", edit);
        data.putInt("SOURCE", 3);
        OtherPriceFragment page = startPage(OtherPriceFragment.class, data);
        page.setPriceCallback(list -> onOtherPricesChanged(wrapper, list));
    }

    // 打印机按钮
    public void openPrintPage() {
        DishUpdateLogger.trackEvent010335();
        final DishSpuWrapper wrapper = getViewModel().getDishState();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("control_editable", wrapper.hasPermissionFor(DishPermission.DISH_PRINTCONFIGIDS_PERMISSION.getPermissionName()));
        PrintSelectFragment page = startPage(PrintSelectFragment.class, bundle);
        page.setSelectedPrints(wrapper.getPrintConfigs());
        page.setResultCallback(list -> onPrintConfigChanged(list));
    }

    public void showPickerDialog() {
        // The picker is created once and reused. The listener is attached only at creation, and
        // every call resets the picker's time from the dish's effective time text.
        if (pickerDialog == null) {
            pickerDialog = new TimePicker(getActivity());
            pickerDialog.setOnTimeSetListener(value -> applyPickedValue(value));
        }

        pickerDialog.setTime(getViewModel().dishData.getValue().getEffectiveTimeText());
    }

    // 单位按钮
    public void openDishUnitPage() {
        DishUpdateLogger.trackEvent010328();
        LibUnitFragment page = startPage(LibUnitFragment.class, null);

        DishSpuTO spu = getViewModel().getDishSpu();
        // The picker takes a DishUnitTO, so one is built from the spu's unit id and name to mark
        // the current unit.
        DishUnitTO currentUnit = new DishUnitTO();
        currentUnit.setId(spu.getUnitId());
        currentUnit.setName(spu.getUnitName());
        page.setSelectedUnit(currentUnit);
        page.setListener(item -> onUnitPicked(item));
    }

    // 加料按钮
    public void openSidePage() {
        DishUpdateLogger.trackSidePageOpen();
        Bundle bundle = new Bundle();
        DishSpuWrapper wrapper = getViewModel().getDishState();
        // The sides page gets the count settings, three permission flags and the same show_prompt
        // rule as the method page. The current sides are converted to DishSideTO by buildSideList.
        bundle.putInt("side_count_config", wrapper.getSideSpuCountConfigValue());
        bundle.putInt("side_max_count", wrapper.getMaxSideSpuCountValue());
        DishSpuTO dishSpuTO = getViewModel().getDishSpu();
        bundle.putBoolean("is_side_count_config_editable", dishSpuTO.hasPermission(DishPermission.DISH_SIDESPUCOUNTCONFIG_PERMISSION.getPermissionName()));
        bundle.putBoolean("is_side_max_count_editable", dishSpuTO.hasPermission(DishPermission.DISH_MAXSIDESPUCOUNT_PERMISSION.getPermissionName()));
        bundle.putBoolean("can_add_and_delete", dishSpuTO.hasPermission(DishPermission.DISH_SIDESPUS_PERMISSION.getPermissionName()));
        if (dishSpuTO.getFieldControl() != null) {
            bundle.putBoolean("show_prompt", NgBoxUtils.isIntEqual(dishSpuTO.getFieldControl().getControlType(), 2));
        } else {
            bundle.putBoolean("show_prompt", false);
        }
        bundle.putSerializable("selected_sides", buildSideList());
        SelectSidesFragment page = startPage(SelectSidesFragment.class, bundle);
        page.setOnSidesSelectedListener(vo -> onSideHeaderChanged(vo));
    }

    // 统计标签按钮
    public void openStatisticTagPage() {
        LibStatisticTagFragment page = startPage(LibStatisticTagFragment.class, null);
        List<DishTagTO> statisticTags = getViewModel().getDishSpu().getStatisticTags();
        // A null tag list is not passed, so the page keeps its own empty default.
        if (statisticTags != null) {
            page.setSelectedTags(statisticTags);
        }
        page.setListener(list -> onStatisticTagsChanged(list));
    }


    private void showDishDetailDialogFromMsg(DishDetailMsg msg) {
        // Only forwards, so the deleteResult observer can keep a method reference with the
        // observer's signature.
        showDishDetailDialog(msg);
    }

    /**
     * A null message is ignored. Each of the three message lines stays empty when its part is
     * empty, and otherwise gets its Chinese prefix. The confirm button only closes the dialog.
     */
    private void showDishDetailDialog(DishDetailMsg msg) {
        if (msg == null) {
            return;
        }
        new DishDetailDialog.Builder()
                .setTitle(msg.getBriefMsg())
                .setMessageOne(msg.getCombo().isEmpty() ? "" : "涉及套餐：" + msg.getCombo())
                .setMessageTwo(msg.getBanquet().isEmpty() ? "" : "涉及宴会套餐：" + msg.getBanquet())
                .setMessageThree(msg.getGoods().isEmpty() ? "" : "当前菜品：" + msg.getGoods())
                .setConfirmText(ResourceUtils.getString(StringRes3.ng_i_know))
                .withConfirmListener(dialog -> closeDialog(dialog))
                .create(getContext())
                .show();
    }

    private static void closeDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Runs when the batch-delete dialog is confirmed: the dialog closes before the view model
     * deletes the dish.
     */
    private void dismissDialog(Dialog dialog) {
        dialog.dismiss();
        getViewModel().deleteDish();
    }

    /**
     * Returns true only when validateInput returns false and checkBarCodeWithDialog returns true;
     * callers continue only on true. The callback given to the barcode check repeats the chosen
     * path by action code: 0 saves without sync, 2 saves with sync, and any other value runs
     * saveDish with the DishSpuTO read at the start.
     */
    private boolean checkBeforeAction(int action) {
        final DishSpuTO dish = getViewModel().getDishSpu();

        if (getViewModel().validateInput()) {
            return false;
        }

        // 条码校验通过后按 action 继续执行对应的保存流程
        if (!checkBarCodeWithDialog(getViewModel().getDishState().getDefaultBarcode(), new ResultSupplier<Unit>() {
            @Override
            public Unit invoke() {
                if (action == 0) {
                    saveWithoutSync();

                } else if (action == 2) {
                    saveWithSync();
                }

                else {
                    saveDish(dish);
                }

                // null stands for Unit, which is all the ResultSupplier expects back.
                return null;
            }
        })) {
            return false;
        }

        return true;
    }

    /**
     * Chains three steps. Each is an Observable that either emits true at once or waits for a
     * dialog. A step that completes without emitting ends the chain, and the final submit never
     * runs. Example: with saleType 0 and sale status 3, cancelling the first dialog dismisses it,
     * the dismiss listener completes the emitter, and neither flatMap runs. No scheduler is set,
     * so the steps run on the subscribing thread and inside dialog callbacks.
     */
    private void saveDish(DishSpuTO dish) {
        Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
                checkSaleTimeOnline(dish, emitter);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                // 检查名称是否改变
                return createNameCheck(dish, aBoolean);
            }

        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                // 检查是否可能隐藏
                return createHideCheck(aBoolean);
            }

        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Reached only after all three steps emitted true; the emitted value itself is not
                // used.
                saveDishAfterCheck(dish, aBoolean);
            }
        });
    }

    private void saveWithSync() {
        // The boolean is the sync flag; saveWithoutSync passes false to the same call.
        getViewModel().saveDish(true);
    }

    private void saveWithoutSync() {
        getViewModel().saveDish(false);
    }

    // 删除
    private void confirmBatchDelete() {
        // While feature switch 10030 is off, the delete button does nothing.
        if (!FeatureSwitch.getInstance().isEnabled(10030)) {
            return;
        }

        ConfirmDialog2.builder().setParams(ResourceUtils.getString(StringRes3.ng_dish_batch_delete_tip))
                .setCancelText(ResourceUtils.getString(StringRes3.ng_cancel_text))
                .setConfirmText(ResourceUtils.getString(StringRes3.ng_confirm_text))
                .setCancelListener(Dialog::dismiss)
                .setConfirmListener(dialog -> dismissDialog(dialog))
                .build(getContext())
                .show();
    }

    public void toggleMoreInfo() {
        // The new state is derived from the current visibility. A hidden container is shown and
        // the label changes to the hide text; a visible one is hidden and the label changes back.
        final boolean opened = binding.departmentTaxContainer.getVisibility() == View.GONE;
        binding.departmentTaxContainer.setVisibility(opened ? View.VISIBLE : View.GONE);
        binding.bottomText.setText(opened ? StringRes3.ng_dish_hide_more_info : StringRes3.ng_dish_show_more_info);
        DishUpdateLogger.trackConditional(opened);
    }

    private void initViews() {
        setRightText(getString(StringRes3.ng_dish_delete));
        setRightVisibility(false);

        // One filter instance is shared by the three money fields: at most two decimals and a
        // maximum of 999999.99.
        NgPriceUtils.DecimalInputFilter decimalInputFilter = new NgPriceUtils.DecimalInputFilter();
        decimalInputFilter.setDecimalDigits(2);
        decimalInputFilter.setMaxValue(999999.99);
        binding.priceEdit.setFilters(decimalInputFilter); // 菜品价格
        binding.memberPriceEdit.setFilters(decimalInputFilter);
        binding.estimatedCostEdit.setFilters(decimalInputFilter);

        binding.priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.memberPriceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.estimatedCostEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        binding.shelfLifeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.shelfLifeEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is cleared. The setText("") call runs this watcher again, but an
                // empty text is not "0", so it stops there.
                boolean invalid = StringUtils2.equals(s, "0");
                if (invalid) {
                    binding.shelfLifeEdit.setText("");
                }
            }
        });

        // Whole numbers only, up to 9999.
        NgPriceUtils.DecimalInputFilter countFilter = new NgPriceUtils.DecimalInputFilter();
        countFilter.setDecimalDigits(0);
        countFilter.setMaxValue(9999.0);
        binding.deltaAmountEdit.setFilters(countFilter);
        binding.deltaAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Up to three decimals and 9999.999. The input type set here is swapped later by
        // onDecimalSupportChanged whenever weightEnabled changes, while this filter stays.
        NgPriceUtils.DecimalInputFilter weightFilter = new NgPriceUtils.DecimalInputFilter();
        weightFilter.setDecimalDigits(3);
        weightFilter.setMaxValue(9999.999);
        binding.minAmountEdit.setFilters(weightFilter);
        binding.minAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        EditTextInputUtils.setMaxLength(binding.descriptionEdit, 100); // 限制长度
        EditTextInputUtils.addEmojiFilter(binding.descriptionEdit);

        EditTextInputUtils.setMaxLength(binding.detailDescriptionEdit, 400);
        EditTextInputUtils.addEmojiFilter(binding.detailDescriptionEdit);

        // Only digits are accepted as key input.
        binding.numCodeEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789")); // 数字
        binding.numCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Accepts ASCII digits and letters. The AllCaps filter below stores the letters in upper
        // case.
        binding.letterCodeEdit.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                final String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                return str.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        }); // 字母和数字
        binding.letterCodeEdit.setFilters(new InputFilter.AllCaps());

        // The barcode field takes the same character set and upper-case filter as the letter code.
        binding.barcodeEdit.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                final String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                return str.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        }); // 字母和数字
        binding.barcodeEdit.setFilters(new InputFilter.AllCaps());

        // The notice button re-runs every load in reloadData. The right-hand button, labelled
        // delete, starts the batch-delete flow.
        setNoticeButtonListener(view -> onNoticeButtonClicked(view));
        setRightClickListener(view -> onDeleteClicked(view));

        // The use-box switch shows or hides the box rows and fills in a default count; see
        // onLimitSwitchChanged.
        binding.useBoxSwitch.setOnCheckChangedListener((button, isChecked) -> onLimitSwitchChanged(button, isChecked));

        binding.specRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The multi-type adapter routes DishSkuTO rows to skuAdapter. The adapter's showCheck flag
        // is set later by onDishLoaded and updateSkuSectionVisibility.
        adapter = new MultiTypeAdapter();
        skuAdapter = new DishSkuAdapter();
        adapter.register(DishSkuTO.class, skuAdapter);
        binding.specRv.setAdapter(adapter);

        // The view model's save-enabled state is set from the multi-price flag once, during view
        // setup.
        getViewModel().updateSaveEnabled(OtherPriceManager.INSTANCE.isMultiPriceEnabled());
        bindSwitchListeners();
    }

    private void bindSwitchListeners() {
        // These extra click handlers log the tap; only the multi-spec one goes on to open a page.
        binding.multiSpecSwitch.setExtraClickListener(view -> onMultiSpecExtraClicked(view));
        binding.weighSwitch.setExtraClickListener(view -> onWeightExtraClicked(view));
        binding.dishExtraSwitch.setExtraClickListener(view -> onExtraSwitchClicked(view));

        // The focus listeners only log, and only when the field gains focus.
        binding.descriptionEdit.setOnFocusChangeListener((view, hasFocus) -> trackNameFocus(view, hasFocus));
        binding.detailDescriptionEdit.setOnFocusChangeListener((view, hasFocus) -> trackPriceFocus(view, hasFocus));
        binding.weighSwitch.setOnCheckChangedListener((button, isChecked) -> onSaleModeChanged(button, isChecked));
        binding.multiSpecSwitch.setOnCheckChangedListener((button, isChecked) -> onOtherModeChanged(button, isChecked));
    }

    private void onMultiSpecExtraClicked(View view) {
        DishUpdateLogger.trackMultiSpecClick();
        // Pending bindings run first so that isSwitchOn reflects the switch state just bound,
        // before the spec page decides to open.
        binding.executePendingBindings();
        if (binding.multiSpecSwitch.isSwitchOn()) {
            openDishSpecPage();
        }
    }

    private static void onWeightExtraClicked(View view) {
        DishUpdateLogger.trackWeightClick();
    }

    private static void onExtraSwitchClicked(View view) {
        DishUpdateLogger.trackExtraSwitchClick();
    }

    private static void trackNameFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            DishUpdateLogger.trackDescriptionFocus();
        }
    }

    private static void trackPriceFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            DishUpdateLogger.trackMemoFocus();
        }
    }

    /**
     * Weighing and multi-spec exclude each other. Turning weighing on turns multi-spec off, but
     * turning it off leaves multi-spec as it was.
     */
    private void onSaleModeChanged(CompoundButton button, boolean isChecked) {
        getViewModel().weightEnabled.setValue(isChecked);
        if (isChecked) {
            getViewModel().multiSpecEnabled.setValue(!isChecked);
        }
    }

    /**
     * Mirror of onSaleModeChanged: turning multi-spec on turns weighing off, and turning it off
     * leaves weighing alone.
     */
    private void onOtherModeChanged(CompoundButton button, boolean isChecked) {
        getViewModel().multiSpecEnabled.setValue(isChecked);
        if (isChecked) {
            getViewModel().weightEnabled.setValue(!isChecked);
        }
    }

    private void bindInheritClickListeners() {
        // Each include has two rows: one picks the inherit mode in a wheel dialog, the other opens
        // the value page.
        binding.departmentInclude.departmentLine.setOnClickListener(view -> onDepartmentInheritClicked(view));
        binding.departmentInclude.settingLine.setOnClickListener(view -> onDepartmentFieldClicked(view));
        binding.taxRateInclude.nameView.setOnClickListener(view -> onTaxRateInheritClicked(view));
        binding.taxRateInclude.rateView.setOnClickListener(view -> onTaxRateFieldClicked(view));
    }

    private void onDepartmentInheritClicked(View view) {
        showDepartmentTypeDialog(getViewModel().getDishSpu().getDepartmentInherit());
    }

    private void onDepartmentFieldClicked(View view) {
        openDepartmentPage();
    }

    private void onTaxRateInheritClicked(View view) {
        showTaxRateTypeDialog(getViewModel().getDishSpu().getTaxRateInherit());
    }

    private void onTaxRateFieldClicked(View view) {
        openTaxRatePage();
    }

    /**
     * weightEnabled and multiSpecEnabled each have two observers, so one change runs both handlers
     * registered for it.
     */
    private void observeViewModel() {
        getViewModel().getSwitchState().observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                updatePrintVisibility(show);
            }
        });

        getViewModel().deleteBlocked.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                onRenameFlagChanged(show);
            }
        });

        getViewModel().multiSpecEnabled.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSpecList) {
                onCheckNumFlagChanged(isSpecList);
            }
        });

        // 弹窗
        getViewModel().saveResult.observe(this, new DataObserver<Pair<Integer, String>>() {
            @Override
            public void onChanged(@Nullable Pair<Integer, String> modeAndMsg) {
                showUnsavedChangesDialog(modeAndMsg);
            }
        });

        getViewModel().detailLoading.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // The delete button is shown or hidden by the detailLoading value.
                setRightVisibility(show);
            }
        });

        getViewModel().dishData.observe(this, new DataObserver<DishSpuWrapper>() {
            @Override
            public void onChanged(@Nullable DishSpuWrapper dish) {
                // Every setValue on dishData runs onDishLoaded again. This happens even when the
                // same wrapper object is set again, which the pickers in this class rely on.
                onDishLoaded(dish);
            }
        });

        getViewModel().weightEnabled.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enable) {
                onDecimalSupportChanged(enable);
            }
        });

        getViewModel().printEnabled.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                applyLimitFlag(value);
            }
        });

        getViewModel().weightEnabled.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                applyRetailFlag(value);
            }
        });

        getViewModel().multiSpecEnabled.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                refreshSkuList(value);
            }
        });

        getViewModel().associationNames.observe(this, new DataObserver<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> data) {
                onSuggestionsChanged(data);
            }
        });

        getViewModel().deleteResult.observe(this, new DataObserver<DishDetailMsg>() {
            @Override
            public void onChanged(@Nullable DishDetailMsg msg) {
                showDishDetailDialogFromMsg(msg);
            }
        });

        getViewModel().errorField.observe(this, new DataObserver<String>() {
            @Override
            public void onChanged(@Nullable String target) {
                focusField(target);
            }
        });

        getViewModel().boxChargeType.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                updateSkuSectionVisibility(value);
            }
        });
    }

    private void updatePrintVisibility(Boolean show) {
        // The tax-rate block shows only when the switch state is true; null hides it.
        binding.taxRateInclude.container.setVisibility(NgBoxUtils.booleanOrDefault(show, false) ? View.VISIBLE : View.GONE);
    }

    // 滚动到校验未通过的字段
    private void focusField(String field) {
        switch (field) {
            case "bar_code":
                binding.ngScroll.scrollToView(binding.barcodeEdit);
                break;
            case "tax_rate":
                binding.ngScroll.scrollToView(binding.taxRateInclude.getRoot());
                break;
            case "sale_time":
                binding.ngScroll.scrollToView(binding.effectiveTimeLine);
                break;
            case "member_price":
                binding.ngScroll.scrollToView(binding.memberPriceEdit);
                break;
            case "box":
                binding.ngScroll.scrollToView(binding.boxSelectLine);
                break;
            case "name":
                binding.ngScroll.scrollToView(binding.nameEdit);
                break;
            case "category":
                binding.ngScroll.scrollToView(binding.categoryLine);
                break;
            case "price":
                binding.ngScroll.scrollToView(binding.priceEdit);
                break;
            case "print":
                binding.ngScroll.scrollToView(binding.printLine);
                break;
            case "DeltaAmount":
                binding.ngScroll.scrollToView(binding.deltaAmountEdit);
                break;
            case "min_count":
                binding.ngScroll.scrollToView(binding.minAmountEdit);
                break;
            case "department":
                binding.ngScroll.scrollToView(binding.departmentInclude.getRoot());
                break;
            case "multi_spec":
                binding.ngScroll.scrollToView(binding.multiSpecSwitch);
                break;
            default:
                break;
        }
    }

    /**
     * A null dish is ignored. The SKU list is rebound, and the box checks use the same rule as
     * updateSkuSectionVisibility, with a null charge type counted as false. Then the category and
     * the department and tax rows are refreshed.
     */
    private void onDishLoaded(DishSpuWrapper dish) {
        if (dish == null) {
            return;
        }

        adapter.setItems(dish.getSpu().getSkus());

        boolean flag = NgBoxUtils.booleanOrDefault(getViewModel().boxChargeType.getValue(), false);
        skuAdapter.showCheck = dish.hasAnyUseBox() && !flag;
        binding.specTitleInclude.textView.setVisibility(skuAdapter.showCheck ? View.VISIBLE : View.GONE);

        binding.categoryLine.setText(dish.getCategoryName());
        refreshFieldViews();
        adapter.notifyDataSetChanged();
    }

    private void onRenameFlagChanged(Boolean value) {
        DishSpuTO dish = getViewModel().getDishSpu();

        // A null flag is counted as true, so the rename confirmation shows. Only an explicit false
        // submits at once.
        if (NgBoxUtils.booleanOrDefault(value, true)) {
            confirmRename(dish);

        } else {
            getViewModel().submitDish(dish);
        }
    }

    /**
     * Submission happens only from the confirm button. The dialog shows the new name highlighted
     * under the title, followed by the warning text.
     */
    private void confirmRename(DishSpuTO dish) {
        new RenameConfirmDialog.Builder()
                .setTitle("您即将变更菜品名称为：")
                .setHighlightText(dish.getName())
                .setMessage("变更菜品名称后，可能会影响对应的套餐、优惠活动、菜品券、报表统计等，请确认是否继续修改。")
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    getViewModel().submitDish(dish);
                }).build(getContext()).show();
    }

    /**
     * The pair's first value is the mode code used in onUnsavedChoiceMade, and the second is the
     * message shown. Confirming continues the save; the cancel button is labelled as a return to
     * editing.
     */
    private void showUnsavedChangesDialog(Pair<Integer, String> modeAndMsg) {
        if (modeAndMsg == null) {
            return;
        }

        ConfirmDialog2.builder()
                .setParams(modeAndMsg.second)
                .setCancelText(getString(StringRes3.ng_dish_return_to_edit))
                .setConfirmText(getString(StringRes3.ng_dish_continue_to_save))
                .setConfirmListener(dialog -> onUnsavedChoiceMade(modeAndMsg, dialog))
                .build(getContext())
                .show();
    }

    // 沽清
    public void showDishSelector() {
        DishSaleStatusPromptView dishSaleStatusPromptView = new DishSaleStatusPromptView(requireContext());
        dishSaleStatusPromptView.setListener(new ItemSelectListener<SaleStatus>() {
            @Override
            public void onSelected(ArrayList<SaleStatus> list, Dialog dialog) {
                // Only the first selected status is used. The list must hold at least one entry
                // here.
                SaleStatus saleStatus = list.get(0);
                String sellStatus = saleStatus.getContent();
                dialog.dismiss();
                binding.saleStatusLine.setText(sellStatus);
                DishSpuWrapper wrapper = getViewModel().getDishState();
                wrapper.setSaleStatus(saleStatus.getCode());
                // Setting the same wrapper again notifies the dishData observers, so onDishLoaded
                // re-renders the page with the new status.
                getViewModel().dishData.setValue(wrapper);
            }

            @Override
            public void onCancel() {

            }
        });
        dishSaleStatusPromptView.show();
    }

    /**
     * The check-number mnemonic code is reset to 0 before saving. Mode 1 updates the dish, mode 2
     * saves the spu with the flag true, and any other mode saves it with false.
     */
    private void onUnsavedChoiceMade(Pair modeAndMsg, Dialog dialog) {
        DishSpuTO dish = getViewModel().getDishSpu();
        dish.setCheckNumMnemonicCode(0);

        if ((Integer) modeAndMsg.first == 1) {
            getViewModel().updateDish(dish);
        }

        else {
            getViewModel().saveDishSpu(dish, (Integer) modeAndMsg.first == 2);
        }

        dialog.dismiss();
    }

    private void onCategorySelected(DishCategorySelectFragment3 page, DishCategoryTO item) {
        // The category is loaded by id first, then the picker page is closed.
        getViewModel().loadCategory(item.getCategoryId());
        page.postFinishPage();
    }

    private void onLunchBoxSelected(LunchBoxItem item) {
        getViewModel().updateLunchBox(item);
        binding.boxSelectLine.setText(getViewModel().getDishState().getDefaultBoxName());
    }

    private void onMethodPicked(UpdateMethodTO item) {
        getViewModel().applyUpdateMethod(item);
        // The row text is rebuilt from the state after the view model has applied the method.
        binding.methodLine.setText(getViewModel().getDishState().getMethodStr());
    }

    private void onTagPicked(DishTagTO item) {
        getViewModel().setTag(item);

        // The tag row text is refreshed only while a dish is loaded.
        if (getViewModel().dishData.getValue() != null) {
            binding.tagLine.setText(getViewModel().dishData.getValue().getFirstTagName());
        }
    }

    private void onPrintConfigChanged(List item) {
        getViewModel().setPrintConfig(item);

        if (getViewModel().dishData.getValue() != null) {
            binding.printLine.setText(getViewModel().dishData.getValue().getPrintConfigNames());
        }
    }

    /**
     * dishData is read without a null check. Setting the same wrapper again makes its observers
     * redraw with the new effective time.
     */
    private void applyPickedValue(long value) {
        final DishSpuWrapper wrapper = getViewModel().dishData.getValue();
        wrapper.setEffectiveTime(value);
        getViewModel().dishData.setValue(wrapper);
    }

    /**
     * Redraws the SKU rows. The other-price block shows only when the value is false and
     * multi-price is enabled. Example: a dish switched to multi-spec (true) hides it; a
     * single-spec dish (false) with multi-price off also hides it.
     */
    private void refreshSkuList(Boolean isSpecList) {
        adapter.notifyDataSetChanged();

        if (isSpecList == null || isSpecList
             || !OtherPriceManager.INSTANCE.isMultiPriceEnabled()) {
            binding.otherPriceContainer.setVisibility(View.GONE);
        }
        else {
            binding.otherPriceContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initNameInput() {
        // The soft keyboard is kept hidden when the window opens; it appears only when the user
        // taps a field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding.nameEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty name clears the suggestions. Any other text requests new suggestions
                // for that text.
                if (StringUtils2.isEmpty(s.toString())) {
                    getViewModel().associationNames.setValue(null);
                    return;
                }
                getViewModel().loadAssociations(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first non-empty text seen while the flag is false only sets the flag and
                // skips the letter code update. Example: in edit mode the loaded name keeps the
                // saved letter code, and the user's next edit regenerates it from the name's
                // pinyin initials.
                if (!skipNameWatch && StringUtils2.isNotEmpty(s)) {
                    skipNameWatch = true;
                    return;
                }

                binding.letterCodeEdit.setText(PinyinConverter.Companion.toInitials(s.toString()));
            }
        });

        binding.ngDishAssociation.setOnItemClickCallback(new ItemSelectCallback<String>() {
            @Override
            public void onItemSelected(String item) {
                // Setting the text runs the name watchers again, so suggestions and the letter
                // code follow the picked name. The cursor moves to the end and the keyboard
                // closes.
                binding.nameEdit.setText(item);
                binding.nameEdit.setSelection(item.length());
                NgKeyboardUtils.hideSoftInput(getActivity());
            }
        });

        binding.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearIconVisibility();
            }
        });
    }

    /**
     * The suggestion list shows only when the name field is focused, an activity is attached, the
     * keyboard is showing and the suggestion list is non-empty; otherwise it is hidden. It runs on
     * keyboard, focus and suggestion changes.
     */
    private void updateClearIconVisibility() {
        if (binding.nameEdit.isEditFocused() && getActivity() != null && NgKeyboardUtils.isKeyboardShowing(getActivity())
                && CollectionUtils6.isCollectionNotEmpty(getViewModel().associationNames.getValue())) {

            binding.ngDishAssociation.setVisibility(View.VISIBLE);

        } else {
            binding.ngDishAssociation.setVisibility(View.GONE);
        }
    }

    /**
     * New suggestions are bound first, then visibility is re-evaluated, because an empty list must
     * hide the view.
     */
    private void onSuggestionsChanged(List names) {
        binding.ngDishAssociation.setData(names);
        updateClearIconVisibility();
    }

    private void onSpicyLevelSelected(CommandCallback<StarItem> selection) {
        if (getViewModel().dishData.getValue() != null) {
            // The chosen star value is passed to setSaleType, and the spicy row text is then read
            // back from the wrapper.
            getViewModel().setSaleType(selection.getSelected().getStar());
            binding.spicyLine.setText(getViewModel().dishData.getValue().getSpicyDegreeText());
        }
    }

    public boolean isFeatureUnbound(StoreFeatureSwitch fs) {
        // A feature counts as unbound when the version manager reports no valid URL for it.
        return !VersionManager.getSharedInstance().hasValidUrl(fs);
    }

    /**
     * Whether the picture line shows its low-version tag. The tree names no version switch for the
     * dish picture, so this build shows no tag (this build's choice).
     */
    public boolean isImageLowVersion() {
        return false;
    }

    public void registerFeature(StoreFeatureSwitch fs) {
        VersionManager.getSharedInstance().checkAndNotify(this, fs);
    }

    public boolean isImageChanged() {
        return binding.imageLine.isChanged();
    }

    public void onDishIconClicked() {
        DishUpdateLogger.trackEvent010342();
        // Any non-empty image opens the preview, whether or not the user may edit. Without an
        // image, editing users get the icon picker and others get a no-permission toast.
        final boolean editable = getViewModel().getDishState().canEditImage();
        final String imageUrl = binding.imageLine.getCurrentImageUrl();

        // 不管有无编辑权限, 图片非空即进入查看逻辑
        if (StringUtils2.isNotEmpty(imageUrl)) {
            final boolean multiImage = binding.imageLine.hasMultimedia();
            // The multimedia list is passed only when the image line says it holds multimedia, and
            // null otherwise.
            final ArrayList multimedias = multiImage ? getViewModel().getDishState().getMultimedias() : null;
            // The preview may save an icon only for editable dishes whose current image is not a
            // preset icon.
            final boolean saveIcon = editable && !(binding.imageLine.isPresetIcon());
            final String name = binding.nameEdit.getText();
            DishIconHelper.Companion.getInstance().toPreviewDishIcon(DishUpdateCallback.this, saveIcon, imageUrl, multimedias, name,
                    (status, data) -> onIconPreviewResult(multiImage, status, data));

        } else if (editable) {
            // The event id is picked by mode; with neither mode it stays null.
            String bid = null;
            if (mode == MODE_ADD) {
                bid = "b_eco_uqogfoav_mc";
            } else if (mode == MODE_EDIT) {
                bid = "b_eco_ec1itv84_mc";
            }
            final String name = binding.nameEdit.getText();
            final String cid = getPageCid();
            DishIconHelper.Companion.getInstance().selectDishIcon(DishUpdateCallback.this, name, cid, bid, item -> onImageUploaded(item));

        } else {
            ToastUtils.show(getString(StringRes3.ng_no_permission));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every exit path below ends with traceEnd, including the early returns, so the trace
        // calls always stay paired.
        ActivityResultTracker.traceBegin();
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK and a non-null intent is handled here. Everything
        // else is left to the superclass call above.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                ActivityResultTracker.traceEnd();
                return;
            }
            Uri contentUri = extras.getParcelable("img_uri");
            if (contentUri == null) {
                ActivityResultTracker.traceEnd();
                return;
            }
            if (getContext() != null) {
                // The upload starts only while a context is attached, and the result goes through
                // the same handler as icon selection.
                ImageUploadHelper.INSTANCE.uploadImages(contentUri, item -> onImageUploaded(item), getContext());
            }
        }
        ActivityResultTracker.traceEnd();
    }

    /**
     * The prices are written into the wrapper captured when the page opened. Re-setting dishData
     * notifies its observers, and the summary text goes to both the LiveData and the row.
     */
    private void onOtherPricesChanged(DishSpuWrapper wrapper, ArrayList result) {
        wrapper.setOtherPrices(result);

        getViewModel().dishData.setValue(wrapper);
        getViewModel().otherPriceText.setValue(wrapper.getOtherPricesText());

        binding.otherPriceLine.setText(wrapper.getOtherPricesText());
    }

    private void onDeleteClicked(View view) {
        confirmBatchDelete();
    }

    private void onNoticeButtonClicked(View view) {
        reloadData();
    }

    private void onCheckNumFlagChanged(Boolean isMultiSpec) {
        // When multi-spec is off or null, the other-price summary text is recomputed.
        if (!NgBoxUtils.booleanOrDefault(isMultiSpec, false)) {
            getViewModel().updateOtherPriceText();
        }
    }

    private void onDecimalSupportChanged(Boolean supportDecimal) {
        // The min amount field accepts decimals only while weighing is on; otherwise it takes
        // whole numbers.
        if (NgBoxUtils.booleanOrDefault(supportDecimal, false)) {
            binding.minAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        else {
            binding.minAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void applyLimitFlag(Boolean isPosEnabled) {
        // The printEnabled value, which may be null, is passed straight to the view model.
        getViewModel().onPrintToggled(isPosEnabled);
    }

    private void applyRetailFlag(Boolean isLimitEnabled) {
        // Passes the weighing flag, which may be null, to the view model; this runs alongside
        // onDecimalSupportChanged.
        getViewModel().onWeightToggled(isLimitEnabled);
    }

    /**
     * The box rows follow the switch. Turning it on when the default box count is 0 sets both the
     * model and the count view to DEFAULT_NUM. Example: count 0 becomes 1, while a count of 3 is
     * kept. dishData must be loaded when the switch is turned on.
     */
    private void onLimitSwitchChanged(CompoundButton button, boolean value) {
        binding.boxContainer.setVisibility(value ? View.VISIBLE : View.GONE);
        if (value && getViewModel().dishData.getValue().getDefaultRelationBoxCount() == 0) {
            getViewModel().dishData.getValue().setDefaultRelationBoxCount(DEFAULT_NUM);
            NgSingleLineNumView.setNumber(binding.boxCountLine, DEFAULT_NUM);
        }
    }

    /**
     * A null result is ignored. A non-empty URL becomes the dish image; an empty URL shows the
     * upload-failed toast.
     */
    private void onImageUploaded(ImageBean item) {
        if (item == null) {
            return;
        }

        if (StringUtils2.isNotEmpty(item.url)) {
            getViewModel().setImageUrl(item.url);

        } else {
            showToast(getString(StringRes3.ng_upload_fail));

        }
    }

    private void onIconPreviewResult(boolean multiImage, int status, DishIconPreviewCompleteBean data) {
        // Status 2 carries a single image, status 3 carries a multimedia list, and status 4 clears
        // the image URL, passing along whether multimedia was shown. Any other status is ignored.
        switch (status) {
            case 2:
                onImageUploaded(data.getImageBean());
                break;
            case 3:
                onMultimediaUploaded(data.getMultimedias());
                break;
            case 4:
                getViewModel().updateImageUrl("", multiImage);
                break;
            default:
                break;
        }
    }

    private void onMultimediaUploaded(ArrayList<MultimediaTO> result) {
        // An empty or null list is ignored. Only the first item's URL decides between success and
        // the failure toast.
        if (ListUtils2.isEmpty(result)) {
            return;
        }

        if (StringUtils2.isNotEmpty(result.get(0).getFileUrl())) {
            getViewModel().onMultimediaSelected(result);
        } else {
            showToast(getString(StringRes3.ng_upload_fail));
        }
    }

    @Override
    public void onBarcodeScanned(@NotNull String code) {
        // The scanned code goes into both the state and the field, and focus moves to the inner
        // edit text.
        getViewModel().getDishState().setDefaultBarcode(code);
        binding.barcodeEdit.setText(code);
        binding.barcodeEdit.editText.requestFocus();
    }

    private void openTaxRatePage() {
        Bundle bundle = new Bundle();
        // The current tax-rate uuid is passed so the page can mark it; applyTaxRate handles the
        // pick.
        bundle.putString("tax_rate_uuid", getViewModel().getDishSpu().getTaxRateUuid());
        TaxRateSelectFragment selectFragment = startPage(TaxRateSelectFragment.class, bundle);
        selectFragment.setOnItemSelectedListener(item -> applyTaxRate(item));
    }

    /**
     * Copies rate, uuid, category name and tax-free flag together so the displayed text stays
     * consistent. Returns null because the listener expects a Unit.
     */
    private Unit applyTaxRate(TaxRateTO item) {
        getViewModel().getDishSpu().setTaxRateValue(item.getLatestTaxRate());
        getViewModel().getDishSpu().setTaxRateUuid(item.getTaxRateUuid());
        getViewModel().getDishSpu().setTaxCategoryName(item.getTaxCategoryName());
        getViewModel().getDishSpu().setTaxFree(item.getTaxFree());
        refreshFieldViews();
        return null;
    }

    /**
     * The wheel starts at the index for the current inherit code. Only a selection of exactly one
     * item is applied; anything else just closes the dialog. Cancelling only logs.
     */
    private void showTaxRateTypeDialog(int currentValue) {
        WheelBottomDialog<InheritMode> dialog = new WheelBottomDialog<>(requireContext());
        ItemTableModel tableModel = new ItemTableModel(DishTaxPolicy.Companion.getOptions());
        dialog.setTitle(ResourceUtils.getString(StringRes3.ng_tax_rate_dialog_title));
        dialog.setDataSource(tableModel, false, 0);
        dialog.setSelectedIndex(InheritMode.Companion.getInheritFlag(currentValue));
        dialog.setListener(new ItemSelectListener<InheritMode>() {
            @Override
            public void onSelected(@NonNull ArrayList<InheritMode> items, @NonNull Dialog DialogInterface) {
                if (CollectionUtils2.isEmpty(items) || items.size() != 1) {
                    DialogInterface.dismiss();
                    return;
                }
                InheritMode choice = items.get(0);
                getViewModel().getDishSpu().setTaxRateInherit(choice.getCode());
                refreshFieldViews();
                DialogInterface.dismiss();
            }

            @Override
            public void onCancel() {
                ELog.debug("DishUpdateFragment", "method = 【showTaxRateTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    /**
     * Same flow as the tax-rate dialog, but it writes the department inherit code. A
     * refreshFieldViews call follows each applied choice.
     */
    protected void showDepartmentTypeDialog(int currentValue) {
        WheelBottomDialog<InheritMode> dialog = new WheelBottomDialog<>(requireContext());
        dialog.setTitle(ResourceUtils.getString(StringRes3.ng_department_dialog_title));
        ItemTableModel tableModel = new ItemTableModel(DepartmentFormatter.Companion.getOptions());
        dialog.setDataSource(tableModel, false, 0);
        dialog.setSelectedIndex(InheritMode.Companion.getInheritFlag(currentValue));
        dialog.setListener(new ItemSelectListener<InheritMode>() {
            @Override
            public void onSelected(@NonNull ArrayList<InheritMode> items, @NonNull Dialog DialogInterface) {
                if (ListUtils2.isEmpty(items) || items.size() != 1) {
                    DialogInterface.dismiss();
                    return;
                }
                InheritMode choice = items.get(0);
                getViewModel().getDishSpu().setDepartmentInherit(choice.getCode());
                refreshFieldViews();
                DialogInterface.dismiss();
            }

            @Override
            public void onCancel() {
                ELog.debug("DishUpdateFragment", "method = 【showDepartmentTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    protected void openDepartmentPage() {
        Bundle args = new Bundle();
        // A null department org id is passed as -1. dishData must already be loaded here.
        long deptId = NgBoxUtils.longOrDefault(getViewModel().dishData.getValue().getSpu().getDepartmentOrgId(), -1L);
        args.putLong("department_id", deptId);
        DepartmentTaxRateFragment page = startPage(DepartmentTaxRateFragment.class, args);
        page.setOnDepartmentSelectedListener(item -> applyDepartment(item));
    }

    /**
     * Writes the org id and name, then refreshes the rows. null stands for Unit as the listener
     * expects.
     */
    private Unit applyDepartment(DepartmentTO item) {
        getViewModel().getDishSpu().setDepartmentOrgId(item.getOrgId());
        getViewModel().getDishSpu().setDepartmentName(item.getDepartName());
        refreshFieldViews();
        return null;
    }

    /**
     * Redraws the department and tax-rate rows from the current DishSpuTO and the selected
     * category. Every picker and dialog that changes these fields calls it afterwards.
     */
    protected void refreshFieldViews() {
        DishSpuTO dish = getViewModel().getDishSpu();
        DishCategoryTO category = getViewModel().selectedCategory.getValue();

        // handle 部门设置项 数据
        boolean isInheritDepartment = InheritMode.Companion.isInherited(dish.getDepartmentInherit());

        binding.departmentInclude.setShowDepartment(true);
        NGSingleLineView.setEditable(binding.departmentInclude.settingLine, !isInheritDepartment);

        binding.departmentInclude.departmentLine.setText(DepartmentFormatter.Companion.nameForCode(NgBoxUtils.intOrDefault(dish.getDepartmentInherit(), 0)));
        NGSingleLineView.setNecessary(binding.departmentInclude.settingLine, !isInheritDepartment);
        NGSingleLineView.setHint(binding.departmentInclude.settingLine, isInheritDepartment ? null : "请选择");

        // With inherit off, the dish's own department name shows next to the "请选择" hint. With
        // inherit on, the row shows the category's department name, or empty text when there is no
        // category or no name.
        if (!isInheritDepartment) {
            binding.departmentInclude.settingLine.setText(dish.getDepartmentName());
        } else if (category != null) {
            binding.departmentInclude.settingLine.setText(StringUtils2.isEmpty(category.departmentName) ? "" : category.departmentName);
        } else {
            binding.departmentInclude.settingLine.setText("");
        }

        binding.departmentInclude.departmentLine.setEditAble(dish.hasPermission(DishPermission.DISH_DEPARTMENTINHERIT_PERMISSION.getPermissionName()));
        // With the department-name permission, only the selection marker is set by inherit mode.
        // Without it, the row is made non-editable, because the same permission check returns
        // false.
        if (dish.hasPermission(DishPermission.DISH_DEPARTMENTNAME_PERMISSION.getPermissionName())) {
            binding.departmentInclude.setHasSelection(isInheritDepartment);
        } else {
            binding.departmentInclude.settingLine.setEditAble(dish.hasPermission(DishPermission.DISH_DEPARTMENTNAME_PERMISSION.getPermissionName()));
        }

        // 更新税率相关控件状态
        boolean isInheritTax = InheritMode.Companion.isInherited(dish.getTaxRateInherit());
        // An inherited tax rate hides the rate row and its divider. The tip line is hidden in
        // every case.
        binding.taxRateInclude.topDivider.setVisibility(isInheritTax ? View.GONE : View.VISIBLE);
        binding.taxRateInclude.rateView.setVisibility(isInheritTax ? View.GONE : View.VISIBLE);
        binding.taxRateInclude.tipLine.setVisibility(View.GONE);

        // 更新税率控件显示文案
        int taxInheritCode = NgBoxUtils.intOrDefault(dish.getTaxRateInherit(), 0);
        binding.taxRateInclude.nameView.setText(DishTaxPolicy.Companion.nameForCode(taxInheritCode));
        // The label combines the tax-free flag, the rate value and the category name.
        String taxRateDisplay = TaxRateTO.Companion.formatLabel(dish.getTaxFree(), dish.getTaxRateValue(), dish.getTaxCategoryName());
        binding.taxRateInclude.rateView.setText(taxRateDisplay);

        // 控制项标识(字段：tax_rate_inherit)
        binding.taxRateInclude.nameView.setEditAble(dish.hasPermission(DishPermission.DISH_TAXRATEINHERIT_PERMISSION.getPermissionName()));
        // 控制项标识(字段：tax_rate_value)
        binding.taxRateInclude.rateView.setEditAble(dish.hasPermission(DishPermission.DISH_TAXRATEVALUE_PERMISSION.getPermissionName()));
    }

    private void onSideHeaderChanged(FakeHeaderVO vo) {
        getViewModel().applySideConfig(vo);
        binding.sideDishLine.setText(getViewModel().getDishState().getSideSpuNames());
    }

    private void onStatisticTagsChanged(List result) {
        if (getViewModel().dishData.getValue() != null) {
            getViewModel().setStatisticTags2(result);
            binding.statisticTagLine.setText(getViewModel().dishData.getValue().getStatisticTagNames());
        }
    }

    private void onUnitPicked(DishUnitTO item) {
        getViewModel().setUnit(item);

        if (getViewModel().dishData.getValue() != null) {
            binding.unitLineTop.setText(getViewModel().dishData.getValue().getUnitName());
            binding.unitLine.setText(getViewModel().dishData.getValue().getUnitName());
        }
    }

    private void checkSaleTimeOnline(DishSpuTO dish, ObservableEmitter<Boolean> emitter) throws Exception {
        // The dialog shows only when saleType is 0 and the dish's sale status is 3; otherwise the
        // step emits true and completes at once. A null sale status would throw when it is
        // unboxed.
        if (getViewModel().saleType == 0 && dish.getSaleStatus().intValue() == 3) {
            final ConfirmDialog2 confirmDialog = ConfirmDialog2.builder()
                    .setParams(ResourceUtils.getString(StringRes3.ng_dish_add_change_sale_on_time_tip))
                    .setCancelText(ResourceUtils.getString(StringRes3.ng_cancel))
                    .setConfirmText(ResourceUtils.getString(StringRes3.ng_confirm))
                    .setConfirmListener(dialog -> onSaleTimeDialogConfirmed(emitter, dialog))
                    .build(getActivity());
            // Any dismissal completes the emitter. After a cancel that completion, with nothing
            // emitted, ends the chain.
            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onSaleTimeDialogDismissed(emitter, dialog);
                }
            });
            confirmDialog.show();

        } else {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }

    private static void onSaleTimeDialogDismissed(ObservableEmitter<Boolean> emitter, DialogInterface dialog) {
        emitter.onComplete();
    }

    /**
     * true is emitted before the dismiss, so the value reaches the next flatMap before the dismiss
     * listener completes the emitter.
     */
    private static void onSaleTimeDialogConfirmed(ObservableEmitter<Boolean> emitter, Dialog dialog) {
        emitter.onNext(true);
        dialog.dismiss();
    }

    // 检查名称
    private void checkNameUnchanged(DishSpuTO dish, ObservableEmitter<Boolean> emitter) throws Exception {
        // The name is compared with the view model's dishName. Only an equal name lets the chain
        // continue to the hide check.
        if (StringUtils2.equals(getViewModel().dishName, dish.getName())) {
            emitter.onNext(true);
            emitter.onComplete();
        }

        else {
            getViewModel().checkOrderData();
            emitter.onComplete();
        }
    }

    private ObservableSource<Boolean> createNameCheck(DishSpuTO dish, Boolean aBoolean) throws Exception {
        // The incoming value is not used; subscribing runs the name check.
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
                checkNameUnchanged(dish, emitter);
            }
        });
    }

    // 检查是否可能隐藏
    private void checkCanHideDish(ObservableEmitter<Boolean> emitter) throws Exception {
        // A dish displayed for ordering passes at once. A dish that is not displayed, or not
        // loaded, needs the hide confirmation first.
        if (getViewModel().dishData.getValue() != null && getViewModel().dishData.getValue().isDiancanDisplayed()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }

        final ConfirmDialog2 confirmDialog = ConfirmDialog2.builder()
                .setParams("隐藏菜品可能会导致相关套餐被隐藏，确定要隐藏吗？")
                .setCancelText(getString(StringRes3.ng_dish_cancel))
                .setConfirmText(getString(StringRes3.ng_dish_confirm))
                .setConfirmListener(dialog -> onHideDialogConfirmed(emitter, dialog))
                .build(getActivity());
        // Dismissal completes the emitter; after a confirm, true has already been emitted by then.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onHideDialogDismissed(emitter, dialog);
            }
        });
        confirmDialog.show();
    }

    private static void onHideDialogDismissed(ObservableEmitter<Boolean> emitter, DialogInterface dialog) {
        emitter.onComplete();
    }

    private static void onHideDialogConfirmed(ObservableEmitter<Boolean> emitter, Dialog dialog) {
        emitter.onNext(true);
        dialog.dismiss();
    }

    private ObservableSource<Boolean> createHideCheck(Boolean aBoolean) throws Exception {
        // The upstream value is ignored; each subscription runs the hide check once.
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
                checkCanHideDish(emitter);
            }
        });
    }

    private void saveDishAfterCheck(DishSpuTO dish, Object result) throws Exception {
        getViewModel().submitDish(dish);
    }

    /**
     * Converts the dish's side spus into the DishSideTO list the sides page expects. Null numeric
     * fields become 0, and a null or empty source gives an empty list.
     */
    private ArrayList<DishSideTO> buildSideList() {
        ArrayList<DishSideTO> result = new ArrayList<>();
        List<PoiSideSpuTO> spus = getViewModel().getDishSpu().getSideSpus();

        if (!CollectionUtils6.isCollectionEmpty(spus)) {
            for (PoiSideSpuTO spu : spus) {
                DishSideTO side = new DishSideTO();
                side.setId(NgBoxUtils.longOrDefault(spu.getId(), 0L));
                side.setName(spu.getName());
                side.setGroupId(NgBoxUtils.longOrDefault(spu.getGroupId(), 0L));
                side.setGroupName(spu.getGroupName());
                side.setPrice(NgBoxUtils.longOrDefault(spu.getPrice(), 0L));
                side.setOrgType(NgBoxUtils.intOrDefault(spu.getPublishType(), 0));
                side.setRefGoodsCount(NgBoxUtils.intOrDefault(spu.getAssociatedSpuCount(), 0));
                result.add(side);
            }
        }

        return result;
    }

    /**
     * Default box count filled in when the use-box switch turns on over a count of 0.
     */
    private static final int DEFAULT_NUM = 1;
    private static final int MODE_ADD = 0;
    private static final int MODE_EDIT = 1;

    /**
     * Stays MODE_ADD until readArguments finds a non-zero spuId.
     */
    private int mode = MODE_ADD;
    private boolean isWeight;
    private long spuId;
    private long categoryId;
    /**
     * Read and set by the name watcher: true means each name change regenerates the letter code.
     */
    private boolean skipNameWatch;
    private DishSkuAdapter skuAdapter;
    private MultiTypeAdapter adapter;
    private DishAddFragmentBinding binding;
    /**
     * Created on first use by showPickerDialog and reused afterwards.
     */
    private TimePicker pickerDialog;
}

/*
 * Runs a dish form that either creates a dish (spu id 0) or edits an existing one, using a
 * data-binding layout backed by DishUpdateViewModel. View-model LiveData such as dish data, switch
 * states, name suggestions, warnings and scroll targets is observed and copied back onto the
 * views. Pickers for category, unit, tag, print, method, sides, specs, tax rate and department
 * open as child pages. Their callbacks write the result into the view model's spu or form data and
 * then refresh the matching line. Saving first passes guardAction, which checks input errors and
 * field control, and then a chain of confirmation dialogs before the view model saves. The
 * switches backing firstSwitchChecked and secondSwitchChecked are kept mutually exclusive and
 * drive the spec, min-count and tip views.
 */
package com.sankuai.ngboss.mainfeature.dish.update;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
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

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.common.select.SelectFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum;
import com.sankuai.ngboss.mainfeature.dish.batch.view.DepartmentSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.FakeHeaderVO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSideSpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibCategoryFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibDishBoxFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibMethodFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibPrintFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibSideFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibStatisticTagFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibTagFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibUnitFragment;
import com.sankuai.ngboss.mainfeature.dish.update.spec.DishSpecUpdateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseUpdateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.view.TaxRateSelectFragment;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import unnamed.DishStatusDialog;
import unnamed.SkuItemDelegate;
import unnamed.StepEmitter;
import unnamed.ToastHelper;
import unnamed.DishDetailDialog;
import unnamed.SkuFeatureSwitch;
import unnamed.Observer2;
import unnamed.RenameConfirmDialog;
import unnamed.LoadingIndicator;
import unnamed.DishFormData;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.CollectionHelper;
import unnamed.ItemClickCallback;
import unnamed.SpicySelectListener;
import unnamed.SpicyItem;
import unnamed.NoResult;
import unnamed.SelectDialog;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ViewUtils2;
import unnamed.DialogBuilder;
import unnamed.ResultAction;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.SelectCallback;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.SelectData;
import unnamed.TaxRateInheritFormatter;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import unnamed.MnemonicCodeHelper;
import unnamed.FragmentDishUpdateBinding;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DepartmentInheritFormatter;
import unnamed.InheritOptionAdapter;
import unnamed.NumberPickerDialog;
import unnamed.VersionManager;

/**
 * Most screen state lives in the view model; the fields below hold view helpers and the values
 * parsed from the fragment arguments.
 */
public class DishUpdateFragment extends BaseUpdateFragment<DishUpdateViewModel> {

    /**
     * Set in onInitBusinessView before any listener or observer is attached, so every later method
     * assumes it is non-null.
     */
    private FragmentDishUpdateBinding binding;
    // 0: 新建菜品，1: 编辑菜品
    private int editMode = 0;
    /**
     * Registered with skuDelegate for DishSkuTO rows in initView; onDishChanged refills it from
     * the spu's skus each time dish data is published.
     */
    private MultiTypeAdapter skuAdapter;
    /**
     * Its visible flag is recomputed in onDishChanged and updateSkuAreaVisibility from the dish's
     * sku-area flag and skuAreaHidden; the sku header title follows the same flag.
     */
    private SkuItemDelegate skuDelegate;
    /**
     * Created lazily on the first openTimePicker call and reused afterwards, so the value-selected
     * listener is attached only once.
     */
    private NumberPickerDialog numberPicker;

    /**
     * Parsed from the "spuId" string argument, 0 when absent or unparsable; a non-zero value
     * switches editMode to 1 and is the id that loadData passes to loadDish.
     */
    private long spuId;
    /**
     * Read from the "KEY_WEIGHT" argument with default false; handed to the binding and to
     * initNewDish when creating a dish.
     */
    private boolean isWeight;
    /**
     * Parsed from the "categoryId" string argument with default 0 in initData.
     */
    private long categoryId;
    /**
     * Lets the name watcher ignore one text change. initData sets it to true when creating, so
     * every name edit regenerates the mnemonic code. When editing it stays false until the first
     * non-empty name arrives (the loaded name); that change is skipped so the stored mnemonic code
     * is not overwritten.
     */
    private boolean skipFirstTextChange;

    @NonNull
    @Override
    protected DishUpdateViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so getViewModel
        // returns the same instance for the fragment's lifetime.
        return ViewModelProviders.of(this).get(DishUpdateViewModel.class);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container; the root is returned to the base class at
        // the end of this method.
        binding = FragmentDishUpdateBinding.inflate(inflater, container, false);
        binding.bindOwner(this);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        showStatus(3);
        // Order matters. initView creates skuAdapter and skuDelegate, which the dishData observers
        // registered in observeData use. initData sets editMode and spuId, which loadData reads to
        // choose between initNewDish and loadDish.
        initView();
        observeData();
        initData();
        loadData();
        return binding.getRoot();
    }

    @Override
    protected String getPageCid() {
        // Returns the page id used for reporting, with one id for create mode and another for edit
        // mode; openIconPicker also passes it when selecting an icon.
        if (editMode == 0) {
            return "c_eco_ng010109";
        }
        return "c_eco_ng010122";
    }

    /**
     * Wires the name field. Each text change queries name suggestions and, subject to
     * skipFirstTextChange, rewrites the mnemonic code from the name. Tapping a suggestion fills
     * the field, and focus changes re-evaluate whether the suggestion list is shown.
     */
    private void setupNameInput() {
        // 菜品名称
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding.nameInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // An empty name clears the suggestion LiveData instead of searching; through
                // updateSuggestions this also hides the list.
                if (StringUtils.isEmpty(text.toString())) {
                    getViewModel().nameSuggestions.setValue(null);
                    return;
                }
                // 菜品名称模糊
                getViewModel().searchNames(text.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first non-empty change while the flag is false is swallowed, and an
                // empty text does not use up the skip. Example in edit mode: the loaded name
                // "Rice" arrives, the flag flips to true and the mnemonic field keeps its loaded
                // value; editing to "Rice2" then regenerates the code.
                if (skipFirstTextChange == false && StringUtils.isNotEmpty(s)) {
                    skipFirstTextChange = true;
                    return;
                }
                // The mnemonic field is overwritten on every later name change, so a hand-edited
                // mnemonic code is replaced by the next name edit.
                binding.mnemonicCodeInput.setText(MnemonicCodeHelper.INSTANCE.toCode(s.toString()));
            }
        });
        // 菜品名称模糊建议
        binding.nameSuggestionList.setOnItemClickCallback(new ItemClickCallback<String>() {
            @Override
            public void onItemClick(String item) {
                // 填入输入框
                binding.nameInput.setText(item);
                // Puts the caret after the inserted suggestion so further typing appends to it.
                binding.nameInput.setSelection(item.length());
                // 关闭键盘
                NgKeyboardUtils.hideKeyboard(getActivity());
            }
        });
        // 菜品名称获焦后弹出建议
        binding.nameInput.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus changes only re-run the visibility check; the list appears only if
                // suggestions already exist and the keyboard is up.
                updateSuggestionVisibility();
            }
        });
    }

    /**
     * Reads the arguments and sets up mode-dependent UI. With no arguments it returns immediately,
     * which leaves editMode at 0 and the name-field listeners unattached.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;

        spuId = NumberUtils.parseLong(bundle.getString("spuId"), 0L);
        categoryId = NumberUtils.parseLong(bundle.getString("categoryId"), 0L);
        // The mode comes from the spu id alone: "spuId" missing or "0" gives 0 (create), and "123"
        // gives 1 (edit).
        editMode = spuId != 0 ? 1 : 0;
        isWeight = bundle.getBoolean("KEY_WEIGHT", false);
        binding.setIsWeight(isWeight);
        // Exactly one of the two action bars is visible: the edit bar in mode 1 and the add bar in
        // mode 0.
        binding.editActionBar.setVisibility(editMode == 1 ? View.VISIBLE : View.GONE);
        binding.addActionBar.setVisibility(editMode == 0 ? View.VISIBLE : View.GONE);

        if (editMode == 0) {
            // A new dish has no loaded name to protect, so the skip is disabled from the start and
            // the first typed name already produces a mnemonic code.
            skipFirstTextChange = true;
            setTitle(getString(R.string.ng_dish_add_title));
        } else {
            setTitle(getString(R.string.ng_dish_edit_title));
        }
        // Runs after skipFirstTextChange has its final value for this mode; the watcher reads the
        // field each time it fires.
        setupNameInput();

        // Reports the page view, flagged as create or edit.
        DishUpdateReporter.reportPageView(editMode == 0);
    }

    /**
     * Sets input limits, key listeners and the sku list. It must run before observeData, because
     * the dish observers use skuAdapter and skuDelegate.
     */
    private void initView() {
        setRightText(getString(R.string.ng_dish_delete));
        // The delete action starts hidden; the deleteVisible observer shows it later.
        setRightVisibility(false);

        // Shared two-decimal configuration for price, member price and extra price, with at most
        // two decimal digits and a maximum of 999999.99.
        NgPriceUtils.FilterConfig delimit2 = new NgPriceUtils.FilterConfig();
        delimit2.setDecimalDigits(2);
        delimit2.setMaxValue(999999.99);
        // 菜品价格
        binding.priceInput.setFilters(delimit2);

        // 会员价
        binding.memberPriceInput.setFilters(delimit2);

        binding.extraPriceInput.setFilters(delimit2);

        // Decimal keyboards on the price fields match the two-decimal filter; the filter sets the
        // digit limits and the keyboard only offers the decimal point.
        binding.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.memberPriceInput.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);

        binding.extraPriceInput.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Quantity uses an integer keyboard, and the watcher below prevents a bare zero.
        binding.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.quantityInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is cleared to empty, so zero cannot be typed as a quantity. "05" is
                // not equal to "0" and stays as typed.
                if (StringUtils.isEqual(s, "0")) {
                    binding.quantityInput.setText("");
                }
            }
        });

        // The delta amount is whole numbers only, up to 9999.
        NgPriceUtils.FilterConfig delimit0 = new NgPriceUtils.FilterConfig();
        delimit0.setDecimalDigits(0);
        delimit0.setMaxValue(9999.0);
        binding.deltaAmountInput.setFilters(delimit0);
        binding.deltaAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 菜品起卖量
        NgPriceUtils.FilterConfig delimit3 = new NgPriceUtils.FilterConfig();
        // The min count allows three decimals up to 9999.999. updateMemberPriceInput later
        // switches this field between decimal and integer keyboards depending on
        // firstSwitchChecked.
        delimit3.setDecimalDigits(3);
        delimit3.setMaxValue(9999.999);
        binding.minCountInput.setFilters(delimit3);
        binding.minCountInput.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The brief is capped at 100 characters and the detail at 400, each with a visible
        // counter.
        ViewUtils2.setMaxLength(binding.briefInput, 100);
        ViewUtils2.attachCounter(binding.briefInput);
        ViewUtils2.setMaxLength(binding.detailInput, 400);
        ViewUtils2.attachCounter(binding.detailInput);
        // The number code accepts digits only, both from the key listener and the numeric input
        // type.
        binding.numberCodeInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        binding.numberCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The mnemonic code accepts only ASCII letters and digits, and AllCaps upper-cases
        // letters, so typing "gbr1" ends up as "GBR1".
        binding.mnemonicCodeInput.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        binding.mnemonicCodeInput.setFilters(new InputFilter.AllCaps());
        // Same character set and upper-casing as the mnemonic code. Scanned codes bypass this
        // listener because onBarCodeScanned sets the text directly.
        binding.barCodeLine.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        binding.barCodeLine.setFilters(new InputFilter.AllCaps());

        // The notice button re-runs loadData; the right action is the delete flow guarded by
        // permission.
        setNoticeButtonListener(this::onNoticeClick);
        setRightClickListener(this::onRightClick);

        // Toggles the count row and makes sure a count of at least 1 exists when turned on.
        binding.countSwitch.setOnCheckChangedListener((compoundButton, isChecked) -> onCountSwitchChanged(compoundButton, isChecked));

        //****************DishSku********************
        binding.skuList.setLayoutManager(new LinearLayoutManager(getContext()));
        // One row type (DishSkuTO) is rendered by skuDelegate; rows are supplied later by
        // onDishChanged.
        skuAdapter = new MultiTypeAdapter();
        skuDelegate = new SkuItemDelegate();
        skuAdapter.register(DishSkuTO.class, skuDelegate);
        binding.skuList.setAdapter(skuAdapter);
        // Passes the global sku feature switch to the view model; updateSkuVisibility reads the
        // same switch when showing the spec tip.
        getViewModel().setSkuFeatureEnabled(SkuFeatureSwitch.INSTANCE.isEnabled());
        //****************end********************
        bindClickListener();
    }

    /**
     * Shows the count row while checked. Turning it on when the count is 0 sets 1 in both the form
     * data and the number view, so 0 becomes 1 while an existing 5 is kept. It reads dishData
     * directly, so dish data must already be loaded.
     */
    private void onCountSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        binding.countLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked && getViewModel().dishData.getValue().getCount() == 0) {
            getViewModel().dishData.getValue().setCount(1);
            NgSingleLineNumView.setNumber(binding.countNumView, 1);
        }
    }

    /**
     * The extra click listeners mostly just report clicks; only the second switch line also opens
     * the spec page. Check-change listeners feed the view-model switch LiveData. The department
     * and tax layouts each have an inherit line, which opens a mode dialog, and a value line,
     * which opens a selection page.
     */
    private void bindClickListener() {
        binding.secondSwitchLine.setExtraClickListener(v -> onSecondSwitchClick());
        binding.firstSwitchLine.setExtraClickListener(v -> DishUpdateReporter.reportFirstSwitchClick());
        binding.thirdSwitchLine.setExtraClickListener(v -> DishUpdateReporter.reportThirdSwitchClick());
        binding.briefInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) DishUpdateReporter.reportBriefFocus();
        });
        binding.detailInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) DishUpdateReporter.reportDetailFocus();
        });
        binding.firstSwitchLine.setOnCheckChangedListener((compoundButton, isChecked) -> onFirstSwitchChanged(compoundButton, isChecked));
        binding.secondSwitchLine.setOnCheckChangedListener((compoundButton, isChecked) -> onSecondSwitchChanged(compoundButton, isChecked));
        binding.departmentLayout.inheritLine.setOnClickListener(view -> onDepartmentTypeClick());
        binding.departmentLayout.valueLine.setOnClickListener(view -> onDepartmentClick());
        binding.taxRateLayout.inheritLine.setOnClickListener(view -> onTaxTypeClick());
        binding.taxRateLayout.valueLine.setOnClickListener(view -> onTaxRateClick());

    }

    /**
     * Bindings are refreshed first so the checked state read next is current. The spec page opens
     * only when the switch is already on, never when it is being turned off.
     */
    private void onSecondSwitchClick() {
        DishUpdateReporter.reportSecondSwitchClick();
        binding.refreshViews();
        // 开关已打开时进入规格编辑页
        if (binding.secondSwitchLine.isChecked()) {
            openDishSpec();
        }
    }

    private void onDepartmentTypeClick() {
        // The dialog preselects the spu's current department inherit mode.
        showDepartmentTypeDialog(getViewModel().getSpu().getDepartmentInherit());
    }

    private void onDepartmentClick() {
        openDepartmentSelect();
    }

    private void onTaxRateClick() {
        openTaxRateSelect();
    }

    private void onTaxTypeClick() {
        // The dialog preselects the spu's current tax-rate inherit mode.
        showTaxRateTypeDialog(getViewModel().getSpu().getTaxRateInherit());
    }

    /**
     * The tax tip is shown only for true; a false or null flag hides it.
     */
    private void updateDishFieldVisibility(Boolean isUsed) {
        if (NumberUtils.toBoolean(isUsed, false)) {
            binding.taxRateLayout.tipView.setVisibility(View.VISIBLE);
        } else {
            binding.taxRateLayout.tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the two switches exclusive. Checking this one forces firstSwitchChecked to false,
     * while unchecking it leaves the other as it is. Example: first on, second turned on gives
     * first off; second then turned off leaves both off.
     */
    private void onSecondSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        getViewModel().secondSwitchChecked.setValue(isChecked);
        if (isChecked) {
            getViewModel().firstSwitchChecked.setValue(!isChecked);
        }
    }

    /**
     * Mirror of onSecondSwitchChanged: checking this one forces secondSwitchChecked to false, and
     * unchecking changes nothing else.
     */
    private void onFirstSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        getViewModel().firstSwitchChecked.setValue(isChecked);
        if (isChecked) {
            getViewModel().secondSwitchChecked.setValue(!isChecked);
        }
    }

    /**
     * Layout-bound save-draft action; after the guard it ends in commit(false).
     */
    public void onSaveDraftClick() {
        if (!guardAction(SAVE)) {
            return;
        }

        saveDishDraft();
    }

    /**
     * Layout-bound save action; the spu is read before the guard and handed to the confirmation
     * chain in saveDish.
     */
    public void onSaveClick() {
        DishSpuTO spu = getViewModel().getSpu();
        if (!guardAction(UPDATE)) {
            return;
        }

        saveDish(spu);
    }

    /**
     * Layout-bound submit action; after the guard it ends in commit(true).
     */
    public void onSubmitClick() {
        DishSpuTO spu = getViewModel().getSpu();
        if (!guardAction(COMPLETE)) {
            return;
        }

        submitDish();
    }

    /**
     * Returns false when the view model reports input errors or checkFieldControl returns false,
     * and true otherwise. The callback given to checkFieldControl runs the action that matches
     * operateType: SAVE saves a draft, COMPLETE submits, and any other code calls saveDish with
     * the spu read here. This lets checkFieldControl run the same action itself.
     */
    private boolean guardAction(int operateType) {
        DishSpuTO spu = getViewModel().getSpu();

        if (getViewModel().hasInputError()) {
            return false;
        }

        boolean allowed = checkFieldControl(getViewModel().getDish().getFieldControls(), new ResultAction<NoResult>() {
            @Override
            public NoResult invoke() {
                if (operateType == SAVE) {
                    saveDishDraft();
                } else if (operateType == COMPLETE) {
                    submitDish();
                } else {
                    saveDish(spu);
                }
                return null;
            }
        });

        if (!allowed) {
            return false;
        }

        return true;
    }

    @SuppressLint("CheckResult")
    private void saveDish(DishSpuTO spu) {
        // Three steps, each an Observable that either emits once to continue or completes without
        // emitting to stop: the sale-time confirmation, the name check and the hide confirmation.
        // The subscriber saves only when all three have emitted.
        Observable.create(emitter -> {
            // For pageType 0 with sale status 3 the user must confirm. Confirm emits and then
            // dismisses. The dismiss listener completes, so cancelling completes without a value
            // and stops the chain. Emitting before dismissing ensures the value goes out before
            // the completion.
            if (getViewModel().pageType == 0 && spu.getSaleStatus() == 3) {
                DialogBuilder dialogBuilder = DialogBuilder
                        .builder()
                        .title(ResourceUtils.getString(R.string.ng_dish_add_change_sale_on_time_tip))
                        .cancelText(ResourceUtils.getString(R.string.ng_cancel))
                        .confirmText(ResourceUtils.getString(R.string.ng_confirm))
                        .onConfirm(dialog -> {
                            emitter.onNext(true);
                            dialog.dismiss();
                        }).build(getActivity());
                dialogBuilder.setOnDismissListener(dialog -> emitter.onComplete());
                dialogBuilder.show();
            } else {
                // Without the sale-time condition the step continues at once.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).flatMap(v -> Observable.create(emitter -> checkNameDuplicate(spu, emitter)))
                .flatMap(v -> Observable.create(emitter -> checkHideDish(emitter))).subscribe(value -> {
            // Reached only after every step emitted. When the name changed, checkNameDuplicate
            // completes without emitting, so the save happens through the nameCheckResult observer
            // instead.
            getViewModel().saveDish(spu);
        });
    }

    private void submitDish() {
        // The boolean tells commit to submit (true) rather than save a draft (false).
        getViewModel().commit(true);
    }

    private void saveDishDraft() {
        getViewModel().commit(false);
    }

    private void onRightClick(View view) {
        // Without this permission a tap does nothing; with it, a confirmation dialog is shown and
        // confirming runs deleteDish.
        if (!PermissionManager.getInstance().hasPermission(10030)) {
            return;
        }
        DialogBuilder.builder()
                .title(ResourceUtils.getString(R.string.ng_dish_batch_delete_tip))
                .cancelText(ResourceUtils.getString(R.string.ng_cancel_text))
                .confirmText(ResourceUtils.getString(R.string.ng_confirm_text))
                .onCancel(dialog -> dialog.dismiss())
                .onConfirm(this::deleteDish).build(getContext()).show();
    }

    /**
     * Loads lookup data (units, tags, tax rates, configs) and then either creates an empty dish or
     * loads the one for spuId. The notice button also calls it to reload everything.
     */
    private void loadData() {
        getViewModel().loadUnits();
        getViewModel().loadTags();
        getViewModel().loadTaxRates();
        getViewModel().loadConfigs(Arrays.asList(1713));

        if (editMode == 0) {
            getViewModel().initNewDish(isWeight);
        } else if (editMode == 1) {
            getViewModel().loadDish(spuId);
        }
    }

    private void observeData() {
        // Every observer uses this fragment as lifecycle owner. firstSwitchChecked and
        // secondSwitchChecked each have two separate observers registered below.
        getViewModel().getTaxTipVisible().observe(this, this::updateDishFieldVisibility);

        // The name-check result drives the save after a name change; see onDeleteFlagChanged.
        getViewModel().nameCheckResult.observe(this, this::onDeleteFlagChanged);
        getViewModel().secondSwitchChecked.observe(this, this::handleStatusChange);
        getViewModel().saveWarning.observe(this, this::showWarningDialog);
        getViewModel().deleteVisible.observe(this, this::setRightVisibility);
        getViewModel().dishData.observe(this, this::onDishChanged);
        getViewModel().firstSwitchChecked.observe(this, this::updateMemberPriceInput);
        getViewModel().publishFlag.observe(this, (this::onPublishFlagChanged));
        getViewModel().firstSwitchChecked.observe(this, this::onShowFlagChanged);
        getViewModel().secondSwitchChecked.observe(this, this::updateSkuVisibility);
        getViewModel().nameSuggestions.observe(this, this::updateSuggestions);

        getViewModel().detailMsg.observe(this, this::showDetailMsg);
        getViewModel().scrollTarget.observe(this, this::scrollToField);
        getViewModel().skuAreaHidden.observe(this, this::updateSkuAreaVisibility);
    }

    /**
     * A null message is ignored. Each section line is blank when its text is empty and otherwise
     * gets a label prefix. The combo, banquet and goods texts are expected to be non-null.
     */
    private void showDetailMsg(DishDetailMsg msg) {
        if (msg == null) {
            return;
        }
        new DishDetailDialog.Builder()
                .title(msg.getBriefMsg())
                .comboText(msg.getCombo().isEmpty() ? "" : "涉及套餐：" + msg.getCombo())
                .banquetText(msg.getBanquet().isEmpty() ? "" : "涉及宴会套餐：" + msg.getBanquet())
                .goodsText(!msg.getGoods().isEmpty() ? "当前菜品：" + msg.getGoods() : "")
                .buttonText(ResourceUtils.getString(R.string.ng_i_know))
                .onButtonClick(dialog -> dialog.dismiss())
                .build(getContext())
                .show();
    }

    /**
     * The sku area shows only when it is not hidden for inherit and the dish allows it, and
     * missing dish data counts as allowing. Example: hidden=false and dish visible gives shown;
     * hidden=true gives hidden either way. A null flag leaves views untouched.
     */
    private void updateSkuAreaVisibility(Boolean notVisibleForInherit) {
        if (notVisibleForInherit == null) {
            return;
        }

        boolean visibleForDish = getViewModel().dishData.getValue() == null ? true : getViewModel().dishData.getValue().isSkuAreaVisible();
        skuDelegate.visible = !notVisibleForInherit && visibleForDish;
        binding.skuHeader.titleView.setVisibility(skuDelegate.visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps field keys from the view model to views to scroll to; unknown keys do nothing.
     * Department and tax rate scroll to their layout roots.
     */
    private void scrollToField(String field) {
        switch (field) {
            case "name":
                binding.scrollView.scrollToView(binding.nameInput);
                break;
            case "min_count":
                binding.scrollView.scrollToView(binding.minCountInput);
                break;
            case "category":
                binding.scrollView.scrollToView(binding.categoryLine);
                break;
            case "box":
                binding.scrollView.scrollToView(binding.lunchBoxLine);
                break;
            case "print":
                binding.scrollView.scrollToView(binding.printLine);
                break;
            case "bar_code":
                binding.scrollView.scrollToView(binding.barCodeLine);
                break;
            case "price":
                binding.scrollView.scrollToView(binding.priceInput);
                break;
            case "member_price":
                binding.scrollView.scrollToView(binding.memberPriceInput);
                break;
            case "department":
                binding.scrollView.scrollToView(binding.departmentLayout.getRoot());
                break;
            case "tax_rate":
                binding.scrollView.scrollToView(binding.taxRateLayout.getRoot());
                break;
            case "sale_time":
                binding.scrollView.scrollToView(binding.saleTimeLine);
                break;
            case "multi_spec":
                binding.scrollView.scrollToView(binding.multiSpecLine);
                break;
            case "DeltaAmount":
                binding.scrollView.scrollToView(binding.deltaAmountInput);
                break;
        }
    }


    private void updateSuggestions(List<String> suggestions) {
        // Stores the list first so updateSuggestionVisibility sees the new suggestions.
        binding.nameSuggestionList.setData(suggestions);
        updateSuggestionVisibility();
    }

    /**
     * The list shows only when all four hold: the name field has focus, the activity is attached,
     * the keyboard is shown and there is at least one suggestion. If any one fails, the list is
     * hidden.
     */
    private void updateSuggestionVisibility() {
        if (binding.nameInput.hasInputFocus() &&
                getActivity() != null &&
                NgKeyboardUtils.isKeyboardShown(getActivity()) &&
                CollectionUtils2.isNotEmpty(getViewModel().nameSuggestions.getValue())) {
            binding.nameSuggestionList.setVisibility(View.VISIBLE);
        } else {
            binding.nameSuggestionList.setVisibility(View.GONE);
        }
    }

    /**
     * The keyboard height is not used; keyboard changes only re-run the visibility check. The
     * listener is registered in onFragmentAdd.
     */
    private void onKeyboardChanged(int height) {
        updateSuggestionVisibility();
    }

    private void onPublishFlagChanged(Boolean isPublished) {
        // Forwards the published flag to the view model without touching views.
        getViewModel().applyPublishFlag(isPublished);
    }

    /**
     * Re-renders on every dish-data publish and ignores null. Here a null skuAreaHidden counts as
     * false, while updateSkuAreaVisibility returns early on null. notifyDataSetChanged runs last
     * so rows redraw with both the new items and the new visible flag.
     */
    private void onDishChanged(DishFormData dish) {
        if (dish == null) return;

        skuAdapter.setItems(dish.getSpu().getSkus());
        boolean notVisibleForInherit = NumberUtils.toBoolean(getViewModel().skuAreaHidden.getValue(), false);
        skuDelegate.visible = dish.isSkuAreaVisible() && !notVisibleForInherit;
        binding.skuHeader.titleView.setVisibility(skuDelegate.visible ? View.VISIBLE : View.GONE);
        binding.categoryLine.setText(dish.getCategoryName());
        refreshInheritViews();
        skuAdapter.notifyDataSetChanged();
    }

    /**
     * Syncs the department and tax-rate views with the spu's inherit modes and permissions. It is
     * called after every inherit-mode or value change, and on each dish-data publish.
     */
    protected void refreshInheritViews() {
        DishSpuTO spuTO = getViewModel().getSpu();
        DishCategoryTO classify = getViewModel().category.getValue();
        // When the department inherits from the base, the value line is neither editable nor
        // selectable and has no hint. Its text comes from the category's departmentName, or ""
        // when the category or name is absent. Otherwise it shows the spu's own department name
        // with a hint.
        boolean isYyd = InheritEnum.Companion.isInheritBase(spuTO.getDepartmentInherit());
        binding.departmentLayout.setInheritVisible(true);
        NGSingleLineView.setEditable(binding.departmentLayout.valueLine, !isYyd);
        binding.departmentLayout.inheritLine.setText(DepartmentInheritFormatter.INSTANCE.getName(NumberUtils.toInt(spuTO.getDepartmentInherit(), 0)));
        NGSingleLineView.setSelectable(binding.departmentLayout.valueLine, !isYyd);
        NGSingleLineView.setHint(binding.departmentLayout.valueLine, isYyd ? null : "请选择");
        if (!isYyd) {
            binding.departmentLayout.valueLine.setText(spuTO.getDepartmentName());
        } else {
            if (classify != null) {
                binding.departmentLayout.valueLine.setText(StringUtils.isEmpty(classify.departmentName) ? "" : classify.departmentName);
            } else {
                binding.departmentLayout.valueLine.setText("");
            }
        }
        // The inherit line is editable only with the inherit permission. With the name permission
        // the layout is told whether it inherits from the base; without it the value line is made
        // non-editable, because the same permission check returns false there.
        binding.departmentLayout.inheritLine.setEditAble(spuTO.hasPermission(DishPermissionEnum.DISH_DEPARTMENTINHERIT_PERMISSION.getKey()));
        if (spuTO.hasPermission(DishPermissionEnum.DISH_DEPARTMENTNAME_PERMISSION.getKey())) {
            binding.departmentLayout.setInheritBase(isYyd);
        } else {
            binding.departmentLayout.valueLine.setEditAble(spuTO.hasPermission(DishPermissionEnum.DISH_DEPARTMENTNAME_PERMISSION.getKey()));
        }
        // When the tax rate inherits from the base, the value line and its divider are hidden. The
        // description line is always hidden. The value text is still formatted from the tax-free
        // flag, rate and category name either way.
        boolean isTaxYyd = InheritEnum.Companion.isInheritBase(spuTO.getTaxRateInherit());
        binding.taxRateLayout.valueDivider.setVisibility(isTaxYyd ? View.GONE : View.VISIBLE);
        binding.taxRateLayout.valueLine.setVisibility(isTaxYyd ? View.GONE : View.VISIBLE);
        binding.taxRateLayout.descLine.setVisibility(View.GONE);
        binding.taxRateLayout.inheritLine.setText(TaxRateInheritFormatter.INSTANCE.getName(NumberUtils.toInt(spuTO.getTaxRateInherit(), 0)));
        binding.taxRateLayout.valueLine.setText(TaxRateTO.Companion.formatTaxRate(spuTO.getTaxFree(), spuTO.getTaxRateValue(), spuTO.getTaxCategoryName()));
        binding.taxRateLayout.inheritLine.setEditAble(spuTO.hasPermission(DishPermissionEnum.DISH_TAXRATEINHERIT_PERMISSION.getKey()));
        binding.taxRateLayout.valueLine.setEditAble(spuTO.hasPermission(DishPermissionEnum.DISH_TAXRATEVALUE_PERMISSION.getKey()));
    }

    /**
     * Single-select dialog for the department inherit mode, with the current mode preselected
     * through inheritFlag. Any result other than exactly one item just closes the dialog.
     * Otherwise the chosen type is stored in the spu and the views are refreshed.
     */
    protected void showDepartmentTypeDialog(int inheritEnum) {
        SelectDialog<InheritEnum> dialog = new SelectDialog<>(requireContext());
        InheritOptionAdapter adapter = new InheritOptionAdapter(
                DepartmentInheritFormatter.INSTANCE.getOptions()
        );
        dialog.setDialogTitle(ResourceUtils.getString(R.string.ng_department_dialog_title));
        dialog.setOptions(adapter, false, 0);
        dialog.setSelected(InheritEnum.Companion.inheritFlag(inheritEnum));
        dialog.setCallback(new SelectCallback<InheritEnum>() {
            @Override
            public void onSelected(@NonNull ArrayList<InheritEnum> item, @NonNull Dialog dialog) {
                if (CollectionHelper.isEmpty(item) || item.size() != 1) {
                    dialog.dismiss();
                    return;
                }
                getViewModel().getSpu().setDepartmentInherit(item.get(0).getType());
                refreshInheritViews();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                ELog.info("DishUpdateFragment", "method = 【showDepartmentTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    /**
     * Same flow as showDepartmentTypeDialog, but for the tax-rate inherit mode with the tax option
     * list and title.
     */
    private void showTaxRateTypeDialog(int inheritEnum) {
        SelectDialog<InheritEnum> dialog = new SelectDialog<>(requireContext());
        InheritOptionAdapter adapter = new InheritOptionAdapter(
                TaxRateInheritFormatter.INSTANCE.getOptions()
        );
        dialog.setDialogTitle(ResourceUtils.getString(R.string.ng_tax_rate_dialog_title));
        dialog.setOptions(adapter, false, 0);
        dialog.setSelected(InheritEnum.Companion.inheritFlag(inheritEnum));
        dialog.setCallback(new SelectCallback<InheritEnum>() {
            @Override
            public void onSelected(@NonNull ArrayList<InheritEnum> item, @NonNull Dialog dialog) {
                if (ListUtils.isEmpty(item) || item.size() != 1) {
                    dialog.dismiss();
                    return;
                }
                getViewModel().getSpu().setTaxRateInherit(item.get(0).getType());
                refreshInheritViews();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                ELog.info("DishUpdateFragment", "method = 【showTaxRateTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    protected void openDepartmentSelect() {
        Bundle bundle = new Bundle();
        // Passes the current department org id, or -1 when there is none. It reads dishData
        // directly, so dish data must be loaded.
        bundle.putLong("department_id", NumberUtils.toLong(getViewModel().dishData.getValue().getSpu().getDepartmentOrgId(), -1L));
        DepartmentSelectFragment sf = startPage(DepartmentSelectFragment.class, bundle);
        // The picked id and name are written together, then the views are refreshed. The listener
        // must return a value, and null is returned.
        sf.setDepartmentSelectListener(departmentTO -> {
            getViewModel().getSpu().setDepartmentOrgId(departmentTO.getOrgId());
            getViewModel().getSpu().setDepartmentName(departmentTO.getDepartName());
            refreshInheritViews();
            return null;
        });
    }

    private void openTaxRateSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("tax_rate_uuid", getViewModel().getSpu().getTaxRateUuid());
        TaxRateSelectFragment sf = startPage(TaxRateSelectFragment.class, bundle);
        // Rate, uuid, category name and tax-free flag are written together so the formatted line
        // in refreshInheritViews stays consistent.
        sf.setOnSelectListener(tax -> {
            getViewModel().getSpu().setTaxRateValue(tax.getLatestTaxRate());
            getViewModel().getSpu().setTaxRateUuid(tax.getTaxRateUuid());
            getViewModel().getSpu().setTaxCategoryName(tax.getTaxCategoryName());
            getViewModel().getSpu().setTaxFree(tax.getTaxFree());
            refreshInheritViews();
            return null;
        });
    }

    private void onNoticeClick(View view) {
        // Retrying from the notice button reloads lookup data and the dish itself.
        loadData();
    }

    /**
     * Returns true when the version manager reports the feature as unsupported, so true means the
     * feature is locked.
     */
    public boolean checkVersionFeature(VersionEnum feature) {
        return !VersionManager.getInstance().isSupported(feature);
    }

    /**
     * Returns nothing; it shows the upgrade dialog for the given feature.
     */
    public void isVersionLocked(VersionEnum feature) {
        VersionManager.getInstance().showUpgradeDialog(this, feature);
    }

    public boolean isIconUploading() {
        // True while the icon view is still uploading an image.
        return binding.iconView.isUploading();
    }

    /**
     * Shows the new name highlighted and warns about related effects. Confirming dismisses the
     * dialog and saves through confirmRenameSave.
     */
    private void confirmRenameDish(DishSpuTO spuTO) {
        new RenameConfirmDialog.Builder()
                .title("您即将变更菜品名称为：")
                .highlightText(spuTO.getName())
                .content("变更菜品名称后，可能会影响对应的套餐、优惠活动、菜品券、报表统计等，请确认是否继续修改。")
                .onConfirm(dialog -> confirmRenameSave(spuTO, dialog))
                .build(getContext())
                .show();
    }

    /**
     * Observer for nameCheckResult, which fires after checkName. True, or null through the true
     * fallback, asks for rename confirmation first; false saves straight away.
     */
    private void onDeleteFlagChanged(Boolean isDelete) {
        DishSpuTO spuTO = getViewModel().getSpu();
        if (NumberUtils.toBoolean(isDelete, true)) {
            confirmRenameDish(spuTO);
        } else {
            getViewModel().saveDish(spuTO);
        }
    }

    /**
     * Observer on secondSwitchChecked: false or null clears the specs in the view model, and true
     * keeps them.
     */
    private void handleStatusChange(Boolean isSoldOut) {
        if (!NumberUtils.toBoolean(isSoldOut, false)) {
            getViewModel().clearSpecs();
        }
    }

    /**
     * The dialog is dismissed before saving, so it closes even while the save is running.
     */
    private void confirmRenameSave(DishSpuTO spuTO, Dialog dialog) {
        dialog.dismiss();
        getViewModel().saveDish(spuTO);
    }

    /**
     * A null pair is ignored. The title comes from the second element. Cancelling returns to
     * editing without saving, and confirming re-saves through saveWithWarning.
     */
    private void showWarningDialog(Pair<Integer, String> typeAndTitle) {
        if (typeAndTitle == null) {
            return;
        }

        DialogBuilder.builder()
                .title(typeAndTitle.second)
                .cancelText(getString(R.string.ng_dish_return_to_edit))
                .confirmText(getString(R.string.ng_dish_continue_to_save))
                .onConfirm(dialog -> {
                    saveWithWarning(typeAndTitle, dialog);
                }).build(getContext()).show();
    }

    /**
     * Sets checkNumMnemonicCode to 0 before re-saving. A type of 1 uses confirmSave; any other
     * type uses confirmSaveWithFlag, with the flag true only for 2. Example: 2 passes true and 3
     * passes false.
     */
    private void saveWithWarning(Pair<Integer, String> typeAndTitle, Dialog dialog) {
        DishSpuTO spuTO = getViewModel().getSpu();
        spuTO.setCheckNumMnemonicCode(0);
        if (typeAndTitle.first == 1) {
            getViewModel().confirmSave(spuTO);
        } else {
            boolean isClassChanged = typeAndTitle.first == 2;
            getViewModel().confirmSaveWithFlag(spuTO, isClassChanged);
        }
        dialog.dismiss();
    }

    /**
     * Changes the min-count field's keyboard, not the member price: decimal while the first switch
     * is true, and integer for false or null.
     */
    private void updateMemberPriceInput(Boolean addSwitch) {
        if (NumberUtils.toBoolean(addSwitch, false)) {
            binding.minCountInput.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            binding.minCountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void onShowFlagChanged(Boolean isShow) {
        // Lets the view model apply the first switch value; null is passed through unchanged.
        getViewModel().applyFirstSwitch(isShow);
    }

    /**
     * Redraws sku rows on every change. The spec tip shows only when the value is explicitly false
     * and the sku feature is enabled; null or true hides it.
     */
    private void updateSkuVisibility(Boolean isSaleOut) {
        skuAdapter.notifyDataSetChanged();
        if (isSaleOut != null && !isSaleOut && SkuFeatureSwitch.INSTANCE.isEnabled()) {
            binding.specTipView.setVisibility(View.VISIBLE);
        } else {
            binding.specTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Expands only when the section is currently GONE, so GONE becomes VISIBLE with the "hide"
     * label. Any other state, including INVISIBLE, collapses it to GONE.
     */
    public void toggleMoreInfo() {
        boolean isExpand = binding.moreInfoLayout.getVisibility() == View.GONE;
        binding.moreInfoLayout.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        binding.moreInfoToggle.setText(isExpand ? R.string.ng_dish_hide_more_info : R.string.ng_dish_show_more_info);
        DishUpdateReporter.reportMoreInfo(isExpand);
    }

    /**
     * Sends the method settings, the method list and three permission flags that decide what the
     * method page may edit. show_prompt is true only when field control exists and its type equals
     * 2. The callback updates the view model and refreshes the method line.
     */
    public void openMethod() {
        DishUpdateReporter.reportMethodClick();
        Bundle bundle = new Bundle();
        DishFormData dishTO = getViewModel().getDish();
        bundle.putBoolean("method_multi", dishTO.isMethodMulti());
        bundle.putBoolean("method_required", dishTO.isMethodRequired());
        bundle.putParcelableArrayList("method_list", dishTO.getMethods());
        bundle.putBoolean("is_weight", dishTO.isWeight());
        DishSpuTO spuTO = getViewModel().getSpu();
        bundle.putBoolean("is_method_multi_editable", spuTO.hasPermission(DishPermissionEnum.DISH_METHOD_PERMISSION.getKey()));
        bundle.putBoolean("is_method_required_editable", spuTO.hasPermission(DishPermissionEnum.DISH_METHODREQUIRED_PERMISSION.getKey()));
        // 无法编辑不能删除或者添加
        bundle.putBoolean("can_add_and_delete", spuTO.hasPermission(DishPermissionEnum.DISH_METHODS_PERMISSION.getKey()));

        if (spuTO.getFieldControl() != null) {
            bundle.putBoolean("show_prompt", NumberUtils.isEqual(spuTO.getFieldControl().getControlType(), 2));
        } else {
            bundle.putBoolean("show_prompt", false);
        }

        LibMethodFragment mf = startPage(LibMethodFragment.class, bundle);
        mf.setCallback(updateMethodSpuTO -> {
            getViewModel().updateMethod(updateMethodSpuTO);
            binding.methodLine.setText(getViewModel().getDish().getMethodText());
        });
    }

    /**
     * Editability comes from the print-config permission, and the current list is passed through a
     * setter rather than the bundle. The callback refreshes the line only while dish data exists.
     */
    public void openPrint() {

        DishUpdateReporter.reportPrintClick();
        DishFormData dishTo = getViewModel().getDish();
        Bundle bundle = new Bundle();
        bundle.putBoolean("control_editable", dishTo.hasPermission(DishPermissionEnum.DISH_PRINTCONFIGIDS_PERMISSION.getKey()));
        LibPrintFragment pf = startPage(LibPrintFragment.class, bundle);
        pf.setPrintList(dishTo.getPrints());
        pf.setCallback(printTOS -> {
            getViewModel().updatePrints(printTOS);
            if (getViewModel().dishData.getValue() != null) {
                binding.printLine.setText(getViewModel().dishData.getValue().getPrintText());
            }
        });
    }

    /**
     * Passes the current name and is_box_show, which is true unless skuAreaHidden is true (null
     * counts as shown). Results go to onSideSelected, and a cancel restores the default switch
     * states.
     */
    public void openDishSpec() {
        DishUpdateReporter.reportSpecClick();
        String currentDishName = binding.nameInput.getText();
        Bundle bundle = new Bundle();
        bundle.putString("CURRENT_DISH_NAME", currentDishName);
        boolean isDelete = NumberUtils.toBoolean(getViewModel().skuAreaHidden.getValue(), false);
        bundle.putBoolean("is_box_show", !isDelete);
        DishSpecUpdateFragment sf = startPage(DishSpecUpdateFragment.class, bundle);
        sf.setSpecs(getViewModel().getSpecs());
        sf.setResultCallback(this::onSideSelected);
        sf.setCancelCallback(this::setDefaultSwitches);
    }

    /**
     * Sends side count settings, permission flags and the current sides, converted by
     * buildSideList. show_prompt follows the same field-control rule as openMethod.
     */
    public void openSide() {
        DishUpdateReporter.reportSideClick();
        Bundle bundle = new Bundle();
        DishFormData spuTO = getViewModel().getDish();
        bundle.putInt("side_count_config", spuTO.getSideCountConfig());
        bundle.putInt("side_max_count", spuTO.getSideMaxCount());
        DishSpuTO dishSpuTO = getViewModel().getSpu();
        bundle.putBoolean("is_side_count_config_editable", dishSpuTO.hasPermission(DishPermissionEnum.DISH_SIDESPUCOUNTCONFIG_PERMISSION.getKey()));
        bundle.putBoolean("is_side_max_count_editable", dishSpuTO.hasPermission(DishPermissionEnum.DISH_MAXSIDESPUCOUNT_PERMISSION.getKey()));
        // 无法编辑不能删除或者添加
        bundle.putBoolean("can_add_and_delete", dishSpuTO.hasPermission(DishPermissionEnum.DISH_SIDESPUS_PERMISSION.getKey()));
        if (dishSpuTO.getFieldControl() != null) {
            bundle.putBoolean("show_prompt", NumberUtils.isEqual(dishSpuTO.getFieldControl().getControlType(), 2));
        } else {
            bundle.putBoolean("show_prompt", false);
        }
        bundle.putSerializable("selected_sides", buildSideList());
        LibSideFragment sf = startPage(LibSideFragment.class, bundle);
        sf.setCallback(result -> {
            updateSide(result);
        });
    }

    /**
     * Converts the spu's side entries into DishSideTO rows, and returns an empty list for null or
     * empty input. Missing numbers default to 0, so a side with a null price becomes 0.
     */
    private ArrayList<DishSideTO> buildSideList() {
        ArrayList<DishSideTO> dishes = new ArrayList<>();
        List<PoiSideSpuTO> sides = getViewModel().getSpu().getSideSpus();
        if (CollectionUtils2.isEmpty(sides)) return dishes;

        for (PoiSideSpuTO spu : sides) {
            DishSideTO dish = new DishSideTO();
            dish.setId(NumberUtils.toLong(spu.getId(), 0L));
            dish.setName(spu.getName());
            dish.setGroupId(NumberUtils.toLong(spu.getGroupId(), 0L));
            dish.setGroupName(spu.getGroupName());
            dish.setPrice(NumberUtils.toLong(spu.getPrice(), 0L));
            dish.setOrgType(NumberUtils.toInt(spu.getPublishType(), 0));
            dish.setRefGoodsCount(NumberUtils.toInt(spu.getAssociatedSpuCount(), 0));
            dishes.add(dish);
        }
        return dishes;
    }

    public void openCategory() {
        DishUpdateReporter.reportCategoryClick();
        // The category page gets no bundle; the current category id is given through a setter.
        // Picking sets the category in the view model and closes the picker.
        LibCategoryFragment cf = startPage(LibCategoryFragment.class, null);
        cf.setCategoryId(getViewModel().getDish().getCategoryId());
        cf.setCallback(result -> {
            getViewModel().setCategory(result.getCategoryId());
            cf.postFinishPage();
        });
    }

    public void openLunchBox() {
        DishUpdateReporter.reportBoxClick();
        // The current lunch box is identified by name; after a pick, the line shows the name read
        // back from the form data.
        LibDishBoxFragment bf = startPage(LibDishBoxFragment.class, null);
        bf.setSelectedBox(getViewModel().getDish().getLunchBoxName());
        bf.setCallback(lunchBoxItem -> {
            getViewModel().setLunchBox(lunchBoxItem);
            binding.lunchBoxLine.setText(getViewModel().getDish().getLunchBoxName());
        });
    }

    /**
     * Reuses one picker dialog and shows it at the form's current time value; dishData must be
     * loaded.
     */
    public void openTimePicker() {
        if (numberPicker == null) {
            numberPicker = new NumberPickerDialog(getActivity());
            numberPicker.setOnValueSelected(value -> onTimeSelected(value));
        }
        numberPicker.showWithValue(getViewModel().dishData.getValue().getTimeValue());
    }

    /**
     * Mutates the current form data and republishes the same instance, which makes LiveData notify
     * the observers again.
     */
    private void onTimeSelected(long value) {
        DishFormData dish = getViewModel().dishData.getValue();
        dish.setTimeValue(value);
        getViewModel().dishData.setValue(dish);
    }

    /**
     * Only the first selected status is used. The line text and the form status are updated and
     * the form data is republished. Cancel does nothing.
     */
    public void openStatusDialog() {
        DishStatusDialog statusDialog = new DishStatusDialog(requireContext());
        statusDialog.setCallback(new SelectCallback<DishStatusType>() {
            @Override
            public void onSelected(ArrayList<DishStatusType> list, Dialog dialog) {
                DishStatusType type = list.get(0);
                String content = type.getContent();
                dialog.dismiss();
                binding.statusLine.setText(content);
                DishFormData dish = getViewModel().getDish();
                dish.setStatus(type.getStatus());
                getViewModel().dishData.setValue(dish);
            }

            @Override
            public void onCancel() {
            }
        });
        statusDialog.show();
    }

    public void openTag() {
        DishUpdateReporter.reportTagClick();
        LibTagFragment tf = startPage(LibTagFragment.class, null);
        // Only the first existing tag is preselected; tags after it are not passed to the picker.
        List<DishTagTO> selectedTags = getViewModel().getSpu().getTags();
        if (!CollectionUtils2.isEmpty(selectedTags)) {
            tf.setSelectedTag(selectedTags.get(0));
        }
        tf.setListener(result -> {
            updateTag(result);
        });
    }

    private void updateTag(DishTagTO tagTO) {
        // The view model is updated first, so the line shows text from the updated form data; it
        // is skipped when no dish data exists.
        getViewModel().updateTag(tagTO);
        if (getViewModel().dishData.getValue() != null) {
            binding.tagLine.setText(getViewModel().dishData.getValue().getTagText());
        }
    }

    public void openStatisticTag() {
        LibStatisticTagFragment stf = startPage(LibStatisticTagFragment.class, null);
        List<DishTagTO> statisticTags = getViewModel().getSpu().getStatisticTags();
        // A null tag list is not passed, so the page opens with nothing selected.
        if (statisticTags != null) {
            stf.setSelectedTags(statisticTags);
        }
        stf.setCallback(result -> {
            updateStatisticTags(result);
        });
    }

    private void updateStatisticTags(List tags) {
        // Without dish data the update is skipped entirely, including the view-model call.
        if (getViewModel().dishData.getValue() != null) {
            getViewModel().updateStatisticTags(tags);
            binding.statisticTagLine.setText(getViewModel().dishData.getValue().getStatisticTagText());
        }
    }

    public void openSpicy() {
        DishUpdateReporter.reportSpicyClick();
        // Returns before opening the page when no dish data exists.
        DishFormData dish = getViewModel().dishData.getValue();
        if (dish == null) return;
        SelectFragment sf = startPage(SelectFragment.class, null);
        SelectData<SpicyItem> spicyData = new SelectData<>();
        List<SpicyItem> spicyItems = new ArrayList<>();
        // 0~5辣
        for (int i = 0; i <= 5; i++) {
            SpicyItem item = new SpicyItem(i);
            spicyItems.add(item);
        }
        spicyData.setItems(spicyItems);
        spicyData.setSelected(new SpicyItem(dish.getSpicyDegree()));

        sf.setSelectData(spicyData, getString(R.string.ng_dish_select_spicy_degree));
        sf.setListener(new SpicySelectListener(this, spicyData));
    }

    /**
     * Static bridge that lets code outside this class, given the fragment and the shared
     * SelectData, reach the private onSpicyChosen.
     */
    public static void handleSpicyChoice(
            DishUpdateFragment dishUpdateFragment,
            SelectData<SpicyItem> spicyData
    ) {
        dishUpdateFragment.onSpicyChosen(spicyData);
    }

    /**
     * Reads the choice from the shared SelectData, stores the degree and refreshes the spicy line;
     * it is ignored when no dish data exists.
     */
    private void onSpicyChosen(SelectData<SpicyItem> spicyData) {
        if (getViewModel().dishData.getValue() == null) {
            return;
        }
        getViewModel().setSpicyDegree(spicyData.getSelected().getDegree());
        binding.spicyLine.setText(getViewModel().dishData.getValue().getSpicyText());
    }

    public void openUnit() {
        DishUpdateReporter.reportUnitClick();
        LibUnitFragment uf = startPage(LibUnitFragment.class, null);
        DishSpuTO dishTO = getViewModel().getSpu();
        // The current unit is rebuilt from the spu's id and name so the page can preselect it.
        DishUnitTO unit = new DishUnitTO();
        unit.setId(dishTO.getUnitId());
        unit.setName(dishTO.getUnitName());
        uf.setSelectedUnit(unit);
        uf.setListener(result -> {
            updateUnit(result);
        });
    }

    private void updateUnit(DishUnitTO unitTO) {
        // The unit line and the sku unit line both show the same unit name after the update.
        getViewModel().updateUnit(unitTO);
        if (getViewModel().dishData.getValue() != null) {
            binding.unitLine.setText(getViewModel().dishData.getValue().getUnitName());
            binding.skuUnitLine.setText(getViewModel().dishData.getValue().getUnitName());
        }
    }

    /**
     * A null result is ignored, an empty URL shows the upload-failure toast, and otherwise the URL
     * becomes the main image.
     */
    private void applyImage(ImageBean imageBean) {
        if (imageBean == null) {
            return;
        }

        if (StringUtils.isNotEmpty(imageBean.url)) {
            getViewModel().setMainImage(imageBean.url);
        } else {
            showToast(getString(R.string.ng_upload_fail));
        }
    }

    /**
     * A null or empty list is ignored. Only the first item's URL is checked, so a list whose first
     * item has a URL is accepted as a whole.
     */
    private void applyMultimedia(ArrayList<MultimediaTO> multimedias) {
        if (CollectionHelper.isEmpty(multimedias)) {
            return;
        }

        if (StringUtils.isNotEmpty(multimedias.get(0).getFileUrl())) {
            getViewModel().setMultimedias(multimedias);
        } else {
            showToast(getString(R.string.ng_upload_fail));
        }
    }

    /**
     * Receives the spec list from the spec page. A null or empty list is ignored, so the existing
     * specs remain.
     */
    private void onSideSelected(List specs) {
        if (CollectionUtils2.isEmpty(specs)) return;
        getViewModel().updateSpecs(specs);
    }

    /**
     * Runs when the spec page is cancelled. It leaves the second switch on, since that page opens
     * only while it is checked, and keeps the first switch off.
     */
    private void setDefaultSwitches() {
        getViewModel().firstSwitchChecked.setValue(false);
        getViewModel().secondSwitchChecked.setValue(true);
    }

    private void updateSide(FakeHeaderVO header) {
        // The side line text is read back from the form data after the view model applies the new
        // sides.
        getViewModel().updateSides(header);
        binding.sideLine.setText(getViewModel().getDish().getSideText());
    }

    public void openOtherPrice() {
        // The price list goes into the bundle only when non-empty. Editability comes from the
        // first sku's permission, so the dish needs at least one sku. Source 3 is sent with the
        // request.
        DishFormData dishTO = getViewModel().dishData.getValue();
        Bundle bundle = new Bundle();
        ArrayList<OtherPriceItemVO> otherPriceList = dishTO.getOtherPrices();
        if (!CollectionUtils2.isEmpty(otherPriceList)) {
            bundle.putSerializable("PRICE_KEY", otherPriceList);
        }
        boolean controlEditable = dishTO.getSkus().get(0).hasPermission(DishPermissionEnum.DISH_GOODSPRICELIST_PERMISSION.getKey());
        bundle.putBoolean("control_editable", controlEditable);
        bundle.putInt("SOURCE", 3);
        OtherPriceFragment of = startPage(OtherPriceFragment.class, bundle);

        of.setPriceCallback(otherPrices -> {
            applyOtherPrices(dishTO, otherPrices);
        });
    }

    /**
     * Writes into the form instance read when the page was opened, then republishes it and updates
     * both the text LiveData and the line.
     */
    private void applyOtherPrices(DishFormData dishTO, ArrayList<OtherPriceItemVO> otherPrices) {
        dishTO.setOtherPrices(otherPrices);
        getViewModel().dishData.setValue(dishTO);
        getViewModel().otherPriceText.setValue(dishTO.getOtherPriceText());
        binding.otherPriceLine.setText(dishTO.getOtherPriceText());
    }

    /**
     * Takes one of three paths. With an existing icon it opens a preview, where adding is allowed
     * only with permission and an unlocked icon, and the multimedia list is passed only for
     * multimedia icons. Without an icon but with permission it selects a new icon. Otherwise it
     * shows a no-permission toast.
     */
    public void openIconPicker() {
        DishUpdateReporter.reportIconClick();
        boolean hasPermission = getViewModel().getDish().canEditIcon();
        String iconUrl = binding.iconView.getCurrentImageUrl();
        if (StringUtils.isNotEmpty(iconUrl)) {
            boolean isMultiMedia = binding.iconView.isMultimedia();
            ArrayList<MultimediaTO> multimedias =
                    isMultiMedia ? getViewModel().getDish().getMultimedias() : null;

            // 展现主图/详情图
            boolean addEnable = hasPermission && !binding.iconView.isLocked();
            DishIconHelper.Companion.getInstance().toPreviewDishIcon(this, addEnable, iconUrl, multimedias, binding.nameInput.getText(), (type, completeBean) -> {
                handleIconPreview(isMultiMedia, type, completeBean);
            });
        } else if (hasPermission) {
            // The click id depends on the mode and stays null for any mode other than 0 or 1.
            String cid = null;
            if (editMode == 0) {
                cid = "b_eco_uqogfoav_mc";
            } else if (editMode == 1) {
                cid = "b_eco_ec1itv84_mc";
            }
            DishIconHelper.Companion.getInstance().selectDishIcon(this, binding.nameInput.getText(), getPageCid(), cid, bean -> applyImage(bean));
        } else {
            ToastHelper.INSTANCE.show(getString(R.string.ng_no_permission));
        }
    }

    // 预览返回类型：2 主图结果，3 多媒体结果，4 清空主图
    private void handleIconPreview(boolean isMultiMedia, int type, DishIconPreviewCompleteBean completeBean) {
        switch (type) {
            case 2:
                applyImage(completeBean.getImageBean());
                break;
            case 4:
                getViewModel().updateMainImage("", isMultiMedia);
                break;
            case 3:
                applyMultimedia(completeBean.getMultimedias());
                break;
        }
    }

    @Override
    public void onBarCodeScanned(@NotNull String barCode) {
        // Scanned codes bypass the key listener. The form and the field are both updated, and
        // focus moves to the field.
        getViewModel().getDish().setBarCode(barCode);
        binding.barCodeLine.setText(barCode);
        binding.barCodeLine.editText.requestFocus();
    }

    /**
     * Handles only request 1 with result -1 (Activity.RESULT_OK) and non-null data.
     * LoadingIndicator.begin is matched by an end on every early return and at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoadingIndicator.begin();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1 && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                LoadingIndicator.end();
                return;
            }
            Uri imageUri = (Uri) extras.getParcelable("img_uri");
            if (imageUri == null) {
                LoadingIndicator.end();
                return;
            }
            // Uploads only while attached to a context; the upload result goes through applyImage
            // like picked icons.
            if (getContext() != null) {
                ImageUploader.INSTANCE.upload(imageUri, bean -> applyImage(bean), getContext());
            }
        }
        LoadingIndicator.end();
    }

    @Override
    public void onFragmentAdd() {
        // Registered here and unregistered in onFragmentRemove, so the two must stay paired.
        NgKeyboardUtils.registerKeyboardListener(requireActivity(), height -> onKeyboardChanged(height));
        // Shows or hides the field-control prompt. Its action hides the field display through
        // setDishFieldVisibility(false).
        getViewModel().fieldPromptVisible.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), visible, new ResultAction<NoResult>() {
                    @Override
                    public NoResult invoke() {
                        setDishFieldVisibility(false);
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public void onFragmentRemove() {
        NgKeyboardUtils.unregisterKeyboardListener(requireActivity());
    }

    /**
     * If the name equals originalName, the chain continues. Otherwise it starts the view-model
     * name check and completes without emitting, which ends this chain. The save then continues in
     * onDeleteFlagChanged.
     */
    private void checkNameDuplicate(DishSpuTO spuTO, StepEmitter emitter) throws Exception {
        boolean notModifyName = StringUtils.isEqual(getViewModel().originalName, spuTO.getName());
        // 名称未修改时直接继续
        if (notModifyName) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        getViewModel().checkName();
        emitter.onComplete();
    }

    /**
     * A displayed dish continues at once. Missing dish data or a hidden dish asks for confirmation
     * first. Cancelling dismisses the dialog, which completes without a value and stops the save.
     */
    private void checkHideDish(StepEmitter emitter) throws Exception {
        if (getViewModel().dishData.getValue() != null &&
                getViewModel().dishData.getValue().isDisplayed()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        DialogBuilder dialogBuilder = DialogBuilder
                .builder()
                .title("隐藏菜品可能会导致相关套餐被隐藏，确定要隐藏吗？")
                .cancelText(getString(R.string.ng_dish_cancel))
                .confirmText(getString(R.string.ng_dish_confirm))
                .onConfirm(dialog -> {
                    emitter.onNext(true);
                    dialog.dismiss();
                }).build(getActivity());
        dialogBuilder.setOnDismissListener(dialog -> emitter.onComplete());
        dialogBuilder.show();
    }

    private void deleteDish(Dialog dialog) {
        // The confirmation dialog is dismissed before the view model deletes the dish.
        dialog.dismiss();
        getViewModel().deleteDish();
    }

    /**
     * Operation codes for guardAction. Only SAVE and COMPLETE are compared there; UPDATE reaches
     * the default branch, which saves the dish.
     */
    private static final int SAVE = 0;
    private static final int UPDATE = 1;
    private static final int COMPLETE = 2;

}

/*
 * Runs the screen for adding or editing a combo dish. The "spuId" argument picks the mode: add
 * mode (1) starts from a blank model built by initNewCombo, and edit mode (2) waits for the
 * ViewModel to deliver the loaded detail to onComboLoaded. All input lands in the shared
 * comboModel, either from the data-bound fields or from callbacks of the sub-pages this fragment
 * opens (groups, category, tags, lunch box, other prices, spicy degree). A save runs
 * validateInput, then the barcode check, then syncBoxConfig and resetRemarks, and finally asks the
 * ViewModel to add or update. Server warnings come back through errorLiveData and a confirm dialog
 * that resubmits with the warning check off, and error 28546 offers a resubmit with
 * allowHideBySubSku set to 1.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboAddResponse;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboBoxTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboUpdateTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ng.commonutils.DateUtils;
import unnamed.BarCodeScanFragment;
import unnamed.WheelBottomDialog;
import unnamed.TagSelectFragment;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.EditTextInputUtils;
import unnamed.VersionManager;
import unnamed.DishItemMapper;
import unnamed.StringUtils2;
import unnamed.ItemSelectListener;
import unnamed.SelectFilterFragment;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.ResultSupplier;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.ComboGroupAdapter;
import unnamed.ListUtils2;
import unnamed.DataObserver;
import unnamed.SaleStatus;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.LastCategoryCache;
import unnamed.ComboField;
import unnamed.PricingMode;
import unnamed.SpicyDegreeSelectListener;
import unnamed.ConfirmDialog2;
import unnamed.StringRes3;
import unnamed.PriceShareTypeModel;
import unnamed.CommandCallback;
import unnamed.StoreFeatureSwitch;
import unnamed.Analytics3;
import unnamed.ImageUploadHelper;
import com.sankuai.ngboss.baselibrary.pinyin.PinyinConverter;
import unnamed.DishComboUpdateBinding;
import unnamed.DishComboEditModel;
import unnamed.DishCategorySelectFragment3;
import unnamed.NgBoxUtils;
import unnamed.RenameConfirmDialog;
import unnamed.OtherPriceManager;
import unnamed.BoxConfigModel;
import unnamed.WebNavigator2;
import unnamed.LunchBoxSelectFragment;
import unnamed.BoxConfigType;
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import unnamed.TimePicker;
import unnamed.DishTagSelectFragment;
import unnamed.SealActionModel;
import unnamed.ClickGuard;
import unnamed.StarItem;
import unnamed.ActivityResultTracker;
import unnamed.CollectionUtils6;

/**
 * Extends the barcode-scan base fragment, which delivers scan results to onBarcodeScanned;
 * getViewModel returns the DishComboViewModel created in obtainViewModel.
 */
public class DishComboFragmentView extends BarCodeScanFragment<DishComboViewModel> {
    /**
     * Log tag passed to ELog in onIconClick.
     */
    private static final String TAG = "DishComboUpdateFragment";

  /* ----------------  Constants  ---------------- */
    private static final String PARAM_SPU_ID = "spuId";
    /**
     * Page id that getPageCid returns in add mode; edit mode returns a different literal.
     */
    private static final String PARAM_PAGE_CID_ADD = "c_eco_ng010110";

    /**
     * Passed as "action" to the group page when pageMode is 1; PARAM_TYPE_EDIT is sent otherwise.
     */
    private static final String PARAM_TYPE_ADD = "add";
    private static final String PARAM_TYPE_EDIT = "edit";


  /* ----------------  Data  ---------------- */
    private DishComboEditModel comboModel; // 编辑数据

    /**
     * Zero means no combo was passed in, which puts the page in add mode.
     */
    private long spuId = 0L;
    /**
     * Set once in initArguments; setupTitleBar, openGroupPage, onIconClick, updateBlockedGroup and
     * getPageCid all branch on it.
     */
    private int pageMode = 1; // 1-新增 2-编辑

    /**
     * First group found with getSaleStatus() false; written only by showBlockedGroup and cleared
     * by hideBlockedGroup.
     */
    private DishComboGroupTO blockedGroup;
    /**
     * While true, onSaleStatusSelected refuses both start-sale options and names blockedGroup in
     * the toast.
     */
    private boolean hasBlockedGroup;
    /**
     * False while the folded layout is shown; toggleFieldPanel swaps the two layouts and then
     * flips this flag.
     */
    private boolean fieldPanelVisible = false;
    /**
     * Read and set by the name watcher to decide whether a name change regenerates the mnemonic
     * code.
     */
    private boolean skipNextCheck;
    /**
     * Read from the "DISH_SOURCE" argument and forwarded unchanged to the group page.
     */
    private boolean fromDishSource = false;

  /* ----------------  UI  ---------------- */
    private DishComboUpdateBinding binding;
    private ComboGroupAdapter groupAdapter;
    /**
     * This dialog and the three below are built lazily on first use and reused afterwards, so
     * their listeners are attached only once.
     */
    private WheelBottomDialog<PricingMode> pricingModeDialog;
    private WheelBottomDialog<SaleStatus> saleStatusDialog;
    private TimePicker effectiveTimeDialog;
    private WheelBottomDialog<BoxConfigType> boxDialog;

  /* ----------------  生命周期  ---------------- */

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishComboUpdateBinding.inflate(inflater, container, false);
        // Needed so that LiveData used in the layout's binding expressions updates the views.
        binding.setLifecycleOwner(this);
        initViewModel();
        binding.setViewModel(getViewModel());
        binding.setEnabled(true);
        // Must run before initView and initData, because setupTitleBar and the load-or-create
        // choice both read pageMode.
        initArguments();
        initView();
        // Runs after initView because initNewCombo, called from here in add mode, uses
        // groupAdapter, which initView creates.
        initData();
        return binding.getRoot();
    }

    /**
     * Maps each ViewModel stream to its handler: detail to onComboLoaded, add success to
     * onAddResult, name suggestions to onSearchResults, save warnings to showSaveWarning, and the
     * name check to onNameDuplicate.
     */
    private void initViewModel() {
        getViewModel().comboDetailLiveData.observe(this, this::onComboLoaded);
        getViewModel().addResultLiveData.observe(this, this::onAddResult);
        getViewModel().associationNamesLiveData.observe(this, this::onSearchResults);
        getViewModel().errorLiveData.observe(this, this::showSaveWarning);
        getViewModel().nameDuplicateLiveData.observe(this, this::onNameDuplicate);
    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        // A missing argument or one that cannot be parsed falls back to 0L, which leads to add
        // mode below.
        spuId = NgBoxUtils.parseLongOrDefault(args.getString(PARAM_SPU_ID), 0L);
        // Example: "spuId" = "123" gives spuId 123 and mode 2; with no "spuId" the value is 0 and
        // the mode is 1.
        pageMode = spuId != 0 ? 2 : 1;
        fromDishSource = args.getBoolean("DISH_SOURCE");
        if (pageMode == 1) {
            // In add mode the flag starts true, so every name change regenerates the mnemonic. In
            // edit mode it starts false, so the first non-empty name (the loaded one) is skipped.
            skipNextCheck = true;
        }
    }

    private void initData() {
        getViewModel().loadSwitchStatus();
        // Requests the box charge type for a single fixed id.
        getViewModel().loadBoxChargeType(Arrays.asList(1713));
        if (pageMode == 2) {
            // The detail arrives later through comboDetailLiveData, and comboModel stays null
            // until then.
            getViewModel().loadComboDetail(spuId);
        } else {
            // 新增模式：初始化空的套餐数据
            initNewCombo();
        }
    }

    private void initView() {
        // The tip is shown when VersionManager reports no valid URL for the weight-support feature
        // switch.
        if (isFeatureMissing(StoreFeatureSwitch.COMBO_GROUP_SUPPORT_WEIGHT)) {
            setTopTips("您的收银机版本低于5.2.10，可选分组设置数量、套餐内添加称重菜功能暂时无法生效，请及时更新收银版本。");
            setTopTipsVisibility(true);
        }
        // Gives the layout binding this fragment as its presenter.
        binding.setComboPresenter(this);
        binding.setViewModel(getViewModel());
        setupInputFilters();
        groupAdapter = new ComboGroupAdapter();
        groupAdapter.setEditable(true);
        groupAdapter.setEditListener(v -> openGroupPage());
        binding.groupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the full setData refreshes from refreshGroupsView redraw rows
        // without change animations.
        binding.groupRecyclerView.setItemAnimator(null);
        binding.groupRecyclerView.setAdapter(groupAdapter);
        // The notice button reloads the combo detail for the current spuId.
        setNoticeButtonListener(this::onNoticeClick);
        binding.videoGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a help video page in the web navigator and appends the merchant number
                // from RuntimeEnv as the last query value.
                WebNavigator2.openPage(getActivity(), "https://h5.help.example/app/cs-faas-page/saas-mvp/video-detail.html?id=1240&sourceId=1&openId=" + RuntimeEnv.ins().getMerchantNo());
            }
        });
        binding.boxSwitch.setOnClickListener(this::onToggleClick);
        setupTitleBar();
        initInputListeners();

        binding.priceEdit.addTextWatcher(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (comboModel != null) {
                    updatePriceRemain(comboModel.getComboGroups());
                }
            }
        });
    }

    private void setupTitleBar() {
        // Only modes 1 and 2 are handled. In edit mode contentLayout is shown only later, by
        // onComboLoaded, after a successful load.
        switch (pageMode) {
            case 1:
                setTitle(getString(StringRes3.ng_dish_combo_add));
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.addActionLayout.setVisibility(View.VISIBLE);
                binding.editActionLayout.setVisibility(View.GONE);
                break;
            case 2:
                setTitle(getString(StringRes3.ng_dish_combo_edit));
                binding.editActionLayout.setVisibility(View.VISIBLE);
                binding.addActionLayout.setVisibility(View.GONE);
                setupDeleteAction();
                break;
        }
    }

    private void setupDeleteAction() {
        setRightText(getString(StringRes3.ng_dish_delete));
        // The delete action starts hidden; onComboLoaded shows it only when the loaded model
        // reports isDeletable().
        setRightVisibility(false);
        setRightClickListener(this::onDeleteClick);
    }

    private void setupInputFilters() {
        binding.nameEdit.setFilters(EditTextInputUtils.createLengthFilter(200));
        binding.descriptionEdit.setFilters(EditTextInputUtils.createLengthFilter(200));
        // A single decimal filter (two decimals, at most 999999.99) is shared by the price and
        // member price fields.
        NgPriceUtils.DecimalInputFilter priceFilter = new NgPriceUtils.DecimalInputFilter();
        priceFilter.setDecimalDigits(2);
        priceFilter.setMaxValue(999999.99);
        binding.priceEdit.setFilters(priceFilter);
        binding.priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.memberPriceEdit.setFilters(priceFilter);
        binding.memberPriceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The memo field accepts digits only, and the filter added below caps it at five
        // characters.
        binding.extraSettingsBinding.memoInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        EditTextInputUtils.addFilters(binding.extraSettingsBinding.memoInput, new InputFilter[]{ EditTextInputUtils.createLengthFilter(5) });
        // The mnemonic field accepts only ASCII letters and digits; the AllCaps filter below
        // upper-cases any lowercase letters typed.
        binding.mnemonicCodeEdit.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        binding.mnemonicCodeEdit.setFilters(new InputFilter.AllCaps());
        // The barcode field uses the same letter-and-digit set and upper-casing as the mnemonic
        // field.
        binding.barcodeEdit.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        binding.barcodeEdit.setFilters(new InputFilter.AllCaps());
        // Both count fields take at most four digits, and addZeroGuard clears a lone "0". Example:
        // typing "0" empties the field, while "10" is kept because only the exact text "0" is
        // matched.
        binding.minSaleCountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        binding.limitCountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        binding.minSaleCountEdit.setFilters(EditTextInputUtils.createLengthFilter(4));
        addZeroGuard(binding.minSaleCountEdit);
        binding.limitCountEdit.setFilters(EditTextInputUtils.createLengthFilter(4));
        addZeroGuard(binding.limitCountEdit);
        EditTextInputUtils.setMaxLength(binding.shortDescEdit, 100);
        EditTextInputUtils.setMaxLength(binding.longDescEdit, 400);
        binding.nameEdit.setFilters(EditTextInputUtils.createEmojiFilter());
        binding.descriptionEdit.setFilters(EditTextInputUtils.createEmojiFilter());
    }

    /**
     * Empties the field whenever its whole text becomes exactly "0", so a count cannot be entered
     * as zero by typing a leading 0.
     */
    private void addZeroGuard(NGSingleLineEditView editView) {
        editView.addTextWatcher(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = s.toString();
                if (TextUtils.equals(inputStr, "0")) {
                    // Setting "" here fires the watcher again with empty text, which does not
                    // match "0", so this does not recurse further.
                    editView.setText("");// reset
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void initInputListeners() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Keeps the soft keyboard hidden when the page opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        binding.nameEdit.setEditImeOperations(EditorInfo.IME_ACTION_DONE);
        binding.nameEdit.addTextWatcher(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears the suggestions and skips the association query.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.nameSuggestionView.setData(new ArrayList<>());
                    updateSearchVisibility();
                    return;
                }
                // Each non-empty change queries suggested names; the results return asynchronously
                // to onSearchResults.
                getViewModel().loadAssociatedNames(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 编辑模式下名称首次回填时不生成助记码
                if (!skipNextCheck && StringUtils2.isNotEmpty(s)) {
                    // With the flag false, the first non-empty text only sets the flag and
                    // returns, so the loaded mnemonic is kept. After that, every change overwrites
                    // the mnemonic with the name's pinyin initials. With the flag false and empty
                    // text, the code falls through and sets an empty mnemonic.
                    skipNextCheck = true;
                    return;
                }
                binding.mnemonicCodeEdit.setText(PinyinConverter.Companion.toInitials(s.toString()));
            }
        });
        // A tapped suggestion goes to onSearchItemSelected, which writes it into the name field
        // and so fires this watcher again.
        binding.nameSuggestionView.setOnItemClickCallback(this::onSearchItemSelected);
        binding.nameEdit.setOnFocusChangeListener(this::onNameFocusChanged);
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        updateSearchVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // begin() and end() bracket the whole method; each early return below calls end() first.
        ActivityResultTracker.begin();
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null intent is handled here; every other
        // result goes only to super.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                ActivityResultTracker.end();
                return;
            }
            // The picked image's Uri is read from the "img_uri" extra. A missing bundle or Uri
            // ends the method quietly.
            Uri imageUri = (Uri) extras.getParcelable("img_uri");
            if (imageUri == null) {
                ActivityResultTracker.end();
                return;
            }
            if (getContext() != null) {
                // The upload result comes back to onImageUploaded, the same handler used by the
                // icon picker.
                ImageUploadHelper.INSTANCE.uploadImages(imageUri, this::onImageUploaded, getContext());
            }
        }
        ActivityResultTracker.end();
    }

    @Override
    public void onFragmentAdd() {
        // Registration here is undone by onFragmentRemove, which unregisters the keyboard height
        // listener.
        registerKeyboardListener();
        getViewModel().controlEditableLiveData.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean editable) {
                // Each change of controlEditableLiveData re-sets the field-control prompt text.
                // The callback given with it hides the field prompt; initNewCombo pushes false
                // into this LiveData.
                setDishFieldPromptText(DishComboFragmentView.this.getContext().getString(StringRes3.ng_dish_field_control_des), editable, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        setDishFieldVisibility(false);
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public void onFragmentRemove() {
        if (getActivity() != null) {
            NgKeyboardUtils.unregisterKeyboardHeightListener(getActivity());
        }
    }

    private void registerKeyboardListener() {
        if (getActivity() != null) {
            NgKeyboardUtils.registerKeyboardHeightListener(getActivity(), this::onSoftInputChanged);
        }
    }

    private void onSoftInputChanged(int height) {
        updateSearchVisibility();
    }

    private void updateSearchVisibility() {
        // The suggestion list shows only when all three hold: the keyboard is up, the name field
        // has focus, and there is at least one suggestion. Otherwise the layout under the name
        // field is restored.
        if (NgKeyboardUtils.isKeyboardShowing(getActivity()) &&
                binding.nameEdit.isEditFocused() &&
                !CollectionUtils6.isCollectionEmpty(binding.nameSuggestionView.getData())) {
            showListView();
        } else {
            showEmptyView();
        }
    }

    private void showListView() {
        binding.nameSuggestionView.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike the GONE used in showEmptyView, keeps this layout's space while the
        // suggestion list is shown.
        binding.nameBelowLayout.setVisibility(View.INVISIBLE);
    }

    private void showEmptyView() {
        binding.nameSuggestionView.setVisibility(View.GONE);
        binding.nameBelowLayout.setVisibility(View.VISIBLE);
    }

  /* ----------------  数据更新  ---------------- */

    // 扫码结果回调
    @Override
    public void onBarcodeScanned(@NotNull String source) {
        // Assumes comboModel is already set. The scanned text goes to both the model and the
        // field, and focus moves to the barcode input.
        comboModel.setBarcode(source);
        binding.barcodeEdit.setText(source);
        binding.barcodeEdit.editText.requestFocus();
    }

    private void onComboLoaded(DishComboEditModel model) {
        // A null model, or one with no group info or group list, shows status 2 and leaves
        // comboModel as it was.
        if (model == null || model.getGroupInfo() == null || model.getGroupInfo().getComboGroupTOS() == null) {
            showStatus(2);
            return;
        }
        setRightVisibility(model.isDeletable());
        showStatus(1);
        binding.contentLayout.setVisibility(View.VISIBLE);
        comboModel = model;
        // Replaces the loaded model's other prices with OtherPriceManager's current list.
        comboModel.setOtherPrices(OtherPriceManager.INSTANCE.getOtherPrices());
        binding.dishIconView.setOriginalUrl(comboModel.getOriginalImageUrl());
        binding.setComboModel(comboModel);
        binding.extraSettingsBinding.setViewModel(comboModel);
        refreshGroupsView();
        // Shows the unsaleable-group tip if any loaded group cannot be sold.
        checkSaleStatus(comboModel.getComboGroups());
        // A read-only model disables the whole bound form.
        binding.setEnabled(!comboModel.isReadOnly());
    }

    /**分类选择结果*/
    private void onCategorySelected(DishCategorySelectFragment3 page, DishCategoryTO category) {
        binding.categoryView.setText(category.getCategoryName());
        // Stores both id and name so that validateInput and later reopening of the category page
        // see the choice.
        comboModel.setCategoryId(category.getCategoryId());
        comboModel.setCategoryName(category.getCategoryName());
        page.finishPage();
    }

    /**套餐分组结果*/
    private void onGroupsChanged(List<DishComboGroupTO> groups) {
        // refreshGroupsView and updatePriceRemain read the groups held by comboModel, while
        // updateBlockedGroup checks the list passed back from the group page.
        refreshGroupsView();
        updateBlockedGroup(groups);
        updatePriceRemain(comboModel.getComboGroups());
    }

    /**
     * Pushes the share type and group list to the adapter. A non-empty list shows the group list;
     * an empty one shows the empty state together with the video guide.
     */
    private void refreshGroupsView() {
        groupAdapter.setPriceType(comboModel.getPriceShareType());
        groupAdapter.setData(comboModel.getGroupInfo().getComboGroupTOS());
        if (comboModel.getGroupInfo() != null &&
                comboModel.getGroupInfo().getComboGroupTOS().size() > 0) {
            binding.groupListLayout.setVisibility(View.VISIBLE);
            binding.emptyGroupLayout.setVisibility(View.GONE);
            binding.videoGuideView.setVisibility(View.GONE);
        } else {
            binding.groupListLayout.setVisibility(View.GONE);
            binding.emptyGroupLayout.setVisibility(View.VISIBLE);
            binding.videoGuideView.setVisibility(View.VISIBLE);
        }
    }

    /**辣度结果*/
    private void onSpicyDegreeSelected(CommandCallback<StarItem> result) {
        binding.spicyDegreeView.setText(result.getSelected().getItemName());
        // The view shows the item name while the model stores its star count.
        comboModel.setSpicyDegree(result.getSelected().getStar());
    }

    /**菜品标签结果*/
    private void onTagsSelected(List<DishTagTO> tags) {
        comboModel.setTags(tags);
        // The tag view shows the model's joined tag names rather than building text here.
        binding.dishTagView.setText(comboModel.getTagNames());
    }

    /**单品标签结果*/
    private void onSingleTagSelected(DishTagTO tag) {
        binding.singleTagView.setText(tag.getName());
        // The single tag is stored as a one-element list, which openTagSelectPage reads back
        // through element 0.
        List<DishTagTO> single = new ArrayList<>();
        single.add(tag);
        comboModel.setSingleTags(single);
    }

    /**新增商品结果*/
    private void onAddResult(DishComboAddResponse addResult) {
        // After a successful add the form is reset. Because comboModel is non-null here,
        // initNewCombo keeps the previous category.
        initNewCombo();
        refreshGroupsView();
    }

    /**菜品图片预览编辑结果*/
    private void onDishIconResult(int type, DishIconPreviewCompleteBean bean) {
        // Type 2 is a new upload, 3 an edited multimedia list and 4 a deletion; any other type is
        // ignored.
        switch (type){
            case 2:
                onImageUploaded(bean.getImageBean());
                break;
            case 3:
                onMultimediaEdited(bean.getMultimedias());
                break;
            case 4:  // 删除图片
                // A deletion clears the multimedia list when the icon view holds multimedia, and
                // the original image URL otherwise; both cases then blank the icon.
                if (binding.dishIconView.hasMultimedia()) {
                    comboModel.updateMultimedias(new ArrayList<>());
                } else {
                    comboModel.setOriginalImageUrl(null);
                }
                binding.dishIconView.setImage(null);
                break;
        }
    }

    /**商品名搜索结果*/
    private void onSearchResults(List<String> results) {
        binding.nameSuggestionView.setData(results);
        updateSearchVisibility();
    }

    /**
     * Submit code 1 is a normal add (quickAdd false). checkAndSubmit and onSaveConfirmed use the
     * same codes: 0 is quick add and 2 is update.
     */
    public void onSaveClick() {
        // A false result can also mean the barcode dialog is pending; its callback then does the
        // submission itself.
        if (!checkAndSubmit(1)) return;
        submitWithMode(false);
    }

    public void onSaveAlternateClick() {
        if (!checkAndSubmit(0)) return;
        submitWithMode(true);
    }

    /**更新按钮*/
    public void onUpdateClick() {
        if (!checkAndSubmit(2)) return;
        submitNewCombo();
    }

    /**保存校验结果*/
    private void showSaveWarning(Pair<Integer, String> actionInfo) {
        // first holds the submit code that triggered the warning and second the message shown. The
        // confirm button ("return to edit") only dismisses, and the cancel button ("continue
        // saving") resubmits.
        if (actionInfo == null) return;
        ConfirmDialog2.builder()
                .setUrl(actionInfo.second)
                .setConfirmText(getString(StringRes3.ng_dish_return_to_edit))
                .setCancelText(getString(StringRes3.ng_dish_continue_to_save))
                .setConfirmListener(Dialog::dismiss)
                .setCancelListener(d -> {
                    onSaveConfirmed(actionInfo, d);
                })
                .build(getContext())
                .show();
    }

    /**保存确认弹窗*/
    private void onSaveConfirmed(Pair<Integer, String> actionInfo, Dialog dialog) {
        // Code 2 resubmits as an update. Otherwise it is an add, with quickAdd true only for code
        // 0. Example: a warning raised by onSaveAlternateClick (code 0) resubmits with quickAdd
        // true.
        if (actionInfo.first == 2) {
            // Cleared so the resubmission goes out with the warning check off. The box config and
            // remarks prepared by the first submission are reused as they are.
            comboModel.setNeedCheckWarning(false);
            updateCombo(comboModel.getComboUpdateTO());
        } else {
            boolean show = actionInfo.first == 0;
            comboModel.setNeedCheckWarning(false);
            submitCombo(comboModel.getComboUpdateTO(), show);
        }
        dialog.dismiss();
    }

    /**名称检查结果*/
    private void onNameDuplicate(Boolean isDuplicate) {
        if (isDuplicate == null) return;
        // When true, a dialog shows the new name and continues to updateCombo only on confirm.
        // When false, the update goes out at once; null is ignored.
        if (isDuplicate) {
            new RenameConfirmDialog.Builder()
                    .setTitle("您即将变更套餐名称为：")
                    .setHighlightText(comboModel.getName())
                    .setMessage("变更套餐名称后，可能会影响对应的优惠活动、菜品券、报表统计等，请确认是否继续修改。")
                    .setConfirmListener(this::onRenameConfirmed)
                    .build(getContext())
                    .show();
        } else {
            updateCombo(comboModel.getComboUpdateTO());
        }
    }

    /**修改名称弹窗确认*/
    private void onRenameConfirmed(Dialog dialog) {
        dialog.dismiss();
        updateCombo(comboModel.getComboUpdateTO());
    }

    /**定时起售时间选择结果*/
    private void onEffectiveTimeSelected(long time) {
        // Stores the chosen time; validateInput later rejects it if it is not after the server
        // time.
        comboModel.setEffectiveTime(time);
        binding.saleTimeView.setText(comboModel.getEffectiveTimeText());
    }

    /**盒子设置结果*/
    private void onBoxSelected(LunchBoxItem box) {
        binding.lunchBoxView.setText(box.getName());
        // Stores id, name and price. syncBoxConfig clears all three when the default box config is
        // chosen.
        comboModel.setBoxId(box.getBoxId());
        comboModel.setBoxName(box.getName());
        comboModel.setBoxPrice(box.getPrice());
    }

    /**其他类型价格结果*/
    private void onOtherPricesChanged(ArrayList<OtherPriceItemVO> items) {
        comboModel.setOtherPrices(items);
        binding.otherPriceView.setText(comboModel.getOtherPriceSummary());
    }

    /**删除套餐*/
    public void onDeleteClick(View view) {
        // The labels are swapped in meaning: the confirm button reads "cancel" and only dismisses,
        // while the cancel button reads "delete" and runs onDeleteConfirmed.
        ConfirmDialog2.builder()
                .setUrl(getString(StringRes3.ng_dish_delete_hint))
                .setConfirmText(getString(StringRes3.ng_dish_cancel))
                .setCancelText(getString(StringRes3.ng_dish_delete))
                .setConfirmListener(Dialog::dismiss)
                .setCancelListener(this::onDeleteConfirmed)
                .build(getContext())
                .show();
    }

    private void onDeleteConfirmed(Dialog dialog) {
        // Requests deletion of the page's spuId; the outcome is not observed in this class.
        getViewModel().deleteCombo(spuId);
        dialog.dismiss();
    }

    /**重新加载套餐详情*/
    private void onNoticeClick(View view) {
        getViewModel().loadComboDetail(spuId);
    }

    /**上传图片结果(带参数)*/
    private void onMultimediaEdited(ArrayList<MultimediaTO> images) {
        // Empty input is ignored. The list is stored before its first URL is checked, so an empty
        // URL still leaves the list in the model but shows the upload-failure toast instead of a
        // preview.
        if (ListUtils2.isEmpty(images)) return;
        comboModel.setEditedMultimediaList(images);
        String imageUrl = images.get(0).getFileUrl();
        if (StringUtils2.isNotEmpty(imageUrl)) {
            comboModel.setOriginalImageUrl(null);
            binding.dishIconView.setImage(imageUrl);
        } else {
            showToast(getString(StringRes3.ng_upload_fail));
        }
    }

    /**上传图片结果*/
    private void onImageUploaded(ImageBean imageBean) {
        if (imageBean == null) return;
        if (StringUtils2.isNotEmpty(imageBean.url)) {
            // Clears the multimedia list and the original URL so that only the uploaded URL
            // remains as the combo image.
            comboModel.updateMultimedias(null);
            comboModel.setImageUrl(imageBean.url);
            comboModel.setOriginalImageUrl(null);
            binding.dishIconView.setImage(imageBean.url);
        } else {
            showToast(getString(StringRes3.ng_upload_fail));
        }
    }

    /**套餐标题搜索结果*/
    private void onSearchItemSelected(String item) {
        binding.nameEdit.setText(item);
        // Setting the text fires the name watcher, which re-queries suggestions and regenerates
        // the mnemonic.
        NgKeyboardUtils.hideSoftInput(getActivity());
    }

    // ----------------  重置 & 盒子设置  ----------------
    private void initNewCombo() {
        // Builds the blank DTO for a new combo: field control and box config type set on both the
        // DTO and its box, operations set to 1 and publish type to 0.
        DishComboUpdateTO update = new DishComboUpdateTO();
        DishComboBoxTO box = new DishComboBoxTO();
        box.setFieldControl(new FieldControlDetails(1, null));
        box.setBoxConfigType(1);
        update.setFieldControl(new FieldControlDetails(1, null));
        update.operations = 1;
        update.setBox(box);
        update.setPublishType(0);

        // Pushes false into controlEditableLiveData, which the observer registered in
        // onFragmentAdd reacts to.
        getViewModel().controlEditableLiveData.setValue(false);

        // After an add, the new model keeps the previous category so the next combo can be entered
        // in the same one.
        if (comboModel != null) {
            long categoryId = comboModel.getCategoryIdValue();
            String categoryName = comboModel.getCategoryName();
            comboModel = new DishComboEditModel(update);
            comboModel.setCategoryId(categoryId);
            comboModel.setCategoryName(categoryName);
        } else {
            comboModel = new DishComboEditModel(update);
            String categoryName = LastCategoryCache.getCategoryName();
            long categoryId = LastCategoryCache.getCategoryId();
            // On first entry the cached category is used only when its name is non-empty and its
            // id is not -1.
            if (!TextUtils.isEmpty(categoryName) && categoryId != -1) {
                comboModel.setCategoryName(categoryName);
                comboModel.setCategoryId(categoryId);
            }
        }
        // Defaults for a new combo: manual discount on, sold separately, not weighed, takeaway on,
        // shown in menu, and a minimum amount and sale step of 1.
        comboModel.setDishType(DishType.COMBO.getType());
        comboModel.setManualDiscountEnabled(true);
        comboModel.setSoldSeparately(true);
        comboModel.setWeighed(false);
        comboModel.setTakeawayEnabled(true);
        comboModel.setShowInMenu(true);
        comboModel.setMinAmount(1);
        comboModel.setSaleStep(1);
        comboModel.setOtherPrices(OtherPriceManager.INSTANCE.getOtherPrices());
        binding.setComboModel(comboModel);
        binding.extraSettingsBinding.setViewModel(comboModel);
        // Clears the adapter first; refreshGroupsView then reloads it from the new model's empty
        // group list and shows the empty state.
        groupAdapter.setData(new ArrayList<>());
        refreshGroupsView();
    }

    public void onIconClick() {
        if (pageMode == 1) {
            // The click is reported under a different event id in each mode.
            Analytics3.trackClick("b_eco_ng010349_mc", getPageCid());
        } else if (pageMode == 2) {
            Analytics3.trackClick("b_eco_ng010401_mc", getPageCid());
        }
        if (comboModel == null) {
            ELog.error(TAG, "菜品数据异常，mDishCombo == null.");
            return;
        }
        // canEditIcon decides both whether the preview allows editing and whether the picker may
        // open at all.
        boolean controlEditable = comboModel.canEditIcon();
        String getIconUrl = binding.dishIconView.getCurrentImageUrl();
        if (StringUtils2.isNotEmpty(getIconUrl)) {
            boolean isOld = binding.dishIconView.hasMultimedia();
            ArrayList<MultimediaTO> multimediaList = null;
            // The multimedia list is passed to the preview only when the icon view currently holds
            // multimedia; otherwise null is passed.
            if (isOld) {
                multimediaList = comboModel.getMultimedias();
            }
            // Preset icons always open the preview as read-only, even when field control would
            // allow editing.
            boolean operationEditable = controlEditable && !binding.dishIconView.isPresetIcon();
            DishIconHelper.Companion.getInstance().toPreviewDishIcon(DishComboFragmentView.this, operationEditable, getIconUrl, multimediaList, binding.nameEdit.getText(), (type, bean) -> onDishIconResult(type, bean));
        } else {
            // With no current image the picker opens only if editing is allowed; otherwise a
            // no-permission toast is shown.
            if (controlEditable) {
                DishIconHelper.Companion.getInstance().selectDishIcon(DishComboFragmentView.this, binding.nameEdit.getText(),
                        getPageCid(), "", (imageBean) -> onImageUploaded(imageBean));
            } else {
                ToastUtils.show(getString(StringRes3.ng_no_permission));
            }
        }
    }

    public void toggleFieldPanel() {
        if (fieldPanelVisible) {
            binding.foldedLayout.setVisibility(View.VISIBLE);
            binding.unfoldedLayout.setVisibility(View.GONE);
        } else {
            binding.foldedLayout.setVisibility(View.GONE);
            binding.unfoldedLayout.setVisibility(View.VISIBLE);
        }
        fieldPanelVisible = !fieldPanelVisible;
    }

    public void showBoxTip() {
        showDialog(getString(StringRes3.ng_dish_combo_box_tip), getString(StringRes3.ng_message_common_button_text), null);
    }

    private void onToggleClick(View view) {
        // The click listener toggles the switch itself. When on, the custom box layout is shown
        // only if the config text equals the CUSTOM text; when off, both box layouts are hidden.
        binding.boxSwitch.toggleSwitch();
        if (binding.boxSwitch.isSwitchOn()) {
            binding.boxSettingLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals(binding.boxConfigTypeView.getText(), BoxConfigType.CUSTOM.getText())) {
                binding.customBoxLayout.setVisibility(View.VISIBLE);
            } else {
                binding.customBoxLayout.setVisibility(View.GONE);
            }
        } else {
            binding.boxSettingLayout.setVisibility(View.GONE);
            binding.customBoxLayout.setVisibility(View.GONE);
        }
    }

  /* ----------------  Dialog & Selector  ---------------- */

    public void openGroupPage() {
        Bundle bundle = new Bundle();
        // The group page receives the current groups plus the permission, prompt flag, share type,
        // combo price, mode and source. Its result returns through the listener set below.
        bundle.putParcelableArrayList("combo_group_to_list", comboModel.getComboGroups());
        bundle.putBoolean("combo_group_permission",
                comboModel.hasPermission(ComboField.COMBO_COMBOGROUPID_PERMISSION.getPermissionName()));

        if (comboModel.getComboInfo().getFieldControl() != null) {
            // The prompt is shown only when the combo's field control type equals 2; with no field
            // control, false is sent.
            bundle.putBoolean("show_prompt",
                    NgBoxUtils.isIntEqual(comboModel.getComboInfo().getFieldControl().getControlType(), 2));
        } else {
            bundle.putBoolean("show_prompt", false);
        }

        bundle.putInt("price_type", comboModel.getPriceShareType());
        bundle.putLong("combo_price", comboModel.getComboPrice());
        bundle.putString("action", pageMode == 1 ? PARAM_TYPE_ADD : PARAM_TYPE_EDIT);
        bundle.putBoolean("DISH_SOURCE", fromDishSource);

        DishComboFragment fragment = startPage(DishComboFragment.class, bundle);
        fragment.setListener(this::onGroupsChanged);
    }

    public void showPricingModeDialog() {
        // Rapid repeat taps are dropped before the dialog is built or shown.
        if (ClickGuard.isFastClick()) return;
        if ( pricingModeDialog == null) {
            if (getActivity() == null) return;
            PriceShareTypeModel model = new PriceShareTypeModel();
            pricingModeDialog = new WheelBottomDialog<>(getActivity());
            pricingModeDialog.setDataSource(model, false, 0);
            pricingModeDialog.setTitle("套餐价格分摊类型选择");
            pricingModeDialog.setListener(new ItemSelectListener<PricingMode>() {
                @Override public void onCancel() {}

                @Override
                public void onSelected(@NonNull ArrayList<PricingMode> selected, @NonNull Dialog dialog) {
                    PricingMode selectedMode = selected.get(0);
                    comboModel.setPriceShareType(selectedMode.getCode());
                    binding.priceShareTypeView.setText(comboModel.getPriceShareTypeText());
                    binding.priceShareTypeView.setDescription(comboModel.getPriceShareTypeDesc());
                    groupAdapter.setPriceType(selectedMode.getCode());
                    dialog.dismiss();
                    updatePriceRemain(comboModel.getComboGroups());
                }
            });
        }
        if (!pricingModeDialog.isShowing()) {
            // The wheel is positioned from the text on screen each time it opens, through
            // getPricingModeIndex.
            pricingModeDialog.setSelectedIndex(getPricingModeIndex());
            pricingModeDialog.show();
        }
    }

    public void showSaleStatusDialog() {
        if (saleStatusDialog == null) {
            if (getActivity() == null) return;
            SealActionModel sealActionModel = new SealActionModel(1);
            saleStatusDialog = new WheelBottomDialog<>(getActivity());
            saleStatusDialog.setTitle(getString(StringRes3.ng_dish_sale_status_prompt_text));
            saleStatusDialog.setDataSource(sealActionModel, false, 0);
            saleStatusDialog.setListener(new ItemSelectListener<SaleStatus>() {
                @Override public void onCancel() {}

                @Override
                public void onSelected(ArrayList<SaleStatus> selected, Dialog dialog) {
                    String text = selected.get(0).getContent();
                    dialog.dismiss();
                    // The selected text goes to onSaleStatusSelected, which can refuse it and
                    // leave the status unchanged.
                    onSaleStatusSelected(text);
                }
            });
        }
        if (!saleStatusDialog.isShowing()) {
            saleStatusDialog.setSelectedIndex(getSaleStatusIndex());
            saleStatusDialog.show();
        }
    }

    public void showEffectiveTimeDialog() {
        if (effectiveTimeDialog == null) {
            effectiveTimeDialog = new TimePicker(getActivity());
            // Chosen times go to onEffectiveTimeSelected; the picker is seeded with the model's
            // current time text.
            effectiveTimeDialog.setOnTimeSetListener(this::onEffectiveTimeSelected);
        }
        effectiveTimeDialog.setTime(comboModel.getEffectiveTimeText());
    }

    public void showBoxConfigDialog() {
        if (boxDialog == null) {
            BoxConfigModel boxConfigModel = new BoxConfigModel();
            boxDialog = new WheelBottomDialog<>(requireContext());
            boxDialog.setTitle(getString(StringRes3.ng_dish_combo_box_setting_title));
            boxDialog.setDataSource(boxConfigModel, false, 0);
            boxDialog.setListener(new ItemSelectListener<BoxConfigType>() {
                @Override public void onCancel() {}

                @Override
                public void onSelected(@NonNull ArrayList<BoxConfigType> selected, Dialog dialog) {
                    // An empty selection only dismisses. Otherwise the view text, the
                    // custom-layout visibility and the model's config type all follow the chosen
                    // item.
                    if (!CollectionUtils6.isCollectionEmpty(selected)) {
                        binding.boxConfigTypeView.setText(selected.get(0).getContent());
                        if (TextUtils.equals(selected.get(0).getContent(), BoxConfigType.CUSTOM.getText())) {
                            binding.customBoxLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.customBoxLayout.setVisibility(View.GONE);
                        }
                        // The model takes the text just written to the view, the same source
                        // syncBoxConfig reads at submit time.
                        comboModel.setBoxConfigType(binding.boxConfigTypeView.getText());
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!boxDialog.isShowing()) {
            boxDialog.setSelectedIndex(getBoxConfigTypeIndex());
            boxDialog.show();
        }
    }

    /**
     * Returns the CUSTOM index only when the on-screen text matches CUSTOM's text; any other text
     * maps to DEFAULT.
     */
    public int getBoxConfigTypeIndex() {
        if (TextUtils.equals(binding.boxConfigTypeView.getText(), BoxConfigType.CUSTOM.getText())) {
            return BoxConfigType.CUSTOM.getIndex();
        } else {
            return BoxConfigType.DEFAULT.getIndex();
        }
    }

    public void openTagSelectPage() {
        // The page is started first and then configured. Only the first stored single tag is
        // preselected, and the result returns to onSingleTagSelected.
        TagSelectFragment selectPage = startPage(TagSelectFragment.class, null);
        List<DishTagTO> tags = comboModel.getSingleTags();
        if (!CollectionUtils6.isCollectionEmpty(tags)) {
            selectPage.setSelectedTag(tags.get(0));
        }
        selectPage.setTagCallback(this::onSingleTagSelected);
    }

    public void openLunchBoxPage() {
        LunchBoxSelectFragment page = startPage(LunchBoxSelectFragment.class, null);
        // Passes the current box name to the page; the chosen box returns to onBoxSelected.
        page.createBoxByName(comboModel.getBoxName());
        page.setBoxSelectListener(this::onBoxSelected);
    }

    public void openOtherPricePage() {
        Bundle bundle = new Bundle();
        ArrayList<OtherPriceItemVO> prices = comboModel.getOtherPrices();
        // Prices are sent only when the list is non-empty, with editability taken from the
        // price-list permission.
        if (!CollectionUtils6.isCollectionEmpty(prices)) {
            bundle.putSerializable("PRICE_KEY", prices);
        }
        bundle.putBoolean("control_editable", comboModel.hasPermission(ComboField.COMBO_GOODSPRICELIST_PERMISSION.getPermissionName()));
        bundle.putInt("SOURCE", 4);
        OtherPriceFragment page = startPage(OtherPriceFragment.class, bundle);
        page.setPriceCallback(this::onOtherPricesChanged);
    }

    public void openSpicyDegreePage() {
        SelectFilterFragment selectPage = startPage(SelectFilterFragment.class, null);
        CommandCallback<StarItem> result = new CommandCallback<>();
        List<StarItem> items = new ArrayList<>();
        // Builds six options, spicy degree 0 through 5 inclusive, and preselects the model's
        // current value.
        for (int i = 0; i <= 5; i++) {
            items.add(new StarItem(i));
        }
        result.setOptions(items);
        result.setSelected(new StarItem(comboModel.getSpicyDegreeValue()));
        selectPage.setItemsAndTitle(result, getString(StringRes3.ng_dish_select_spicy_degree));
        // The listener receives this fragment and the shared result object, and reaches the
        // private handler through applySpicyDegree.
        selectPage.setListener(new SpicyDegreeSelectListener(DishComboFragmentView.this, result));
    }

    public void openCategoryPage() {
        DishCategorySelectFragment3 categoryPage = startPage(DishCategorySelectFragment3.class, null);
        // The current category id is passed so the page can mark it; the result arrives through
        // onCategorySelected, which also closes the page.
        categoryPage.setCategoryId(comboModel.getCategoryIdValue());
        categoryPage.setCategoryListener(t -> onCategorySelected(categoryPage, t));
    }

    public void openDishTagPage() {
        DishTagSelectFragment tagPage = startPage(DishTagSelectFragment.class, null);
        List<DishTagTO> selectedTags = comboModel.getTags();
        if(selectedTags != null) {
            tagPage.setSelectedTags(selectedTags);
        }
        tagPage.setResultListener(this::onTagsSelected);
    }

    /**
     * The tip is hidden in automatic pricing mode or when the model has no groups. Otherwise the
     * group percentages are summed with add2 and the tip is shown unless the sum equals 100.
     * Example: groups at 30 and 50 give 80, so the tip shows 80.00% and the difference between 100
     * and 80.
     */
    public void updatePriceRemain(@Nullable List<DishComboGroupTO> goodsList) {
        if (comboModel.getPriceShareType() == PricingMode.AUTO_PRICE.getCode() ||
                CollectionUtils6.isCollectionEmpty(comboModel.getComboGroups())) {
            binding.percentTipLayout.setVisibility(View.GONE);
            return;
        }
        if (goodsList == null || CollectionUtils6.isCollectionEmpty(goodsList)) {
            goodsList = new ArrayList<>();
        }
        double totalWeight = 0.00;
        for (DishComboGroupTO group : goodsList) {
            totalWeight = NgBoxUtils.add2(totalWeight, group.getComboPercent());
        }
        if (NgBoxUtils.isDoubleEqual(totalWeight, 100.0)) {
            binding.percentTipLayout.setVisibility(View.GONE);
        } else {
            binding.percentTipLayout.setVisibility(View.VISIBLE);
            binding.percentTipView.setText(ResourceUtils.format(StringRes3.ng_dish_combo_price_percent_tip,
                    NgBoxUtils.formatTwoDecimals(totalWeight) + "%",
                    NgBoxUtils.formatDifference(100.0, totalWeight) + "%"));
        }
    }

  /* ----------------  校验  ---------------- */

    private boolean validateInput() {
        // Runs the checks in this order. The first failure shows a toast, scrolls to the offending
        // field and returns false, so only one problem is reported per save.
        if (TextUtils.isEmpty(binding.nameEdit.getText())) {
            showToast("请填写套餐名称");
            binding.scrollView.scrollToView(binding.nameEdit);
            return false;
        }
        if (TextUtils.isEmpty(binding.categoryView.getText())) {
            showToast("请选择套餐分类");
            binding.scrollView.scrollToView(binding.categoryView);
            return false;
        }
        if (TextUtils.isEmpty(binding.priceEdit.getText())) {
            showToast("请填写套餐价格");
            binding.scrollView.scrollToView(binding.priceEdit);
            return false;
        }
        // Fails when the member price, after parseToFen, exceeds the price. Example: a price of 10
        // with a member price of 12 is rejected.
        if (NgPriceUtils.parseToFen(binding.priceEdit.getText(), 1) < NgPriceUtils.parseToFen(binding.memberPriceEdit.getText(), 1)) {
            showToast("会员价不可大于价格");
            binding.scrollView.scrollToView(binding.priceEdit);
            return false;
        }
        // Outside automatic pricing, the group percentages must total exactly 100. Example: 60 and
        // 30 leave a remainder of 10, and the toast reports 90.00% and 10.00%.
        if (comboModel.getPriceShareType() != PricingMode.AUTO_PRICE.getCode() &&
                !NgBoxUtils.isDoubleEqual(getRemainPercent(), 0.0)) {
            showToast("当前分摊比率总计" + NgBoxUtils.formatTwoDecimals(sumComboPercent(comboModel.getComboGroups())) + "%，差额" + NgBoxUtils.formatTwoDecimals(getRemainPercent()) + "%");
            binding.scrollView.scrollToView(binding.groupTitleView);
            return false;
        }
        // The timed-sale status requires a sale time to be set.
        if (StringUtils.contentEquals(binding.saleStatusView.getText(), SaleStatus.START_SEAL_ONTIME.getDescription()) &&
                StringUtils2.isEmpty(binding.saleTimeView.getText())) {
            showToast("请设置定时起售的时间");
            binding.scrollView.scrollToView(binding.saleStatusView);
            return false;
        }
        // A set effective time must be later than the current server time.
        if (comboModel.getEffectiveTime() != null && DateUtils.getServerTime() >= comboModel.getEffectiveTime()) {
            showToast(getString(StringRes3.ng_dish_before_current_time_note));
            binding.scrollView.scrollToView(binding.saleStatusView);
            return false;
        }
        if (TextUtils.isEmpty(binding.minSaleCountEdit.getText())) {
            showToast("请输入起售份数");
            binding.scrollView.scrollToView(binding.minSaleCountEdit);
            return false;
        }
        // Rejects an exact "0" that got past the zero guard, for example a value loaded from the
        // model.
        if (StringUtils.contentEquals("0", binding.minSaleCountEdit.getText())) {
            showToast("套餐起售份数不能小于1");
            binding.scrollView.scrollToView(binding.minSaleCountEdit);
            return false;
        }
        if (hasOtherPriceOverflow(comboModel)) {
            showToast(ResourceUtils.getString(StringRes3.ng_dish_other_price_prompt_text));
            binding.scrollView.scrollToView(binding.memberPriceEdit);
            return false;
        }
        // No toast is shown here; the page only scrolls to the barcode field when the length check
        // fails.
        if (!checkBarCodeLength(comboModel.getBarcode())) {
            binding.scrollView.scrollToView(binding.barcodeEdit);
            return false;
        }
        return true;
    }

    /**
     * The type codes match the save buttons: 1 is a normal add, 0 is a quick add and 2 is an
     * update. They choose what the barcode dialog's callback submits.
     */
    private boolean checkAndSubmit(int type) {
        if (!validateInput()) return false;
        // When the barcode check returns false, submission is left to the callback below, so the
        // caller must not submit again.
        if (!checkBarCodeWithDialog(comboModel.getBarcode(), new ResultSupplier<Unit>() {
            @Override
            public Unit invoke() {
                if (type == 1) {
                    submitWithMode(false);
                } else if (type == 0) {
                    submitWithMode(true);
                } else {
                    submitNewCombo();
                }
                return null;
            }
        })) return false;
        return true;
    }

    private boolean hasOtherPriceOverflow(DishComboEditModel dishCombo) {
        // With no member price there is nothing to compare, so the result is false.
        Long memberPrice = dishCombo.getUpdateTO().getMemberPrice();
        if (memberPrice == null) return false;
        long minPrice = memberPrice;
        ArrayList<OtherPriceItemVO> prices = dishCombo.getOtherPrices();
        if (!CollectionUtils6.isCollectionEmpty(prices)) {
            // When other prices exist, the member price is compared with the lowest of them, and a
            // null price counts as 0. Example: member price 800 against a lowest other price of
            // 700 returns true.
            OtherPriceItemVO max = DishItemMapper.INSTANCE.findLowestOtherPrice(prices);
            if (max != null) {
                minPrice = NgBoxUtils.longOrDefault(max.getPrice(), 0L);
            }
        }
        return memberPrice > minPrice;
    }

    /**
     * Adds every group's percentage with add2; a null or empty list sums to 0.
     */
    private double sumComboPercent(@Nullable List<DishComboGroupTO> goodsList) {
        if (CollectionUtils6.isCollectionEmpty(goodsList)) {
            goodsList = new ArrayList<>();
        }
        double total = 0.00;
        for (DishComboGroupTO group : goodsList) {
            total = NgBoxUtils.add2(total, group.getComboPercent());
        }
        return total;
    }

    // 获取分摊比率差额
    private double getRemainPercent() {
        // Example: groups at 40 and 60 give 0, which validateInput requires outside automatic
        // pricing.
        return 100.0 - sumComboPercent(comboModel.getComboGroups());
    }


  /* ----------------  提交  ---------------- */

    private void submitCombo(DishComboUpdateTO updateTO, boolean quickAdd) {
        // The first attempt always sends allowHideBySubSku as 0; only the retry dialog in
        // submitAdd sends 1.
        submitAdd(updateTO, quickAdd, false);
    }

    private void updateCombo(DishComboUpdateTO updateTO) {
        updateComboWithRetry(updateTO, false);
    }

    private void updateComboWithRetry(DishComboUpdateTO updateTO, boolean allowHideBySubSku) {
        // The flag is written into the DTO itself, so a retry resends the same object with the
        // value changed.
        updateTO.setAllowHideBySubSku(allowHideBySubSku ? 1 : 0);
        getViewModel().updateCombo(updateTO, new DishComboViewModel.ComboFailureListener() {
            @Override
            public boolean onFailure(int errorCode, String message) {
                // For error 28546 a dialog offers to return to editing or continue. Continuing
                // resends with the flag at 1. It returns true only for this code and false for any
                // other.
                if (errorCode == 28546) {    //明细菜品在手机点餐中隐藏
                    ConfirmDialog2.builder()
                            .setUrl(StringUtils2.isEmpty(message) ? "因选择了在手机点餐设置了隐藏的菜品，套餐将会在手机点餐中不可见，是否确认保存？" : message)
                            .setConfirmText("返回修改")
                            .setCancelText("继续保存")
                            .setConfirmListener(Dialog::dismiss)
                            .setCancelListener(d -> retryUpdate(updateTO, d))
                            .build(getContext())
                            .show();
                    return true;
                }
                return false;
            }

            private void retryUpdate(DishComboUpdateTO updateTO, Dialog dialog) {
                // Resends the same DTO with allowHideBySubSku at 1. Another 28546 would show the
                // dialog again.
                boolean allowHideBySubSku = true;
                updateComboWithRetry(updateTO, allowHideBySubSku);
                dialog.dismiss();
            }
        });
    }

    private void submitAdd(DishComboUpdateTO updateTO, boolean quickAdd, boolean allowHideBySubSku) {
        updateTO.setAllowHideBySubSku(allowHideBySubSku ? 1 : 0);
        getViewModel().addCombo(updateTO, quickAdd, new DishComboViewModel.ComboFailureListener() {
            @Override
            public boolean onFailure(int errorCode, String message) {
                // Same flow as the update retry, but it resends through addCombo with the original
                // quickAdd value.
                if (errorCode == 28546) {    //明细菜品在手机点餐中隐藏
                    ConfirmDialog2.builder()
                            .setUrl(StringUtils2.isEmpty(message) ? "因选择了在手机点餐设置了隐藏的菜品，套餐将会在手机点餐中不可见，是否确认保存？" : message)
                            .setConfirmText("返回修改")
                            .setCancelText("继续保存")
                            .setConfirmListener(Dialog::dismiss)
                            .setCancelListener(d -> retrySubmit(updateTO, quickAdd, d))
                            .build(getContext())
                            .show();
                    return true;
                }
                return false;
            }

            private void retrySubmit(DishComboUpdateTO updateTO, boolean quickAdd, Dialog dialog) {
                boolean allowHideBySubSku = true;
                submitAdd(updateTO, quickAdd, allowHideBySubSku);
                dialog.dismiss();
            }
        });
    }

    // 提交修改的套餐
    private void submitNewCombo() {
        // Box config and remarks are rebuilt before the name check, so both update paths send the
        // prepared DTO.
        syncBoxConfig();
        //添加备注
        comboModel.setNeedCheckWarning(true);
        resetRemarks(comboModel);
        // 名称有变化时先确认
        if (!getViewModel().isCurrentName(comboModel.getName())) {
            // A changed name goes through checkComboName, whose result returns to onNameDuplicate
            // before any update; an unchanged name updates at once.
            getViewModel().checkComboName(comboModel.getSpuIdValue(), comboModel.getName());
        } else {
            updateCombo(comboModel.getComboUpdateTO());
        }
    }

    /**
     * Prepares the model the same way as an update, then adds it with the quickAdd flag chosen by
     * the button.
     */
    private void submitWithMode(boolean quickAdd) {
        syncBoxConfig();
        comboModel.setNeedCheckWarning(true);
        resetRemarks(comboModel);
        submitCombo(comboModel.getComboUpdateTO(), quickAdd);
    }

    @NonNull
    @Override
    protected DishComboViewModel obtainViewModel() {
        // Scopes the ViewModel to this fragment, so it lasts as long as the fragment.
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    private void resetRemarks(DishComboEditModel dishComboEditModel) {
        // Puts a fresh list into the DTO on every submit, so repeated saves do not accumulate
        // remarks. A null map leaves the list empty, and the order follows the HashMap iteration
        // order.
        List<RemarkTO> remarks = dishComboEditModel.getUpdateTO().remarks = new ArrayList<>();
        HashMap<Integer, RemarkTO> remarkHashMap = dishComboEditModel.remarkMap;
        if (remarkHashMap != null)
            remarks.addAll(remarkHashMap.values());
    }

    private void syncBoxConfig() {
        // With the box switch off, all box settings are cleared. With it on, the config type comes
        // from the on-screen text, and the DEFAULT type also drops any custom box id, name, count
        // and price.
        if (!binding.boxSwitch.isSwitchOn()) {
            comboModel.clearBoxConfig();
            return;
        }
        comboModel.setBoxConfigType(binding.boxConfigTypeView.getText());
        if (TextUtils.equals(binding.boxConfigTypeView.getText(), BoxConfigType.DEFAULT.getText())){
            comboModel.setBoxId(null);
            comboModel.setBoxName(null);
            comboModel.setBoxRelationCount(0);
            comboModel.setBoxPrice(null);
        }
    }

    /**
     * Runs once on load unless group checks are disabled, and flags only the first group that
     * cannot be sold. This path never hides the tip.
     */
    private void checkSaleStatus(List<DishComboGroupTO> groups) {
        if (comboModel.isGroupCheckDisabled()) return;
        if (CollectionUtils6.isCollectionEmpty(groups)) return;
        for (DishComboGroupTO group : groups) {
            if (!group.getSaleStatus()) {
                showBlockedGroup(group);
                break;
            }
        }
    }

    private void updateBlockedGroup(List<DishComboGroupTO> groups) {
        // Skipped in add mode. After group edits it shows the tip for the first unsaleable group
        // or clears it when none remain.
        if (comboModel.isGroupCheckDisabled() || pageMode == 1) return;
        if (CollectionUtils6.isCollectionEmpty(groups)) {
            hideBlockedGroup();
            return;
        }
        for (DishComboGroupTO group : groups) {
            if (!group.getSaleStatus()) {
                showBlockedGroup(group);
                return;
            }
        }
        hideBlockedGroup();
    }

    private void showBlockedGroup(DishComboGroupTO group) {
        binding.unsaleableGroupTip.setVisibility(View.VISIBLE);
        hasBlockedGroup = true;
        blockedGroup = group;
    }

    private void hideBlockedGroup() {
        binding.unsaleableGroupTip.setVisibility(View.GONE);
        hasBlockedGroup = false;
        blockedGroup = null;
    }

    private void onSaleStatusSelected(String statusText) {
        // Both start-sale options are refused while a blocked group is recorded; the early return
        // leaves the previous status text and model value untouched. An accepted choice shows the
        // sale time row only for timed sale.
        if (SaleStatus.fromDescription(statusText) == SaleStatus.START_SEAL) {
            // 起售
            if (hasBlockedGroup && blockedGroup != null) {
                showToast(getString(StringRes3.ng_dish_combo_can_not_start_sale, blockedGroup.getName()));
                return;
            }
            binding.saleTimeLayout.setVisibility(View.GONE);
        } else if (SaleStatus.fromDescription(statusText) == SaleStatus.START_SEAL_ONTIME) {
            // 定时起售
            if (hasBlockedGroup && blockedGroup != null) {
                showToast(getString(StringRes3.ng_dish_combo_can_not_start_sale, blockedGroup.getName()));
                return;
            }
            binding.saleTimeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.saleTimeLayout.setVisibility(View.GONE);
        }
        binding.saleStatusView.setText(statusText);
        comboModel.setSaleStatusByName(statusText);
    }

    /**
     * Matches the on-screen text against each SaleStatus description and returns its ordinal,
     * falling back to START_SEAL when nothing matches.
     */
    private int getSaleStatusIndex() {
        CharSequence statusText = binding.saleStatusView.getText();
        for (SaleStatus status : SaleStatus.values()) {
            if (StringUtils.contentEquals(status.getDescription(), statusText)) {
                return status.ordinal();
            }
        }
        return SaleStatus.START_SEAL.ordinal();
    }

    /**
     * Returns the matching mode's getMode() value rather than its ordinal, falling back to
     * AUTO_PRICE.
     */
    private int getPricingModeIndex() {
        String priceType = binding.priceShareTypeView.getText().toString();
        for (PricingMode mode : PricingMode.values()) {
            if (TextUtils.equals(priceType, mode.getTitle())) {
                return mode.getMode();
            }
        }
        return PricingMode.AUTO_PRICE.getMode();
    }

    public boolean isFeatureMissing(StoreFeatureSwitch feature) {
        // A feature counts as missing when VersionManager has no valid URL for it; initView uses
        // this to show the top tip.
        return !VersionManager.getSharedInstance().hasValidUrl(feature);
    }

    public void checkFeature(StoreFeatureSwitch feature) {
        VersionManager.getSharedInstance().checkAndNotify(this, feature);
    }

    @Override
    public String getPageCid() {
        // Add mode returns PARAM_PAGE_CID_ADD; every other mode returns the edit page id.
        if (pageMode == 1) {
            return PARAM_PAGE_CID_ADD;
        }
        return "c_eco_ng010123";
    }

    /**
     * Static bridge that lets SpicyDegreeSelectListener, which is given this fragment in
     * openSpicyDegreePage, deliver the chosen degree to the private handler.
     */
    public static void applySpicyDegree(DishComboFragmentView dishComboFragmentView, CommandCallback<StarItem> commandCallback){
        dishComboFragmentView.onSpicyDegreeSelected(commandCallback);
    }
}

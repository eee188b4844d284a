/*
 * Lets a user create a combo dish or edit an existing one. The fragment reads spuId from its
 * arguments to pick add mode (1) or edit mode (2). It loads settings and, in edit mode, the combo
 * itself through the view model, then binds a DishComboModel to a data-binding layout. Edits from
 * inputs, selector dialogs and sub-pages (category, tags, box, other prices, group manager) are
 * written back into that model. Saving runs validateForm and a bar-code check, syncs box settings
 * and remarks, converts the model with toUpdateTO and sends it through the view model. The combo
 * field is the shared state that almost every handler reads or mutates, so createNewCombo or
 * onComboLoaded must set it before those handlers run.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.app.Activity;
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

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.common.select.SelectFragment;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.ComboDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboAddResponse;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboBoxSettingEnum;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboBoxTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboUpdateTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishComboPriceType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibCategoryFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibDishBoxFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibStatisticTagFragment;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibTagFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseUpdateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BoxSettingItem;
import unnamed.BoxSettingSelectorData;
import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.ComboGroupAdapter;
import unnamed.ComboSettings;
import unnamed.DialogBuilder;
import unnamed.DishComboModel;
import unnamed.DishItemConverter;
import unnamed.EventTracker;
import unnamed.FragmentDishComboUpdateBinding;
import kotlin.jvm.functions.Function0;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import unnamed.LastCategoryCache;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.LoadingIndicator;
import unnamed.NameChangeDialog;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.Observer2;
import unnamed.OnSelectListener;
import unnamed.PinyinUtils;
import unnamed.PriceTypeSelectorData;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SaleStatusSelectorData;
import unnamed.SelectData;
import unnamed.SelectorDialog;
import unnamed.SellTimeDialog;
import unnamed.SpicyDegreeItem;
import unnamed.SpicySelectListener;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TimeUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import kotlin.Unit;
import unnamed.VersionManager;
import unnamed.ViewUtils2;
import unnamed.WebPageLauncher;

public class DishComboUpdateFragment extends BaseUpdateFragment<DishComboViewModel> {

    /**
     * Inflated once in onInitBusinessView and used by every later step to reach views and to hand
     * the model to data binding.
     */
    private FragmentDishComboUpdateBinding binding;
    /**
     * Identifier of the combo being edited, parsed from the arguments; 0 stands for a new combo
     * and selects add mode.
     */
    private long spuId = 0L;
    /**
     * 1 is add mode and 2 is edit mode. It decides the title and layouts, whether data is loaded
     * or created, the tracking ids, and whether group sale-status checks run.
     */
    private int mode = 1;
    /**
     * Working model for the form. createNewCombo and onComboLoaded replace it as a whole, and each
     * save builds its payload from it with toUpdateTO.
     */
    private DishComboModel combo;
    /**
     * Tracks whether the "more" panel is open so that toggleExpandedPanel can swap the entry view
     * and the content view.
     */
    private boolean expanded = false;
    /**
     * Taken from the DISH_SOURCE argument and only passed on to the group manager page.
     */
    private boolean fromDishSource = false;
    /**
     * Created lazily on first use and then reused; its selected index is reset from the current
     * text before each show.
     */
    private SelectorDialog<DishStatusType> saleStatusDialog;
    private SelectorDialog<BoxSettingItem> boxSettingDialog;
    //是否第一次给的名称
    private boolean nameInitialized;
    /**
     * Shows the combo's groups; refreshGroupList feeds it from the model's group info.
     */
    private ComboGroupAdapter groupAdapter;
    /**
     * Created lazily by showSellTimeDialog; its listener writes the chosen time into the model.
     */
    private SellTimeDialog sellTimeDialog;
    private SelectorDialog<DishComboPriceType> priceTypeDialog;
    /**
     * hasUnsaleGroup and selectedUnsaleGroup are set and cleared together by
     * showUnsaleGroupWarning and hideUnsaleGroupWarning. While a group is stored,
     * onSaleStatusChanged refuses both start-sale statuses.
     */
    private boolean hasUnsaleGroup;
    private DishComboGroupTO selectedUnsaleGroup;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoadingIndicator.show();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                LoadingIndicator.hide();
                return;
            }

            Uri selectedImage = (Uri) extras.getParcelable("img_uri");
            if (selectedImage == null) {
                LoadingIndicator.hide();
                return;
            }

            if (getContext() == null) {
                LoadingIndicator.hide();
                return;
            }

            ImageUploader.INSTANCE.upload(selectedImage, bean -> onImageUploaded(bean), getContext());
        }
        LoadingIndicator.hide();
    }

    /**
     * A null bean returns silently, while a bean with an empty url shows the upload-failure toast.
     * On success, multimedia and icon info are cleared so that the single uploaded url is the
     * image the model carries.
     */
    private void onImageUploaded(ImageBean bean) {
        if (bean == null) {
            return;
        }
        if (!StringUtils.isNotEmpty(bean.url)) {
            showToast(getString(R.string.ng_upload_fail));
            return;
        }
        // 获取上传的图片后保存url
        combo.setMultimedias(null);
        combo.setImageUrl(bean.url);
        combo.setIconInfo(null);
        binding.dishIconView.setImage(bean.url);
    }

    @Override
    public void onFragmentAdd() {
        registerKeyboardListener();
        getViewModel().fieldControlPrompt.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean s) {
                setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), s,
                        new Function0<Unit>() {

                            @Override
                            public Unit invoke() {
                                setDishFieldVisibility(false);
                                return null;
                            }
                        });
            }
        });
    }

    /**
     * The listener is tied to the host activity, so nothing is registered while the fragment is
     * detached.
     */
    private void registerKeyboardListener() {
        if (getActivity() != null) {
            NgKeyboardUtils.addKeyboardListener(getActivity(), this::onKeyboardVisibilityChanged);
        }
    }

    @Override
    public void onFragmentRemove() {
        if (getActivity() != null) {
            NgKeyboardUtils.removeKeyboardListener(getActivity());
        }
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = FragmentDishComboUpdateBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);

        initViewModel();
        binding.setViewModel(getViewModel());
        binding.setEditable(true);

        initArguments();
        initView();
        initData();

        return binding.getRoot();
    }

    /**
     * Connects the view model's LiveData to their handlers: loaded combo, save result, name
     * suggestions, save confirmation and hot-name confirmation.
     */
    private void initViewModel() {
        getViewModel().comboData.observe(this, this::onComboLoaded);
        getViewModel().addResult.observe(this, this::onComboSaved);
        getViewModel().nameSuggestions.observe(this, this::onSearchResult);
        getViewModel().saveConfirm.observe(this, this::showSaveConfirmDialog);
        getViewModel().nameChangeConfirm.observe(this, this::onNameChanged);
    }

    /**
     * Example: spuId "12345" gives mode 2 and leaves nameInitialized false; a missing or
     * unparsable spuId gives 0, which means mode 1 with nameInitialized true. With no bundle at
     * all, the field defaults stay as they are: mode 1 and nameInitialized false.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        spuId = NumberUtils.parseLong(bundle.getString("spuId"), 0L);
        mode = spuId != 0L ? 2 : 1;
        fromDishSource = bundle.getBoolean("DISH_SOURCE");
        if (mode == 1) {
            nameInitialized = true;
        }
    }

    /**
     * In edit mode the combo arrives asynchronously through comboData and onComboLoaded. In add
     * mode a blank model is built locally right away.
     */
    private void initData() {
        getViewModel().loadSettings();
        getViewModel().loadConfigs(Arrays.asList(1713));
        if (mode == 2) {
            getViewModel().loadCombo(spuId);
        } else {
            createNewCombo();
        }
    }

    private void initView() {
        // When the cashier version does not support COMBO_GROUP_SUPPORT_WEIGHT, a top tip is shown
        // saying that the group quantity and weighed-dish features will not take effect yet.
        if (!VersionManager.getInstance().isSupported(VersionEnum.COMBO_GROUP_SUPPORT_WEIGHT)) {
            setTopTips("您的收银机版本低于5.2.10，可选分组设置数量、套餐内添加称重菜功能暂时无法生效，请及时更新收银版本。");
            setTopTipsVisibility(true);
        }
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        setupInputFilters();

        groupAdapter = new ComboGroupAdapter();
        groupAdapter.setEditable(true);
        binding.groupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item animations are turned off, and the adapter is created here so that createNewCombo
        // and refreshGroupList can fill it later.
        binding.groupRecyclerView.setItemAnimator(null);
        binding.groupRecyclerView.setAdapter(groupAdapter);

        // 重试监听
        setNoticeButtonListener(this::onRetryClick);

        // 查看帮助
        binding.helpVideoView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Opens a help video page, adding the current merchant number as a query
                // parameter.
                WebPageLauncher.open(getActivity(), "https://h5.example/app/cs-faas-page/saas-mvp/video-detail.html?id=1240&sourceId=1&openId=" + RuntimeEnv.ins().getMerchantNo());
            }
        });

        // 自定义盒子开关
        binding.boxSwitch.setOnClickListener(view -> onCustomBoxToggleClick(view));

        // set title
        updateTitle();

        // name input
        setupNameInput();

        binding.priceInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (combo != null) {
                    updatePriceSummary(combo.getComboGroups());
                }
            }
        });
    }

    private void setupNameInput() {
        // Keeps the soft keyboard hidden when the page opens, and makes the name field's IME
        // action Done.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        binding.nameInput.setEditImeOperations(EditorInfo.IME_ACTION_DONE);
        // 新增编辑监听
        binding.nameInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 名称为空时清空联想，否则搜索联想
                if (TextUtils.isEmpty(s.toString())) {
                    binding.nameSuggestionView.setData(new ArrayList<>());
                    updateEmptyState();
                } else {
                    // The results come back through nameSuggestions into onSearchResult, which
                    // decides whether the suggestion list covers the form.
                    getViewModel().searchNames(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置拼音；编辑时首次回填名称不需要设置
                if (!nameInitialized && StringUtils.isNotEmpty(s)) {
                    nameInitialized = true;
                    return;
                }
                // The pinyin field's AllCaps filter then uppercases the initials.
                binding.pinyinInput.setText(PinyinUtils.INSTANCE.toInitials(s.toString()));
            }
        });
        // 套餐名联想点击
        binding.nameSuggestionView.setOnItemClickCallback(name -> onNameSuggestionSelected(name));
        // 联想展开收起
        binding.nameInput.setOnFocusChangeListener((view, hasFocus) -> 
            onNameFocusChanged(view, hasFocus));
    }
    /**
     * 输入框焦点变化
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        // Re-checks whether the suggestion list or the form should be visible, using the current
        // focus.
        updateEmptyState();
    }

    /**
     * 联想内容选择
     */
    private void onNameSuggestionSelected(String name) {
        // Setting the text fires the name watcher again, which starts a new search and refreshes
        // the pinyin.
        binding.nameInput.setText(name);
        // 隐藏键盘
        NgKeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Keyboard show and hide events re-check suggestion visibility, because suggestions are shown
     * only while the keyboard is up.
     */
    private void onKeyboardVisibilityChanged(int visibility) {
        updateEmptyState();
    }

    private void setupInputFilters() {
        // 输入长度限制
        binding.nameInput.setFilters(ViewUtils2.lengthFilter(200));
        binding.aliasInput.setFilters(ViewUtils2.lengthFilter(200));

        // 设置输入过滤器
        NgPriceUtils.PriceFilter filter = new NgPriceUtils.PriceFilter();
        filter.setDecimalLength(2); // 最大2位小数
        filter.setMaxValue(999999.99); // 设置最大值
        binding.priceInput.setFilters(filter);
        binding.priceInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);

        binding.memberPriceInput.setFilters(filter);
        binding.memberPriceInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);

        // 盒子数量只能输入数字，最多5位
        binding.boxBinding.boxCountInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        ViewUtils2.appendFilters(binding.boxBinding.boxCountInput, new InputFilter[]{ViewUtils2.lengthFilter(5)});

        // 拼音
        binding.pinyinInput.setKeyListener(new NumberKeyListener() {
            @Override
            @NonNull
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return EditorInfo.TYPE_CLASS_TEXT;
            }
        });
        binding.pinyinInput.setFilters(new InputFilter.AllCaps());

        // 条形码
        binding.barCodeInput.setKeyListener(new NumberKeyListener() {
            @Override
            @NonNull
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return EditorInfo.TYPE_CLASS_TEXT;
            }
        });
        binding.barCodeInput.setFilters(new InputFilter.AllCaps());

        // 起售份数
        binding.minSaleCountInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        binding.incrementCountInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        binding.minSaleCountInput.setFilters(ViewUtils2.lengthFilter(4)); // 最大9999
        limitZeroInput(binding.minSaleCountInput);
        binding.incrementCountInput.setFilters(ViewUtils2.lengthFilter(4));
        limitZeroInput(binding.incrementCountInput);

        // 描述
        ViewUtils2.setMaxLength(binding.shortDescInput, 100);
        ViewUtils2.setMaxLength(binding.descInput, 400);
        binding.nameInput.setFilters(ViewUtils2.charFilter());
        binding.aliasInput.setFilters(ViewUtils2.charFilter());
    }

    // 输入框限制不能输入0
    private void limitZeroInput(NGSingleLineEditView editText) {
        // Clears the field only when its whole text is exactly "0". Typing "0" first empties the
        // field, while "10" or "05" stay as typed.
        editText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.equals(s.toString(), "0")) {
                    editText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateTitle() {
        // Add mode shows the content at once. Edit mode leaves the content as it is until
        // onComboLoaded makes it visible, and adds a delete action.
        switch (mode) {
            case 1: // ADD
                setTitle(getString(R.string.ng_dish_combo_add));
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.addLayout.setVisibility(View.VISIBLE);
                binding.editLayout.setVisibility(View.GONE);
                break;
            case 2: // EDIT
                setTitle(getString(R.string.ng_dish_combo_edit));
                binding.editLayout.setVisibility(View.VISIBLE);
                binding.addLayout.setVisibility(View.GONE);
                setupDeleteAction();
                break;
        }
    }

    private void setupDeleteAction() {
        setRightText(getString(R.string.ng_dish_delete));
        // The delete button stays hidden until onComboLoaded shows it according to
        // combo.canDelete().
        setRightVisibility(false); // 数据加载后再显示
        setRightClickListener(view -> onDeleteClick(view));
    }
    /**
     * Asks for confirmation first; only the positive button calls onDeleteConfirmed.
     */
    private void onDeleteClick(View view) {
        DialogBuilder.builder()
                .setMessage(getString(R.string.ng_dish_delete_hint))
                .setNegativeText(getString(R.string.ng_dish_cancel))
                .setPositiveText(getString(R.string.ng_dish_delete))
                .setOnNegativeClick(Dialog::dismiss)
                .setOnPositiveClick(dialog -> onDeleteConfirmed(dialog))
                .build(getContext())
                .show();
    }

    private void onDeleteConfirmed(Dialog dialog) {
        // Deletes by the spuId from the arguments; the outcome is not observed in this fragment.
        getViewModel().deleteCombo(spuId);
        dialog.dismiss();
    }

    private void onComboLoaded(DishComboModel combo) {
        // A missing combo or group list shows status 2, whose retry button calls onRetryClick to
        // reload. The field is assigned before refreshGroupList and highlightUnsaleGroup run,
        // because both read it. Combo settings are reset to the defaults. The whole form is made
        // non-editable when the combo is read-only.
        if (combo == null || combo.getGroupInfo() == null
                || combo.getGroupInfo().getComboGroupTOS() == null) {
            showStatus(2);
            return;
        }
        setRightVisibility(combo.canDelete());
        showStatus(1);
        binding.contentLayout.setVisibility(View.VISIBLE);
        this.combo = combo;
        this.combo.setComboSettings(ComboSettings.INSTANCE.getDefault());
        binding.dishIconView.setOriginalUrl(this.combo.getImageUrl());
        binding.setCombo(combo);
        binding.boxBinding.setCombo(combo);
        refreshGroupList();
        highlightUnsaleGroup(combo.getComboGroups());

        binding.setEditable(!combo.isReadOnly());
    }

    /**
     * Replaces the suggestion list and lets updateEmptyState decide whether it covers the form.
     */
    private void onSearchResult(List data) {
        binding.nameSuggestionView.setData(data);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Suggestions are shown only when three things hold together: the keyboard is up, the name
        // field has focus, and there are results. If any one fails, the suggestions hide and the
        // form shows.
        if (!NgKeyboardUtils.isKeyboardShowing(getActivity()) 
                || !binding.nameInput.hasEditFocus() 
                || CollectionUtils2.isEmpty(binding.nameSuggestionView.getData())) {
            showEmptyGroupView();
        } else {
            showGroupList();
        }
    }

    private void showEmptyGroupView() {
        binding.nameSuggestionView.setVisibility(View.GONE);
        binding.formLayout.setVisibility(View.VISIBLE);
    }

    private void showGroupList() {
        binding.nameSuggestionView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the form's layout space while the suggestion list is drawn over it.
        binding.formLayout.setVisibility(View.INVISIBLE);
    }

    private void onComboSaved(DishComboAddResponse response) {
        // 保存成功后重置为新套餐
        createNewCombo();
        refreshGroupList();
    }

    /**
     * pair.first picks the resubmit path in onSaveConfirmAction and pair.second is the message
     * shown; a null pair does nothing.
     */
    private void showSaveConfirmDialog(Pair<Integer, String> pair) {
        if (pair == null) {
            return;
        }

        DialogBuilder.builder()
                .setMessage(pair.second)
                .setNegativeText(getString(R.string.ng_dish_return_to_edit))
                .setPositiveText(getString(R.string.ng_dish_continue_to_save))
                .setOnNegativeClick(Dialog::dismiss)
                .setOnPositiveClick(dialog -> onSaveConfirmAction(pair, dialog))
                .build(getContext())
                .show();
    }

    /**
     * Example: first 2 resubmits through saveComboDefault; first 0 resubmits through
     * saveComboWithCheck with isOptional true; any other value uses isOptional false. In each case
     * the check flag is cleared before resubmitting.
     */
    private void onSaveConfirmAction(Pair<Integer, String> pair, Dialog dialog) {
        if (pair.first == 2) {
            combo.setCheckRequired(false);
            saveComboDefault(combo.toUpdateTO());
        } else {
            boolean isNeedCheckContinue = (pair.first == 0);
            combo.setCheckRequired(false);
            saveComboWithCheck(combo.toUpdateTO(), isNeedCheckContinue);
        }
        dialog.dismiss();
    }

    /**
     * Called with the result of checkNameChange. true shows a confirmation with the new name
     * before saving; false saves at once; null is ignored.
     */
    private void onNameChanged(Boolean isHotName) {
        if (isHotName == null) {
            return;
        }

        if (isHotName) {
            new NameChangeDialog.Builder()
                    .setTitle("您即将变更套餐名称为：")
                    .setName(combo.getName())
                    .setTip("变更套餐名称后，可能会影响对应的优惠活动、菜品券、报表统计等，请确认是否继续修改。")
                    .setOnConfirmListener(this::onNameChangeConfirmed)
                    .create(getContext())
                    .show();
        } else {
            saveComboDefault(combo.toUpdateTO());
        }
    }

    private void onNameChangeConfirmed(Dialog dialog) {
        dialog.dismiss();
        saveComboDefault(combo.toUpdateTO());
    }

    /**
     * Stores the chosen time in the model and shows the model's formatted text, which validateForm
     * later checks against the current time.
     */
    private void onSellTimeSelected(long value) {
        combo.setSellTime(value);
        binding.sellTimeText.setText(combo.getSellTimeText());
    }

    private void createNewCombo() {
        // The blank payload gets field control (1, null) on both the combo and its box, box config
        // type 1, operations 1 and publish type 0. When a previous combo exists, its category is
        // carried over. Otherwise the cached last category is used, but only when both its name is
        // non-empty and its id is not -1. Sale and display defaults are then applied and the
        // adapter is emptied.
        DishComboUpdateTO comboTO = new DishComboUpdateTO();
        DishComboBoxTO boxTO = new DishComboBoxTO();
        boxTO.setFieldControl(new FieldControlDetails(1, null));
        boxTO.setBoxConfigType(1);
        comboTO.setFieldControl(new FieldControlDetails(1, null));
        comboTO.operations = 1;
        comboTO.setBox(boxTO);

        comboTO.setPublishType(0);
        getViewModel().fieldControlPrompt.setValue(false);
        if (combo != null) {
            long id = combo.getCategoryId();
            String categoryName = combo.getCategoryName();
            combo = new DishComboModel(comboTO);
            combo.setCategoryId(id);
            combo.setCategoryName(categoryName);
        } else {
            combo = new DishComboModel(comboTO);
            String categoryName = LastCategoryCache.getCategoryName();
            long id = LastCategoryCache.getCategoryId();

            if (!TextUtils.isEmpty(categoryName) && id != -1L) {
                combo.setCategoryName(categoryName);
                combo.setCategoryId(id);
            }
        }
        combo.setDishType(DishType.COMBO.getType());
        combo.setShowInMenu(true);
        combo.setOnShelf(true);
        combo.setWeighted(false);
        combo.setDiscountAllowed(true);
        combo.setRefundAllowed(true);
        combo.setMinSaleCount(1);
        combo.setSaleUnitCount(1);
        combo.setComboSettings(ComboSettings.INSTANCE.getDefault());
        binding.setCombo(combo);
        binding.boxBinding.setCombo(combo);
        groupAdapter.setData(new ArrayList<>());
        refreshGroupList();
    }

    /**
     * Offers six degrees, 0 to 5, and preselects the combo's current degree. The listener holds
     * both this fragment and the shared SelectData.
     */
    public void openSpicyDegreeSelector() {
        SelectFragment selectFragment = startPage(SelectFragment.class, null);
        SelectData<SpicyDegreeItem> spicyData = new SelectData<>();
        List<SpicyDegreeItem> list = new ArrayList<>();
        for (int i = 0; i <= 5; i++) {
            list.add(new SpicyDegreeItem(i));
        }
        spicyData.setItems(list);
        spicyData.setSelected(new SpicyDegreeItem(this.combo.getSpicyDegree()));
        selectFragment.setSelectData(spicyData, getString(R.string.ng_dish_select_spicy_degree));
        selectFragment.setListener(new SpicySelectListener(this, spicyData));
    }

    // 辣度选择完成后的回调入口
    public static void notifySpicyDegreeSelected(DishComboUpdateFragment fragment, SelectData selectData) {
        fragment.onSpicyDegreeSelected(selectData);
    }

    private void onSpicyDegreeSelected(SelectData selectData) {
        // The selected item is cast to SpicyDegreeItem; its name goes to the view and its degree
        // goes to the model.
        binding.spicyText.setText(((SpicyDegreeItem) selectData.getSelected()).getItemName());
        combo.setSpicyDegree(((SpicyDegreeItem) selectData.getSelected()).getDegree());
    }

    public void openCategorySelector() {
        // Opens the category page preselected with the current id; the chosen category updates
        // both the view text and the model, then the page closes.
        LibCategoryFragment category = startPage(LibCategoryFragment.class, null);
        category.setCategoryId(combo.getCategoryId());
        category.setCallback(to -> onCategorySelected(category, to));
    }

    private void onCategorySelected(LibCategoryFragment fragment, DishCategoryTO value) {
        binding.categoryText.setText(value.getCategoryName());
        combo.setCategoryId(value.getCategoryId());
        combo.setCategoryName(value.getCategoryName());
        fragment.finishPage();
    }

    public void openFixedGroupCreator() {
        // Action code 1 maps to submitForm(false). If the bar-code check needs to wait,
        // validateAndConfirm returns false and later replays this same action.
        if (!validateAndConfirm(1)) {
            return;
        }
        submitForm(false);
    }

    public void openOptionalGroupCreator() {
        // Action code 0 maps to submitForm(true), through the same validation and bar-code replay.
        if (!validateAndConfirm(0)) {
            return;
        }
        submitForm(true);
    }

    private void submitForm(boolean isOptional) {
        // Box data and remarks are synced into the model before toUpdateTO builds the payload. The
        // check flag is raised so that the server's confirmation path, showSaveConfirmDialog, can
        // come back.
        syncBoxSettingData();
        combo.setCheckRequired(true);
        resetRemarks(combo);
        saveComboWithCheck(combo.toUpdateTO(), isOptional);
    }

    public void onFixedAddClick() {
        // Action code 2 maps to submitNewCombo after validation.
        if (!validateAndConfirm(2)) {
            return;
        }
        submitNewCombo();
    }

    private void submitNewCombo() {
        syncBoxSettingData();
        combo.setCheckRequired(true);
        resetRemarks(combo);
        // An unchanged name saves straight away. A changed name first goes through
        // checkNameChange, whose answer arrives asynchronously in onNameChanged.
        if (!getViewModel().isNameUnchanged(combo.getName())) {
            // 名称有变更时先确认
            getViewModel().checkNameChange(combo.getSpuId(), combo.getName());
        } else {
            saveComboDefault(combo.toUpdateTO());
        }
    }

    private void syncBoxSettingData() {
        // With the switch off, all box data is cleared. With the default setting, the custom box
        // id, name, quantity and price are emptied. With the custom setting, they are kept.
        if (!binding.boxSwitch.isChecked()) {
            combo.clearBox();
            return;
        }
        combo.setBoxSetting(binding.boxSettingText.getText());
        // 默认盒子设置时清空自定义盒子信息
        if (TextUtils.equals(binding.boxSettingText.getText(), DishComboBoxSettingEnum.DEFAULT.getName())) {
            combo.setBoxId(null);
            combo.setBoxName(null);
            combo.setBoxQuantity(0);
            combo.setBoxPrice(null);
        }
    }

    public void showSaleStatusDialog() {
        // The dialog needs an activity to be created. Its index is refreshed from the current
        // status text on every show, and a dialog that is already showing is left as it is.
        if (saleStatusDialog == null) {
            if (getActivity() == null) {
                return;
            }
            SaleStatusSelectorData selectorData = new SaleStatusSelectorData(1);
            saleStatusDialog = new SelectorDialog<>(getActivity());
            saleStatusDialog.setTitle(getString(R.string.ng_dish_sale_status_prompt_text));
            saleStatusDialog.setSelectorData(selectorData, false, 0);
            saleStatusDialog.setOnSelectListener(new OnSelectListener<DishStatusType>() {
                @Override
                public void onSelected(ArrayList<DishStatusType> value, Dialog dialog) {
                    String content = value.get(0).getContent();
                    dialog.dismiss();
                    onSaleStatusChanged(content);
                }

                @Override
                public void onCancel() {
                }
            });
        }

        if (!saleStatusDialog.isShowing()) {
            saleStatusDialog.setSelectedIndex(getSaleStatusIndex());
            saleStatusDialog.show();
        }
    }

    private void onSaleStatusChanged(String content) {
        // While an off-sale group is recorded, both "start sale" and "start sale on time" are
        // refused with a toast naming that group, and neither text nor model changes. The timed
        // status shows the sell-time row; every other status hides it.
        DishStatusType status = DishStatusType.findByDescription(content);
        if (status == DishStatusType.START_SEAL) {
            if (hasUnsaleGroup) {
               if (selectedUnsaleGroup != null) {
                   showToast(getString(R.string.ng_dish_combo_can_not_start_sale, selectedUnsaleGroup.getName()));
                   return;
               }
            }
            binding.sellTimeLayout.setVisibility(View.GONE);
        } else if (status == DishStatusType.START_SEAL_ONTIME) {
            if (hasUnsaleGroup) {
                if (selectedUnsaleGroup != null) {
                    showToast(getString(R.string.ng_dish_combo_can_not_start_sale, selectedUnsaleGroup.getName()));
                    return;
                }
            }
            binding.sellTimeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.sellTimeLayout.setVisibility(View.GONE);
        }

        binding.saleStatusText.setText(content);
        combo.setSaleStatus(content);
    }

    private int getSaleStatusIndex() {
        // Returns the status value of the entry whose description matches the shown text, which is
        // then used as the selector index; unmatched text falls back to START_SEAL.
        CharSequence saleStatusStr = binding.saleStatusText.getText();
        for (DishStatusType saleStatus : DishStatusType.values()) {
            if (StringUtils.isEqual(saleStatus.getDescription(), saleStatusStr)) {
                return saleStatus.getStatus();
            }
        }
        return DishStatusType.START_SEAL.getStatus();
    }

    public void showSellTimeDialog() {
        if (sellTimeDialog == null) {
            sellTimeDialog = new SellTimeDialog(getContext());
            sellTimeDialog.setOnTimeSelectedListener(value -> onSellTimeSelected(value));
        }
        // Opens with the model's current time text so that the picker starts from the saved value.
        sellTimeDialog.showWithTime(combo.getSellTimeText());
    }

    public void openBoxSelector() {
        // Opens the box library preselected with the current box id.
        LibDishBoxFragment box = startPage(LibDishBoxFragment.class, null);
        box.setSelectedBoxId(combo.getBoxId());
        box.setCallback(this::onLunchBoxSelected);
    }

    /**
     * Copies the box's id, name and price into the model; syncBoxSettingData later keeps or clears
     * them depending on the switch and the setting.
     */
    private void onLunchBoxSelected(LunchBoxItem box) {
        binding.boxNameText.setText(box.getName());
        combo.setBoxId(box.getBoxId());
        combo.setBoxName(box.getName());
        combo.setBoxPrice(box.getPrice());
    }

    @Override
    public void onBarCodeScanned(@NotNull String scanText) {
        combo.setBarCode(scanText);
        binding.barCodeInput.setText(scanText);
        binding.barCodeInput.editText.requestFocus();
    }

    public void onIconClick() {
        // Sends a different click event for add mode and edit mode. A null combo is logged and
        // stops here. With an image, the preview allows reselection only when the user has image
        // permission and the view is not preview-only. Without an image, permission leads straight
        // to the picker; otherwise a no-permission toast is shown.
        if (mode == 1) {
            EventTracker.trackClick("b_eco_ng010349_mc", getPageCid());
        } else if (mode == 2) {
            EventTracker.trackClick("b_eco_ng010401_mc", getPageCid());
        }

        if (combo == null) {
            ELog.error("DishComboUpdateFragment", "菜品数据异常，mDishCombo == null.");
            return;
        }
        boolean hasCameraPerm = combo.canEditImage();
        String url = binding.dishIconView.getCurrentImageUrl();
        if (StringUtils.isNotEmpty(url)) {
            ArrayList<MultimediaTO> multimedias = null;
            if (binding.dishIconView.isMultimediaMode()) {
                multimedias = combo.getMultimedias();
            }
            boolean isSelect = hasCameraPerm && !binding.dishIconView.isPreviewOnly();
            DishIconHelper.Companion.getInstance().toPreviewDishIcon(this, isSelect, url, multimedias, binding.nameInput.getText(),
                    (type, values) -> onIconPreviewComplete(type, values));
        } else if (hasCameraPerm) {
            DishIconHelper.Companion.getInstance().selectDishIcon(this, binding.nameInput.getText(), getPageCid(), "", bean -> onImageUploaded(bean));
        } else {
            ToastUtils.INSTANCE.show(getString(R.string.ng_no_permission));
        }
    }

    /**
     * Operation 2 is an uploaded image, 3 is a multimedia selection and 4 is a deletion; any other
     * code is ignored. A deletion empties the multimedia list in multimedia mode and clears the
     * icon info otherwise, then clears the displayed image.
     */
    private void onIconPreviewComplete(int operation, DishIconPreviewCompleteBean result) {
        switch (operation) {
            case 2:
                onImageUploaded(result.getImageBean());
                break;
            case 3:
                onMultimediaSelected(result.getMultimedias());
                break;
            case 4:
                if (binding.dishIconView.isMultimediaMode()) {
                    combo.setMultimedias(new ArrayList<MultimediaTO>());
                } else {
                    combo.setIconInfo(null);
                }
                binding.dishIconView.setImage(null);
                break;
        }
    }

    private void onMultimediaSelected(ArrayList<MultimediaTO> value) {
        // An empty selection is ignored. The model takes the whole list before the cover is
        // checked, so an empty first file url shows the failure toast while the list stays
        // applied.
        if (ListUtils.isEmpty(value)) {
            return;
        }

        combo.applyMultimedias(value);
        String imageUrl = value.get(0).getFileUrl();
        if (StringUtils.isNotEmpty(imageUrl)) {
            combo.setIconInfo(null);
            binding.dishIconView.setImage(imageUrl);
        } else {
            showToast(getString(R.string.ng_upload_fail));
        }
    }

    public void toggleExpandedPanel() {
        // Swaps the entry view and the content view, then flips the flag so the next call reverses
        // the swap.
        if (expanded) {
            binding.moreEntryView.setVisibility(View.VISIBLE);
            binding.moreContentView.setVisibility(View.GONE);
        } else {
            binding.moreEntryView.setVisibility(View.GONE);
            binding.moreContentView.setVisibility(View.VISIBLE);
        }
        expanded = !expanded;
    }

    public void showBoxTip() {
        // A single-button informational dialog; no action follows when it is closed.
        showDialog(getString(R.string.ng_dish_combo_box_tip), getString(R.string.ng_message_common_button_text), null);
    }

    public void showPriceTypeDialog() {
        // Fast repeated taps are dropped. Choosing a type writes its code, refreshes the title and
        // description from the model, and recomputes the percent summary, since AUTO_PRICE hides
        // it.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (priceTypeDialog == null) {
            if (getActivity() == null) {
                return;
            }
            PriceTypeSelectorData set = new PriceTypeSelectorData();
            priceTypeDialog = new SelectorDialog<>(getActivity());
            priceTypeDialog.setSelectorData(set, false, 0);
            priceTypeDialog.setTitle("套餐价格分摊类型选择");
            priceTypeDialog.setOnSelectListener(new OnSelectListener<DishComboPriceType>() {
                @Override
                public void onSelected(@NonNull ArrayList<DishComboPriceType> t, @NonNull Dialog dialog) {
                    DishComboPriceType item = t.get(0);
                    combo.setPriceType(item.getCode());
                    binding.priceTypeView.setText(combo.getPriceTypeTitle());
                    binding.priceTypeView.setDescription(combo.getPriceTypeDescription());
                    dialog.dismiss();
                    updatePriceSummary(combo.getComboGroups());
                }

                @Override
                public void onCancel() {

                }
            });
        }
        if (!priceTypeDialog.isShowing()) {
            priceTypeDialog.setSelectedIndex(getPriceTypeIndex());
            priceTypeDialog.show();
        }
    }

    private int getPriceTypeIndex() {
        // Maps the shown title back to a selector index, falling back to AUTO_PRICE for unknown
        // text.
        String value = binding.priceTypeView.getText().toString();
        for (DishComboPriceType item : DishComboPriceType.values()) {
            if (TextUtils.equals(value, item.getTitle())) {
                return item.getIndex();
            }
        }
        return DishComboPriceType.AUTO_PRICE.getIndex();
    }

    public void openOtherPrice() {
        // Existing prices are passed only when the list is non-empty. Editability comes from the
        // combo's price-list permission. The page's result replaces the model's other prices.
        Bundle bundle = new Bundle();
        ArrayList<OtherPriceItemVO> priceTags = combo.getOtherPrices();
        if (!CollectionUtils2.isEmpty(priceTags)) {
            bundle.putSerializable("PRICE_KEY", priceTags);
        }
        bundle.putBoolean("control_editable",
                combo.hasPermission(ComboDishPermissionEnum.COMBO_GOODSPRICELIST_PERMISSION.getKey()));
        bundle.putInt("SOURCE", 4);
        OtherPriceFragment fragment = startPage(OtherPriceFragment.class, bundle);
        fragment.setPriceCallback(this::onPriceTagsSelected);
    }

    private void onPriceTagsSelected(ArrayList<OtherPriceItemVO> value) {
        combo.setOtherPrices(value);
        binding.otherPriceText.setText(combo.getOtherPriceText());
    }

    public void openComboGroupManager() {
        // Passes the groups, the group permission, price type, combo price, add or edit action and
        // the source flag. show_prompt is true only when the combo's field control type equals 2.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("combo_group_to_list", combo.getComboGroups());
        bundle.putBoolean("combo_group_permission", combo.hasPermission(ComboDishPermissionEnum.COMBO_COMBOGROUPID_PERMISSION.getKey()));
        if (combo.getComboInfo().getFieldControl() != null) {
            bundle.putBoolean("show_prompt", NumberUtils.equalsInt(combo.getComboInfo().getFieldControl().getControlType(), 2));
        } else {
            bundle.putBoolean("show_prompt", false);
        }
        bundle.putInt("price_type", combo.getPriceType());
        bundle.putLong("combo_price", combo.getComboPrice());
        bundle.putString("action", mode == 1 ? "add" : "edit");
        bundle.putBoolean("DISH_SOURCE", fromDishSource);
        DishComboGroupManagerFragment manager = startPage(DishComboGroupManagerFragment.class, bundle);
        manager.setResultListener(this::onGroupsUpdated);
    }

    private void onGroupsUpdated(List<DishComboGroupTO> value) {
        // 数据修改后刷新根据套餐刷新关联分组信息
        refreshGroupList();
        //提示下架菜
        checkGroupSaleStatus(value);
        updatePriceSummary(combo.getComboGroups());
    }

    public void showBoxSettingDialog() {
        // requireContext is used here, so the dialog can be built only while the fragment is
        // attached. An empty selection just dismisses. Choosing the custom entry reveals the
        // custom box fields.
        if (boxSettingDialog == null) {
            BoxSettingSelectorData selectorData = new BoxSettingSelectorData();
            boxSettingDialog = new SelectorDialog<>(requireContext());
            boxSettingDialog.setTitle(getString(R.string.ng_dish_combo_box_setting_title));
            boxSettingDialog.setSelectorData(selectorData, false, 0);
            boxSettingDialog.setOnSelectListener(new OnSelectListener<BoxSettingItem>() {
                @Override
                public void onSelected(@NonNull ArrayList<BoxSettingItem> t, Dialog dialog) {
                    if (!CollectionUtils2.isEmpty(t)) {
                        binding.boxSettingText.setText(t.get(0).getContent());
                        if (TextUtils.equals(t.get(0).getContent(), DishComboBoxSettingEnum.CUSTOM.getName())) {
                            binding.customBoxLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.customBoxLayout.setVisibility(View.GONE);
                        }
                        combo.setBoxSetting(binding.boxSettingText.getText());
                    }
                    dialog.dismiss();

                }

                @Override
                public void onCancel() {

                }
            });
        }
        if (!boxSettingDialog.isShowing()) {
            boxSettingDialog.setSelectedIndex(getBoxSettingIndex());
            boxSettingDialog.show();
        }
    }

    public int getBoxSettingIndex() {
        // Any text other than the custom name, including empty text, maps to the default entry.
        String value = binding.boxSettingText.getText();
        if (TextUtils.equals(value, DishComboBoxSettingEnum.CUSTOM.getName())) {
            return DishComboBoxSettingEnum.CUSTOM.getIndex();
        } else {
            return DishComboBoxSettingEnum.DEFAULT.getIndex();
        }
    }

    public void openTagSelector() {
        // Single selection: only the first stored tag is preselected, and setTag replaces the list
        // with the chosen tag.
        LibTagFragment tag = startPage(LibTagFragment.class, null);
        List<DishTagTO> list = combo.getTags();
        if (!CollectionUtils2.isEmpty(list)) {
            tag.setSelectedTag(list.get(0));
        }
        tag.setListener((DishTagTO value) -> setTag(value));
    }

    private void setTag(DishTagTO value) {
        binding.tagText.setText(value.getName());
        List<DishTagTO> list = new ArrayList<>();
        list.add(value);
        combo.setTags(list);
    }

    public void openStatisticTagSelector() {
        // Multi-selection: the current statistic tags are preselected when present, and the result
        // replaces them as a whole.
        LibStatisticTagFragment manager = startPage(LibStatisticTagFragment.class, null);
        List<DishTagTO> tags = combo.getStatisticTags();
        if (tags != null) {
            manager.setSelectedTags(tags);
        }
        manager.setListener(this::updateTagList);
    }

    private void updateTagList(List<DishTagTO> list) {
        combo.setStatisticTags(list);
        binding.statisticTagText.setText(combo.getStatisticTagText());
    }

    private void onCustomBoxToggleClick(View view) {
        // The click handler toggles the switch itself. Example: switching on while the setting
        // reads custom shows both the setting row and the custom box fields; switching off hides
        // both.
        binding.boxSwitch.toggle();
        if (binding.boxSwitch.isChecked()) {
            binding.boxSettingLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals(binding.boxSettingText.getText(), DishComboBoxSettingEnum.CUSTOM.getName())) {
                binding.customBoxLayout.setVisibility(View.VISIBLE);
            } else {
                binding.customBoxLayout.setVisibility(View.GONE);
            }
        } else {
            binding.boxSettingLayout.setVisibility(View.GONE);
            binding.customBoxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first attempt passes allowHideBySubSku 0. Only error 28546 is handled here, by asking
     * the user and retrying with 1; returning false leaves all other errors to the view model. The
     * combo parameter is the payload and shadows the field.
     */
    private void saveCombo(DishComboUpdateTO combo, boolean isOptional, boolean isAllowHideBySubSku) {
        combo.setAllowHideBySubSku(isAllowHideBySubSku ? 1 : 0);
        getViewModel().updateComboAndContinue(combo, isOptional, new DishComboViewModel.SaveFailureCallback() {
            @Override
            public boolean onFailure(int errorCode, String msg) {
                if (errorCode != 28546) {
                    return false;
                }

                DialogBuilder.builder()
                        .setMessage(StringUtils.isEmpty(msg) ? "因选择了在手机点餐设置了隐藏的菜品，套餐将会在手机点餐中不可见，" +
                                "是否确认保存？" : msg)
                        .setNegativeText("返回修改")
                        .setPositiveText("继续保存")
                        .setOnNegativeClick(Dialog::dismiss)
                        .setOnPositiveClick(dialog -> retrySave(combo, isOptional, dialog))
                        .build(getContext())
                        .show();
                return true;
            }

            private void retrySave(DishComboUpdateTO combo, boolean isOptional, Dialog dialog) {
                saveCombo(combo, isOptional, true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Follows the same 28546 confirm-and-retry flow as saveCombo, but through updateCombo without
     * the isOptional flag.
     */
    private void saveComboDirect(DishComboUpdateTO combo, boolean isAllowHideBySubSku) {
        combo.setAllowHideBySubSku(isAllowHideBySubSku ? 1 : 0);
        getViewModel().updateCombo(combo, new DishComboViewModel.SaveFailureCallback() {
            @Override
            public boolean onFailure(int errorCode, String msg) {
                if (errorCode != 28546) {
                    return false;
                }

                DialogBuilder.builder()
                        .setMessage(StringUtils.isEmpty(msg) ? "因选择了在手机点餐设置了隐藏的菜品，套餐将会在手机点餐中不可见，" +
                                "是否确认保存？" : msg)
                        .setNegativeText("返回修改")
                        .setPositiveText("继续保存")
                        .setOnNegativeClick(Dialog::dismiss)
                        .setOnPositiveClick(dialog -> retrySave(combo, dialog))
                        .build(getContext())
                        .show();
                return true;
            }

            private void retrySave(DishComboUpdateTO combo, Dialog dialog) {
                saveComboDirect(combo, true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Entry point for a plain save; the first attempt never allows hiding.
     */
    private void saveComboDefault(DishComboUpdateTO combo) {
        saveComboDirect(combo, false);
    }

    /**
     * Entry point for a save that goes through updateComboAndContinue; the first attempt never
     * allows hiding.
     */
    private void saveComboWithCheck(DishComboUpdateTO combo, boolean isOptional) {
        saveCombo(combo, isOptional, false);
    }

    private boolean validateForm() {
        // Checks run in a fixed order, and the first failure shows a message and scrolls to its
        // field.
        if (TextUtils.isEmpty(binding.nameInput.getText())) {
            showToast("请填写套餐名称");
            binding.formScrollView.scrollToView(binding.nameInput);
            return false;
        }

        if (TextUtils.isEmpty(binding.categoryText.getText())) {
            showToast("请选择套餐分类");
            binding.formScrollView.scrollToView(binding.categoryText);
            return false;
        }

        if (TextUtils.isEmpty(binding.priceInput.getText())) {
            showToast("请填写套餐价格");
            binding.formScrollView.scrollToView(binding.priceInput);
            return false;
        }

        // Compares values in fen. Example: price "10.5" is 1050 and member price "12" is 1200, so
        // the check fails.
        if (NgPriceUtils.parseToFen(binding.priceInput.getText(), 1)
                < NgPriceUtils.parseToFen(binding.memberPriceInput.getText(), 1)) {
            showToast("会员价不可大于价格");
            binding.formScrollView.scrollToView(binding.priceInput);
            return false;
        }

        // Unless the price type is AUTO_PRICE, group percentages must add up to 100. Example:
        // groups of 40 and 50 report a total of 90% with a gap of 10%.
        if (combo.getPriceType() != DishComboPriceType.AUTO_PRICE.getCode()
                && !NumberUtils.isEqual(getRemainingPercent(), 0.0)) {
            showToast("当前分摊比率总计" + NumberUtils.format(sumComboPercent(combo.getComboGroups())) + "%，差额"
                    + NumberUtils.format(getRemainingPercent()) + "%");
            binding.formScrollView.scrollToView(binding.priceSplitLayout);
            return false;
        }

        if (StringUtils.isEqual(binding.saleStatusText.getText(),
                DishStatusType.START_SEAL_ONTIME.getDescription())
                && StringUtils.isEmpty(binding.sellTimeText.getText())) {
            showToast("请设置定时起售的时间");
            binding.formScrollView.scrollToView(binding.saleStatusText);
            return false;
        }

        // A sell time at or before the current moment is rejected.
        if (combo.getSellTime() != null && TimeUtils.now() >= combo.getSellTime()) {
            showToast(getString(R.string.ng_dish_before_current_time_note));
            binding.formScrollView.scrollToView(binding.saleStatusText);
            return false;
        }

        if (TextUtils.isEmpty(binding.minSaleCountInput.getText())) {
            showToast("请输入起售份数");
            binding.formScrollView.scrollToView(binding.minSaleCountInput);
            return false;
        }

        // Catches an exact "0"; limitZeroInput already clears that while typing.
        if (StringUtils.isEqual("0", binding.minSaleCountInput.getText())) {
            showToast("套餐起售份数不能小于1");
            binding.formScrollView.scrollToView(binding.minSaleCountInput);
            return false;
        }
        if (isMemberPriceHigher(combo)) {
            showToast(ResourceUtils.getString(R.string.ng_dish_other_price_prompt_text));
            binding.formScrollView.scrollToView(binding.memberPriceInput);
            return false;
        }

        // No message is shown at this point; the form only scrolls to the bar code.
        if (!isBarCodeValid(combo.getBarCode())) {
            binding.formScrollView.scrollToView(binding.barCodeInput);
            return false;
        }

        return true;
    }

    /**
     * 判断会员价是否高于其他价格
     **/
    private boolean isMemberPriceHigher(DishComboModel combo) {
        // A null member price passes. The reference other price, or the member price itself when
        // none is found, is the bound. Example: member 1200 against reference "1000" returns true.
        // An unparsable reference becomes 0.
        Long price = combo.toUpdateTO().getMemberPrice();
        if (price == null) {
            return false;
        }
        long highestOtherPrice = price;
        ArrayList<OtherPriceItemVO> priceList = combo.getOtherPrices();
        if (!CollectionUtils2.isEmpty(priceList)) {
            OtherPriceItemVO item = DishItemConverter.INSTANCE.findReferencePrice(priceList);
            if (item != null) {
                highestOtherPrice = NumberUtils.toLong(item.getPrice(), 0L);
            }
        }
        return price > highestOtherPrice;
    }

    private double getRemainingPercent() {
        // Example: groups of 30 and 60 leave 10.
        return 100.0 - sumComboPercent(combo.getComboGroups());
    }

    public void updatePriceSummary(@Nullable List<DishComboGroupTO> value) {
        // The tip hides for AUTO_PRICE or when the model has no groups. Otherwise the passed list
        // is summed, null counting as empty, and the tip hides only when the total equals 100.
        if (combo.getPriceType() == DishComboPriceType.AUTO_PRICE.getCode()
                || CollectionUtils2.isEmpty(combo.getComboGroups())) {
            binding.percentTipLayout.setVisibility(View.GONE);
            return;
        }

        if (CollectionUtils2.isEmpty(value)) {
            value = new ArrayList<>();
        }
        double total = 0;
        for (DishComboGroupTO legacyGroupTO : value) {
            total = NumberUtils.add(total, legacyGroupTO.getComboPercent());
        }

        if (NumberUtils.isEqual(total, 100.0)) {
            binding.percentTipLayout.setVisibility(View.GONE);
        } else {
            binding.percentTipLayout.setVisibility(View.VISIBLE);
            binding.percentTipText.setText(ResourceUtils.formatString(R.string.ng_dish_combo_price_percent_tip,
                    NumberUtils.format(total) + "%",
                    NumberUtils.subtract(100.0, total) + "%"));
        }
    }

    /**
     * Null or empty input sums to 0, which leaves 100 remaining.
     */
    private double sumComboPercent(@Nullable List<DishComboGroupTO> value) {
        if (CollectionUtils2.isEmpty(value)) {
            value = new ArrayList<>();
        }

        double sum = 0;
        for (DishComboGroupTO group : value) {
            sum = NumberUtils.add(sum, group.getComboPercent());
        }

        return sum;
    }

    @Override
    @NonNull
    protected DishComboViewModel obtainViewModel() {
        // The view model is scoped to this fragment, so its LiveData and requests live as long as
        // the fragment does.
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    @Override
    public String getPageCid() {
        // Tracking page id: one value for add mode and another for every other mode.
        if (mode == 1) {
            return "c_eco_ng010110";
        }
        return "c_eco_ng010123";
    }

    private void onRetryClick(View view) {
        // Used by the error status's retry button to reload the same spuId.
        getViewModel().loadCombo(spuId);
    }

    private void refreshGroupList() {
        // A non-empty group list shows the list and hides the empty view and the help video; an
        // empty list does the reverse.
        groupAdapter.setData(combo.getGroupInfo().getComboGroupTOS());

        if (combo.getGroupInfo() != null && combo.getGroupInfo().getComboGroupTOS().size() > 0) {
            binding.groupListLayout.setVisibility(View.VISIBLE);
            binding.emptyGroupView.setVisibility(View.GONE);
            binding.helpVideoView.setVisibility(View.GONE);
        } else {
            binding.groupListLayout.setVisibility(View.GONE);
            binding.emptyGroupView.setVisibility(View.VISIBLE);
            binding.helpVideoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delegates the upgrade prompt for the given version to VersionManager.
     */
    public void showVersionUpgrade(VersionEnum version) {
        VersionManager.getInstance().showUpgradeDialog(this, version);
    }

    /**
     * True when the running cashier version does not support the given feature.
     */
    public boolean isVersionUnsupported(VersionEnum versionEnum) {
        return !VersionManager.getInstance().isSupported(versionEnum);
    }

    /**
     * Returns true only when the form is valid and checkBarCode allows going on right away.
     * Otherwise the callback replays the chosen action when checkBarCode invokes it: 1 goes to
     * submitForm(false), 0 to submitForm(true), and anything else to submitNewCombo.
     */
    private boolean validateAndConfirm(int nextAction) {
        if (!validateForm()) {
            return false;
        }
        if (!checkBarCode(combo.getBarCode(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (nextAction == 1) {
                    submitForm(false);
                } else if (nextAction == 0) {
                    submitForm(true);
                } else {
                    submitNewCombo();
                }
                return null;
            }
        })) {
            return false;
        }
        return true;
    }

    private void checkGroupSaleStatus(List<DishComboGroupTO> value) { //提示下架菜
        // Skipped in add mode and for a combo whose sale has stopped. The first group that is not
        // on sale is stored and warned about; if none is found, or the list is empty, the warning
        // and stored group are cleared.
        if (combo.isSaleStopped() || mode == 1) {
            return;
        }
        if (CollectionUtils2.isEmpty(value)) {
            hideUnsaleGroupWarning();
            return;
        }
        for (DishComboGroupTO legacyGroupTO : value) {
            if (!legacyGroupTO.getSaleStatus()) {
                showUnsaleGroupWarning(legacyGroupTO);
                return;
            }
        }
        hideUnsaleGroupWarning();
    }

    /**
     * Clears both the warning view and the state that blocks the start-sale statuses.
     */
    private void hideUnsaleGroupWarning() {
        binding.unsaleWarningView.setVisibility(View.GONE);
        hasUnsaleGroup = false;
        selectedUnsaleGroup = null;
    }

    /**
     * Stores the group whose name the start-sale refusal toast shows.
     */
    private void showUnsaleGroupWarning(DishComboGroupTO group) {
        binding.unsaleWarningView.setVisibility(View.VISIBLE);
        hasUnsaleGroup = true;
        selectedUnsaleGroup = group;
    }

    private void highlightUnsaleGroup(List<DishComboGroupTO> groupTOS) {
        // Runs on load. Unlike checkGroupSaleStatus it only shows the warning and never clears it.
        if (combo.isSaleStopped()) {
            return;
        }

        if (CollectionUtils2.isEmpty(groupTOS)) {
            return;
        }

        for (DishComboGroupTO groupTO : groupTOS) {
            if (!groupTO.getSaleStatus()) {
                showUnsaleGroupWarning(groupTO);
                return;
            }
        }
    }

    private void resetRemarks(DishComboModel combo) {
        // Rebuilds the payload's remarks from the values of remarkMap; a null map leaves an empty
        // list, and HashMap iteration sets the order.
        ArrayList<RemarkTO> remarks = combo.toUpdateTO().remarks = new ArrayList<>();
        HashMap<Integer, RemarkTO> map = combo.remarkMap;
        if (map != null) {
            remarks.addAll(map.values());
        }
    }
}

/*
 * Shows a screen for adding or editing a banquet classification, driven by
 * BanquetClassificationViewModel. onInitBusinessView inflates the binding and runs initData before
 * initView, because initData reads an optional JSON argument, sets the edit flag and registers
 * observers, and initView reads that flag to pick the mode. Add mode starts from an empty
 * classification with a level picker. Edit mode loads the passed classification, locks the name
 * line and offers deletion. Save results, server messages and a parent chosen on a separate
 * selector page flow back through LiveData observers or a static callback, updating the view
 * model's current classification.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.base.ActionCode;
import java.util.Arrays;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 编辑/添加分类
 */
public final class BanquetClassificationFragment extends BaseStateFragment<BanquetClassificationViewModel> {
    /**
     * Assigned in onInitBusinessView; the later setup steps and applySelectedParent all read it,
     * so none of them may run before inflation.
     */
    private BanquetClassificationEditFragmentBinding binding;
    private LinearLayout saveAddLayout;
    private LinearLayout saveEditLayout;
    /**
     * Labels for the level picker; the label at index i selects classification level i + 1.
     */
    @NotNull
    private List<String> labels = Arrays.asList(new String[]{
            "一级类型",
            "二级类型"
    });
    /**
     * Parent picked on the selector page, null until one is chosen or when a pick is cleared; it
     * is also passed back to the selector to preselect it.
     */
    @Nullable
    private BanquetClassificationTO selectedParent;

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = BanquetClassificationEditFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // Exposes this fragment to the layout as formData, alongside the view model.
        binding.setFormData(this);
        binding.setViewModel(getViewModel());
        saveAddLayout = binding.middleLayout;
        saveEditLayout = binding.bottomLayout;
        // initData must run first, since it sets edit mode, which initView reads to choose the
        // layout.
        initData();
        initView();
        View view = binding.getRoot();
        return view;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A classification passed as JSON under the class's simple name switches the screen to
            // edit mode; missing arguments or a missing key leave it in add mode.
            String param = arguments.getString(BanquetClassificationTO.class.getSimpleName(), null);
            if (param != null) {
                getViewModel().getCurrentLiveData().setValue(JsonUtils3.fromJson(param, BanquetClassificationTO.class));
                getViewModel().setEditMode(true);
            }
        }
        // Observers are bound to this fragment's lifecycle, and each new current value is rebound
        // so the form shows it.
        getViewModel().getCurrentLiveData().observe(this, banquetClassification -> {
            binding.setBanquetClassification(banquetClassification);
        });
        getViewModel().getSaveResultLiveData().observe(this, result -> {
            // The result is a pair: the first flag says whether the save worked and the second
            // whether to stay on the page; a null or failed result does nothing here.
            boolean saved = result != null && result.getFirst();
            if (saved) {
                BanquetClassificationTO currentBanquet = getViewModel().getCurrentLiveData().getValue();
                // When staying, the current classification is replaced by resetData's return value
                // and rebound for another entry; otherwise the page closes.
                if (result.getSecond()) {
                    if (currentBanquet != null) {
                        getViewModel().getCurrentLiveData().setValue(currentBanquet.resetData());
                        binding.setBanquetClassification(getViewModel().getCurrentLiveData().getValue());
                    }
                } else {
                    postFinishPage();
                }
            }
        });
        getViewModel().getMessageLiveData().observe(this, result -> {
            if (result != null) {
                // Code 106010 turns the message into a confirmation dialog that retries deletion;
                // any other code shows the text as a toast, and a null message shows a generic
                // failure toast.
                if (result.getFirst() == 106010) {
                    showDeleteConfirm(result.getSecond());
                } else {
                    showToast(result.getSecond());
                }
            } else {
                showToast("请求失败，请重试");
            }
        });
    }

    private void initView() {
        if (getViewModel().getEditMode()) {
            //编辑模式
            setupEditMode();
        } else {
            //添加模式
            getViewModel().getCurrentLiveData().setValue(new BanquetClassificationTO());
            setupAddMode();
        }
    }

    private void setupAddMode() {
        setTitle(ResourceUtils.getString(StringRes3.ng_banquet_classification_add_title));
        saveAddLayout.setVisibility(View.VISIBLE);
        saveEditLayout.setVisibility(View.GONE);
        binding.labelsView.setLabels(labels);
        binding.labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            // Position 0 maps to level 1 and position 1 to level 2.
            getViewModel().setCurrentLevel(position + 1);
        });
        // Preselects the first label, so the first-level option shows as chosen.
        binding.labelsView.setSelects(new int[]{0});
    }

    private void setupEditMode() {
        setTitle(ResourceUtils.getString(StringRes3.ng_banquet_classification_edit_title));
        setRightText(ResourceUtils.getString(StringRes3.ng_dish_category_delete));
        setRightClickListener((view) -> {
            // The delete dialog opens only when the feature switch for this action code is
            // enabled; otherwise the tap does nothing.
            if (FeatureSwitch.getInstance().isEnabled(ActionCode.BANQUET_CLASSIFICATION_DELETE.getCode())) {
                showDeleteDialog();
            }
        });
        // The delete button is hidden when the current classification's checked flag is TRUE, and
        // shown when it is false or null or when there is no current value.
        setRightVisibility(!Boolean.TRUE.equals(getViewModel().getCurrentLiveData().getValue() != null ? getViewModel().getCurrentLiveData().getValue().getChecked() : false));
        saveAddLayout.setVisibility(View.GONE);
        saveEditLayout.setVisibility(View.VISIBLE);
        // In edit mode the name line is read-only.
        NGSingleLineView.setEditable(binding.nameLine, false);
    }

    private void showDeleteDialog() {
        ConfirmDialog2.builder().setParams(getString(StringRes3.ng_dish_delete_hint))
                .setCancelText(getString(StringRes3.ng_dish_cancel))
                .setConfirmText(getString(StringRes3.ng_dish_delete))
                .setCancelListener((dialog) -> {
                    dialog.dismiss();
                })
                .setConfirmListener((dialog) -> {
                    // The first delete attempt passes false; a 106010 reply leads to
                    // showDeleteConfirm, which repeats the call with true.
                    getViewModel().deleteClassification(false);
                    dialog.dismiss();
                })
                .build(getContext()).show();
    }

    private void showDeleteConfirm(String msg) {
        ConfirmDialog2.builder().setParams(msg)
                .setCancelText(getString(StringRes3.ng_dish_cancel))
                .setConfirmText(getString(StringRes3.ng_confirm))
                .setCancelListener((dialog) -> {
                    dialog.dismiss();
                })
                .setConfirmListener((dialog) -> {
                    getViewModel().deleteClassification(true);
                    dialog.dismiss();
                })
                .build(getContext()).show();
    }

    public void openParentSelector() {
        CommandCallback<BanquetClassificationTO> callback = new CommandCallback<>();
        // Opens the selector page without arguments; the callback carries the chosen item back,
        // and selectedParent preselects the current one.
        BanquetClassificationSelectFragment fragment = (BanquetClassificationSelectFragment) startPage(BanquetClassificationSelectFragment.class, null);
        fragment.setRadioState(callback, selectedParent);
        // TaskBinding ties this fragment to the callback for the selector's confirm action.
        fragment.setConfirmListener(new TaskBinding(this, callback));
    }

    @Override
    @NotNull
    protected BanquetClassificationViewModel obtainViewModel() {
        return (BanquetClassificationViewModel) ViewModelProviders.of(this).get(BanquetClassificationViewModel.class);
    }

    // Called when a parent classification has been picked in the selector page.
    public static void onParentLoaded(BanquetClassificationFragment fragment, CommandCallback callback) {
        // Static entry point used when the selector reports a pick; it forwards to the instance.
        fragment.applySelectedParent(callback);
    }

    private void applySelectedParent(CommandCallback callback) {
        // A null selection clears both the parent id and the name line text.
        selectedParent = (BanquetClassificationTO) callback.getSelected();
        BanquetClassificationTO banquetClassification = getViewModel().getCurrentLiveData().getValue();
        if (banquetClassification != null) {
            // Stores the parent's banquet id on the current classification held by the view model.
            banquetClassification.setParentId(selectedParent != null ? selectedParent.getBanquetId() : null);
        }
        binding.nameLine.setText(selectedParent != null ? selectedParent.getItemName() : null);
    }
}

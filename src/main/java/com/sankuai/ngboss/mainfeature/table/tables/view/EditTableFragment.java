/*
 * Edits one table's name, seats, mnemonic number, area and table type, and saves or deletes it.
 * The table being edited is held in an activity-scoped EditTableViewModel, so other pages in the
 * same activity see the same UpdateTableTO. The chosen area arrives through an activity-scoped
 * SelectTableAreaViewModel that SelectTableAreaFragment writes. A separate fragment-scoped
 * EditTableViewModel runs the update and delete requests and publishes Boolean results. On success
 * the page closes; on failure a toast is shown.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.EditTableViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectTableAreaViewModel;
import com.sankuai.ngboss.mainfeature.table.view.NgTableTypeDialog;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.ArrayList;

import unnamed.InputFilterMinMax;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ViewUtils2;
import unnamed.DialogBuilder;
import unnamed.VersionManager;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.TableTypeSelectCallback;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.FragmentEditTableBinding;

/**
 * desc   : 桌台编辑页面
 */
public class EditTableFragment extends BaseBusinessFragment<EditTableViewModel> {

    private static final String TAG = "EditTableFragment";
    private FragmentEditTableBinding binding;
    /**
     * Kept in a field so handleDeleteResult can cancel the confirmation dialog once the delete
     * request answers.
     */
    private DialogBuilder deleteDialog = null;
    /**
     * Activity-scoped, shared with SelectTableAreaFragment; its selectedArea is the area the user
     * picked on that page.
     */
    private SelectTableAreaViewModel selectAreaViewModel;
    /**
     * Activity-scoped instance whose currentTable holds the table under edit; distinct from the
     * fragment-scoped view model returned below.
     */
    private EditTableViewModel sharedEditViewModel;


    @NonNull
    @Override
    protected EditTableViewModel obtainViewModel() {
        // Both shared models are fetched here because obtainViewModel runs before initView, which
        // observes them.
        selectAreaViewModel = ViewModelProviders.of(requireActivity()).get(SelectTableAreaViewModel.class);
        sharedEditViewModel = ViewModelProviders.of(requireActivity()).get(EditTableViewModel.class);
        // Scoped to this fragment, so its updateResult and deleteResult only carry answers to
        // requests made from this page.
        return ViewModelProviders.of(this).get(EditTableViewModel.class);
    }

    @Nullable
    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(true);
        setRightText(getString(R.string.ng_table_delete));
        // The title bar's right-hand action is the delete button.
        setRightClickListener(this::showDeleteDialog);
        setTitle(getString(R.string.ng_table_edit_table));
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentEditTableBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Seat count accepts digits only; empty text is still possible and is checked in
        // saveTable.
        binding.seatsInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 人数过滤
        InputFilter[] newFilters = binding.seatsInput.getFilters();
        // Adds InputFilterMinMax(1, 99) for the seat count.
        InputFilter[] inputFilters = new InputFilter[]{
                new InputFilterMinMax(1, 99)
        };
        // The new filter is appended after any filters already on the field, rather than replacing
        // them. For example, with one existing filter the combined array has length 2, and the
        // min/max filter sits at index 1.
        if (newFilters != null) {
            InputFilter[] combinedFilters = new InputFilter[newFilters.length + 1];
            System.arraycopy(newFilters, 0, combinedFilters, 0, newFilters.length);
            System.arraycopy(inputFilters, 0, combinedFilters, newFilters.length, 1);
            newFilters = combinedFilters;
        } else {
            newFilters = inputFilters;
        }
        binding.seatsInput.setFilters(newFilters);
        // 名字限制
        ViewUtils2.setMaxLength(binding.nameInput, 20);

        // An area picked on the selection page updates only the area label here; it is written
        // into the table data in saveTable.
        selectAreaViewModel.selectedArea.observe(this, this::showArea);
        this.getViewModel().updateResult.observe(this, this::handleUpdateResult);
        this.getViewModel().deleteResult.observe(this, this::handleDeleteResult);
        // The observer refills the form whenever the shared table changes.
        sharedEditViewModel.currentTable.observe(this, this::fillForm);
        // The form is filled at once from the current value, which may be null; fillForm then
        // leaves the fields as they are.
        fillForm(sharedEditViewModel.currentTable.getValue());

        // Both the area row and its label open the same area picker.
        binding.areaLayout.setOnClickListener(this::onAreaViewClick);
        binding.areaNameText.setOnClickListener(this::onAreaNameClick);
        binding.tableTypeView.setOnClickListener(this::showTableTypeDialog);

        // 当前版本不支持桌台类型时，类型不可选择
        NGSingleLineView.setDisabled(binding.tableTypeView, !VersionManager.Companion.getInstance().isSupported(VersionEnum.TABLE_TYPE));
        // Tapping the low-version tag shows the unsupported-version tip for the table type
        // feature.
        NGSingleLineView.setLowVersionTagClick(binding.tableTypeView, this::onLowVersionTagClick);

        binding.saveButton.setOnClickListener(this::saveTable);
    }

    private void onAreaViewClick(View v) {
        startSelectTableArea();
    }

    private void onAreaNameClick(View v) {
        startSelectTableArea();
    }

    private void onLowVersionTagClick(View v) {
        VersionManager.Companion.getInstance().showLowVersionTip(this, VersionEnum.TABLE_TYPE);
    }

    /**
     * 编辑类型弹框
     */
    private void showTableTypeDialog(View v) {
        // Index 1 is preselected only when the label shows the non-dine-in type's text; anything
        // else, including an empty label, preselects index 0.
        int checkIndex = 0;
        if (NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN.getContent().equals(binding.tableTypeView.getText())) {
            checkIndex = 1;
        }
        NgTableTypeDialog dialog = new NgTableTypeDialog(requireContext());
        dialog.setCheckedIndex(checkIndex);
        dialog.setOnSelectListener(new TableTypeSelectCallback<NgTableTypeDialog.TableType>() {
            @Override
            public void onSelected(@NonNull ArrayList<NgTableTypeDialog.TableType> types, Dialog d) {
                d.dismiss();
                // Only the first selected type is used; the label text is later mapped back to a
                // type in saveTable.
                binding.tableTypeView.setText(types.get(0).getContent());
                if (NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN == types.get(0)) {
                    showToast("非堂食台不参与翻台率计算");
                }
            }

            @Override
            public void onCancel() {
                ELog.info(TAG, "method = 【initView】，onCancel clicked");
            }
        });
        dialog.show();
    }

    private void saveTable(View v) {
        // The shared UpdateTableTO object is changed in place, so edits are visible through the
        // shared model even if the update fails.
        UpdateTableTO formData = sharedEditViewModel.currentTable.getValue();
        if (formData == null) {
            showToast("当前未选择桌台");
            return;
        }
        SelectTableAreaViewModel sourceModel = selectAreaViewModel;
        // A picked area overrides the table's current area. With no pick, the area loaded into the
        // table data is kept.
        if (sourceModel.selectedArea.getValue() != null) {
            formData.setAreaId(sourceModel.selectedArea.getValue().getId());
            formData.setAreaName(sourceModel.selectedArea.getValue().getName());
        }
        // Name is trimmed first, so a name of only spaces counts as empty and stops the save.
        String name = StringUtils.trim(binding.nameInput.getText().toString());
        if (StringUtils.isEmpty(name)) {
            showToast("桌台名字为空");
            return;
        }
        formData.setName(name);

        if (StringUtils.isEmpty(binding.seatsInput.getText().toString())) {
            showToast("桌台人数为空");
            return;
        }
        // Reached only with non-empty digit-only text.
        formData.setSeats(Integer.parseInt(binding.seatsInput.getText().toString()));

        String number = binding.noInput.getText().toString();
        // Empty text is allowed and stored as is. Non-empty text stops the save when
        // NumberUtils.parseInt returns 0, for example "0", or any text that falls back to the
        // default 0.
        if (StringUtils.isNotEmpty(number) && NumberUtils.parseInt(number, 0) == 0) {
            showToast("请输入1~9999的桌台助记码");
            return;
        }
        formData.setNo(number);

        // The type is derived from the label text, so the label must hold one of the dialog's type
        // texts.
        formData.setTableType(NgTableTypeDialog.TableType.Companion.getTypeByContent(binding.tableTypeView.getText()));

        // The outcome comes back through updateResult to handleUpdateResult.
        getViewModel().updateTable(formData);
    }


    /**
     * A null area clears the label.
     */
    private void showArea(@Nullable TableArea area) {
        if (area != null) {
            binding.areaNameText.setText(area.getName());
        } else {
            binding.areaNameText.setText(null);
        }
    }

    /**
     * The view model holds a null table until one is set; the form is left untouched in that case.
     */
    private void fillForm(@Nullable UpdateTableTO formData) {
        if (formData != null) {
            binding.nameInput.setText(formData.getName());
            binding.noInput.setText(formData.getNo());
            binding.seatsInput.setText(String.valueOf(formData.getSeats()));
            binding.areaNameText.setText(formData.getAreaName());
            binding.tableTypeView.setText(NgTableTypeDialog.TableType.Companion.getContentByType(formData.getTableType()));
        }
    }

    /**
     * The dialog is dismissed before the request; the result is handled in handleDeleteResult.
     */
    private void deleteTable(UpdateTableTO tableTO, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        getViewModel().deleteTable(tableTO.getId());
    }

    private void showDeleteDialog(View v) {
        // Without this permission code the tap does nothing and no message is shown.
        if (!PermissionManager.getInstance().hasPermission(10103)) {
            return;
        }
        // The table data is captured now, and the confirm callback deletes that object's id.
        UpdateTableTO formData = sharedEditViewModel.currentTable.getValue();
        if (formData == null) {
            showToast("当前未选择桌台");
            return;
        }
        // The dialog is only built while the fragment is attached to an activity.
        if (getActivity() != null) {
            deleteDialog = DialogBuilder.builder()
                    .setMessage(getResources().getString(R.string.ng_table_delete_table_tip))
                    .setNegativeText(getResources().getString(R.string.ng_table_cancel))
                    .setPositiveText(getResources().getString(R.string.ng_table_confirm))
                    .setOnPositiveClickListener(dialog -> this.deleteTable(formData, dialog)).build(getContext());
            deleteDialog.show();
        }
    }

    public void startSelectTableArea() {
        SelectTableAreaViewModel sourceModel = selectAreaViewModel;
        // -1 is sent when no area has been picked in this session; the picker reads the same key
        // with -1 as its default.
        int selectedAreaId = -1;
        if (sourceModel.selectedArea.getValue() != null) {
            selectedAreaId = sourceModel.selectedArea.getValue().getId();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TABLE_AREA", selectedAreaId);
        startPage(SelectTableAreaFragment.class, bundle);
    }


    private void handleUpdateResult(Boolean updateResult) {

        // A null result is treated as failure.
        if (updateResult != null && updateResult) {
            postFinishPage();
        } else {
            showToast(getString(R.string.ng_table_update_table_fail));
        }

    }

    private void handleDeleteResult(Boolean deleteResult) {
        // The confirmation dialog is cancelled whether the delete succeeded or failed.
        if (deleteDialog != null) {
            deleteDialog.cancel();
        }
        if (deleteResult != null && deleteResult) {
            postFinishPage();
        } else {
            showToast(getString(R.string.ng_table_delete_table_fail));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity-scoped selection outlives this fragment, so it is cleared here. Otherwise
        // the next edit page would start with this page's picked area and apply it in saveTable.
        selectAreaViewModel.selectedArea.setValue(null);
    }

    @Override
    public void onFragmentRemove() {}
}

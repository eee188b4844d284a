/*
 * Collects a new table's area, name, seat count, number and type, then submits it through
 * AddTableViewModel, either finishing the page or clearing fields to add another. The chosen area
 * lives in an activity-scoped SelectTableAreaViewModel, so other fragments in the same activity
 * that fetch it share the choice. The area is set from the SELECTED_AREA argument, or
 * automatically when the fetched list has exactly one entry, and it is cleared in onDestroy. After
 * each successful add, the target fragment, if any, gets an intent with SCROLL_TO_END and the area
 * name through a direct onActivityResult call.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.AddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.AddTableViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectTableAreaViewModel;
import com.sankuai.ngboss.mainfeature.table.view.NgTableTypeDialog;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Observer2;
import unnamed.EventTracker;
import unnamed.RangeInputFilter;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ViewUtils2;
import unnamed.VersionManager;
import unnamed.FragmentAddTableBinding;
import unnamed.OnDialogSelectListener;

/**
 * - 添加桌台
 */
public class AddTableFragment extends BaseBusinessFragment<AddTableViewModel> {
    private FragmentAddTableBinding binding;
    private SelectTableAreaViewModel areaViewModel;

    @Override
    @NonNull
    protected AddTableViewModel obtainViewModel() {
        // Fetched at activity scope, so the selection outlives this fragment.
        areaViewModel = ViewModelProviders.of(getActivity()).get(SelectTableAreaViewModel.class);
        return ViewModelProviders.of(this).get(AddTableViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so the next add page does not start with this page's area.
        areaViewModel.selectedArea.setValue(null);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup container) {
        binding = FragmentAddTableBinding.inflate(inflater, container, false);
        initView();
        initData();

        Bundle arguments = getArguments();
        // Runs after initView has registered the selectedArea observer, so a preset area reaches
        // showSelectedArea.
        if (arguments != null && arguments.getParcelable("SELECTED_AREA") != null) {
            areaViewModel.selectArea((TableArea) arguments.getParcelable("SELECTED_AREA"));
        }

        return binding.getRoot();
    }

    private void initView() {
        setRightVisibility(false);
        setTitle(getString(R.string.ng_table_add_table));
        binding.seatsInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Keeps any filters the view already has and appends the 1–99 range filter at the end; for
        // example, two existing filters give a three-slot array with the range filter at index 2.
        // The initial one-element array is used only when getFilters returns null.
        InputFilter[] originalFilters = binding.seatsInput.getFilters();
        InputFilter[] newFilters = {new RangeInputFilter(1, 99)};
        if (originalFilters != null) {
            newFilters = new InputFilter[originalFilters.length + 1];
            System.arraycopy(originalFilters, 0, newFilters, 0, originalFilters.length);
            System.arraycopy(new InputFilter[]{new RangeInputFilter(1, 99)}, 0, newFilters,
                    originalFilters.length, 1);
        }
        binding.seatsInput.setFilters(newFilters);
        ViewUtils2.setMaxLength(binding.nameInput, 20);

        areaViewModel.selectedArea.observe(this, new Observer2<TableArea>() {
            @Override
            public void onChanged(@Nullable TableArea area) {
                showSelectedArea(area);
            }
        });

        getViewModel().areaList.observe(this, new Observer2<List<TableArea>>() {
            @Override
            public void onChanged(@Nullable List<TableArea> areas) {
                // With exactly one area it is selected automatically; with none or several, the
                // user must choose.
                if (areas != null && areas.size() == 1) {
                    areaViewModel.selectArea(areas.get(0));
                }
            }
        });

        getViewModel().addResult.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true result finishes the page. The target, if set, is notified directly
                // with the area line's text.
                if (aBoolean != null && aBoolean) {
                    postFinishPage();
                    Intent intent = new Intent();
                    intent.putExtra("SCROLL_TO_END", true);
                    intent.putExtra("SCROLL_TO_AREA_NAME", binding.areaSelect.getText());
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(0, 0, intent);
                    }
                }
            }
        });

        getViewModel().continueAddResult.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    // Save-and-continue keeps the area, seat count and table type and clears only
                    // the name and number. It then notifies the target the same way a plain save
                    // does.
                    binding.nameInput.setText(null);
                    binding.numberInput.setText(null);
                    Intent intent = new Intent();
                    intent.putExtra("SCROLL_TO_END", true);
                    intent.putExtra("SCROLL_TO_AREA_NAME", binding.areaSelect.getText());
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(0, 0, intent);
                    }
                }
            }
        });

        binding.areaSelect.setOnClickListener(this::onSelectAreaClick);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClick("b_eco_ng010461_mc", getPageCid());
                // Both buttons build the same request; a null request means validation failed and
                // a toast has already been shown.
                AddTableTO request = buildAddTableRequest();
                if (request != null) {
                    getViewModel().addTable(request);
                }
            }
        });

        binding.saveAndContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClick("b_eco_ng010461_mc", getPageCid());
                AddTableTO request = buildAddTableRequest();
                if (request != null) {
                    getViewModel().addTableAndContinue(request);
                }
            }
        });

        binding.tableTypeLine.setOnClickListener(this::onTableTypeClick);
        // Defaults to eat-in. The line's text is later turned back into a type by fromContent, so
        // the text is the only record of the choice.
        binding.tableTypeLine.setText(NgTableTypeDialog.TableType.TYPE_EAT_IN.getContent());
        // The low-version tag shows when VersionEnum.TABLE_TYPE is not supported, and tapping it
        // shows the upgrade tip.
        NGSingleLineView.setLowVersionTagVisible(binding.tableTypeLine,
                !VersionManager.Companion.getInstance().isSupported(VersionEnum.TABLE_TYPE));
        NGSingleLineView.setLowVersionTagClick(binding.tableTypeLine, this::onLowVersionTagClick);
    }

    private void showSelectedArea(@Nullable TableArea area) {
        if (area != null) {
            binding.areaSelect.setText(area.getName());
        } else {
            binding.areaSelect.setText(null);
        }
    }

    private AddTableTO buildAddTableRequest() {
        // Checks run in the order area, name, seats; the first failure shows its toast and returns
        // null.
        if (areaViewModel.selectedArea.getValue() == null) {
            showToast(getString(R.string.ng_table_err_select_area));
            return null;
        }

        // The name is trimmed, so input made only of whitespace counts as empty.
        String name = StringUtils.trim(binding.nameInput.getText().toString());
        if (StringUtils.isEmpty(name)) {
            showToast(getString(R.string.ng_table_err_select_name));
            return null;
        }

        String seatsStr = binding.seatsInput.getText().toString();
        if (StringUtils.isEmpty(seatsStr)) {
            showToast(getString(R.string.ng_table_err_select_seats));
            return null;
        }

        int seats = Integer.parseInt(seatsStr);

        AddTableTO request = new AddTableTO();
        request.setAreaId(areaViewModel.selectedArea.getValue().getId());
        request.setAreaName(areaViewModel.selectedArea.getValue().getName());
        request.setName(name);
        request.setSeats(seats);
        // The table number is optional and is sent as typed, possibly empty.
        request.setNo(binding.numberInput.getText().toString());
        request.setTableType(NgTableTypeDialog.TableType.Companion.fromContent(binding.tableTypeLine.getText()));
        return request;
    }

    private void initData() {
        getViewModel().fetchAreaList();
    }

    private void onSelectAreaClick(View v) {
        // -1 is passed to the area picker when no area is selected yet.
        int areaId = -1;
        if (areaViewModel.selectedArea.getValue() != null) {
            areaId = areaViewModel.selectedArea.getValue().getId();
        }
        Bundle args = new Bundle();
        args.putInt("SELECTED_TABLE_AREA", areaId);
        startPage(SelectTableAreaFragment.class, args);
    }

    private void onTableTypeClick(View v) {
        // The dialog preselects index 1 when the line currently shows the not-eat-in text, and
        // index 0 otherwise.
        boolean checked =
                NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN.getContent().equals(binding.tableTypeLine.getText());
        NgTableTypeDialog tableTypeDialog = new NgTableTypeDialog(getContext());
        tableTypeDialog.setSelectedIndex(checked ? 1 : 0);
        tableTypeDialog.setOnSelectListener(new OnDialogSelectListener<NgTableTypeDialog.TableType>() {
            @Override
            public void onSelect(ArrayList<NgTableTypeDialog.TableType> selectIndex, Dialog dialog) {
                dialog.dismiss();
                // Only the first selected type is used. Choosing not-eat-in also shows a toast
                // saying such tables are left out of the turnover-rate calculation.
                binding.tableTypeLine.setText(selectIndex.get(0).getContent());
                if (NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN == selectIndex.get(0)) {
                    showToast("非堂食台不参与翻台率计算");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        tableTypeDialog.show();
    }

    private void onLowVersionTagClick(View v) {
        VersionManager.Companion.getInstance().showUpgradeTip(this, VersionEnum.TABLE_TYPE);
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010181";
    }

    @org.jetbrains.annotations.Nullable
    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }




}

/*
 * Runs a form for adding a numbered run of tables in one request. The chosen area and the skip
 * numbers live in two activity-scoped ViewModels, so other pages can set them and the observers in
 * initView echo them into binding.E and binding.F. Tapping binding.B checks the area, seats, start
 * index, end index and their order in that sequence. It then builds a BatchAddTableTO and hands it
 * to the page ViewModel's A. When that ViewModel's p emits, the page finishes and the target
 * fragment gets an intent asking it to scroll.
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
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchAddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.BatchAddTableViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectTableAreaViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectUnluckyNunbersViewModel;
import com.sankuai.ngboss.mainfeature.table.view.NgTableTypeDialog;
import com.sankuai.ngboss.mainfeature.table.view.NgTableTypeDialog.TableType;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.FragmentBatchAddTableBinding;
import unnamed.InputRangeFilter;
import unnamed.Observer2;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ViewUtils2;
import unnamed.VersionManager;
import unnamed.TableTypeCallback;

/**
 * 批量添加桌台
 */
public class BatchAddTableFragment extends BaseBusinessFragment<BatchAddTableViewModel> {

    /**
     * Assigned in onInitBusinessView; initView and every listener read its views, so nothing here
     * may run before inflation.
     */
    private FragmentBatchAddTableBinding binding;
    private SelectTableAreaViewModel selectTableAreaViewModel;
    private SelectUnluckyNunbersViewModel selectUnluckyNumbersViewModel;

    @Override
    protected String getPageCid() {
        return "c_eco_ng010183";
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentBatchAddTableBinding.f0(inflater, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    // 区域
    private void setAreaText(@Nullable TableArea area) {
        if (area != null) {
            // A null area clears the text, so clearing the shared selection in onDestroy also
            // empties the field.
            binding.E.setText(area.getName());
        } else {
            binding.E.setText(null);
        }
    }

    // 跳过的号码
    private void setSkipNumbersText(@Nullable Set<Integer> unluckyNumberSet) {
        // Joins the numbers with commas in the Set's iteration order, e.g. {4, 13} gives "4,13".
        // An empty set gives "" and null clears the view.
        if (unluckyNumberSet != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Integer unluckyNumber : unluckyNumberSet) {
                stringBuilder.append(unluckyNumber);
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) {
                // Drops the trailing comma left by the loop; the length check keeps an empty set
                // from deleting past the start.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            binding.F.setText(stringBuilder.toString());
        } else {
            binding.F.setText(null);
        }
    }

    private void initView() {
        binding.H.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Appends an InputRangeFilter(1, 99) after whatever filters binding.H already has, so
        // existing filters stay active.
        InputFilter[] filter = binding.H.getFilters();
        InputFilter[] addFilter = new InputFilter[]{new InputRangeFilter(1, 99)};
        if (filter != null) {
            InputFilter[] concat = new InputFilter[filter.length + 1];
            System.arraycopy(filter, 0, concat, 0, filter.length);
            System.arraycopy(addFilter, 0, concat, filter.length, addFilter.length);
            filter = concat;
        } else {
            filter = addFilter;
        }
        binding.H.setFilters(filter);

        ViewUtils2.p(binding.G, 10); // 桌台名字最多10个字
        ViewUtils2.p(binding.G, 10);
        // 起始桌号特殊处理： 只允许输入数字
        binding.D.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        // The area is set elsewhere through the shared ViewModel, and this observer is what shows
        // it on this page.
        selectTableAreaViewModel.o.observe(this, new Observer2<TableArea>() {
            @Override
            public void onChanged(@Nullable TableArea tableArea) {
                setAreaText(tableArea);
            }
        });

        selectUnluckyNumbersViewModel.m.observe(this, new Observer2<Set<Integer>>() {
            @Override
            public void onChanged(@Nullable Set<Integer> integers) {
                setSkipNumbersText(integers);
            }
        });

        // When the area list has exactly one entry it is selected automatically. That triggers the
        // observer above, so the user never has to open the picker.
        getViewModel().o.observe(this, new Observer2<List<TableArea>>() {
            @Override
            public void onChanged(@Nullable List<TableArea> tableAreas) {
                // 如果总共只有一个区域
                if (tableAreas != null && tableAreas.size() == 1) {
                    selectTableAreaViewModel.o.setValue(tableAreas.get(0));
                }
            }
        });

        getViewModel().p.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Runs on any emission of p, whatever the Boolean value. The target fragment gets
                // request and result code 0 and the area text, and the call is skipped when there
                // is no target.
                postFinishPage();
                final Intent intent = new Intent();
                intent.putExtra("SCROLL_TO_END", true);
                intent.putExtra("SCROLL_TO_AREA_NAME", binding.E.getText());
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(0, 0, intent);
                }
            }
        });

        binding.F.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts with an empty Bundle; the chosen numbers come back only through the
                // shared selectUnluckyNumbersViewModel.
                Bundle arg = new Bundle();
                startPage(SelectUnluckyNumbersFragment.class, arg);
            }
        });

        binding.E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAreaSelection();
            }
        });

        // binding.z and binding.E both open the same area picker.
        binding.z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAreaSelection();
            }
        });
        //默认选项中堂
        binding.O.setOnClickListener(view -> showTableTypeDialog(view));
        // Starts as eat-in. The submit handler later reads this text back, so the text itself
        // carries the selected table type.
        binding.O.setText(TableType.TYPE_EAT_IN.getContent());
        // The flag is the negation of the TABLE_TYPE check on VersionManager; tapping the
        // low-version tag calls showUpgradeTip.
        NGSingleLineView.e(binding.O, !VersionManager.b.a().i(VersionEnum.TABLE_TYPE));
        NGSingleLineView.setLowVersionTagClick(binding.O, view -> showUpgradeTip(view));
        binding.B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check toasts and returns before any request exists. For example, a start of
                // 5 with an end of 3 passes the empty checks and stops at the order check.
                SelectTableAreaViewModel selectTableAreaViewModelx = selectTableAreaViewModel;
                if (selectTableAreaViewModelx.o.getValue() == null) {
                    showToast(getString(R.string.ng_table_err_select_area));
                    return;
                }

                String spi = binding.H.getText().toString();
                if (StringUtils.c(spi)) {
                    showToast(getString(R.string.ng_table_err_select_seats));
                    return;
                }

                // Re-reads binding.H rather than reusing spi; both read the same text.
                int seats = Integer.parseInt(binding.H.getText().toString());

                int fromIndex;
                String fromIndexStr = binding.M.getText().toString();
                if (StringUtils.c(fromIndexStr)) {
                    showToast(getString(R.string.ng_table_err_select_seq_start));
                    return;
                } else {
                    fromIndex = Integer.parseInt(fromIndexStr);
                }

                int toIndex;
                String toIndexStr = binding.L.getText().toString();
                if (StringUtils.c(toIndexStr)) {
                    showToast(getString(R.string.ng_table_err_select_seq_end));
                    return;
                } else {
                    toIndex = Integer.parseInt(toIndexStr);
                }

                if (fromIndex > toIndex) {
                    showToast(getString(R.string.ng_table_err_select_seq_order));
                    return;
                }

                // May be null if no skip numbers were chosen, and it is passed through unchanged.
                Set<Integer> unluckyNunbers = selectUnluckyNumbersViewModel.m.getValue();

                BatchAddTableTO batchAddTableTO = new BatchAddTableTO();
                batchAddTableTO.setNamePrefix(binding.G.getText().toString());
                batchAddTableTO.setFromIndex(fromIndex);
                batchAddTableTO.setToIndex(toIndex);
                batchAddTableTO.setSkipNumberList(unluckyNunbers);
                batchAddTableTO.setAreaId(selectTableAreaViewModelx.o.getValue().getId());
                batchAddTableTO.setSeats(seats);
                // The type is derived by passing the text shown in binding.O to
                // TableType.Companion.b, which ties it to the getContent() strings set in initView
                // and showTableTypeDialog.
                TableType tableType = TableType.Companion.b(binding.O.getText());
                batchAddTableTO.setTableType(tableType);
                // Start table number is optional and is set only when the check on binding.D's
                // text is false.
                if (!StringUtils.c(binding.D.getText())) {
                    batchAddTableTO.setStartTableNo(Integer.parseInt(binding.D.getText()));
                }
                // The click event is logged before the request, so it is recorded even when the
                // request later fails.
                EventTracker.b("b_eco_ng010465_mc", getPageCid());
                getViewModel().A(batchAddTableTO);
            }
        });
    }

    private void openAreaSelection() {
        startPage(SelectTableAreaFragment.class, new Bundle());
    }

    // 选择桌台类型
    private void showTableTypeDialog(View view) {
        // The dialog preselects index 1 only when the current text is the not-eat-in label; any
        // other text gives 0.
        int def = 0;
        if (TableType.TYPE_NOT_EAT_IN.getContent().equals(binding.O.getText())) {
            def = 1;
        }
        NgTableTypeDialog ngTableTypeDialog = new NgTableTypeDialog(getContext());
        ngTableTypeDialog.m(def);
        ngTableTypeDialog.p(new TableTypeCallback<TableType>() {
            @Override
            public void a(ArrayList<TableType> tableTypeArrayList, Dialog typeDialog) {
                typeDialog.dismiss();
                // Only the first entry of the returned list is used, and choosing not-eat-in also
                // shows a notice toast.
                binding.O.setText(tableTypeArrayList.get(0).getContent());
                if (TableType.TYPE_NOT_EAT_IN == tableTypeArrayList.get(0)) {
                    showToast("非堂食台不参与翻台率计算");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        ngTableTypeDialog.show();
    }

    @NonNull
    @Override
    protected BatchAddTableViewModel obtainViewModel() {
        // Both selection ViewModels are scoped to the activity, so other fragments in it that ask
        // ViewModelProviders for these classes share these instances. initView dereferences these
        // fields, so this must run before onInitBusinessView.
        selectTableAreaViewModel = ViewModelProviders.of(getActivity()).get(SelectTableAreaViewModel.class);
        selectUnluckyNumbersViewModel = ViewModelProviders.of(getActivity()).get(SelectUnluckyNunbersViewModel.class);
        return ViewModelProviders.of(this).get(BatchAddTableViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared ViewModels outlive this fragment, so their values are reset here; otherwise
        // the next batch-add page would open with the old area and skip numbers.
        selectTableAreaViewModel.o.setValue(null);
        selectUnluckyNumbersViewModel.m.setValue(null);
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(false);
        setTitle(getString(R.string.ng_table_batch_add_table));
    }

    @Override
    public void onFragmentRemove() {

    }

    @org.jetbrains.annotations.Nullable
    @Override
    protected Integer getRecordId() {
        // Uses the default service type code for this page.
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }

    public void initData() {
        // Any area list the ViewModel loads reaches the observer registered in initView, so
        // initView must run first.
        getViewModel().B();
    }

    private void showUpgradeTip(View view) {
        // Passes this fragment and the TABLE_TYPE feature to VersionManager when the low-version
        // tag is tapped.
        VersionManager.b.a().h(this, VersionEnum.TABLE_TYPE);
    }
}

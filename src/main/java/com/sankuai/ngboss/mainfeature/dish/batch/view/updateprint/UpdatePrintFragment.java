/*
 * Lets the user pick PrintTO entries for the selected dishes and submit them in one batch. The
 * view model starts loading the PrintTO list when the view is built. Tapping the print text opens
 * a multi-select page, and the selection is read back in close(), stored in selectedPrints and
 * shown as comma-joined names. On save, the ids are sent only while the select-all toggle is
 * checked, so an unchecked toggle submits an empty id list for the dishes.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updateprint;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UploadPrintViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.AreaSelection;
import unnamed.ConnectionController2;
import unnamed.SelectFilterFragment;
import unnamed.UpdatePrintBinding;

/**
 * 批量上传出品档口
 */
public class UpdatePrintFragment extends BaseDishBatchFragment<UploadPrintViewModel> {
    private UpdatePrintBinding binding;

    /**
     * Null until the selection page first closes; it is also passed back as the preselection each
     * time the page opens again.
     */
    private List<PrintTO> selectedPrints;

    @Override
    protected String getPageCid() {
        return "c_eco_93v25ksk";
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // Loading starts before the binding exists, and the result is read from printListLiveData
        // only when the print text is tapped. A tap before loading finishes finds an empty or null
        // list and gets the empty-list toast.
        getViewModel().loadPrints();
        binding = UpdatePrintBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected UploadPrintViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UploadPrintViewModel.class);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.ng_dish_batch_update_print_title));
        binding.selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click toggles the view itself, then shows the print text only while the
                // toggle is checked.
                binding.selectAllView.toggle();
                binding.printText.setVisibility(binding.selectAllView.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        // 选择档口
        binding.printText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrintSelector(getViewModel().printListLiveData.getValue());
            }
        });
        // 保存
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Long> printIds = new ArrayList<>();
                // With the toggle unchecked, any earlier selection is ignored and printIds stays
                // empty.
                if (binding.selectAllView.isChecked()) {
                    if (CollectionUtils2.isNotEmpty(selectedPrints)) {
                        for (PrintTO printTO : selectedPrints) {
                            printIds.add(printTO.getId());
                        }
                    }
                }
                getViewModel().submitPrints(selectedSpuIds, printIds);
            }
        });

        // Sets the starting visibility from the toggle's initial state, because the click listener
        // runs only after a tap.
        binding.printText.setVisibility(binding.selectAllView.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void openPrintSelector(List<PrintTO> allData) {
        if (CollectionUtils2.isEmpty(allData)) {
            showToast("暂无出品档口");
            return;
        }
        // The same selection object is handed to the page and read again in close(), which is how
        // the picked items come back here.
        final AreaSelection<PrintTO> selectState = new AreaSelection<>();
        SelectFilterFragment fragment = startPage(SelectFilterFragment.class, null);
        selectState.setData(allData);
        // Preselects the previous choice; on the first open this is null.
        selectState.setSelectedItems(selectedPrints);
        fragment.setItemsAndTitle(selectState, getString(R.string.ng_dish_select_print));
        fragment.setMultiSelectMode(true);
        fragment.setListener(new ConnectionController2() {
            @Override
            public void close() {
                // 选择档口列表
                selectedPrints = selectState.getSelectedItems();
                // Each name gets a leading comma and the first character is removed afterwards, so
                // names A and B give ",A,B" and then "A,B". An empty selection leaves the text
                // empty.
                StringBuilder stringBuilder = new StringBuilder();
                if (!CollectionUtils2.isEmpty(selectedPrints)) {
                    for (PrintTO item : selectedPrints) {
                        stringBuilder.append(",");
                        stringBuilder.append(item.getName());
                    }
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(0);
                }
                binding.printText.setText(stringBuilder.toString());
            }

            @Override
            public boolean isRunning() {
                // The page closes only with a printer chosen.
                if (CollectionUtils2.isEmpty(selectState.getSelectedItems())) {
                    showDialog(getString(R.string.ng_dish_print_no_select_tips), getString(R.string.ng_i_know), null);
                    return false;
                }
                return true;
            }
        });
    }
}

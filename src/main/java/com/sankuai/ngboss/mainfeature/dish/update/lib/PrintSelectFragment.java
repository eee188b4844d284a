/*
 * Lets the user pick printers for a dish from the configurations loaded by LibPrintViewModel.
 * Loading starts when the view is built. Each list posted to printConfigs fills an AreaSelection
 * preselected with the prints passed to setSelectedPrints, then refreshes the select view. Confirm
 * passes the selected items to resultCallback, if set, and closes the page. A false
 * "control_editable" argument locks the view and shows a field-control prompt.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.List;

import unnamed.AreaSelection;
import unnamed.CollectionUtils6;
import unnamed.LibPrintFragmentBinding;
import unnamed.SelectViewHelper;
import unnamed.StringRes3;
import unnamed.ValueConsumer;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.Unit;

public class PrintSelectFragment extends BaseStateFragment<LibPrintViewModel> {

    private LibPrintFragmentBinding binding;
    private AreaSelection<PrintTO> selectState;
    private List<PrintTO> selectedPrints;
    private ValueConsumer<List<PrintTO>> resultCallback;
    private boolean editable = true;

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = LibPrintFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // The load is requested before any observer exists. initViewModel runs after initView
        // creates selectState, and LiveData delivers the stored list when observation starts.
        getViewModel().loadPrintConfigs(true);
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        // The prompt appears only when editing is locked.
        setDishFieldPromptText(getContext().getString(StringRes3.ng_dish_field_control_des), !editable,
                () -> onPromptDismiss());
    }

    /**
     * Bound as the notice button action in initView, so a failed or empty load can be retried with
     * status updates.
     */
    private void onRetryClick(View v) {
        getViewModel().loadPrintConfigs(true);
    }

    private void initViewModel() {
        getViewModel().printConfigs.observe(this, this::onPrintsLoaded);
    }

    /**
     * An empty or null list shows status 3 and leaves the selection state as it was. Preselection
     * uses selectedPrints as it stands when the list arrives, so setSelectedPrints must be called
     * before then.
     */
    private void onPrintsLoaded(List<PrintTO> printTOS) {
        if (CollectionUtils6.isCollectionEmpty(printTOS)) {
            showStatus(3);
        } else {
            showStatus(1);
            selectState.setData(printTOS);
            selectState.setSelectedItems(selectedPrints);
            binding.printSelectView.setSelectState(selectState);
            binding.printSelectView.setHasPermission(editable);
            binding.printSelectView.refreshData();
        }
    }

    /**
     * Without a callback, the selection is dropped and the page just closes.
     */
    private void onConfirmClick(View view) {
        List<PrintTO> result = selectState.getSelectedItems();
        if (resultCallback != null) {
            resultCallback.accept(result);
        }
        finishPage();
    }

    private Unit onPromptDismiss() {
        setDishFieldVisibility(false);
        return null;
    }

    private void initView() {
        setTitle(getString(StringRes3.ng_dish_select_print));
        setNoticeButtonListener(this::onRetryClick);
        if (getArguments() != null) {
            // Missing arguments or a missing key leave editable at true.
            editable = getArguments().getBoolean("control_editable", true);
        }
        binding.setEditable(editable);
        binding.printSelectView.setOnItemClickListener(new NGSelectView.ItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                //do nothing
            }

            @Override
            public void onItemBlocked(int position) {
                // A blocked item opens an informational dialog and is not toggled.
                showDialog(getString(StringRes3.ng_dish_print_no_select_tips), getString(StringRes3.ng_i_know), null);
            }

            @Override
            public void onItemDisabledClick(int position) {
                SelectViewHelper.bindItem(this, position);
            }

            @Override
            public boolean isInterceptEnabled() {
                return SelectViewHelper.isItemDisabled(this);
            }
        });
        selectState = new AreaSelection<>();
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void onFragmentRemove() {
    }

    @NonNull
    @Override
    protected LibPrintViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(LibPrintViewModel.class);
    }

    public void setResultCallback(ValueConsumer<List<PrintTO>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Kept by reference and read only in onPrintsLoaded.
     */
    public void setSelectedPrints(List<PrintTO> selectedPrints) {
        this.selectedPrints = selectedPrints;
    }


}

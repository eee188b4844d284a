/*
 * Lets the user choose printer configurations for a dish. On startup it loads the available
 * configs through LibPrintViewModel and observes the list; when the list arrives it fills an
 * AreaSelection and pre-marks the items passed in via setPrintList. An NGSelectView shows and
 * edits that selection. Confirm passes the selected items to the callback and closes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.LibPrintFragmentBinding;
import unnamed.SelectViewHelper;
import unnamed.AreaSelection;
import com.sankuai.xm.base.callback.ResultCallback;
import kotlin.Unit;

public class LibPrintFragment extends BaseStateFragment<LibPrintViewModel> {

    /**
     * Items to mark as selected; applied each time the config list loads, so it should be set
     * before that.
     */
    private List<PrintTO> printList;

    private ResultCallback<List<PrintTO>> callback;

    /**
     * Holds both all loaded configs and the current selection; created in initView, before the
     * observer that fills it.
     */
    private AreaSelection<PrintTO> selectState;

    private LibPrintFragmentBinding binding;

    /**
     * Read from the "control_editable" argument (default true); it sets the binding's editable
     * flag, the select view's permission and whether the field-control prompt shows.
     */
    private boolean editable = true;



    private void initView() {
        setTitle(getString(R.string.ng_dish_select_print));
        setNoticeButtonListener(this::onNoticeButtonClick);
        if (getArguments() != null) {
            editable = getArguments().getBoolean("control_editable", true);
        }

        binding.setEditable(editable);
        binding.printSelectView.setOnItemClickListener(new NGSelectView.ItemClickListener() {
            @Override
            public boolean isInterceptEnabled() {
                return SelectViewHelper.isItemDisabled(this);
            }

            @Override
            public void onItemBlocked(int size) {
                // Shown when the select view blocks an item click, explaining why the item cannot
                // be chosen.
                showDialog(getString(R.string.ng_dish_print_no_select_tips), getString(R.string.ng_i_know), null);
            }

            @Override
            public void onItemSelected(int pos) {
                SelectViewHelper.updateItem(this, pos);
            }

            @Override
            public void onItemDisabledClick(int pos) {
            }
        });
        selectState = new AreaSelection<>();
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * The page closes even with no callback, in which case the selection is not returned at all.
     */
    private void onConfirmClick(View view) {
        List<PrintTO> selectedList = selectState.getSelectedItems();
        if (callback != null) {
            callback.onResult(selectedList);
        }
        finishPage();
    }

    /**
     * A null or empty list switches to a different status than a loaded one and leaves the select
     * view unchanged.
     */
    private void onPrintListLoaded(List<PrintTO> printList) {
        if (CollectionUtils2.isEmpty(printList)) {
            showStatus(3);
        } else {
            showStatus(1);

            selectState.setData(printList);

            // Marks the caller's preset items within the freshly loaded data before the view is
            // refreshed.
            selectState.setSelectedItems(this.printList);

            binding.printSelectView.setSelectState(selectState);
            binding.printSelectView.setHasPermission(editable);
            binding.printSelectView.refreshData();
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = LibPrintFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // The load starts before the observer is registered in initViewModel; LiveData still
        // delivers the latest value once observed.
        getViewModel().loadPrintConfigs(true);
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        // The prompt is shown only when the page is not editable.
        setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), !editable, this::hideDishField);
    }

    @Override
    public void onFragmentRemove() {
    }

    @NonNull
    @Override
    protected LibPrintViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(LibPrintViewModel.class);
    }

    private void initViewModel() {
        ((LibPrintViewModel) getViewModel()).printConfigs.observe(this, this::onPrintListLoaded);
    }

    /**
     * Retries the same load used at startup.
     */
    private void onNoticeButtonClick(View v) {
        getViewModel().loadPrintConfigs(true);
    }

    private Unit hideDishField() {
        setDishFieldVisibility(false);
        return null;
    }

    public void setCallback(ResultCallback<List<PrintTO>> callback) {
        this.callback = callback;
    }

    public void setPrintList(List<PrintTO> displayCategoryList) {
        this.printList = displayCategoryList;
    }

}

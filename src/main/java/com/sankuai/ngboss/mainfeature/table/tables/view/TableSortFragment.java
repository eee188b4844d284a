/*
 * Loads the tables of one area and lets the user reorder them in an NGSortView. The area id comes
 * from the "area_id" argument. Each reorder is sent to TableSortViewModel.sortTables with the
 * area, item id and order. The view model's tables list refreshes the view.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.TableTO;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.TableSortViewModel;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.List;

import android.arch.lifecycle.Observer;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.SortBindingBase;

public class TableSortFragment extends BaseBusinessFragment<TableSortViewModel> {
    private SortBindingBase binding;
    /**
     * Stays 0 when no arguments are given; Bundle.getInt also returns 0 when the key is absent.
     */
    private int areaId;

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            areaId = arguments.getInt("area_id");
        }
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(false);
        setTitle(getString(R.string.ng_table_sort_table));
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Must run before loadTables below so areaId is set.
        initArguments();
        binding = SortBindingBase.inflate(inflater, container, false);
        // The sort view's sortLayout section is hidden on this page.
        binding.sortView.getBinding().sortLayout.setVisibility(View.GONE);
        binding.sortView.setOnSortListener(new NGSortView.OnSortListener() {

            @Override
            public void onSortTapped() {
            }

            @Override
            public void onSortChanged(String itemId, int order) {
                // A non-numeric item id falls back to 0 through NumberUtils.parseInt.
                getViewModel().sortTables(areaId, NumberUtils.parseInt(itemId, 0), order);
            }

        });
        this.getViewModel().tables.observe(this, new Observer<List<TableTO>>() {
            @Override
            public void onChanged(@Nullable List<TableTO> tableTOS) {
                // Each new table list, including the one after a sort, replaces the sort view's
                // data.
                binding.sortView.setData(tableTOS);
            }
        });
        getViewModel().loadTables(areaId);
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected TableSortViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(TableSortViewModel.class);
    }

    @Nullable
    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010182";
    }

    @Override
    public void onFragmentRemove() {}
}

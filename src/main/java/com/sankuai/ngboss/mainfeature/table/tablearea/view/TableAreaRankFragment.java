/*
 * Lets the user reorder table areas. The list arrives as parcelables under "edit_rank" in the
 * arguments and is shown in an NGSortView with its header hidden. Each finished drag is passed to
 * the ViewModel's sortArea with the parsed result and the item's old position.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.view;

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
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel.TableAreaViewModel;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.ArrayList;

import unnamed.FragmentTableAreaRankBinding;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.SortCallbackHelper;

public class TableAreaRankFragment extends BaseBusinessFragment<TableAreaViewModel> {

    private FragmentTableAreaRankBinding binding;
    private ArrayList<TableArea> areas = new ArrayList<>();

    @Override
    @NonNull
    protected TableAreaViewModel obtainViewModel() {
        // Scoped to this fragment, so sorting goes through its own ViewModel instance rather than
        // the area manager's.
        return ViewModelProviders.of(this).get(TableAreaViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentTableAreaRankBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }


    private void initView() {
        setTitle(getString(R.string.ng_table_area_rank_edit));
        setRightVisibility(false);
        Bundle args = getArguments();
        // When arguments exist, the list is replaced by their contents, or left empty if the key
        // is missing; without arguments it stays empty.
        if (args != null) {
            ArrayList<TableArea> tableAreas = args.getParcelableArrayList("edit_rank");
            areas.clear();
            if (tableAreas != null) {
                areas.addAll(tableAreas);
            }
        }
        // The sort view gets the same list instance that was just filled.
        binding.sortView.setData(areas);
        binding.sortView.getBinding().headerView.setVisibility(View.GONE);
        binding.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortStart() {
                SortCallbackHelper.onSortStart(this);
            }

            @Override
            public void onSort(String result, int oldPosition) {
                // The result string is parsed as an int and falls back to 0 when it is not a
                // number; for example, "3" gives 3 and "abc" gives 0.
                getViewModel().sortArea(NumberUtils.toInt(result, 0), oldPosition);
            }
        });
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010186";
    }

    @org.jetbrains.annotations.Nullable
    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }
}

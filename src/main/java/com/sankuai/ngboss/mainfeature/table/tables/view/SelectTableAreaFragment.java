/*
 * Lists table areas and returns the one the user taps. A fragment-scoped SelectTableAreaViewModel
 * loads the areas. The tapped area is written to an activity-scoped instance of the same class,
 * which EditTableFragment observes, and the page then closes. The currently selected area id
 * arrives in the arguments under "SELECTED_TABLE_AREA" and is passed to the adapter to mark it.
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
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectTableAreaViewModel;

import java.util.List;

import unnamed.TableSelectTableAreaFragmentBinding;
import android.arch.lifecycle.Observer;
import unnamed.TableAreaAdapter2;

/**
 * desc   : 选择桌台分区
 */
public class SelectTableAreaFragment extends BaseBusinessFragment<SelectTableAreaViewModel> {
    private TableSelectTableAreaFragmentBinding binding;
    private TableAreaAdapter2 areaAdapter;

    @NonNull
    @Override
    protected SelectTableAreaViewModel obtainViewModel() {
        // Scoped to this fragment, used only for loading; the selection result goes through the
        // activity-scoped instance.
        return ViewModelProviders.of(this).get(SelectTableAreaViewModel.class);
    }

    @Nullable
    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(false);
        setTitle(getString(R.string.ng_table_select_area));
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = TableSelectTableAreaFragmentBinding.inflate(inflater, container, false);
        // initView must run first so the adapter and observer exist before loading starts.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initData() {
        getViewModel().loadTableAreas();
    }

    private void initView() {

        areaAdapter = new TableAreaAdapter2(getContext());
        areaAdapter.setOnAreaSelectListener(new TableAreaAdapter2.OnAreaSelectListener() {
            @Override
            public void onAreaSelected(TableArea area, int index) {
                if (getActivity() != null) {
                    // This is a different instance from getViewModel(), because it is scoped to
                    // the activity rather than this fragment; EditTableFragment observes this one.
                    SelectTableAreaViewModel model = ViewModelProviders.of(getActivity()).get(SelectTableAreaViewModel.class);
                    model.selectedArea.setValue(area);
                    finishPage();
                }
            }
        });

        binding.recyclerView.setAdapter(areaAdapter);

        this.getViewModel().tableAreas.observe(this, new Observer<List<TableArea>>() {
            @Override
            public void onChanged(@Nullable List<TableArea> areas) {
                // A null list leaves the adapter as it is.
                if (areas != null) {
                    Bundle bundle = getArguments();
                    int selectedAreaId = -1;
                    if (bundle != null) {
                        // -1 when no arguments or key were given, which EditTableFragment also
                        // sends for "no area".
                        selectedAreaId = bundle.getInt("SELECTED_TABLE_AREA", -1);
                    }
                    areaAdapter.setAreas(areas, selectedAreaId);
                }
            }
        });
    }

    @Override
    public void onFragmentRemove() {}
}

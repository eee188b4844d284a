/*
 * Shows a fixed list of numbers from the R.array.ng_table_unlucky_num_array resource and lets the
 * user tick some. The view model is activity-scoped, so its selectedNumbers both seeds the ticks
 * on entry and carries the confirmed choice back to the page that opened this one. initView
 * creates the adapter, and initData fills it.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectUnluckyNunbersViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.UnluckyNumberAdapter;
import unnamed.FragmentSelectUnluckyNumbersBinding;

/**
 * desc   : 选择不吉利数字界面
 */
public class SelectUnluckyNumbersFragment extends BaseBusinessFragment<SelectUnluckyNunbersViewModel> {
    private FragmentSelectUnluckyNumbersBinding binding;
    private UnluckyNumberAdapter numberAdapter;

    @NonNull
    @Override
    protected SelectUnluckyNunbersViewModel obtainViewModel() {

        // Scoped to the activity, not this fragment, so the selection survives after finishPage.
        return ViewModelProviders.of(getActivity()).get(SelectUnluckyNunbersViewModel.class);
    }

    @Nullable
    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.DEFAULT.getCode();
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(false);
        setTitle(getString(R.string.ng_table_select_number));
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentSelectUnluckyNumbersBinding.inflate(inflater, container, false);
        initView();
        // Runs after initView because it uses numberAdapter created there.
        initData();
        return binding.getRoot();
    }

    private void initData(){
        // The current selection is copied into a new set, so ticking in the adapter does not
        // change the view model until confirm; a null value gives an empty set.
        Set<Integer> selectedNumbers = new HashSet<>();
        if(this.getViewModel().selectedNumbers.getValue() != null){
            selectedNumbers.addAll(this.getViewModel().selectedNumbers.getValue());
        }
        int[] luckyNumbers = this.getResources().getIntArray(R.array.ng_table_unlucky_num_array);
        // The int array is boxed into a list for the adapter; an empty resource array gives an
        // empty list.
        ArrayList<Integer> list = new ArrayList<>(luckyNumbers.length);

        for(int luckyNumber : luckyNumbers){
            list.add(luckyNumber);
        }
        numberAdapter.setData(list, selectedNumbers);
    }

    private void initView(){
        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        numberAdapter = new UnluckyNumberAdapter(getContext());
        binding.numberRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.numberRecyclerView.setAdapter(numberAdapter);
    }

    private void onConfirmClick(View v){
        // The selection is published only on confirm; leaving the page another way keeps the
        // previous value.
        this.getViewModel().selectedNumbers.setValue(numberAdapter.getSelectedNumbers());
        finishPage();
    }

    @Override
    public void onFragmentRemove() {}
}

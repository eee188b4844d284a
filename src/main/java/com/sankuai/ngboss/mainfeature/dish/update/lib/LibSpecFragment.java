/*
 * Shows dish specs from DishSpecsViewModel as a single-choice list and reports the tapped spec to
 * the caller. The caller sets setInitialSpecName and setListener before the view is built.
 * onFragmentAdd starts loadSpecs. The specList observer then either shows the empty state or fills
 * the SingleSelectAdapter and marks the initial spec again. A row tap reaches the private
 * selectSpecAt through the static handleItemClick, which hands the spec at that position to the
 * listener and closes the page. The empty-state button and the add button both lead to
 * openAddSpecPage, which is gated by a permission check.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SystemDefaultEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecsHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishSpecManagerFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSpecsVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSpecsViewModel;

import java.util.ArrayList;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.LibSpecBinding;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.xm.base.callback.ResultCallback;
import unnamed.SingleSelectAdapter;
import unnamed.SpecItemClickListener;

public class LibSpecFragment extends BaseStateFragment<DishSpecsViewModel> {

    private LibSpecBinding binding;
    private SingleSelectAdapter<DishSpecsVO> adapter;
    private ResultCallback<DishSpecsVO> listener;

    /**
     * Preselection that carries only a name. It is applied in initView and again after every list
     * load, so the mark is set on the freshly loaded data as well.
     */
    private DishSpecsVO initialSpec;

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_add_dish_spec);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_no_add_spec);
    }

    @Override
    public void onFragmentAdd() {
        // Only starts the load; the list arrives later through the specList observer registered in
        // initView.
        getViewModel().loadSpecs();
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected @NonNull DishSpecsViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSpecsViewModel.class);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup container) {
        binding = LibSpecBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        setTitle("\u9009\u62e9\u89c4\u683c\u540d\u79f0");
        setNoticeButtonListener(this::onNoticeButtonClick);
        adapter = new SingleSelectAdapter<>();
        // Null unless setInitialSpecName ran before the view was created; a later call still takes
        // effect on the next load through onSpecsLoaded.
        if (initialSpec != null) {
            adapter.select(initialSpec);
        }
        binding.selectView.setSelectState(adapter);
        binding.selectView.setOnItemClickListener(new SpecItemClickListener(this));
        binding.addButton.setOnClickListener(this::onAddButtonClick);
        // The observer is tied to this fragment's lifecycle, so onSpecsLoaded runs for every new
        // list, including reloads triggered by the notice button.
        getViewModel().specList.observe(this, this::onSpecsLoaded);
    }

    /**
     * Builds a fresh DishSpecsVO and sets only its name; every other field keeps its default.
     */
    public void setInitialSpecName(String name) {
        DishSpecsVO vo = new DishSpecsVO();
        vo.setName(name);
        this.initialSpec = vo;
    }

    /**
     * The same button either adds a spec or retries the load, depending on the current status.
     */
    private void onNoticeButtonClick(View ignore) {
        // status 4 is the empty state
        if (getStatus() == 4) {
            openAddSpecPage();
        } else {
            getViewModel().loadSpecs();
        }
    }

    private void onAddButtonClick(View ignore) {
        openAddSpecPage();
    }

    /**
     * 选中规格
     *
     * @param adapterPosition 列表位置
     */
    private void selectSpecAt(int adapterPosition) {
        if (listener != null) {
            // adapterPosition indexes adapter.getData(), so it must lie within the loaded list;
            // the page closes even when no listener was set.
            listener.onResult(adapter.getData().get(adapterPosition));
        }
        finishPage();
    }

    private void onSpecsLoaded(ArrayList<DishSpecsVO> list) {
        // On an empty list the adapter keeps whatever data it had and only the empty state is
        // shown.
        if (CollectionUtils2.isEmpty(list)) {
            showStatus(4);
        } else {
            adapter.setData(list);
            if (initialSpec != null) {
                adapter.select(initialSpec);
            }
            binding.selectView.refresh();
        }
    }

    private void openAddSpecPage() {
        // Without permission 10055 the add page is not opened and nothing else happens.
        if (!PermissionManager.getInstance().hasPermission(10055)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_add_dish_spec));
        bundle.putBoolean("right", false);
        // The store-level org type and the user-created flag come from the two enums; all keys are
        // read by DishSpecManagerFragment.
        bundle.putInt("orgType", BelongTypeEnum.POI.getCode());
        bundle.putInt("systemDefault", SystemDefaultEnum.USER_CREATE.getType());
        bundle.putBoolean("link_dish", false);
        bundle.putString("action", "add");
        // startPage's return value is cast to DishSpecManagerFragment so that a callback can be
        // attached to it.
        DishSpecManagerFragment fragment = (DishSpecManagerFragment) startPage(DishSpecManagerFragment.class,
                bundle);
        fragment.setCallback((DishSpecsHandleTO to) -> {
        });
    }


    public void setListener(ResultCallback<DishSpecsVO> listener) {
        this.listener = listener;
    }

    /**
     * Public static entry point for the click listener to reach the private selectSpecAt.
     */
    public static void handleItemClick(LibSpecFragment fragment, int adapterPosition) {
        fragment.selectSpecAt(adapterPosition);
    }
}

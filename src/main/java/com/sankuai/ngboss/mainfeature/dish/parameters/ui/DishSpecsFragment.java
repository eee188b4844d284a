/*
 * Shows the list of dish specs and routes to the pages that add, edit or sort them. onFragmentAdd
 * and the retry button ask DishSpecsViewModel to load specs. onSpecsLoaded either shows the empty
 * state or fills the adapter and keeps the list for the sort page. Adding goes through
 * startAddSpec, which checks permission 10055 and a cap of 999 items. Tapping an item opens
 * DishSpecManagerFragment in edit mode, with delete and edit rights taken from the item's
 * operations bits.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SystemDefaultEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSpecsVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSpecsViewModel;

import java.util.ArrayList;

import unnamed.EventTracker;
import unnamed.ParamsActionListener;
import unnamed.ParamsItem;
import unnamed.ParamsListAdapter;
import unnamed.PageCidResolver;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.RelatedBgBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 规格列表页面
 */
public class DishSpecsFragment extends BaseStateFragment<DishSpecsViewModel> implements ParamsActionListener, ParamsListAdapter.ItemActionListener {

    private ParamsListAdapter adapter;
    private RelatedBgBinding binding;
    /**
     * Holds the last non-empty list that was loaded and is handed to the sort page; it stays null
     * until a non-empty load arrives.
     */
    private ArrayList<DishSpecsVO> specVos;

    @NonNull
    @Override
    protected DishSpecsViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSpecsViewModel.class);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = RelatedBgBinding.bind(inflater.inflate(R.layout.ng_dish_related_bg, container, false));
        binding.setLifecycleOwner(this);
        binding.setListener(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        setTitle(getString( R.string.ng_dish_spec_prompt_text));
        setRightVisibility(false);
        adapter = new ParamsListAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemActionListener(this);
        // The notice button starts as a reload; showEmptyState swaps it for the add action.
        setNoticeButtonListener(this::onRetryClick);
        initData();
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().loadSpecs();
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010142";
    }

    private void initData() {
        getViewModel().specList.observe(this, this::onSpecsLoaded);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_spec_prompt_text);
    }

    @Override
    public String getPageTitle() {
        return PageCidResolver.getPageTitle(this);
    }

    private void onRetryClick(View view) {
        getViewModel().loadSpecs();
    }

    private void onEmptyAddClick(View view) {
        startAddSpec();
    }

    @Override
    public void onAddClick(View view) {
        startAddSpec();
    }

    private void startAddSpec() {
        if (!PermissionManager.getInstance().hasPermission(10055)) return;
        // The cap counts the adapter's items; for example, with 999 specs already listed the toast
        // is shown and no page opens.
        if (adapter != null && adapter.getItemCount() >= 999) {
            showToast(ResourceUtils.getString(R.string.ng_dish_spec_max_text,999 ));
            return;
        }
        EventTracker.trackClick("b_eco_ng010410_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_add_spec_prompt_text));
        // No id, can_edit or can_delete is passed, so the manager reads id 0 and hides delete. The
        // manager still treats the add action as editable.
        bundle.putBoolean("right", false);
        bundle.putInt("orgType", BelongTypeEnum.POI.getCode());
        bundle.putInt("systemDefault", SystemDefaultEnum.USER_CREATE.getType());
        bundle.putString("action", "add");
        startPage(DishSpecManagerFragment.class, bundle);
    }

    @Override
    public void onSortClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10059)) return;
        EventTracker.trackClick("b_eco_ng010412_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishTypeEnum.DISH_SPEC.getCode());
        bundle.putString("title", getString(R.string.ng_dish_spec_sort_prompt_text));
        bundle.putParcelableArrayList("data", specVos);
        startPage(DishParamSortFragment.class, bundle);
    }

    @Override
    public void onItemClick(ParamsItem model) {
        EventTracker.trackClick("b_eco_ng010411_mc", getPageCid());
        DishSpecsVO vo = (DishSpecsVO) model;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_edit_spec_prompt_text));
        bundle.putString("name",  vo.getName());
        bundle.putString("action", "edit");
        // The spec id is taken from getParentId on the list item.
        bundle.putLong("id", model.getParentId());
        bundle.putInt("orgType", vo.getOrgType());
        bundle.putInt("systemDefault", vo.getSystemDefault());
        // Bit value 2 of operations grants delete and bit value 1 grants edit; for example,
        // operations 3 allows both, while 1 allows only edit.
        bundle.putBoolean("can_delete", (vo.getOperations() & 2) > 0);
        bundle.putBoolean("can_edit", (vo.getOperations() & 1) > 0);
        startPage(DishSpecManagerFragment.class, bundle);
    }

    private void onSpecsLoaded(ArrayList<DishSpecsVO> spec) {
        // An empty result switches to the empty state, and both specVos and the adapter keep
        // whatever they held before.
        if (spec.size() == 0) {
            showEmptyState();
        } else {
            showStatus(1);
            specVos = spec;
            adapter.setData(spec);
        }
    }

    private void showEmptyState() {
        showStatus(4);
        setNoticeText(getString(R.string.ng_dish_spec_no_prompt_text));
        setNoticeButtonListener(this::onEmptyAddClick);
    }

    @Override
    public String getAddButtonText() {
        // Without permission 10055 the add button text is empty; the sort button below follows the
        // same rule with permission 10059.
        return PermissionManager.getInstance().checkPermission(10055, false) ? getString(R.string.ng_dish_add_spec_prompt_text) : "";
    }

    @Override
    public String getSortButtonText() {
        return PermissionManager.getInstance().checkPermission(10059, false) ? getString( R.string.ng_dish_sort_prompt_text): "";
    }

    @Override
    public void onFragmentRemove() {

    }
}

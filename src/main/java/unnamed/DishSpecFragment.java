/*
 * Shows the store's dish specifications in a list whose rows come from DishSpecsViewModel's
 * LiveData through showSpecs. Loading starts in onFragmentAdd, and the notice button reloads the
 * list. Tapping a spec opens DishSpecManagerFragment in edit mode, with delete and edit
 * permissions decoded from a bitmask. A long click, or the empty-state button, opens the same page
 * in add mode. That path is gated by feature switch 10055 and a cap of 999 items. The item action
 * opens a sort page gated by switch 10059 and passes it the last non-empty list shown.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamSortFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishSpecManagerFragment;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSpecsVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSpecsViewModel;

import java.util.ArrayList;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishSpecFragment extends BaseStateFragment<DishSpecsViewModel> implements ItemActionHandler, DishRelatedAdapter.OnDishClickListener {
    private DishRelatedBinding binding;
    private DishRelatedAdapter specAdapter;
    private ArrayList<DishSpecsVO> dishSpecs;

    @Override
    @NonNull
    protected DishSpecsViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSpecsViewModel.class);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The fragment itself, not DishSpecsViewModel, is bound as the layout's viewModel
        // variable.
        binding = DishRelatedBinding.bind(inflater.inflate(LayoutRes4.ng_dish_related_bg, container, false));
        binding.setLifecycleOwner(this);
        binding.setViewModel(this);
        // This must run after the binding exists, because initView reaches into
        // binding.relatedList.
        initView();

        return binding.getRoot();
    }

    private void initView() {
        setTitle(getString(StringRes3.ng_dish_spec_prompt_text));
        setRightVisibility(false);
        specAdapter = new DishRelatedAdapter(getActivity());
        binding.relatedList.setAdapter(specAdapter);
        specAdapter.setOnDishClickListener(this);
        // The notice button reloads the specs until showEmptyState swaps its listener for the add
        // action.
        setNoticeButtonListener(this::onRetryClick);
        initData();
    }

    private void initData() {
        // Each LiveData emission re-runs showSpecs while this fragment's lifecycle is active.
        getViewModel().dishSpecsLiveData.observe(this, this::showSpecs);
    }

    private void onRetryClick(View view) {
        getViewModel().loadSpecs();
    }

    private void onEmptyAddClick(View view) {
        openAddSpecPage();
    }

    private void openAddSpecPage() {
        // If the switch check fails, the method returns with no toast and no tracking.
        if (!FeatureSwitch.getInstance().check(10055)) {
            return;
        }
        // With 999 or more rows the user gets a toast and no page opens. If the adapter is null
        // the cap is skipped.
        if (specAdapter != null && specAdapter.getItemCount() >= 999) {
            showToast(ResourceUtils.getString(StringRes3.ng_dish_spec_max_text, 999));
            return;
        }
        Analytics3.reportClick("b_eco_ng010410_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(StringRes3.ng_dish_add_spec_prompt_text));
        bundle.putBoolean("right", false);
        // New specs are created at store level with the user-created data source code.
        bundle.putInt("orgType", ShopType.POI.getCode());
        bundle.putInt("systemDefault", DataSourceType.USER_CREATE.getCode());
        bundle.putString("action", "add");
        startPage(DishSpecManagerFragment.class, bundle);
    }

    private void showSpecs(ArrayList<DishSpecsVO> specs) {
        // An empty list switches to the empty state. It leaves dishSpecs and the adapter rows as
        // they were before.
        if (specs.size() == 0) {
            showEmptyState();
        } else {
            // Status 1 is used when rows exist and status 4 for the empty case.
            showStatus(1);
            // Keeps the list so onItemClick can hand it to the sort page.
            dishSpecs = specs;
            specAdapter.setItems(specs);
        }
    }

    private void showEmptyState() {
        showStatus(4);
        setNoticeText(getString(StringRes3.ng_dish_spec_no_prompt_text));
        setNoticeButtonListener(this::onEmptyAddClick);
    }

    @Override
    public String getTitle() {
        // The sort label appears only when switch 10059 is enabled, with false as the default.
        // Otherwise the label is an empty string.
        if (FeatureSwitch.getInstance().isEnabled(10059, false)) {
            return getString(StringRes3.ng_dish_sort_prompt_text);
        } else {
            return "";
        }
    }

    @Override
    public String getSubtitle() {
        // The add label follows switch 10055 in the same way, defaulting to an empty string.
        if (FeatureSwitch.getInstance().isEnabled(10055, false)) {
            return getString(StringRes3.ng_dish_add_spec_prompt_text);
        } else {
            return "";
        }
    }

    @Override
    public String getActionLabel() {
        return ViewHelper.getLabel(this);
    }

    @Override
    public void onItemClick(View v) {
        if (!FeatureSwitch.getInstance().check(10059)) {
            return;
        }
        // dishSpecs is still null if no non-empty list has been shown yet, and it is passed on as
        // it is.
        Analytics3.reportClick("b_eco_ng010412_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_SPEC.getCode());
        bundle.putString("title", getString(StringRes3.ng_dish_spec_sort_prompt_text));
        bundle.putParcelableArrayList("data", dishSpecs);
        startPage(DishParamSortFragment.class, bundle);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(StringRes3.ng_dish_add_spec_prompt_text);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010142";
    }

    @Override
    public void onItemLongClick(View v) {
        openAddSpecPage();
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().loadSpecs();
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public void onDishClick(FieldLabelInfo dishRelatedInfo) {
        Analytics3.reportClick("b_eco_ng010411_mc", getPageCid());
        // This cast assumes every adapter row is a DishSpecsVO and throws ClassCastException
        // otherwise.
        DishSpecsVO relatedInfo = (DishSpecsVO) dishRelatedInfo;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(StringRes3.ng_dish_edit_spec_prompt_text));
        bundle.putString("name", relatedInfo.getName());
        bundle.putString("action", "edit");
        // The edit page receives the row's parentId as its id.
        bundle.putLong("id", dishRelatedInfo.getParentId());
        bundle.putInt("orgType", relatedInfo.getOrgType());
        bundle.putInt("systemDefault", relatedInfo.getSystemDefault());
        // Bit 2 of operations grants delete and bit 1 grants edit. For example, operations 3 gives
        // both, 2 gives delete only, and 0 gives neither.
        bundle.putBoolean("can_delete", (relatedInfo.getOperations() & 2) > 0);
        bundle.putBoolean("can_edit", (relatedInfo.getOperations() & 1) > 0);
        startPage(DishSpecManagerFragment.class, bundle);
    }
}

/*
 * Fragment page that lists dish practice categories through a DishRelatedAdapter, fed by
 * DishMethodViewModel. onInitBusinessView inflates and binds the layout, then initView wires the
 * adapter and subscribes to categoryList. Every onResume asks the view model to query again, and
 * the observer either shows the empty state or fills the adapter and keeps the list. Clicks open
 * the sort page, a category detail activity or the add-category manager, each after logging an
 * analytics click; the sort and add paths first require a feature switch to be on.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import com.sankuai.ngboss.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamsCategoryDetailActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamsCategoryManagerActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamSortFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishMethodViewModel;

import java.util.ArrayList;
import android.arch.lifecycle.ViewModelProviders;

public class DishPracticeCategoryFragment extends BaseStateFragment<DishMethodViewModel> implements ItemActionHandler, DishRelatedAdapter.OnDishClickListener {

    private DishRelatedBinding binding;

    private DishRelatedAdapter adapter;

    /**
     * Holds the last non-empty list that was shown, and it is handed to the sort page. It stays
     * null until the first non-empty load.
     */
    private ArrayList<DishMethodCategoryVO> categories;

    /**
     * Mirrors the value last passed to showStatus: 4 after an empty result, 1 after a populated
     * one. It starts at 0 before any result arrives.
     */
    private int status;

    private void initView() {
        this.setTitle(getString(R.string.ng_dish_practice_prompt_text));
        this.setRightVisibility(false);
        adapter = new DishRelatedAdapter(getActivity());
        binding.relatedList.setAdapter(adapter);
        adapter.setOnDishClickListener(this);
        // The notice button reads status to choose between adding a category and reloading.
        setNoticeButtonListener(this::onNoticeButtonClick);
        // The observer is registered only after the adapter exists, because showCategories writes
        // to it.
        initData();
    }

    @Override
    public String getActionLabel() {
        return ViewHelper.getLabel(this);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_practice_category_no_prompt_text);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_practice_category_prompt_text);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.ng_dish_add_practice_category_prompt_text);
    }

    @Override
    public String getTitle() {
        return getString(R.string.ng_dish_sort_prompt_text);
    }

    @Override
    public void onItemClick(View view) {
        // When feature switch 10071 is off, the click is ignored before anything is tracked.
        if (!FeatureSwitch.getInstance().isEnabled(10071)) {
            return;
        }
        Analytics3.trackClick("b_eco_ng010426_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_METHOD_CATEGORY.getCode());
        bundle.putString("title", getString(R.string.ng_dish_method_category_sort_prompt_text));
        // This passes the last non-empty list. If no non-empty result has loaded yet, it is null.
        bundle.putParcelableArrayList("data", categories);
        startPage(DishParamSortFragment.class, bundle);
    }

    @Override
    public void onDishClick(FieldLabelInfo dishRelatedInfo) {
        Analytics3.trackClick("b_eco_ng010427_mc", getPageCid());
        Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_METHOD_DETAIL.getCode());
        // The detail activity gets the item's name, its parent id under "mId" and its belong
        // value.
        bundle.putString("name", dishRelatedInfo.getMyName());
        bundle.putLong("mId", dishRelatedInfo.getParentId());
        bundle.putInt("getBelong", dishRelatedInfo.getBelong());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view) {
        // A long press opens the same add-category page as the notice button does in the empty
        // state.
        openAddCategory();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    private void openAddCategory() {
        // When switch 10061 is off, nothing is logged or opened.
        if (!FeatureSwitch.getInstance().isEnabled(10061)) {
            return;
        }
        Analytics3.trackClick("b_eco_ng010425_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_method_category_add_prompt_text));
        bundle.putString("action", "add");
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishPageType.DISH_METHOD_CATEGORY_MANAGER.getCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // Status 4 is the empty state: the notice button then adds a category, otherwise it reloads.
    private void onNoticeButtonClick(View view) {
        if (status == 4) {
            openAddCategory();
        } else {
            loadCategories();
        }
    }

    private void loadCategories() {
        QueryDishMethodTO queryDishMethodTO = new QueryDishMethodTO();
        // The query is sent with a fresh request object with no fields set. Results come back
        // through categoryList to showCategories.
        this.getViewModel().queryCategories(queryDishMethodTO);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010157";
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The layout must be bound before initView runs, because initView reads
        // binding.relatedList.
        binding = DishRelatedBinding.bind(inflater.inflate(LayoutRes4.ng_dish_related_bg, container, false));
        binding.setLifecycleOwner(this);
        // The fragment itself is bound as the layout's view model variable.
        binding.setViewModel(this);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another activity, such as the add
        // or detail page, was in front.
        loadCategories();
    }

    private void initData() {
        this.getViewModel().categoryList.observe(this, this::showCategories);
    }

    @Override
    @NonNull
    protected DishMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMethodViewModel.class);
    }

    private void showCategories(ArrayList arrayList) {
        // An empty result only changes the status. The previous categories field and adapter items
        // are left as they were.
        if (arrayList.size() == 0) {
            setStatus(4);
            return;
        }
        setStatus(1);
        categories = arrayList;
        adapter.setItems(arrayList);
    }

    private void setStatus(int i) {
        showStatus(i);
        status = i;
    }
}

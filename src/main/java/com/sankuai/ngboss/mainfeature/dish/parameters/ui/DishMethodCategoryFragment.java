/*
 * Lists dish method categories and sends the user on to the add, sort and detail screens. Each
 * onResume asks the view model for the categories again. The observer registered in initData
 * passes every result to showCategories, which sets the page status and fills the adapter. The
 * stored status decides what the notice button does: an empty list opens the add screen, and any
 * other status reloads. The last non-empty list is kept so onSortClick can hand it to the sort
 * page, and the add and sort actions return early when a permission check fails.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishMethodViewModel;

import java.util.ArrayList;

import unnamed.EventTracker;
import unnamed.PageCidResolver;
import unnamed.ParamsActionListener;
import unnamed.ParamsItem;
import unnamed.ParamsListAdapter;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.RelatedBgBinding;

/**
 * Acts as the listener for the header actions (add, sort, extra text) and for item clicks in the
 * adapter it creates.
 */
public class DishMethodCategoryFragment extends BaseStateFragment<DishMethodViewModel> implements ParamsActionListener, ParamsListAdapter.ItemActionListener {
    private RelatedBgBinding binding;
    /**
     * Holds the list from the latest non-empty result and stays null until one arrives; an empty
     * result leaves the previous list in place.
     */
    private ArrayList<DishMethodCategoryVO> categories;
    private ParamsListAdapter adapter;
    /**
     * Only setStatus writes this, and onNoticeButtonClick reads it. showCategories sets it
     * to 1 for a non-empty list.
     */
    private int status;

    @Override
    protected String getPageCid() {
        return "c_eco_ng010157";
    }

    @NonNull
    @Override
    protected DishMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMethodViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = RelatedBgBinding.bind(inflater.inflate(R.layout.ng_dish_related_bg, container, false));
        // The lifecycle owner lets LiveData in the layout's bindings update the view, and
        // setFragment makes this fragment available as a binding variable.
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        // initView must run after binding is assigned, because it attaches the adapter to
        // binding.recyclerView.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in the add or sort screens appear once this
        // fragment is visible again.
        loadCategories();
    }

    private void initView() {
        setTitle(getString(R.string.ng_dish_practice_prompt_text));
        setRightVisibility(false);
        adapter = new ParamsListAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemActionListener(this);
        // What the notice button does depends on the stored status; see onNoticeButtonClick.
        setNoticeButtonListener(this::onNoticeButtonClick);
        initData();
    }

    private void initData() {
        getViewModel().methodCategoryList.observe(this, categories -> {
            showCategories(categories);
        });
    }

    private void loadCategories() {
        // The request is sent as newly constructed, with nothing set on it here.
        QueryDishMethodTO requestTO = new QueryDishMethodTO();
        getViewModel().queryMethodCategories(requestTO);
    }

    private void showCategories(ArrayList<DishMethodCategoryVO> categories) {
        if (categories.size() == 0) {
            // status 4 is shown when there are no categories
            setStatus(4);
        } else {
            setStatus(1);
            this.categories = categories;
            // Example: a result of three items sets status 1, keeps the list for sorting and hands
            // the same list to the adapter.
            adapter.setData(categories);
        }
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_practice_category_no_prompt_text);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_practice_category_prompt_text);
    }

    private void onNoticeButtonClick(View v) {
        // Only status 4, set for an empty list, turns the button into an add action. Any other
        // stored value, including the default 0 before any result, triggers a reload.
        if (status == 4) {
            openAddCategory();
        } else {
            loadCategories();
        }
    }

    private void setStatus(int status) {
        // The status is shown before it is stored, so the field always matches the last value
        // passed here.
        showStatus(status);
        this.status = status;
    }

    @Override
    public void onAddClick(View v) {
        openAddCategory();
    }

    private void openAddCategory() {
        // Without permission 10061 it returns silently: nothing is tracked and no screen opens.
        if (!PermissionManager.getInstance().hasPermission(10061)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010425_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_method_category_add_prompt_text));
        bundle.putString("action", "add");
        // The manager activity receives action "add", the title, and the category-manager type
        // code.
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishTypeEnum.DISH_METHOD_CATEGORY_MANAGER.getCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public String getSortText() {
        return getString(R.string.ng_dish_sort_prompt_text);
    }

    @Override
    public String getAddText() {
        return getString(R.string.ng_dish_add_practice_category_prompt_text);
    }

    @Override
    public String getExtraText() {
        return PageCidResolver.getExtraText(this);
    }

    @Override
    public void onSortClick(View v) {
        if (!PermissionManager.getInstance().hasPermission(10071)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010426_mc", getPageCid());
        Bundle data = new Bundle();
        data.putInt("code", DishTypeEnum.DISH_METHOD_CATEGORY.getCode());
        data.putString("title", getString(R.string.ng_dish_method_category_sort_prompt_text));
        // Passes the stored categories as the list to reorder; DishParamSortFragment reads them
        // from the "data" key.
        data.putParcelableArrayList("data", categories);
        startPage(DishParamSortFragment.class, data);
    }

    @Override
    public void onItemClick(ParamsItem listItem) {
        EventTracker.trackClick("b_eco_ng010427_mc", getPageCid());
        // Opens the detail activity with the method-detail type code, the item's name, its parent
        // id under "mId" and its belong value.
        Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
        Bundle data = new Bundle();
        data.putInt("code", DishTypeEnum.DISH_METHOD_DETAIL.getCode());
        data.putString("name", listItem.getMyName());
        data.putLong("mId", listItem.getParentId());
        data.putInt("getBelong", listItem.getBelong());
        intent.putExtras(data);
        startActivity(intent);
    }
}

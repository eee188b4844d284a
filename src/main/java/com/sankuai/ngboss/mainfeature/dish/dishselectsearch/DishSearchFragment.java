/*
 * Full-screen search for picking dishes: the query typed into the search box goes to
 * DishSearchSelectViewModel, and its searchResult is shown in a list whose rows are bound by one
 * selection binder. Options come from arguments in onCreate. The dish model, preselected ids, row
 * listener and items come through setters that must be called before the view is built, because
 * initViews hands them to the binder once. From then on the binder owns the live selection, and
 * this fragment's selectedIds is only the seed.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselectsearch;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.KeyboardUtils;
import com.sankuai.ngboss.databinding.DishSearchBinding;
import com.sankuai.ngboss.mainfeature.dish.dishselectsearch.viewmodel.DishSearchSelectViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

public class DishSearchFragment extends BaseStateFragment {

    /**
     * Called after each handled click or count change with the row's item and whether its key is
     * now in the selected set, including when the cap refused the change.
     */
    public interface OnDishChangeListener {
        void OnDishChange(DishItemVO doc, boolean isSelect);
    }

    private OnDishChangeListener itemListener;

    private ArrayList<DishItemVO> items = new ArrayList<>();
    private Set<Long> selectedIds = new HashSet<>();

    private DishSearchBinding binding;
    private MultiTypeAdapter adapter;
    private DishCombineQuery dishModel;
    private boolean chooseCombo = false;
    /**
     * Integer.MAX_VALUE leaves selection uncapped unless the arguments give a limit.
     */
    private int maxSelectCount = Integer.MAX_VALUE;
    /**
     * Empty text makes the binder fall back to its formatted cap message.
     */
    private String maxSelectCountText = "";
    private String permissionKey = null;

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chooseCombo = getArguments().getBoolean("CHOOSE_COMBO", false);
            maxSelectCount = getArguments().getInt("MAX_SELECT_COUNT", Integer.MAX_VALUE);
            maxSelectCountText = getArguments().getString("KEY_MAX_SELECT_COUNT_TXT", "");
            permissionKey = getArguments().getString("DISH_FIELD_PERMISSION_KEY");
        }
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup parent) {
        binding = DishSearchBinding.inflate(inflater, parent, false);
        binding.setFragment(this);
        initViews();
        observeData();
        return binding.getRoot();
    }

    private void initViews() {
        setTitleBarVisibility(false);
        binding.searchBox.setHintText(getString(R.string.ng_dish_search_hint_text));
        binding.cancelView.setOnClickListener(view -> onCancelClick(view));
        adapter = new MultiTypeAdapter();
        BaseDishSelectBinder binder;
        // CHOOSE_COMBO selects counter rows; otherwise rows are checkboxes.
        if (chooseCombo) {
            binder = new ComboSelectBinder(dishModel, maxSelectCount, maxSelectCountText, this);
        } else {
            binder = new CheckableDishSelectBinder(dishModel, maxSelectCount, maxSelectCountText, this);
        }
        binder.setOperationKey(permissionKey);
        // The binder copies these ids now, so calling addSelectedIds after this point no longer
        // affects the list.
        binder.addSelectedIds(selectedIds);
        binder.setDishClickListener(itemListener);
        adapter.register(DishItemVO.class, binder);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.searchBox.setOnActionCallback(new DishSearchEditBox.ActionCallback() {
            @Override
            public void onAction(String str) {
                ((DishSearchSelectViewModel) getViewModel()).searchDishes(str);
                // On the action key the search also runs, then the keyboard and focus are dropped;
                // onSearch only reruns the search.
                KeyboardUtils.hideKeyboard(binding.searchBox.getEditText());
                binding.searchBox.clearSearchFocus();
            }

            @Override
            public void onSearch(String str) {
                ((DishSearchSelectViewModel) getViewModel()).searchDishes(str);
            }
        });
        KeyboardUtils.showKeyboard(binding.searchBox.getEditText());
    }

    private void onCancelClick(View view) {
        KeyboardUtils.hideKeyboard(binding.searchBox.getEditText());
        finishPage();
    }

    private void observeData() {
        ((DishSearchSelectViewModel) getViewModel()).searchResult.observe(this, this::showResults);
        ((DishSearchSelectViewModel) getViewModel()).allDishes.b(items);
    }

    private void showResults(List<DishItemVO> docs) {
        // For a null or empty result only visibility changes; the adapter keeps its old items
        // until the next non-empty result replaces them.
        if (CollectionUtils2.isEmpty(docs)) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }

        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(docs);
        // The whole list is redrawn because the new result may differ in every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageCid() {
        return "c_eco_ng010117";
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    protected DishSearchSelectViewModel createViewModel() {
        return ViewModelProviders.of(this).get(DishSearchSelectViewModel.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the page stops, since initViews shows it when the view is
        // created.
        KeyboardUtils.hideKeyboard(binding.searchBox.getEditText());
    }

    public void setItemListener(OnDishChangeListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Items are appended, not replaced, and a null list is ignored.
     */
    public void addItems(List<DishItemVO> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void addSelectedIds(Set<Long> selectedIds) {
        if (selectedIds != null) {
            this.selectedIds.addAll(selectedIds);
        }
    }

    public void setDishModel(DishCombineQuery dishModel) {
        this.dishModel = dishModel;

    }
}

/*
 * Search page for picking dishes, or combos when the CHOOSE_COMBO argument is set, out of a list
 * the caller supplies. The caller sets the source, listener, preselected dishes and
 * already-selected ids before the view is built, because onInitBusinessView reads them once
 * through initView and initViewModel. Typed text goes to the view model's doSearch, and its
 * filteredDishes result comes back through updateDishList to refresh the list or show the empty
 * state. Tapping the empty-state text hides the keyboard and closes the page.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.dishselectsearch.viewmodel.DishSearchSelectViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public class DishSearchSelectFragment extends BaseStateFragment<DishSearchSelectViewModel> {

    private DishSearchFragmentBinding2 binding;
    private MultiTypeAdapter adapter;
    private DishCombineQuery selectionSource;

    private ArrayList<DishItemVO> preselectedDishes = new ArrayList<>();
    /**
     * Ids already checked elsewhere; they reach the row adapter only once, in initView, so they
     * must be added before the view is created.
     */
    private Set<Long> selectedDishIds = new HashSet<>();
    private boolean chooseCombo = false;
    /**
     * Integer.MAX_VALUE means no practical limit unless the MAX_SELECT_COUNT argument overrides
     * it.
     */
    private int maxSelectCount = Integer.MAX_VALUE;
    private String maxSelectCountText = "";
    private DishSelectionListener selectionListener;
    private String dishFieldPermissionKey = null;

    private void initView() {
        setTitleBarVisibility(false);
        binding.searchBox.setHintText(getString(R.string.ng_dish_search_hint_text));
        binding.emptyText.setOnClickListener(this::handleBackClick);
        adapter = new MultiTypeAdapter();
        // 选择商品/组合列表
        DishSelectableAdapter selectAdapter;
        // Both row adapters take the same source, limit, limit text and host fragment, so only the
        // row type changes between combo and dish mode.
        if (chooseCombo) {
            selectAdapter = new ComboSelectItemBinder(selectionSource, maxSelectCount, maxSelectCountText, this);
        } else {
            selectAdapter =
                    new DishMultiSelectAdapter(selectionSource, maxSelectCount, maxSelectCountText, this);
        }
        selectAdapter.setSelectHint(dishFieldPermissionKey);
        selectAdapter.addSelectedIds(selectedDishIds);
        selectAdapter.setListener(selectionListener);

        // Only DishItemVO rows have a binder, so the search results must be DishItemVO items.
        adapter.register(DishItemVO.class, selectAdapter);
        binding.resultList.setAdapter(adapter);
        binding.resultList.setItemAnimator(null);
        binding.resultList.setLayoutManager(new LinearLayoutManager(getContext()));

        // 监听输入
        binding.searchBox.setOnActionCallback(new DishSearchEditBox.ActionCallback() {
            @Override
            public void onSubmit(String text) {
                // Submitting searches and also hides the keyboard and drops focus, while
                // onTextEntered below searches without closing the keyboard.
                DishSearchSelectFragment.this.getViewModel().doSearch(text);
                NgKeyboardUtils.hideSoftInputFromView(binding.searchBox.getEditText());
                binding.searchBox.clearEditFocus();
            }

            @Override
            public void onEmptyInput() {
                // Emptying the box keeps the last results.
            }

            @Override
            public void onTextEntered(String text) {
                DishSearchSelectFragment.this.getViewModel().doSearch(text);
            }
        });

        // Opens the keyboard on entry so the user can type at once.
        NgKeyboardUtils.showSoftInputForView(binding.searchBox.getEditText());
    }

    private void initViewModel() {
        // The observer is attached after initView has created the adapter that updateDishList
        // fills.
        getViewModel().filteredDishes.observe(this, this::updateDishList);
        //初始化菜品列表
        getViewModel().allDishes.setValue(preselectedDishes);
    }

    private void handleBackClick(View view) {
        NgKeyboardUtils.hideSoftInputFromView(binding.searchBox.getEditText());
        finishPage();
    }

    /**
     * 更新搜索列表
     */
    private void updateDishList(List data) {
        // A null or empty result hides the list and shows the empty-state container; the adapter
        // keeps its previous items while hidden.
        if (CollectionUtils6.isCollectionEmpty(data)) {
            binding.container.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
        } else {
            binding.container.setVisibility(View.GONE);
            binding.resultList.setVisibility(View.VISIBLE);
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; missing keys keep the defaults of dish mode, no limit, empty
        // limit text and a null permission key.
        if (getArguments() != null) {
            chooseCombo = getArguments().getBoolean("CHOOSE_COMBO", false);
            maxSelectCount = getArguments().getInt("MAX_SELECT_COUNT", Integer.MAX_VALUE);
            maxSelectCountText = getArguments().getString("KEY_MAX_SELECT_COUNT_TXT", "");
            dishFieldPermissionKey = getArguments().getString("DISH_FIELD_PERMISSION_KEY");
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // initView must run before initViewModel, since results delivered to updateDishList use
        // the binding and adapter that initView sets up.
        binding = DishSearchFragmentBinding2.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        // 如果键盘还打开着，关闭键盘
        super.onStop();
        // Closes the keyboard if it is still open when the page leaves the screen.
        NgKeyboardUtils.hideSoftInputFromView(binding.searchBox.getEditText());
    }

    /**
     * A null set is ignored and duplicate ids collapse in the set; call before the view is
     * created.
     */
    public void addSelectedDishIds(Set<Long> ids) {
        if (ids != null) {
            selectedDishIds.addAll(ids);
        }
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

    @NonNull
    @Override
    protected DishSearchSelectViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSearchSelectViewModel.class);
    }

    /**
     * Must be set before the view is built, since initView passes it into the row adapter.
     */
    public void setSelectionSource(@NonNull DishCombineQuery selectionSource) {
        this.selectionSource = selectionSource;
    }

    public void setSelectionListener(DishSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate; null is ignored.
     */
    public void addPreselectedDishes(List<DishItemVO> dishes) {
        if (dishes != null) {
            preselectedDishes.addAll(dishes);
        }
    }

    /**
     * Handed to the row adapter, which reports each dish together with its new checked state.
     */
    public interface DishSelectionListener {
        void onDishChecked(@NonNull DishItemVO dishItem, boolean selected);
    }
}

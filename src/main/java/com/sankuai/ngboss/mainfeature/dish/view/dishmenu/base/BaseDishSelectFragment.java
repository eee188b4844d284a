/*
 * Turns the two-pane dish menu into a multi-select picker, where a DishSelectAdapter, its wrapper
 * and a DishSelectHelper are built together in createAdapter around the provider's dish ids. The
 * selection limit comes from the MAX_SELECT_COUNT argument and is handed to the adapter, the
 * search page and the select-all check. Selection counts flow from the adapter into the view
 * model's selectedCount and back out to the title. A title-bar search button opens
 * DishSearchSelectFragment with the current selection, and its callbacks redraw the matching rows
 * here. The first dishCount update reconciles the adapter's selected ids with the provider's ids
 * once.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.dishselectsearch.DishSearchSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DishSelectAdapter;
import unnamed.DishSelectWrapper;
import unnamed.DishSelectHelper;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.DishMenuSelectBinding;
import unnamed.IntegerUtils;

public abstract class BaseDishSelectFragment<T extends DishMenuSelectViewModel> extends BaseDishMenuFragment<T> {

    /**
     * 选择菜品的数量限制
     */
    protected int maxSelectCount = Integer.MAX_VALUE;

    protected DishMenuSelectBinding selectBinding;

    protected DishSelectAdapter selectAdapter;

    protected DishSelectHelper selectHelper;

    protected DishSelectWrapper wrapperAdapter;

    /**
     * 第一次刷新时需要
     */
    private boolean firstBind = true;

    /**
     * Adds a square search icon sized from ng_px48, pinned to the end of the title bar and
     * vertically centred. The layout params are read only after addView because the RelativeLayout
     * creates default RelativeLayout.LayoutParams there; before that the icon has none.
     */
    private void addSearchButton(@NonNull LayoutInflater inflater) {
        setTitleBarVisibility(true);
        RelativeLayout titleBar = getTitleBar();
        ImageView searchImg = new ImageView(getContext());
        searchImg.setImageResource(R.drawable.ng_dish_search);

        titleBar.addView(searchImg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchImg.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.ng_px48);
        params.height = getResources().getDimensionPixelSize(R.dimen.ng_px48);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.ng_px40);

        searchImg.setOnClickListener(this::openSearchPage);
    }

    @SuppressWarnings("unchecked")
    private void onDishItemChanged(DishItemVO dish, boolean add) {
        if (selectAdapter != null) {
            selectAdapter.refreshItems(selectHelper.findPositions(dish));
        }
    }

    private void openSearchPage(View view) {
        // 搜索
        Bundle param = new Bundle();
        param.putInt("MAX_SELECT_COUNT", maxSelectCount);
        // The search page is started first and then given the provider, the checked dishes and the
        // selected ids.
        DishSearchSelectFragment fragment = startPage(DishSearchSelectFragment.class, param);
        // 传递当前已选数据
        List<?> data = selectAdapter.getItems();
        ArrayList<DishItemVO> selected = new ArrayList<>();
        int size = selectAdapter.getItemCount();
        // Walks adapter positions and keeps only DishItemVO entries whose index selectHelper
        // reports as checked; other item types are skipped.
        for (int i = 0; i < size; i++) {
            Object o = data.get(i);
            if (o instanceof DishItemVO) {
                if (selectHelper.isChecked(i)) {
                    selected.add((DishItemVO) o);
                }
            }
        }

        fragment.setDataProvider(getProvider());
        fragment.addDishes(selected);
        fragment.addSelectedIds(selectAdapter.getSelectedIds());

        // 监听
        bindSearchCallback(fragment);
    }

    @SuppressWarnings("unchecked")
    protected void bindSearchCallback(DishSearchSelectFragment fragment) {
        fragment.setSelectListener(this::onDishItemChanged);
    }

    @SuppressWarnings("unchecked")
    private void onSelectedCountChanged(Integer count) {
        if (firstBind) {
            selectBinding.selectAllCheckBox.setEnabled(IntegerUtils.getOrDefault(count, -1) < maxSelectCount);

            int size = selectAdapter.getSelectedIds().size();
            List<Long> ids = getProvider().getDishIds();
            if (getProvider().getFilterType() != DishFilterType.FILTER) {
                if (ids != null) {
                    if (size != ids.size()) {
                        // 主动刷新选中状态
                        selectAdapter.setSelectedIds(ids);
                        getViewModel().setSelectedCount(ids.size());
                    }
                }
            }
            firstBind = false;
        }
    }

    /**
     * 更新全选状态
     */
    @SuppressWarnings("unchecked")
    private void refreshSelectAll() {
        // checkAll receives the box's new state, and its boolean result decides whether the
        // checked rows are redrawn.
        if (selectAdapter.checkAll(selectBinding.selectAllCheckBox.isChecked())) {
            selectAdapter.notifyCheckedItems(selectAdapter.getCheckedItems());
        }
    }

    @Override
    protected DishSelectAdapter createAdapter() {
        selectAdapter = new DishSelectAdapter(getViewModel(), maxSelectCount);
        wrapperAdapter = new DishSelectWrapper(selectAdapter);
        selectHelper = new DishSelectHelper(selectAdapter, getProvider());

        selectAdapter.bindHelpers(selectHelper, wrapperAdapter);
        if (getProvider().getFilterType() == DishFilterType.NO_FILTER) {
            // 不需要过滤时，直接设置传入的id
            selectAdapter.initSelectedIds(getProvider().getDishIds());
        }
        return selectAdapter;
    }

    @Override
    protected void loadData() {
        getViewModel().loadDishes(getProvider());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key also falls back to no limit.
            maxSelectCount = arguments.getInt("MAX_SELECT_COUNT", Integer.MAX_VALUE);
        }
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Runs after loading has started and shows the adapter's selected-id count; later changes
        // reach the title through the selectedCount observer.
        setTitle(getString(R.string.ng_dish_menu_title_num, selectAdapter.getSelectedIds().size()));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Hands the nested menuLayout binding to initBinding, which calls createAdapter;
        // selectAdapter is therefore null before that call, and the listener and observers below
        // depend on it.
        selectBinding = DishMenuSelectBinding.inflate(inflater, container, false);
        selectBinding.setLifecycleOwner(this);
        super.initBinding(selectBinding.menuLayout);

        setTitle(getString(R.string.ng_dish_menu_title));
        setRightVisibility(false);

        // The adapter's count goes into the view model, and the selectedCount observer below turns
        // it into the title.
        selectAdapter.setOnSelectCountChangedListener(count -> updateSelectCount(count));

        T viewModel = getViewModel();

        // 选中数量变化
        viewModel.selectedCount.observe(this, count -> updateTitleCount(count));
        // 底部栏状态
        viewModel.bottomBarVisible.observe(this, visible -> updateBottomBarVisibility(visible));

        viewModel.dishCount.observe(this, count -> onSelectedCountChanged(count));

        addSearchButton(inflater);

        selectBinding.selectAllCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onCheckChanged(compoundButton, b));

        setNoticeButtonListener(view -> onNoticeClicked(view));
        return selectBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.LayoutParams layoutParams = selectBinding.actionButton.getLayoutParams();
        // Text of three or more characters gets the wider ng_px412 width, otherwise ng_px220.
        if (selectBinding.actionButton.getText().length() >= 3) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ng_px412);
        } else {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ng_px220);
        }
        selectBinding.actionButton.setLayoutParams(layoutParams);
    }

    /**
     * 重载，改变底部图片
     */
    @Override
    public void showStatus(int state) {
        // Any state other than 1, 2 or 3 leaves the status views untouched; only the error state
        // shows the reload button.
        switch (state) {
            case 2: // 网络错误
                selectBinding.stateLayout.setVisibility(View.VISIBLE);
                selectBinding.reloadButton.setVisibility(View.VISIBLE);
                selectBinding.reloadButton.setText(R.string.ng_state_reload);
                selectBinding.stateImage.setImageDrawable(getResources().getDrawable(R.drawable.ng_state_error));
                selectBinding.stateText.setText(R.string.ng_state_network_error);
                break;
            case 1: // 正常
                selectBinding.stateLayout.setVisibility(View.GONE);
                break;
            case 3: // 空数据
                selectBinding.stateLayout.setVisibility(View.VISIBLE);
                selectBinding.stateText.setText(R.string.ng_dish_empty);
                selectBinding.stateImage.setImageDrawable(getResources().getDrawable(R.drawable.ng_state_empty));
                selectBinding.reloadButton.setVisibility(View.GONE);
                break;
        }
    }

    private void updateSelectCount(int count) {
        getViewModel().setSelectedCount(count);
    }

    private void updateTitleCount(Integer count) {
        // A null count shows as 0 in the title.
        setTitle(getString(R.string.ng_dish_menu_title_num, count == null ? 0 : count));
    }

    private void updateBottomBarVisibility(Boolean visible) {
        // A null value keeps the bottom bar visible.
        binding.bottomBar.setVisibility(NumberUtils.getOrDefault(visible, true) ? View.VISIBLE : View.GONE);
    }

    private void onCheckChanged(CompoundButton compoundButton, boolean checked) {
        // Fires on every change of the select-all box, including changes made in code with
        // setChecked.
        refreshSelectAll();
    }

    private void onNoticeClicked(View view) {
        // The notice button reloads the dishes with the current provider.
        loadData();
    }
}

/*
 * Base screen for picking dishes from a menu, with an optional cap on how many can be selected.
 * onCreate reads the cap from the MAX_SELECT_COUNT argument. loadData builds the selection adapter
 * and its filter and header helpers, and onInitBusinessView then depends on that adapter already
 * existing. The view model's live data updates the title count and the right-hand view, and once
 * runs a sync of upstream selected ids. The select-all box, notice button and title-bar search
 * icon send user actions into the adapter or view model, and the search page reports checks back
 * through a listener that toggles ids in the same adapter.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sankuai.ng.commonutils.NumberUtils;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.utils.BooleanUtils;
import com.sankuai.ngboss.databinding.DishMenuFragmentBinding2;
import com.sankuai.ngboss.mainfeature.dish.dishselectsearch.DishSearchFragment;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectAdapter;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectFilterHelper;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectHeaderDecor;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选菜页面基类，依赖选菜 viewModel。
 */
public abstract class DishMenuSelectFragment<T extends DishMenuSelectViewModel> extends BaseDishMenuFragment<T> {

    protected DishSelectAdapter dishSelectAdapter;
    protected DishSelectHeaderDecor dishSelectHeaderDecor;
    protected DishSelectFilterHelper dishSelectFilterHelper;
    protected DishMenuFragmentBinding2 binding2;
    /**
     * Upper bound on selected dishes; it stays Integer.MAX_VALUE, meaning no practical cap, unless
     * the arguments carry MAX_SELECT_COUNT.
     */
    protected int maxSelectCount = Integer.MAX_VALUE;
    /**
     * Cleared after the first itemCountLiveData emission is handled, so later emissions never
     * reapply upstream selection.
     */
    private boolean initialSyncPending = true;

    @Override
    protected DishMenuAdapter createListAdapter() {
        // Delegates to loadData, which also assigns dishSelectAdapter and its two helpers as a
        // side effect.
        return loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key keeps the no-cap default; this value is later passed into
            // DishSelectAdapter and forwarded to the search page.
            this.maxSelectCount = bundle.getInt("MAX_SELECT_COUNT", Integer.MAX_VALUE);
        }
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup viewGroup) {
        binding2 = DishMenuFragmentBinding2.inflate(inflater, viewGroup, false);
        binding2.setFragment(this);
        // Passes the nested menuLayout binding to the base class rather than the outer binding2.
        super.setBinding(binding2.menuLayout);
        setTitle(getString(R2.StringRes.ng_dish_menu_title));
        setRightVisibility(false);// 默认右侧不显示
        // Dereferences dishSelectAdapter, so createListAdapter must have run before this view is
        // built; each count change goes to the view model, whose selectedCountLiveData then
        // updates the title.
        dishSelectAdapter.setOnSelectCountChangedListener(this::scrollToPosition);
        ((DishMenuSelectViewModel) getViewModel()).selectedCountLiveData.observe(this, this::showSelectedCount);
        ((DishMenuSelectViewModel) getViewModel()).hasInvalidItemsLiveData.observe(this, this::updateRightVisibility);
        ((DishMenuSelectViewModel) getViewModel()).itemCountLiveData.observe(this, this::syncInitialSelection);


        addSearchIcon(inflater);
        binding2.selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChecked);
        setNoticeButtonListener(this::onNoticeButtonClick);
        return binding2.getRoot();
    }

    private void scrollToPosition(int position) {
        ((DishMenuSelectViewModel) getViewModel()).setSelectedCount(position);
    }

    private void showSelectedCount(Integer selectedCount) {
        // A null count is shown as 0.
        setTitle(getString(R2.StringRes.ng_dish_menu_title_num, selectedCount == null ? 0 : selectedCount));
    }

    private void updateRightVisibility(Boolean hasInvalidItems) {
        binding.rightView.setVisibility(BooleanUtils.toBoolean(hasInvalidItems, true) ? View.VISIBLE : View.GONE);
    }

    private void syncInitialSelection(Integer itemSize) {
        if (!initialSyncPending) {
            return;
        }

        // A null item count becomes -1, which keeps select-all enabled; otherwise it is enabled
        // only while the list has fewer items than the cap, e.g. 5 items with a cap of 3 disables
        // it.
        binding2.selectAllCheckBox.setEnabled(NumberUtils.toInt(itemSize, -1) < maxSelectCount);
        // 初始状态已经选中的
        int initialSelectCount = dishSelectAdapter.getSelectedIds().size();
        List<Long> upstreamSelectIds = getDishModel().getSelectedIds();
        // Only sizes are compared: with 2 ids seeded in loadData and 2 upstream ids nothing is
        // reapplied, while 1 seeded and 3 upstream applies all 3 and sets the count to 3.
        boolean shouldApplyUpstreamSelection =
                getDishModel().getFilterType() != FilterType.FILTER
                        && upstreamSelectIds != null
                        && initialSelectCount != upstreamSelectIds.size();
        if (shouldApplyUpstreamSelection) {
            dishSelectAdapter.applySelectedIds(upstreamSelectIds);
            ((DishMenuSelectViewModel) getViewModel()).setSelectedCount(upstreamSelectIds.size());
        }
        // Cleared even when nothing was applied, so this sync runs at most once.
        initialSyncPending = false;
    }

    private void onSelectAllChecked(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not used here; setupToolbar reads the checkbox state itself.
        setupToolbar();
    }

    private void onNoticeButtonClick(View view) {
        // Reloads the menu through the view model, the same path as onDataLoad.
        onDataLoad();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 根据文字长度调整宽度
        ViewGroup.LayoutParams params = binding2.noticeText.getLayoutParams();
        // Text of three or more characters gets the wider ng_px412 width; shorter text gets
        // ng_px220.
        if (binding2.noticeText.getText().length() >= 3) {
            params.width = getResources().getDimensionPixelSize(R2.DimenRes.ng_px412);
        } else {
            params.width = getResources().getDimensionPixelSize(R2.DimenRes.ng_px220);
        }

        binding2.noticeText.setLayoutParams(params);
    }

    /**
     * 创建选菜适配器及其辅助对象。
     */
    protected DishSelectAdapter loadData() {
        // The adapter gets the view model and the cap, so it can enforce the limit and report
        // count changes.
        dishSelectAdapter = new DishSelectAdapter((DishMenuSelectViewModel) getViewModel(), maxSelectCount);
        dishSelectHeaderDecor = new DishSelectHeaderDecor(dishSelectAdapter);
        dishSelectFilterHelper = new DishSelectFilterHelper(dishSelectAdapter, getDishModel());
        // Wires the helpers back into the adapter, which completes the mutual references.
        dishSelectAdapter.setHelpers(dishSelectFilterHelper, dishSelectHeaderDecor);
        // Ids are seeded only when no filter is applied; syncInitialSelection skips upstream ids
        // only for FILTER, so other filter types can still receive them there.
        if (getDishModel().getFilterType() == FilterType.NO_FILTER) {
            dishSelectAdapter.setInitialSelectedIds(getDishModel().getSelectedIds());
        }
        return dishSelectAdapter;
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Counts the adapter's selected ids directly rather than waiting for
        // selectedCountLiveData.
        setTitle(getString(R2.StringRes.ng_dish_menu_title_num, dishSelectAdapter.getSelectedIds().size()));
    }

    @Override
    protected void onDataLoad() {
        ((DishMenuSelectViewModel) getViewModel()).loadDishMenu(getDishModel());
    }

    /**
     * 添加查看搜索页的图标
     */
    private void addSearchIcon(LayoutInflater inflater) {
        // 添加查看搜索页的图标
        setTitleBarVisibility(true);
        RelativeLayout rl = getTitleBar();
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(R2.DrawableRes.ng_dish_search);
        rl.addView(iv);
        // The layout params exist only after addView, which is why the icon is added before it is
        // sized and positioned.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R2.DimenRes.ng_px48);
        lp.height = getResources().getDimensionPixelSize(R2.DimenRes.ng_px48);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.rightMargin = getResources().getDimensionPixelSize(R2.DimenRes.ng_px40);
        iv.setOnClickListener(this::openSearchPage);
    }

    /**
     * 进入搜索页
     */
    private void openSearchPage(View view) {
        Bundle args = new Bundle();
        args.putInt("MAX_SELECT_COUNT", maxSelectCount);
        // The search fragment receives its model, items and selection after it has been started.
        DishSearchFragment searchFragment = startPage(DishSearchFragment.class, args);
        List<?> items = dishSelectAdapter.getItems();

        ArrayList<DishItemVO> selectItems = new ArrayList<>();
        int itemCount = dishSelectAdapter.getItemCount();
        // Indexes items by the same position as getItemCount and keeps only DishItemVO rows the
        // filter helper marks selectable; other row types and unselectable dishes are not passed
        // on.
        for (int i = 0; i < itemCount; i++) {
            Object item = items.get(i);
            if (item instanceof DishItemVO && dishSelectFilterHelper.isSelectable(i)) {
                selectItems.add((DishItemVO) item);
            }
        }

        searchFragment.setDishModel(getDishModel());
        searchFragment.setDishItems(selectItems);
        searchFragment.setSelectedIds(dishSelectAdapter.getSelectedIds());
        attachSearchListener(searchFragment);
    }

    /**
     * Protected so subclasses can attach a different listener to the search page.
     */
    protected void attachSearchListener(DishSearchFragment searchFragment) {
        searchFragment.setOnItemCheckedListener(this::onSearchItemChecked);
    }

    private void onSearchItemChecked(DishItemVO item, boolean checked) {
        if (this.dishSelectAdapter != null) {
            // The checked flag is not consulted; the dish id from the filter helper is flipped in
            // the adapter.
            this.dishSelectAdapter.toggleSelected(Long.valueOf(dishSelectFilterHelper.getDishId(item)));
        }
    }

    //切换选中状态
    private void setupToolbar() {
        // checkAll reports whether any selection changed, and the list is refreshed only in that
        // case.
        boolean isChange = dishSelectAdapter.checkAll(binding2.selectAllCheckBox.isChecked());
        if (isChange) {
            dishSelectAdapter.refresh(dishSelectAdapter.getCurrentData());
        }
    }

    @Override
    public void showStatus(int status) {
        // Codes other than 1, 2 and 3 leave the state views as they are.
        switch (status) {
            case 1:
                // 加载成功
                binding2.stateLayout.setVisibility(View.GONE);
                break;
            case 2:
                // 加载失败
                binding2.stateLayout.setVisibility(View.VISIBLE);
                // The button is shown only for the failure state; the empty state hides it.
                binding2.stateButton.setVisibility(View.VISIBLE);
                binding2.stateButton.setText(R2.StringRes.ng_state_reload);
                binding2.stateImage.setImageDrawable(getResources().getDrawable(R2.DrawableRes.ng_state_error));
                binding2.stateText.setText(R2.StringRes.ng_state_network_error);
                break;
            case 3:
                // 无数据
                binding2.stateLayout.setVisibility(View.VISIBLE);
                binding2.stateText.setText(R2.StringRes.ng_dish_empty);
                binding2.stateImage.setImageDrawable(getResources().getDrawable(R2.DrawableRes.ng_state_empty));
                binding2.stateButton.setVisibility(View.GONE);
                break;
        }
    }
}

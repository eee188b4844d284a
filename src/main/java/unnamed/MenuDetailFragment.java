/*
 * Shows one time-interval menu in a single RecyclerView. It reads the menu id from the fragment
 * arguments and asks the fragment-scoped view model to load the detail. bindMenuDetail picks the
 * mode from that detail and stores it in showCategories. In category mode it rebuilds category
 * groups straight away; in dish mode it hands items to the view model, and the dishItems observer
 * redraws the list. The status switch calls changeStatus only while pendingToggle is true; a tap
 * sets it and any messageData value clears it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeDetailDishItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class MenuDetailFragment extends BaseStateFragment<TimeIntervalMenuModifyViewModel> {
    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Works like a lateinit binding: every read throws an uninitialized-property exception until
     * onInitBusinessView has inflated it, which is why each use carries the same guard.
     */
    private TimeMenuDetailBinding mBinding;
    @Nullable
    private Long menuId;
    /**
     * One adapter serves both modes and holds either category groups or dish rows, depending on
     * showCategories; setupRecyclerView must run before any method that submits items.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * Set by a tap on the switch line and cleared when messageData emits; while it is false, check
     * changes never reach the view model.
     */
    private boolean pendingToggle;
    /**
     * Copied from the loaded detail's getMenuCategory(); it keeps its last value (false at first)
     * when a null detail arrives.
     */
    private boolean showCategories;

    /**
     * Loads nothing while menuId is null, so it depends on onInitBusinessView having read the
     * arguments first.
     */
    @Override
    public void onFragmentAdd() {
        Long menuId = this.menuId;
        if (menuId != null) {
            long currentMenuId = menuId;
            getViewModel().loadMenuDetail(currentMenuId);
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        mBinding = TimeMenuDetailBinding.inflate(getLayoutInflater(),container,false);
        Bundle arguments = getArguments();
        // Bundle.getLong returns 0 for a missing key, so arguments without "menuId" yield 0L
        // rather than null, and onFragmentAdd still requests menu 0.
        this.menuId = arguments != null ? Long.valueOf(arguments.getLong("menuId")) : null;
        setTitle("菜单详情");
        // The observers are attached here, before setupRecyclerView creates mAdapter; a dishItems
        // callback that arrived before then would hit the uninitialized-property throw in
        // submitAdapterItems.
        bindListeners();
        setupRecyclerView();
        TimeMenuDetailBinding mBinding2 = mBinding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached.
        if (mBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding2 = null;
        }
        View root = mBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Builds the heading from the list size of the active mode; for example, three categories give
     * "菜单内菜品分类(3个）". A null list makes StringBuilder append the text "null" in place of the count.
     */
    private final void updateTitleCount() {
        String titleText;
        if (this.showCategories) {
            StringBuilder append = new StringBuilder().append("菜单内菜品分类(");
            List<MenuCategoryTO> categories = getViewModel().categories.getValue();
            titleText = append.append(categories != null ? Integer.valueOf(categories.size()) : null).append("个）").toString();
        } else {
            StringBuilder append2 = new StringBuilder().append("菜单内菜品(");
            List<DishItemVO> dishItems = getViewModel().dishItems.getValue();
            titleText =append2.append(dishItems != null ? Integer.valueOf(dishItems.size()) : null).append("个)").toString();
        }
        TimeMenuDetailBinding mBinding2 = mBinding;
        if (mBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding2 = null;
        }
        mBinding2.titleView.setText(titleText);
    }

    /**
     * Acts only in category mode. It converts the current categories into groups, stores them in
     * categoryGroups, passes that field to the adapter and then redraws the whole list.
     */
    private final void refreshCategoryAdapter() {
        if (this.showCategories) {
            TimeIntervalMenuModifyViewModel viewModel = getViewModel();
            List<MenuCategoryTO> categories = getViewModel().categories.getValue();
            viewModel.categoryGroups = getViewModel().convertCategories(categories);
            MultiTypeAdapter multiTypeAdapter = this.mAdapter;
            if (multiTypeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                multiTypeAdapter = null;
            }
            multiTypeAdapter.setItems(getViewModel().categoryGroups);
            RecyclerView.Adapter mAdapter2 = this.mAdapter;
            if (mAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                mAdapter2 = null;
            }
            mAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Replaces every adapter row with category items built from the dish rows, with null as the
     * mapper's second argument. The full notifyDataSetChanged matches setItems replacing the whole
     * list.
     */
    private final void submitAdapterItems(List<TimeMultiPriceVO> items) {
        MultiTypeAdapter multiTypeAdapter = this.mAdapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter = null;
        }
        multiTypeAdapter.setItems(DishItemMapper.INSTANCE.toCategoryItems(items, null));
        RecyclerView.Adapter mAdapter2 = this.mAdapter;
        if (mAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            mAdapter2 = null;
        }
        mAdapter2.notifyDataSetChanged();
    }

    private final void setupRecyclerView() {
        TimeMenuDetailBinding mBinding2 = mBinding;
        MultiTypeAdapter multiTypeAdapter = null;
        if (mBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding2 = null;
        }
        // Item animator is removed so the full-list refreshes used in both modes redraw without
        // change animations.
        mBinding2.recyclerView.setItemAnimator(null);
        // The layout manager is set only when a context is attached; without one, the RecyclerView
        // lays out no rows.
        if (getContext() != null) {
            TimeMenuDetailBinding mBinding3 = mBinding;
            if (mBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                mBinding3 = null;
            }
            RecyclerView recyclerView = mBinding3.recyclerView;
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            recyclerView.setLayoutManager(new NoScrollLineLayoutManager(context, false));
        }
        TimeMenuDetailBinding mBinding4 = mBinding;
        if (mBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding4 = null;
        }
        mBinding4.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createFixedBottomDecoration(ResourceUtils.getDimen(DimenRes2.ng_px20)));
        this.mAdapter = new MultiTypeAdapter();
        MultiTypeAdapter multiTypeAdapter2 = this.mAdapter;
        if (multiTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter2 = null;
        }
        // CategoryItem rows come from submitAdapterItems in dish mode; MenuCategoryGroup rows come
        // from refreshCategoryAdapter in category mode.
        multiTypeAdapter2.register(CategoryItem.class, new TimeIntervalAdapter());
        MultiTypeAdapter multiTypeAdapter3 = this.mAdapter;
        if (multiTypeAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter3 = null;
        }
        multiTypeAdapter3.register(MenuCategoryGroup.class, new ChooseRoleGroupBinder());
        TimeMenuDetailBinding mBinding5 = mBinding;
        if (mBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding5 = null;
        }
        RecyclerView recyclerView2 = mBinding5.recyclerView;
        MultiTypeAdapter multiTypeAdapter4 = this.mAdapter;
        if (multiTypeAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        } else {
            multiTypeAdapter = multiTypeAdapter4;
        }
        recyclerView2.setAdapter(multiTypeAdapter);
    }

    @Override
    @NotNull
    protected TimeIntervalMenuModifyViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment rather than to its
        // activity.
        ViewModel obtainViewModel = ViewModelProviders.of(this).get(TimeIntervalMenuModifyViewModel.class);
        Intrinsics.checkNotNullExpressionValue(obtainViewModel, "get(...)");
        return (TimeIntervalMenuModifyViewModel) obtainViewModel;
    }

    private final void bindListeners() {
        TimeMenuDetailBinding mBinding2 = mBinding;
        if (mBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding2 = null;
        }

        // The tap marks the change as user-made before toggleSwitch flips the switch, so
        // onSwitchChanged already sees pendingToggle as true.
        mBinding2.switchLine.setOnClickListener(view -> onToggleTapped(this, view));
        TimeMenuDetailBinding mBinding3 = mBinding;
        if (mBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding3 = null;
        }

        mBinding3.switchLine.setOnCheckChangedListener((button, isChecked) -> onSwitchChanged(this, button, isChecked));
        // Any message from the view model, whatever its text, closes the tap window opened by
        // onToggleTapped.
        getViewModel().messageData.observe(this, message -> resetToggleGuard(this, message));
        getViewModel().menuDetail.observe(this, detail -> bindMenuDetail(this, detail));
        getViewModel().dishItems.observe(this, items -> bindDishItems(this, items));
    }

    private static final void onToggleTapped(MenuDetailFragment fragment, View it) {
        fragment.pendingToggle = true;
        TimeMenuDetailBinding mBinding2 = fragment.mBinding;
        if (mBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding2 = null;
        }
        mBinding2.switchLine.toggleSwitch();
    }

    private static final void resetToggleGuard(MenuDetailFragment fragment, String str) {
        fragment.pendingToggle = false;
    }

    /**
     * pendingToggle is not reset here, so every check change until messageData next emits is
     * submitted.
     */
    private static final void onSwitchChanged(MenuDetailFragment fragment, CompoundButton button, boolean isChecked) {
        // 只提交由用户点击触发的开关变化
        if (fragment.pendingToggle) {
            TimeIntervalMenuModifyViewModel viewModel = fragment.getViewModel();
            Long menuId = fragment.menuId;
            // Checked maps to 0 and unchecked to 1, so switching on sends changeStatus(menuId, 0);
            // menuId is passed as is, even when null.
            viewModel.changeStatus(menuId, isChecked ? 0 : 1);
        }
    }

    /**
     * Pushes the detail into the binding first, even when it is null. The mode flag changes only
     * for a non-null detail, and updateTitleCount runs last so it reads the lists just updated.
     */
    private static final void bindMenuDetail(MenuDetailFragment fragment, TimeMenuDetailTO timeMenuDetailTO) {
        TimeMenuDetailBinding mBinding2 = fragment.mBinding;
        if (mBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding2 = null;
        }
        mBinding2.setTimeMenuDetail(timeMenuDetailTO);
        if (timeMenuDetailTO != null) {
            fragment.showCategories = timeMenuDetailTO.getMenuCategory();
        }
        if (fragment.showCategories) {
            // Category mode publishes the menu's categories, which are null when the detail or its
            // menu is missing, then rebuilds the groups at once, since nothing here observes
            // categories.
            ObservableValue<List<MenuCategoryTO>> observableValue = fragment.getViewModel().categories;
            List<MenuCategoryTO> list = null;
            if (timeMenuDetailTO != null) {
                TimeMenuItemTO menu = timeMenuDetailTO.getMenu();
                if (menu != null) {
                    list = menu.getCategories();
                }
            }
            observableValue.setValue(list);
            fragment.refreshCategoryAdapter();
        } else {
            List<TimeDetailDishItemTO> items;
            TimeIntervalMenuModifyViewModel viewModel = fragment.getViewModel();
            // Dish mode turns a missing detail or item list into an empty list, so setDishItems
            // never receives null; the adapter itself is refreshed by the dishItems observer.
            if (timeMenuDetailTO == null || (items = timeMenuDetailTO.getItems()) == null) {
                items = new ArrayList<>();
            }
            viewModel.setDishItems(items);
        }
        fragment.updateTitleCount();
    }

    /**
     * Ignores emissions in category mode so dish rows never replace category groups. A null list
     * empties the adapter, and a null element throws from checkNotNull.
     */
    private static final void bindDishItems(MenuDetailFragment this$0, List list) {
        if (this$0.showCategories) {
            return;
        }
        List<TimeMultiPriceVO> arrayList = new ArrayList<>();
        if (list != null) {
            for (DishItemVO dishItem : (List<DishItemVO>) list) {
                Intrinsics.checkNotNull(dishItem);
                TimeMultiPriceVO itemVO = DishItemMapper.INSTANCE.toTimeMultiPrice(dishItem);
                arrayList.add(itemVO);
            }
        }
        this$0.submitAdapterItems(arrayList);
    }

    /**
     * Has no members; the DefaultConstructorMarker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Base screen for managing dish categories: it inflates the binding, reads a display category code
 * from the arguments, builds the expandable list and the filter popup, and draws whatever list the
 * view model's categories LiveData emits. Subclasses supply loading, editing, adding and
 * sub-category navigation through the abstract hooks. The click listeners, pull-to-refresh, the
 * notice button and filter selections all call back into those hooks. onInitBusinessView fixes the
 * setup order: it sets the binding first, then calls initView, initData, observeViewModel and
 * bindClickListeners, because every later step reads getBinding(). The filter's selectedCode
 * decides whether an empty result shows the add-category notice or the plain empty panel.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.PopupWindow;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public abstract class BaseCategoryManageFragment extends BaseStateFragment<DishCategoryManageViewModel> {
    
    /**
     * Set once in onInitBusinessView. It is read through getBinding, which throws if called before
     * that.
     */
    protected DishCategoryManageBinding binding;
    /**
     * Starts at 0 but is always overwritten in onInitBusinessView. It becomes null when the
     * fragment has no arguments and the fromMRN branch is not taken.
     */
    @Nullable
    private Integer displayCategoryCode = 0;
    /**
     * Null until a filter is picked, then the picked position (0 when none is given);
     * observeViewModel compares it with 0 to choose between the two empty states.
     */
    @Nullable
    private Integer selectedCode;    //筛选选中的编码
    
    /**
     * Created in initView; the observer in observeViewModel throws if a list arrives before that.
     */
    private DishCategoryAdapter categoryAdapter;
    /**
     * Built lazily by initFilterPopup on the first tap of topLayout, then reused for every later
     * tap.
     */
    @Nullable
    private CategoryFilterPopup filterPopup;
    /**
     * Label of the current filter: the default filtrate string once the popup is built, then the
     * last chosen name, which is passed back to the popup each time it opens.
     */
    @Nullable
    private String filterName = null;
    
    public abstract void initData();
    
    public abstract void loadCategories();
    
    public abstract void onEditCategory(@Nullable DishCategoryTO categoryTO);
    
    public abstract void onCategoryClick(@Nullable DishCategoryTO categoryTO);
    
    public abstract void showSubCategories(@Nullable List<DishCategoryTO> subCategoryTOs);
    
    public abstract void onManageCategories();
    
    public abstract void openAddCategory();
    
    /**
     * Walks the list in order and expands only the first group whose hasSubCategory() is true,
     * then stops. For [A (no subs), B (subs), C (subs)] only position 1 expands. A null list or no
     * match expands nothing.
     */
    public final void expandFirstSubCategory(@Nullable List<? extends DishCategoryTO> categoryTOList) {
        if (categoryTOList != null) {
            int count = categoryTOList.size();
            for (int position = 0; position < count; position++) {
                DishCategoryTO parentCategory = categoryTOList.get(position);
                if (parentCategory.hasSubCategory()) {
                    getBinding().expandableList.expandGroup(position);
                    return;
                }
            }
        }
    }
    
    /**
     * Cancel and title both reopen the view model's current top-level list through
     * showSubCategories; confirm opens the add screen and subtitle opens management.
     */
    public final void bindClickListeners() {
        getBinding().cancelButton.setOnClickListener(view -> showSubCategories(getViewModel().getCategories()));
        getBinding().titleView.setOnClickListener(view -> showSubCategories(getViewModel().getCategories()));
        getBinding().confirmButton.setOnClickListener(view -> openAddCategory());
        getBinding().subtitleView.setOnClickListener(view -> onManageCategories());
    }
    
    /**
     * Returns at once when the popup already exists, so its listeners are attached only on the
     * first build.
     */
    public final void initFilterPopup() {
        if (filterPopup != null) {
            return;
        }
        filterPopup = new CategoryFilterPopup(getContext());
        filterName = getString(StringRes3.ng_dish_category_manage_filtrate);
        if (null != filterPopup) {
            // A selection shows the chosen name in emptyView, stores the position (0 if none) as
            // selectedCode and reloads, so subclasses read the new filter through getSelectedCode.
            filterPopup.setOnFilterSelectListener((position, selectName) -> {
                Intrinsics.checkNotNullParameter(selectName, "selectName");
                filterName = selectName;
                getBinding().emptyView.setText(filterName);
                selectedCode = NgBoxUtils.intOrDefault(position, 0);
                loadCategories();
            });
        }
        if (null != filterPopup) {
            // Any dismissal, including one from tapping bottomLayout, unchecks checkableImage and
            // hides bottomLayout, so the toggle in initView sees a consistent state.
            filterPopup.setOnDismissListener(() -> {
                getBinding().checkableImage.setChecked(false);
                getBinding().bottomLayout.setVisibility(View.GONE);
            });
        }
        if (null != filterPopup) {
            // Outside touches don't dismiss the popup; bottomLayout serves as the dismiss area
            // instead, through the click listener set below.
            filterPopup.setOutsideTouchable(false);
        }
        if (null != filterPopup) {
            filterPopup.setTouchable(true);
        }
        getBinding().bottomLayout.setOnClickListener(view -> {
            if (null != filterPopup) {
                filterPopup.dismiss();
            }
        });
    }
    
    /**
     * Needs the binding already set. It creates the adapter before observeViewModel can deliver
     * the first list.
     */
    public final void initView() {
        setTitle(getString(StringRes3.ng_dish_category_manage));
        setNoticeButtonListener(clickedView -> {
            // STATE_EMPTY_WITH_DEFINED opens the add screen and STATE_ERROR reloads. Other statuses
            // ignore the button.
            if (getStatus() == STATE_EMPTY_WITH_DEFINED) {
                openAddCategory();
            } else if (getStatus() == STATE_ERROR) {
                loadCategories();
            }
        });
        
        // Pull-to-refresh reloads through the subclass; the observer in observeViewModel turns the
        // spinner off when the next list arrives.
        getBinding().refreshLayout.setColorSchemeResources(ColorRes2.NGBrandColor);
        getBinding().refreshLayout.setOnRefreshListener(this::loadCategories);
        
        categoryAdapter = new DishCategoryAdapter();
        // Adapter callbacks route to the abstract hooks: a name tap shows the sub-categories,
        // onCategoryEdit goes to onCategoryClick, and edit options go to onEditCategory.
        categoryAdapter.setActionListener(new DishCategoryAdapter.OnCategoryActionListener() {
            @Override
            public void onCategoryNameClick(String categoryName, List<DishCategoryTO> subCategoryTOs) {
                Intrinsics.checkNotNullParameter(categoryName, "categoryName");
                Intrinsics.checkNotNullParameter(subCategoryTOs, "subCategoryTOs");
                showSubCategories(subCategoryTOs);
            }
            
            @Override
            public void onCategoryEdit(DishCategoryTO dishCategoryTO) {
                Intrinsics.checkNotNullParameter(dishCategoryTO, "item");
                onCategoryClick(dishCategoryTO);
            }
            
            @Override
            public void onCategoryRemove(DishCategoryTO dishCategoryTO) {
            }
            
            @Override
            public void onCategoryEditOptions(DishCategoryTO dishCategoryTO) {
                Intrinsics.checkNotNullParameter(dishCategoryTO, "item");
                onEditCategory(dishCategoryTO);
            }
            
            @Override
            public void onCategoryFixed(DishCategoryTO dishCategoryTO) {
                // Here this is the anonymous listener, not the fragment.
                DishCategoryUtils.handleCategory(this, dishCategoryTO);
            }
        });
        getBinding().expandableList.setAdapter(categoryAdapter);
        getBinding().expandableList.setDivider(null);
        
        // The filter bar shows only when a current merchant exists, RuntimeEnv reports isPoi, and
        // the merchant's isSinglePoi is false. Otherwise topLayout is hidden and the popup is
        // never built.
        MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (merchant != null && RuntimeEnv.Companion.getInstance().isPoi() && !merchant.isSinglePoi()) {
            getBinding().topLayout.setVisibility(View.VISIBLE);
            getBinding().topLayout.setOnClickListener(view -> {
                initFilterPopup();
                PopupWindow popup = BaseCategoryManageFragment.this.filterPopup;
                //弹窗存在时切换显示状态
                if (null != popup) {
                    if (popup.isShowing()) {
                        getBinding().checkableImage.setChecked(false);
                        getBinding().bottomLayout.setVisibility(View.GONE);
                        popup.dismiss();
                    } else {
                        getBinding().checkableImage.setChecked(true);
                        ((CategoryFilterPopup) popup).setCurrentFilter(filterName);
                        popup.showAsDropDown(getBinding().topLayout);
                        getBinding().bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            getBinding().topLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setBinding(DishCategoryManageBinding.inflate(inflater, container, false));
        getBinding().setLifecycleOwner(this);
        // When fromMRN is "1", the code arrives as a string and is parsed with BASE_CATEGORY's
        // code as the fallback. Otherwise it is read as the int key_display_category_code with the
        // same default.
        boolean launchByMrn = Intrinsics.areEqual("1", getArguments() == null ? false : getArguments().getString("fromMRN"));
        int baseCode = CategoryType.BASE_CATEGORY.getCode();
        Integer code = null;
        if (launchByMrn) {
            Bundle bundle = getArguments();
            code = NgBoxUtils.parseIntOrDefault(bundle == null ? null : bundle.getString("displayCategoryCode"), baseCode);
        } else {
            Bundle bundle2 = getArguments();
            if (bundle2 != null) {
                code = bundle2.getInt("key_display_category_code", baseCode);
            }
        }
        this.displayCategoryCode = code;
        // initView runs before observeViewModel so the adapter exists when the first list is
        // delivered.
        initView();
        initData();
        observeViewModel();
        bindClickListeners();
        View b = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(b, "getRoot(...)");
        return b;
    }
    
    @Override
    public void showStatus(int stateStatus) {
        // STATE_EMPTY is drawn here with the empty-state views. Every other status goes to the base
        // class and restores the list.
        if (stateStatus == STATE_EMPTY) {
            // The list is hidden and headerItem becomes the empty panel. Its button is INVISIBLE,
            // so it keeps its layout space but takes no taps.
            getBinding().refreshLayout.setVisibility(View.GONE);
            getBinding().headerItem.titleView.setText(StringRes3.ng_state_empty);
            getBinding().headerItem.button.setVisibility(View.INVISIBLE);
            getBinding().headerItem.imageView.setImageDrawable(ResourceUtils.getDrawable(DrawableRes3.ng_state_empty));
            getBinding().headerItem.container.setVisibility(View.VISIBLE);
            return;
        }
        super.showStatus(stateStatus);
        // After the base class handles the status, the list is shown again and the empty panel
        // hidden, undoing the STATE_EMPTY branch.
        getBinding().refreshLayout.setVisibility(View.VISIBLE);
        getBinding().headerItem.container.setVisibility(View.GONE);
    }
    
    @NotNull
    protected final DishCategoryManageBinding getBinding() {
        DishCategoryManageBinding dishCategoryManageBinding = binding;
        if (dishCategoryManageBinding != null) {
            return dishCategoryManageBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }
    
    protected final void setBinding(@NotNull DishCategoryManageBinding dishCategoryManageBinding) {
        Intrinsics.checkNotNullParameter(dishCategoryManageBinding, "<set-?>");
        binding = dishCategoryManageBinding;
    }
    
    @Nullable
    protected final Integer getDisplayCategoryCode() {
        return displayCategoryCode;
    }
    
    @Nullable
    protected final Integer getSelectedCode() {
        return selectedCode;
    }
    
    protected final void setSelectedCode(@Nullable Integer num) {
        selectedCode = num;
    }
    
    protected void observeViewModel() {
        // Every emission first stops the refresh spinner, whether or not the list is empty.
        getViewModel().categories.observe(this, dishCategoryTOList -> {
            if (getBinding().refreshLayout.isRefreshing()) {
                getBinding().refreshLayout.setRefreshing(false);
            }
            // A non-empty list shows STATE_NORMAL, replaces the adapter's data and expands the first
            // group with sub-categories.
            if (!CollectionUtils6.isCollectionEmpty(dishCategoryTOList)) {
                showStatus(STATE_NORMAL);
                DishCategoryAdapter categoryAdapter = BaseCategoryManageFragment.this.categoryAdapter;
                if (null == categoryAdapter) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    categoryAdapter = null;
                }
                List list;
                // The list is copied with toMutableList into a new list before replaceCategories
                // takes it.
                if (dishCategoryTOList == null || (list = CollectionsKt.toMutableList(dishCategoryTOList)) == null) {
                    list = new ArrayList();
                }
                
                categoryAdapter.replaceCategories(list);
                BaseExpandableListAdapter adapter = BaseCategoryManageFragment.this.categoryAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    adapter = null;
                }
                // Groups are redrawn before expandFirstSubCategory expands one by position.
                adapter.notifyDataSetChanged();
                expandFirstSubCategory(dishCategoryTOList);
            } else if (NgBoxUtils.isIntEqual(selectedCode, 0)) {
                showStatus(STATE_EMPTY_WITH_DEFINED);
            } else {
                showStatus(STATE_EMPTY);
            }
        });
    }
    
    @Override
    @NotNull
    protected DishCategoryManageViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model lives as long as this fragment does.
        ViewModel viewModel = ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (DishCategoryManageViewModel) viewModel;
    }
    
    @Nullable
    @Override
    protected String getNoticeButtonText() {
        // Label for the notice button; initView's listener makes it open the add screen in
        // STATE_EMPTY_WITH_DEFINED.
        return getString(StringRes3.ng_dish_category_manage_add);
    }
    
    @Nullable
    @Override
    protected String getNoticeText() {
        return getString(StringRes3.ng_dish_category_empty_note);
    }
    
    @Nullable
    @Override
    protected String getPageCid() {
        return "c_eco_ng010118";
    }
    
    @Override
    public void onFragmentAdd() {
        // Categories load through the subclass each time the base class reports the fragment
        // added.
        loadCategories();
    }
}

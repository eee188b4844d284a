/*
 * Shows an expandable list of dish categories with pull-to-refresh, an optional filter popup and
 * an empty or error state, and leaves loading and click handling to subclasses. onInitBusinessView
 * inflates the binding, reads the display code from the arguments, then runs initView, initData,
 * observeCategories and bindClickListeners in that order; getBinding throws until the binding is
 * set, and the adapter exists only after initView. Each list the view model's categoryList emits
 * goes through applyCategoryList, which fills the adapter or picks an empty status. selectedCode
 * comes from the filter popup, is read by subclasses through getSelectedCode, and decides which
 * empty status appears.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CategoryListFragmentBinding;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class BaseCategoryListFragment extends BaseStateFragment<DishCategoryManageViewModel> {
	protected CategoryListFragmentBinding binding;
	/**
	 * Created in initView; each use checks it and throws if initView has not run yet.
	 */
	private CategoryListAdapter adapter;
	@Nullable
	private Integer displayCode = 0;
	@Nullable
	private Integer selectedCode;
	@Nullable
	private CategoryFilterPopup filterPopup;
	@Nullable
	private String selectedFilterName;

	/**
	 * Stops the refresh spinner first, so a pull-to-refresh ends whether the result is empty or
	 * not. A non-empty list is shown with status 1, copied into the adapter, and then its first
	 * group with sub-categories is expanded.
	 */
	private static final void applyCategoryList(BaseCategoryListFragment fragment, List it) {
		if (fragment.getBinding().refreshLayout.isRefreshing()) {
			fragment.getBinding().refreshLayout.setRefreshing(false);
		}
		if (!CollectionUtils2.isEmpty(it)) {
			fragment.showStatus(1);
			CategoryListAdapter categoryListAdapter = fragment.adapter;
			CategoryListAdapter categoryListAdapter2 = null;
			if (categoryListAdapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adapter");
				categoryListAdapter = null;
			}
			// The adapter gets its own mutable copy of the list, or a new empty list when the
			// input is null.
			List copyOfRange = it != null ? CollectionsKt.toMutableList(it) : null;
			if (copyOfRange == null) {
				copyOfRange = new ArrayList();
			}
			categoryListAdapter.setData(copyOfRange);
			CategoryListAdapter categoryListAdapter3 = fragment.adapter;
			if (categoryListAdapter3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adapter");
			} else {
				categoryListAdapter2 = categoryListAdapter3;
			}
			categoryListAdapter2.notifyDataSetChanged();
			fragment.expandFirstSubCategory(it);
			return;
		}
		// An empty result with selectedCode 0 or null shows status 4, whose notice button adds a
		// category; any other selection shows the plain empty state from showStatus(3).
		if (fragment.selectedCode == null || NumberUtils.isEqual(fragment.selectedCode, 0)) {
			fragment.showStatus(4);
		} else {
			fragment.showStatus(3);
		}
	}

	/**
	 * Stores the chosen name for the filter bar and the popup, stores the code through
	 * NumberUtils.valueOf with 0 as the fallback, and then reloads so subclasses can read the new
	 * selection.
	 */
	private static final void onFilterSelected(BaseCategoryListFragment fragment, int selectCode, String selectName) {
		Intrinsics.checkNotNullParameter(selectName, "selectName");
		fragment.selectedFilterName = selectName;
		fragment.getBinding().filterText.setText(fragment.selectedFilterName);
		fragment.selectedCode = NumberUtils.valueOf(selectCode, 0);
		fragment.loadCategories();
	}

	/**
	 * Runs on every dismissal, including the mask tap in onFilterCloseClick and the toggle in
	 * onFilterToggleClick. It unchecks the box and hides the mask (8 is View.GONE).
	 */
	private static final void onFilterDismissed(BaseCategoryListFragment fragment) {
		fragment.getBinding().filterCheckBox.setChecked(false);
		fragment.getBinding().filterMask.setVisibility(8);
	}

	/**
	 * One notice button serves two states: in status 4 it opens add-category, and in status 2 it
	 * retries the load. In any other status the click does nothing.
	 */
	private static final void onNoticeButtonClick(BaseCategoryListFragment fragment, View it) {
		if (fragment.getStatus() == 4) {
			fragment.onAddClick();
		} else if (fragment.getStatus() == 2) {
			fragment.loadCategories();
		}
	}

	private static final void onFilterToggleClick(BaseCategoryListFragment fragment, View it) {
		// initFilterPopup returns early once the popup exists, so calling it on every tap builds
		// the popup only once.
		fragment.initFilterPopup();
		CategoryFilterPopup categoryFilterPopup2 = fragment.filterPopup;
		if (categoryFilterPopup2 != null) {
			if (categoryFilterPopup2.isShowing()) {
				fragment.getBinding().filterCheckBox.setChecked(false);
				fragment.getBinding().filterMask.setVisibility(8);
				categoryFilterPopup2.dismiss();
			} else {
				fragment.getBinding().filterCheckBox.setChecked(true);
				CategoryFilterPopup categoryFilterPopup3 = categoryFilterPopup2;
				String str = fragment.selectedFilterName;
				// Passes the current name so the popup can mark the active choice before it drops
				// below the filter bar. The mask (0 is View.VISIBLE) then covers the list until
				// the popup closes.
				categoryFilterPopup3.setSelectedName(str);
				categoryFilterPopup3.showAsDropDown(fragment.getBinding().filterBar);
				fragment.getBinding().filterMask.setVisibility(0);
			}
		}
	}

	/**
	 * Needs the binding to be set. The category-list button and the expand-all button both send
	 * the view model's full category list to onSubCategoriesSelected.
	 */
	public final void bindClickListeners() {
		this.getBinding().categoryListButton.setOnClickListener(view -> onCategoryListClick(this, view));
		this.getBinding().expandAllButton.setOnClickListener(view -> onExpandAllClick(this, view));
		this.getBinding().addCategoryButton.setOnClickListener(view -> onAddCategoryClick(this, view));
		this.getBinding().manageButton.setOnClickListener(view -> onManageClick(this, view));
	}

	/**
	 * Seeds selectedFilterName with the default filter label on first build, and the label stays
	 * until a filter is picked. Outside touch is turned off, so the mask click listener installed
	 * here is what closes the popup.
	 */
	public final void initFilterPopup() {
		if (this.filterPopup != null) {
			return;
		}
		this.filterPopup = new CategoryFilterPopup(getContext());
		this.selectedFilterName = getString(R.string.ng_dish_category_manage_filtrate);
		CategoryFilterPopup categoryFilterPopup = this.filterPopup;
		if (categoryFilterPopup != null) {
			categoryFilterPopup.setOnFilterSelectedListener((selectCode, selectName) -> onFilterSelected(this, selectCode, selectName));
		}
		CategoryFilterPopup categoryFilterPopup2 = this.filterPopup;
		if (categoryFilterPopup2 != null) {
			categoryFilterPopup2.setOnDismissListener(() -> onFilterDismissed(this));
		}
		CategoryFilterPopup categoryFilterPopup3 = this.filterPopup;
		if (categoryFilterPopup3 != null) {
			categoryFilterPopup3.setOutsideTouchable(false);
		}
		CategoryFilterPopup categoryFilterPopup4 = this.filterPopup;
		if (categoryFilterPopup4 != null) {
			categoryFilterPopup4.setTouchable(true);
		}
		this.getBinding().filterMask.setOnClickListener(view -> onFilterCloseClick(this, view));
	}

	/**
	 * The adapter listener forwards item, group and edit clicks to the abstract hooks. The filter
	 * bar is shown and made clickable only for a merchant that is a POI but not a single POI.
	 * Otherwise the bar is hidden and gets no listener, so the popup is never built.
	 */
	public final void initView() {
		setTitle(getString(R.string.ng_dish_category_manage));
		setNoticeButtonListener(view -> onNoticeButtonClick(this, view));
		this.getBinding().refreshLayout.setColorSchemeResources(R.color.NGBrandColor);
		this.getBinding().refreshLayout.setOnRefreshListener(() -> onRefreshList(this));
		this.adapter = new CategoryListAdapter();
		CategoryListAdapter categoryListAdapter = this.adapter;
		if (categoryListAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			categoryListAdapter = null;
		}
		categoryListAdapter.setActionListener(new CategoryListAdapter.CategoryActionListener() {

		    @Override
		    public void onItemClick(@NotNull DishCategoryTO item) {
		        Intrinsics.checkNotNullParameter(item, "item");
		        onItemSelected(item);
		    }

		    @Override
		    public void onCategoryClick(@NotNull String categoryName, @NotNull List<? extends DishCategoryTO> subCategoryTOs) {
		        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
		        Intrinsics.checkNotNullParameter(subCategoryTOs, "subCategoryTOs");
		        onSubCategoriesSelected(subCategoryTOs);
		    }

		    @Override
		    public void onItemSecondaryAction(DishCategoryTO dishCategoryTO) {

		    }

		    @Override
			public void onEditClick(@NotNull DishCategoryTO item) {
				Intrinsics.checkNotNullParameter(item, "item");
				onItemEditClick(item);
			}

			@Override
			public void onItemAction(DishCategoryTO dishCategoryTO) {
				CategoryActionListenerDefaults.onItemAction(this, dishCategoryTO);
			}
		});
		this.getBinding().categoryListView.setAdapter(categoryListAdapter);
		this.getBinding().categoryListView.setDivider(null);
		MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
		if (merchant != null && merchant.isPoi() && !merchant.isSinglePoi()) {
			this.getBinding().filterBar.setVisibility(0);
			this.getBinding().filterBar.setOnClickListener(view -> onFilterToggleClick(this, view));
		} else {
			this.getBinding().filterBar.setVisibility(8);
		}
	}

	@Override
	@NotNull
	protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		setBinding(CategoryListFragmentBinding.inflate(inflater, container, false));
		getBinding().Z(this);
		Bundle arguments = getArguments();
		// With no arguments, the comparison is against Boolean false, which never equals "1". So
		// only a fromMRN string of exactly "1" selects the string-parsed code, and in that case
		// arguments is non-null.
		boolean isFromRn = Intrinsics.areEqual("1", arguments != null ? arguments.getString("fromMRN") : Boolean.valueOf(false));
		int baseDisplayCode = CategoryTypeEnum.BASE_CATEGORY.getDisplayCode();
		if (isFromRn) {
			// From this source the code arrives as a string; parseInt is given the base category's
			// display code as its fallback.
			this.displayCode = NumberUtils.parseInt(arguments.getString("displayCategoryCode"), baseDisplayCode);
		} else {
			// The int extra defaults to the base display code, so displayCode ends up null only
			// when the fragment has no arguments.
			this.displayCode = arguments != null ? Integer.valueOf(arguments.getInt("key_display_category_code", baseDisplayCode)) : null;
		}
		// initView has to run before observeCategories, because applyCategoryList uses the adapter
		// created there.
		initView();
		initData();
		observeCategories();
		bindClickListeners();
		View root = getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return root;
	}

	@Override
	public void showStatus(int status) {
		// Status 3 uses its own empty layout: the list is hidden, and the state container shows
		// empty text and an image, with its button invisible (4) rather than gone. Every other
		// status goes to the base class; then the list is shown and the container hidden, so the
		// two are never visible together.
		if (status == 3) {
			getBinding().refreshLayout.setVisibility(8);
			getBinding().stateLayout.stateText.setText(R.string.ng_state_empty);
			getBinding().stateLayout.stateButton.setVisibility(4);
			getBinding().stateLayout.stateImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ng_state_empty));
			getBinding().stateLayout.stateContainer.setVisibility(0);
		} else {
			super.showStatus(status);
			getBinding().refreshLayout.setVisibility(0);
			getBinding().stateLayout.stateContainer.setVisibility(8);
		}
	}

	/**
	 * Expands only the first item that has sub-categories. For example, with [A, B with subs, C
	 * with subs], index reaches 1 at B, group 1 is expanded and the loop stops. index counts every
	 * item, so it matches the group position whenever the adapter shows one group per item.
	 */
	public final void expandFirstSubCategory(@Nullable List<? extends DishCategoryTO> data) {
		if (data == null) {
			return;
		}
		int index = 0;
		Iterator<? extends DishCategoryTO> it = data.iterator();
		while (it.hasNext()) {
			int i = index;
			index++;
			if (it.next().hasSubCategory()) {
				getBinding().categoryListView.expandGroup(i);
				return;
			}
		}
	}

	private static final void onExpandAllClick(BaseCategoryListFragment fragment, View it) {
		fragment.onSubCategoriesSelected(((DishCategoryManageViewModel) fragment.getViewModel()).getCategories());
	}

	private static final void onAddCategoryClick(BaseCategoryListFragment fragment, View it) {
		fragment.onAddClick();
	}

	private static final void onManageClick(BaseCategoryListFragment fragment, View it) {
		fragment.onManageCategory();
	}

	private static final void onCategoryListClick(BaseCategoryListFragment fragment, View it) {
		fragment.onSubCategoriesSelected(((DishCategoryManageViewModel) fragment.getViewModel()).getCategories());
	}

	private static final void onFilterCloseClick(BaseCategoryListFragment fragment, View it) {
		PopupWindow popupWindow = fragment.filterPopup;
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	private static final void onRefreshList(BaseCategoryListFragment fragment) {
		fragment.loadCategories();
	}

	/**
	 * Throws if called before onInitBusinessView sets the binding, so the null return is never
	 * reached.
	 */
	@NotNull
	protected final CategoryListFragmentBinding getBinding() {
		CategoryListFragmentBinding currentBinding = this.binding;
		if (currentBinding != null) {
			return currentBinding;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mBinding");
		return null;
	}

	@Nullable
	protected final Integer getDisplayCode() {
		return this.displayCode;
	}

	/**
	 * Exposes the filter code that the popup selected, or one a subclass set.
	 */
	@Nullable
	protected final Integer getSelectedCode() {
		return this.selectedCode;
	}

	@Override
	@Nullable
	protected String getNoticeText() {
		return getString(R.string.ng_dish_category_empty_note);
	}

	@Override
	@Nullable
	protected String getNoticeButtonText() {
		return getString(R.string.ng_dish_category_manage_add);
	}

	@Override
	@Nullable
	protected String getPageCid() {
		return "c_eco_ng010118";
	}

	@Override
	public void onFragmentAdd() {
		// The list reloads each time the base class reports the fragment added.
		loadCategories();
	}

	/**
	 * Invoked on fragment add, on pull-to-refresh, after a filter choice, and from the notice
	 * button in status 2.
	 */
	public abstract void loadCategories();

	/**
	 * Runs once during view creation, after initView and before observeCategories.
	 */
	public abstract void initData();

	@Override
	@NotNull
	protected DishCategoryManageViewModel obtainViewModel() {
		// Scoped to this fragment through ViewModelProviders.of(this).
		DishCategoryManageViewModel viewModel = (DishCategoryManageViewModel) ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
		Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
		return viewModel;
	}

	/**
	 * Uses this fragment as the lifecycle owner, and each emitted list goes to applyCategoryList.
	 */
	protected void observeCategories() {
		((DishCategoryManageViewModel) getViewModel()).categoryList.observe(this, list -> applyCategoryList(this, list));
	}

	public abstract void onAddClick();

	/**
	 * Receives either one group's sub-categories from the adapter or the view model's full list
	 * from the two top buttons.
	 */
	public abstract void onSubCategoriesSelected(@Nullable List<? extends DishCategoryTO> list);

	public abstract void onItemSelected(@Nullable DishCategoryTO dishCategoryTO);

	public abstract void onItemEditClick(@Nullable DishCategoryTO dishCategoryTO);

	public abstract void onManageCategory();

	protected final void setBinding(@NotNull CategoryListFragmentBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		this.binding = binding;
	}

	/**
	 * Changes only the code; the filter text and selectedFilterName keep their current values.
	 */
	protected final void setSelectedCode(@Nullable Integer num) {
		this.selectedCode = num;
	}
}

/*
 * Lists the dishes returned for one display category group by the view model's no-display query
 * and lets the user assign them a category. onFragmentAdd requests all such dishes in a single
 * page. The observer fills a multi-type list with a header carrying the total, followed by the
 * dish rows, or switches to the empty state. Tapping a row opens DisplayCategorySelectFragment for
 * that single dish. The right title action opens DisplayCategoryDishSelectFragment for batch
 * assignment. Both pages receive the group code that onInitBusinessView reads from the arguments.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view.norelated;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums.DisplayCategoryControlField;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleDishTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategoryDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.NoDisplayCategoryListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.CategoryHeaderItem;
import unnamed.CategoryHeaderViewBinder;
import unnamed.SimpleDishViewBinder;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.FragmentNonRelatedCategoryListBinding;

/**
 * @description : 未关联品类列表展示页
 */
public final class NonRelatedCategoryListFragment extends BaseStateFragment<NoDisplayCategoryListViewModel> {
    private FragmentNonRelatedCategoryListBinding binding;

    /**
     * Holds the header item and the dish rows together; setupRecyclerView must register a binder
     * for each item type before items of that type are set.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Group code taken from the arguments; null only when the fragment has no arguments bundle.
     */
    @Nullable
    private Integer categoryCode;

    private final CategoryHeaderItem createHeaderItem(int count) {
        CategoryHeaderItem headerItem = new CategoryHeaderItem();
        headerItem.setCount(count);
        // The header's category type is looked up from the same group code that drives the
        // request.
        headerItem.setCategoryType(CategoryTypeEnum.Companion.findByDisplayCode(categoryCode));
        return headerItem;
    }

    private final void setupRecyclerView() {
        CategoryHeaderViewBinder headerBinder = new CategoryHeaderViewBinder();
        SimpleDishViewBinder dishBinder = new SimpleDishViewBinder();
        dishBinder.setOnItemClickListener(it -> onDishClick(this, it));
        adapter.register(CategoryHeaderItem.class, headerBinder);
        adapter.register(SimpleDishTo.class, dishBinder);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(false);
    }

    /**
     * Returns Unit because the row listener is a Kotlin function type. The dish id is packed as a
     * one-element long array, the format DisplayCategorySelectFragment reads from
     * key_dish_id_list; a null spu id is sent as 0.
     */
    private static final Unit onDishClick(NonRelatedCategoryListFragment categoryListFragment, SimpleDishTo it) {
        Bundle bundle = new Bundle();
        long[] ls = new long[1];
        Long spuId = it.getSpuId();
        ls[0] = spuId != null ? spuId.longValue() : 0L;
        bundle.putLongArray("key_dish_id_list", ls);
        bundle.putBoolean("KEY_CONFIG_SINGLE", true);
        bundle.putInt("key_display_category_code", NumberUtils.intValue(categoryListFragment.categoryCode, 0));
        // The tag key_display_category_code matches the back-stack name that the selection page
        // pops inclusively after a successful save when it was not entered from the related-dish
        // flow.
        categoryListFragment.startPage(DisplayCategorySelectFragment.class, bundle, "key_display_category_code");
        return Unit.INSTANCE;
    }

    private static final void onBatchSetClick(NonRelatedCategoryListFragment categoryListFragment, View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_display_category_code", NumberUtils.intValue(categoryListFragment.categoryCode, 0));
        // Passes the batch-set control field, so the dish selection page receives the permission
        // field for this action.
        bundle.putString("DISH_FIELD_PERMISSION_KEY", DisplayCategoryControlField.BATCH_SET.getField());
        categoryListFragment.startPage(DisplayCategoryDishSelectFragment.class, bundle, "key_display_category_code");
    }

    private final void observeViewModel() {
        ((NoDisplayCategoryListViewModel) getViewModel()).getNoDisplayData().observe(this, noDisplayResponseTo -> onDataLoaded(this, noDisplayResponseTo));
    }

    private static final void onDataLoaded(NonRelatedCategoryListFragment categoryListFragment, NoDisplayResponseTo noDisplayResponseTo) {
        Integer totalCount;
        // A null response and a null total both count as 0, which leads to the empty state.
        int intValue = (noDisplayResponseTo == null || (totalCount = noDisplayResponseTo.getTotalCount()) == null) ? 0 : totalCount;
        categoryListFragment.updateRightAction(intValue);
        // Returns before touching the adapter, so on an empty result the adapter keeps whatever
        // items it held before.
        if (intValue <= 0) {
            return;
        }
        // A raw list, because header and dish items of different types share it. The header always
        // comes first: a total of 3 yields header(3) followed by whatever dishes the response
        // carries.
        List arrayList = new ArrayList();
        arrayList.add(categoryListFragment.createHeaderItem(intValue));
        List<SimpleDishTo> goods = noDisplayResponseTo != null ? noDisplayResponseTo.getGoods() : null;
        if (goods != null) {
            arrayList.addAll(goods);
        }
        categoryListFragment.adapter.setItems(arrayList);
        categoryListFragment.adapter.notifyDataSetChanged();
    }

    /**
     * A positive count puts the batch-set text on the right action. Zero or less hides the right
     * action and sets the empty notice text.
     */
    private final void updateRightAction(int count) {
        if (count > 0) {
            setRightText("批量设置");
            showStatus(1);
        } else {
            showStatus(3);
            setRightVisibility(false);
            setNoticeText(ResourceUtils.getString(R.string.ng_display_category_empty));
        }
    }

    @Override // com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
    public void onFragmentAdd() {
        NoDisplayRequestTo noDisplayRequestTo = new NoDisplayRequestTo();
        // Falls back to group code 201 whenever categoryCode is null.
        noDisplayRequestTo.setCategoryGroupCode(NumberUtils.intValue(categoryCode, 201));
        noDisplayRequestTo.setPageNo(1);
        // Page 1 with Integer.MAX_VALUE as the page size asks for all matching dishes in one
        // response, so there is no further paging.
        noDisplayRequestTo.setPageSize(Integer.MAX_VALUE);
        getViewModel().loadNoDisplayDishes(noDisplayRequestTo);
    }

    @Override // com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentNonRelatedCategoryListBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        Bundle arguments = getArguments();
        // With arguments but no code, the base category display code is used. Without an arguments
        // bundle, the field stays null.
        categoryCode = arguments != null ? Integer.valueOf(arguments.getInt("key_display_category_code", CategoryTypeEnum.BASE_CATEGORY.getDisplayCode())) : null;
        setTitle(ResourceUtils.getString(R.string.ng_no_related_category_title));
        setupRecyclerView();
        bindRightClick();
        // setupRecyclerView has already registered the item binders before observeViewModel
        // subscribes, so any data delivered on subscription finds its binders ready.
        observeViewModel();
        View root = binding.getRoot();
        return root;
    }

    private final void bindRightClick() {
        setRightClickListener(view -> onBatchSetClick(this, view));
    }

    @Override // com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
    @NotNull
    protected NoDisplayCategoryListViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model and its loaded data outlive configuration
        // changes of this page.
        ViewModel viewModel = ViewModelProviders.of(this).get(NoDisplayCategoryListViewModel.class);
        return (NoDisplayCategoryListViewModel) viewModel;
    }
}

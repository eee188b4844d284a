/*
 * Shows the list of tag types and opens the tag list page for the type that is tapped. Types are
 * fetched in onFragmentAdd or through the notice button, arrive through the view model's tagTypes
 * observer, and are pushed into a MultiTypeAdapter by updateTags. Each tap is tracked by type
 * before DishTagFragment is started with that type under "tag_type".
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishTagViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.EventTracker;
import unnamed.TagMainBinding;
import unnamed.TagMainItemType;
import unnamed.TagTypeClickHandler;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.UnitResult;

public final class DishTagMainFragment extends BaseStateFragment<DishTagViewModel> {
    private TagMainBinding binding;

    @Nullable
    private MultiTypeAdapter adapter;

    /**
     * Creates the adapter before initViewModel attaches the observer. TagTypeClickHandler draws
     * the TagMainItemType rows and reports the tapped type to openTagPage.
     */
    private final void initView() {
        setTitle("标签管理");
        setNoticeButtonListener(view -> getViewModel().loadTagTypes());
        adapter = new MultiTypeAdapter();
        TagTypeClickHandler typeAdapter = new TagTypeClickHandler();
        typeAdapter.setOnTypeClick(i -> openTagPage(this, (int) i));
        adapter.register(TagMainItemType.class, typeAdapter);
        TagMainBinding tagMainBinding = this.binding;
        RecyclerView view = tagMainBinding.recyclerView;
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // With no item animator, the full refresh in updateTags redraws rows without change
        // animations.
        view.setItemAnimator(null);
        view.setAdapter(adapter);
    }

    /**
     * Tracks with the same page id string that DishTagFragment returns from getPageCid, and
     * returns UnitResult.INSTANCE as the click lambda's result.
     */
    private static final UnitResult openTagPage(DishTagMainFragment fragment, int tagType) {
        Bundle bundle = new Bundle();
        bundle.putInt("tag_type", tagType);
        if (tagType == DishTagType.SALES_TAG.getType()) {
            EventTracker.trackClick("b_eco_6oxf1q4k_mc", "c_eco_ng010147");
        } else {
            EventTracker.trackClick("b_eco_but4n2cv_mc", "c_eco_ng010147");
        }
        fragment.startPage(DishTagFragment.class, bundle);
        return UnitResult.INSTANCE;
    }

    /**
     * Does nothing while the adapter is null. A null list, or a null result from the conversion,
     * becomes an empty list, so old rows are cleared rather than kept. The whole list is redrawn
     * after the items are replaced.
     */
    private static final void updateTags(DishTagMainFragment fragment, ArrayList arrayList) {
        MultiTypeAdapter itemAdapter = fragment.adapter;
        if (itemAdapter != null) {
            List items;
            if (arrayList == null || (items = CollectionUtils.toMutableList(arrayList)) == null) {
                items = new ArrayList<>();
            }
            itemAdapter.setItems(items);
        }
        RecyclerView.Adapter recyclerAdapter = fragment.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = TagMainBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        initViewModel();
        View root = binding.getRoot();
        return root;
    }

    private final void initViewModel() {
        getViewModel().tagTypes.observe(this, arrayList -> updateTags(DishTagMainFragment.this, arrayList));
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().loadTagTypes();
    }

    @NotNull
    @Override
    protected DishTagViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(DishTagViewModel.class);
        return (DishTagViewModel) viewModel;
    }
}

/*
 * Screen where the user picks tags of the statistic tag type from a list and returns the picked
 * list to a registered listener. When the fragment is added it asks the view model for the tags.
 * initView wires the select view, the buttons and an observer, and each list that arrives is
 * loaded into the adapter with the remembered selection applied again. An empty list switches to
 * status 4, where the notice button opens the add-tag page instead of fetching again. selectedTags
 * holds the selection across reloads and is refilled from the adapter whenever the add page is
 * opened.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;

import kotlin.jvm.internal.Intrinsics;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateTagViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;

public final class DishTagSelectFragment extends BaseStateFragment<UpdateTagViewModel> {

    /**
     * Set in onInitBusinessView; initView and the list observer check that it is non-null, so they
     * must run after inflation.
     */
    @Nullable
    private StatisticTagFragmentBinding binding;

    /**
     * Receives the adapter's selection on confirm; it is optional, and confirm still closes the
     * page when it is unset.
     */
    @Nullable
    private ValueConsumer<List<DishTagTO>> resultListener;

    @Nullable
    private AreaSelection<DishTagTO> tagAdapter;

    /**
     * Selection kept outside the adapter; this same instance is given to the adapter, and
     * setSelectedTags refills it in place instead of replacing it.
     */
    @NotNull
    private List<DishTagTO> selectedTags = new ArrayList<>();

    @Override
    @NotNull
    protected String getNoticeButtonText() {
        return "添加统计标签";
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        return "暂未设置统计标签";
    }

    @Override
    public void onFragmentAdd() {
        // The fetched tags arrive through the tags observer set up in initView, not through a
        // return value.
        getViewModel().fetchTags(DishTagType.STATISTIC_TAG.getCode());
    }

    @Override
    public void onFragmentRemove() {
    }

    private final void startAddTagPage() {
        // Unless feature switch 10087 is allowed, nothing happens: the page is not opened and the
        // selection is not saved.
        if (!FeatureSwitch.getInstance().isAllowed(10087)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", "添加统计标签");
        bundle.putBoolean("right", false);
        bundle.putInt("orgType", ShopType.POI.getCode());
        bundle.putInt("systemDefault", DataSourceType.USER_CREATE.getCode());
        bundle.putBoolean("link_dish", false);
        bundle.putString("action", "add");

        bundle.putInt("tag_type", DishTagType.STATISTIC_TAG.getCode());
        startPage(DishTagManagerFragment.class, bundle);

        // Copies the adapter's current selection into selectedTags so it can be applied again when
        // the list reloads. No adapter, a null selection or a null copy all leave the selection
        // empty.
        AreaSelection<DishTagTO> adapter = this.tagAdapter;
        List<DishTagTO> currentSelection;
        List copiedSelection;
        if (adapter == null || (currentSelection = adapter.getSelectedItems()) == null || (copiedSelection = ListUtils.toMutableList(currentSelection)) == null) {
            copiedSelection = new ArrayList<>();
        }
        this.setSelectedTags(copiedSelection);
    }

    private final void initView() {
        this.setTitle("选择统计标签");
        DishTagSelectFragment fragment = this;
        // The instance is captured so that the static handlers below act on this fragment.
        this.setNoticeButtonListener(view-> onNoticeButtonClick(fragment, view));
        AreaSelection adapter = new AreaSelection<>();
        this.tagAdapter = adapter;
        Intrinsics.checkNotNull(adapter);
        // Seeds the adapter with selectedTags; onTagListChanged applies the same list again after
        // each setData.
        adapter.setSelectedItems(this.selectedTags);
        StatisticTagFragmentBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        NGSelectView selectView = currentBinding.selectView;
        AreaSelection<DishTagTO> currentAdapter = this.tagAdapter;
        Intrinsics.checkNotNull(currentAdapter);
        selectView.setSelectState(currentAdapter);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The second button confirms the selection and the first opens the add page.
        currentBinding.secondButton.setOnClickListener(view-> onConfirmClick(fragment, view));

        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.firstButton.setOnClickListener(view-> onAddClick(fragment, view));


        ((UpdateTagViewModel)this.getViewModel()).tags.observe(this, list-> onTagListChanged(fragment, list));
    }

    @Override
    @NotNull
    protected UpdateTagViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model survives configuration changes for as long as
        // the fragment does.
        UpdateTagViewModel viewModel = ViewModelProviders.of(this).get(UpdateTagViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        StatisticTagFragmentBinding binding = StatisticTagFragmentBinding.inflate(inflater, container, false);
        this.binding = binding;
        Intrinsics.checkNotNull(binding);
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        // Must come after the binding is assigned, because initView reads this.binding.
        this.initView();
        ViewDataBinding dataBinding = this.binding;
        Intrinsics.checkNotNull(dataBinding);
        View root = dataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final void setResultListener(@NotNull ValueConsumer<List<DishTagTO>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.resultListener = listener;
    }

    /**
     * Clears and refills the existing list instead of assigning a new one, so the instance already
     * handed to the adapter stays current; e.g. passing [a, b] over [c] leaves [a, b].
     */
    public final void setSelectedTags(@NotNull List<? extends DishTagTO> selectedTagList) {
        Intrinsics.checkNotNullParameter(selectedTagList, "selectedTagList");
        this.selectedTags.clear();
        this.selectedTags.addAll(selectedTagList);
    }


    private static void onNoticeButtonClick(DishTagSelectFragment fragment, View view) {
        // Status 4 is the one shown for an empty tag list, so in that state the notice button
        // opens the add page; in any other state it fetches again.
        if (fragment.getStatus() == 4) {
            fragment.startAddTagPage();
        } else {
            fragment.getViewModel().fetchTags(DishTagType.STATISTIC_TAG.getCode());
        }

    }

    private static void onConfirmClick(DishTagSelectFragment fragment, View view) {
        ValueConsumer listener = fragment.resultListener;
        if (listener != null) {
            AreaSelection<DishTagTO> adapter = fragment.tagAdapter;
            // Passes the adapter's selection, or null when there is no adapter, and the page is
            // then finished whether or not a listener is set.
            listener.accept(adapter != null ? adapter.getSelectedItems() : null);
        }

        fragment.finishPage();
    }

    private static final void onAddClick(DishTagSelectFragment fragment, View view) {
        fragment.startAddTagPage();
    }

    private static void onTagListChanged(DishTagSelectFragment fragment, List list) {
        // A non-empty list replaces the adapter data, applies selectedTags again so earlier picks
        // survive the reload, and refreshes the select view. An empty list shows status 4 instead.
        if (!CollectionUtils6.isCollectionEmpty(list)) {
            AreaSelection<DishTagTO> adapter = fragment.tagAdapter;
            Intrinsics.checkNotNull(adapter);
            adapter.setData(list);
            adapter = fragment.tagAdapter;
            Intrinsics.checkNotNull(adapter);
            adapter.setSelectedItems(fragment.selectedTags);
            StatisticTagFragmentBinding currentBinding = fragment.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.selectView.refreshData();
        } else {
            fragment.showStatus(4);
        }
    }
}

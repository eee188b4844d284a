/*
 * Lets the user pick several statistic tags and returns them through a callback only when the
 * confirm button is pressed. onFragmentAdd asks UpdateTagViewModel to fetch tags of the statistic
 * type. The tags observer fills an AreaSelection adapter and reapplies selectedTags, a list the
 * caller can seed with setSelectedTags before the view exists. onConfirmClick hands the adapter's
 * selected items to the listener and finishes the page. The first button and the empty-state
 * button both open the tag manager in add mode. Before leaving, the current selection is copied
 * into selectedTags so that the next load can restore it.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateTagViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.SystemDefaultEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishTagManagerFragment;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.StatisticTagFragmentBinding;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.AreaSelection;
import com.sankuai.xm.base.callback.ResultCallback;

public final class LibStatisticTagFragment extends BaseStateFragment<UpdateTagViewModel> {

    @Nullable
    private StatisticTagFragmentBinding binding;
    @Nullable
    private AreaSelection<DishTagTO> adapter;
    @Nullable
    private ResultCallback<List<DishTagTO>> listener;

    /**
     * This list is always non-null. setSelectedTags refills it in place instead of replacing it.
     */
    @NotNull
    private List<DishTagTO> selectedTags = new ArrayList<>();

    @Override
    @NotNull
    protected String getNoticeButtonText() {
        return "\u6dfb\u52a0\u7edf\u8ba1\u6807\u7b7e";
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        return "\u6682\u672a\u8bbe\u7f6e\u7edf\u8ba1\u6807\u7b7e";
    }

    @Override
    public void onFragmentAdd() {
        // Fetches statistic-type tags only; the retry path in onNoticeButtonClick uses the same
        // type code.
        getViewModel().fetchTags(DishTagType.STATISTIC_TAG.getType());
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    @NotNull
    protected UpdateTagViewModel obtainViewModel() {
        final ViewModel viewModel = ViewModelProviders.of(this).get(UpdateTagViewModel.class);
        return (UpdateTagViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull final LayoutInflater layoutInflater,
                                      @Nullable final ViewGroup viewGroup) {
        LibStatisticTagFragment fragment = this;
        binding = StatisticTagFragmentBinding.inflate(layoutInflater, viewGroup, false);
        binding.setLifecycleOwner(fragment);
        initView();
        ViewDataBinding dataBinding = binding;
        View root = dataBinding.getRoot();
        return root;
    }

    private final void initView() {
        setTitle("\u9009\u62e9\u7edf\u8ba1\u6807\u7b7e");
        final LibStatisticTagFragment fragment = this;
        setNoticeButtonListener(view -> onNoticeButtonClick(fragment, view));
        this.adapter = new AreaSelection<>();
        AreaSelection<DishTagTO> adapter = this.adapter;
        // Seeds the adapter with whatever setSelectedTags stored before the view was built;
        // onTagsLoaded applies the selection again once data arrives.
        adapter.setSelectedItems(selectedTags);
        StatisticTagFragmentBinding binding = this.binding;
        NGSelectView selectView = binding.selectView;
        AreaSelection<DishTagTO> adapter2 = this.adapter;
        selectView.setSelectState(adapter2);
        StatisticTagFragmentBinding binding2 = this.binding;
        // secondButton confirms the selection and firstButton opens the add page.
        binding2.secondButton.setOnClickListener(view -> onConfirmClick(fragment, view));
        StatisticTagFragmentBinding binding3 = this.binding;
        binding3.firstButton.setOnClickListener(view ->
                onAddButtonClick(fragment, view));
        // The observer is bound to this fragment's lifecycle, so every fetch, including a retry,
        // runs onTagsLoaded.
        getViewModel().tags
                .observe(this, (list) ->
                        onTagsLoaded(fragment, list));
    }

    public final void setListener(@NotNull ResultCallback<List<DishTagTO>> callback) {
        this.listener = callback;
    }

    /**
     * The list is cleared before addAll. If the argument were selectedTags itself, it would
     * already be empty when copied, and the result would be an empty selection.
     */
    public final void setSelectedTags(@NotNull List<? extends DishTagTO> list) {
        selectedTags.clear();
        selectedTags.addAll(list);
    }

    private static final void onAddButtonClick(LibStatisticTagFragment statisticTagFragment,
                                               View view) {
        statisticTagFragment.openAddTagPage();
    }

    private static final void onNoticeButtonClick(LibStatisticTagFragment fragment,
                                                  View view) {
        // status 4 is the empty state
        if (fragment.getStatus() == 4) {
            fragment.openAddTagPage();
        } else {
            fragment.getViewModel().fetchTags(DishTagType.STATISTIC_TAG.getType());
        }
    }

    private static final void onConfirmClick(LibStatisticTagFragment fragment, View view) {
        ResultCallback<List<DishTagTO>> callback = fragment.listener;
        if (callback != null) {
            AreaSelection<DishTagTO> adapter = fragment.adapter;
            // Passes null if the adapter was never created; the page finishes whether or not a
            // listener is set.
            callback.onResult(adapter != null ? adapter.getSelectedItems() : null);
        }
        fragment.finishPage();
    }

    private static final void onTagsLoaded(LibStatisticTagFragment fragment,
                                           List<DishTagTO> list) {
        // On an empty list the adapter's old data stays and only the empty state is shown.
        if (CollectionUtils2.isEmpty(list)) {
            fragment.showStatus(4);
        } else {
            AreaSelection<DishTagTO> adapter = fragment.adapter;
            adapter.setData(list);
            AreaSelection<DishTagTO> adapter2 = fragment.adapter;
            // The selection is reapplied after setData on every load. For example, tags chosen
            // before opening the add page are marked again when the list is fetched next.
            adapter2.setSelectedItems(fragment.selectedTags);
            StatisticTagFragmentBinding binding = fragment.binding;
            binding.selectView.refreshData();
        }
    }

    private final void openAddTagPage() {
        // Without permission 10087 nothing happens, and the selection copy below is skipped too.
        if (!PermissionManager.getInstance()
                .hasPermission(10087)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "\u6dfb\u52a0\u7edf\u8ba1\u6807\u7b7e");
        bundle.putBoolean("right", false);
        bundle.putInt("orgType", BelongTypeEnum.POI.getCode());
        bundle.putInt("systemDefault", SystemDefaultEnum.USER_CREATE.getType());
        bundle.putBoolean("link_dish", false);
        bundle.putString("action", "add");
        // Carries the same statistic type code that fetchTags uses in this fragment.
        bundle.putInt("tag_type", DishTagType.STATISTIC_TAG.getType());
        startPage(DishTagManagerFragment.class,
                bundle);
        // Runs right after startPage and saves the adapter's current selection into selectedTags,
        // so onTagsLoaded can restore it on the next load.
        AreaSelection<DishTagTO> adapter = this.adapter;
        List<DishTagTO> selectedList = adapter != null ? adapter.getSelectedItems() : null;
        List<DishTagTO> list;
        if (selectedList != null) {
            // A mutable copy is passed because setSelectedTags clears selectedTags before adding;
            // copying from that same list would leave it empty.
            list = CollectionUtils.toMutableList(selectedList);
        } else {
            list = new ArrayList<>();
        }
        setSelectedTags(list);
    }

}

/*
 * Shows a tag-management list. A RecyclerView backed by a MultiTypeAdapter renders SalesTagState
 * rows, which come from the view model's tagNumLiveData. Counts are requested through
 * loadTagCounts when the fragment is added and again from the notice button. Tapping a row reports
 * a click event chosen by tag type, then opens DishTagFragment with "tag_type" in its bundle.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishTagViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import kotlin.collections.CollectionsKt;
import unnamed.DishTagFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import unnamed.SalesTagAdapter;
import unnamed.SalesTagState;
import unnamed.TagMainFragmentBinding;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;
import android.arch.lifecycle.ViewModelProviders;

public final class DishTagManagerFragment extends BaseStateFragment<DishTagViewModel> {

  private TagMainFragmentBinding mBinding;
  @Nullable
  private MultiTypeAdapter adapter;

  @NotNull
  @Override
  protected View onInitBusinessView(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup container) {
    mBinding = TagMainFragmentBinding.inflate(inflater, container, false);
    // Lets LiveData bound in the layout follow this fragment's lifecycle.
    mBinding.setLifecycleOwner(this);

    // 初始化视图
    initView();

    // 初始化ViewModel
    initViewModel();
    return mBinding.getRoot();
  }

  @Override
  public void onFragmentAdd() {
    // Sends the first count request. Results arrive later through tagNumLiveData.
    getViewModel().loadTagCounts();
  }

  @NotNull
  @Override
  protected DishTagViewModel obtainViewModel() {
    return ViewModelProviders.of(this).get(DishTagViewModel.class);
  }

  private void initView() {
    setTitle("标签管理");
    // The notice button repeats the same load, so a failed or stale fetch can be retried.
    setNoticeButtonListener(v -> {
      getViewModel().loadTagCounts();
    });

    adapter = new MultiTypeAdapter();

    SalesTagAdapter salesTagAdapter = new SalesTagAdapter();
    // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE.
    salesTagAdapter.setClickListener(tagType -> {
      Bundle bundle = new Bundle();
      bundle.putInt("tag_type", tagType);
      // SALES_TAG sends one click id and every other tag type sends the other. Both use the same
      // page id.
      if (tagType == DishTagType.SALES_TAG.getType()) {
        StatisticTracker.reportClick("b_eco_6oxf1q4k_mc", "c_eco_ng010147");
      } else {
        StatisticTracker.reportClick("b_eco_but4n2cv_mc", "c_eco_ng010147");
      }
      startPage(DishTagFragment.class, bundle);
      return Unit.INSTANCE;
    });
    adapter.register(SalesTagState.class, salesTagAdapter);

    RecyclerView recyclerView = mBinding.recyclerView;
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    // Without an item animator, full refreshes redraw rows with no change animations.
    recyclerView.setItemAnimator(null);
    recyclerView.setAdapter(adapter);
  }

  private void initViewModel() {
    getViewModel().tagNumLiveData.observe(this, salesTagStates -> updateAdapter(salesTagStates));
  }

  /**
   * Copies the incoming list into a new mutable list and turns null into an empty list. The
   * adapter therefore always gets a non-null list, and the whole list is then redrawn. If the
   * adapter has not been created yet, both steps are skipped.
   */
  private void updateAdapter(ArrayList<SalesTagState> salesTagStates) {
    MultiTypeAdapter multiTypeAdapter = this.adapter;
    if (multiTypeAdapter != null) {
      List<SalesTagState> arr = null;
      if (salesTagStates != null) { arr = CollectionsKt.toMutableList(salesTagStates); }
      if (arr == null) { arr = new ArrayList<>(); }
      multiTypeAdapter.setItems(arr);
    }
    // 刷新 Adapter 数据
    RecyclerView.Adapter mAdapter = adapter;
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
  }

}

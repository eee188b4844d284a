/*
 * Builds one report row that shows up to two menu items from subItemList through an inflated
 * binding. The first item is always bound, the second only when the list has two or more, and any
 * further items are not shown. For each shown item, the icon URL is loaded with Glide when
 * present. A click first sends an analytics event through reportClick and then opens the item's
 * redirect URL from the host view. An empty list leaves the row with nothing inflated.
 */
package com.sankuai.ngboss.mainfeature.main.report.view;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

import java.util.List;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRouter;
import unnamed.Analytics;
import unnamed.BaseView;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.bumptech.glide.Glide;
import unnamed.MapUtils;
import unnamed.PairFactory;
import unnamed.ReportItemBinding;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class ReportItemView extends RelativeLayout {

  @NotNull private List<? extends MenuItem> subItemList;
  @NotNull private String moduleName;

  @JvmOverloads
  public ReportItemView(
      @NotNull BaseView hostView,
      @Nullable AttributeSet attrs,
      @NotNull List<? extends MenuItem> subItemList,
      @NotNull String moduleName) {
    super(hostView.getHostActivity(), attrs);
    this.subItemList = subItemList;
    this.moduleName = moduleName;
    if (!CollectionUtils.isCollectionEmpty(subItemList)) {
      final ReportItemBinding binding =
          ReportItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
      binding.bindFirstItem(this.subItemList.get(0));
      binding.firstItemView.setOnClickListener(
          v -> {
            // The click handlers read the list through the field at click time rather than
            // capturing the item here.
            reportClick(
                this.subItemList.get(0).getBid(), this.subItemList.get(0).getMenuCode());
            ActivityRouter.open(hostView, this.subItemList.get(0).getRedirectUrl());
          });
      // Without an icon URL no image request is made, and the icon view keeps whatever the binding
      // set.
      if (!StringUtils.isEmpty(this.subItemList.get(0).getIcon())) {
        Glide.with(getContext())
            .load(this.subItemList.get(0).getIcon())
            .into(binding.firstItemIcon);
      }
      if (this.subItemList.size() > 1) {
        binding.bindSecondItem(this.subItemList.get(1));
        if (!StringUtils.isEmpty(this.subItemList.get(1).getIcon())) {
          Glide.with(getContext())
              .load(this.subItemList.get(1).getIcon())
              .into(binding.secondItemIcon);
        }
        binding.secondItemView.setOnClickListener(
            v -> {
              reportClick(
                  this.subItemList.get(1).getBid(), this.subItemList.get(1).getMenuCode());
              ActivityRouter.open(hostView, this.subItemList.get(1).getRedirectUrl());
            });
      }
      binding.executePendingBindings();
    }
  }

  /**
   * Nothing is tracked when bid is null; otherwise the event carries the menu code as a string and
   * the module name given to the constructor.
   */
  public final void reportClick(@Nullable String bid, int menuCode) {
    if (bid != null) {
      Analytics.track(
          bid,
          "c_eco_ng010004",
          MapUtils.mapOf(
              PairFactory.of("menu_code", String.valueOf(menuCode)),
              PairFactory.of("module_name", moduleName)));
    }
  }
}

/*
 * Shows one reconciliation summary card per Component, filled from the component's first Element.
 * The card is hidden when that element lacks a link, an amount or a description. The holder passes
 * itself to the binding as its item. bind stores the title, link and menu code that onClick later
 * uses to record the click and open the link through Router.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import unnamed.BaseView;
import unnamed.DrawableRes3;
import unnamed.DimenRes2;
import unnamed.HomeSingleSmartReconciliationBinding;
import kotlin.collections.MapsKt;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.router.Router;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TextViewDrawableKt;
import kotlin.TuplesKt;

public final class SmartDetailAdapter extends BaseItemViewBinder<Component, SmartDetailAdapter.SmartDetailViewHolder> {

    public SmartDetailAdapter(@NotNull BaseView hostView) {
        super(hostView);
    }

    @NotNull
    @Override
    protected SmartDetailViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        HomeSingleSmartReconciliationBinding inflate = HomeSingleSmartReconciliationBinding.inflate(inflater, parent, false);
        return new SmartDetailViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NotNull SmartDetailViewHolder holder, @NotNull Component item) {
        holder.bind(item);
    }

    public final class SmartDetailViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final HomeSingleSmartReconciliationBinding binding;
      @NotNull
      private String title = "";
      @Nullable
      private String url;
      @Nullable
      private Integer menuCode = 0;

        public SmartDetailViewHolder(@NotNull HomeSingleSmartReconciliationBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // The binding receives the holder itself, giving the layout access to its public
            // members such as onClick.
            mBinding.setItem(this);

            TextView detailView = mBinding.amountView;
          // The yellow arrow on the amount view is set once at creation, since every bind shows it
          // the same way.
          TextViewDrawableKt.setEndDrawableRes(detailView, DrawableRes3.ng_ic_jiantou_yellow, DimenRes2.ng_px24);
        }

      public final void bind(@NotNull Component item) {
        title = String.valueOf(item.getName());
          Collection elements = item.getElements();
          // 0 is View.VISIBLE and 8 is View.GONE. The card defaults to visible and is switched to
          // gone only when the check below fails.
          int visibility = 0;
          Element element;
          // Only shown when the first element carries a link, an amount and a description
          if (elements != null && !elements.isEmpty()
              && StringUtils.isNotEmpty((element = (Element) item.getElements().get(0)).getUrl())
              && StringUtils.isNotEmpty(element.getSettleAmt())
              && StringUtils.isNotEmpty(element.getDescription())) {
              // If the element's name is null or empty, the title falls back to a fixed string
              // resource.
              binding.remarkView.setText(element.getName() == null || element.getName().length() == 0 ? ResourceUtils.getString(com.sankuai.ngboss.R.string.ng_home_single_smart_title) : element.getName());
              binding.titleView.setText(element.getSettleAmt());
              binding.dateView.setText(element.getDescription());
              // The link and code are stored only when the card is shown; onClick depends on them.
              url = element.getUrl();
              menuCode = element.getCode();
          } else {
              visibility = 8;
          }

          // The visibility is set on every bind, so a recycled holder cannot keep the state from a
          // previous component.
          itemView.setVisibility(visibility);
        }

      public final void onClick(@NotNull View v) {
          // Copying the field into a local makes the null check and the routing use the same
          // value; with no link, the tap does nothing.
          String link = url;
          if (link != null) {
            // The menu code is sent as a string, so a null code is sent as the text "null".
            StatisticTracker.click("b_eco_ed4kbgzc_mc", "c_eco_ng010001", MapsKt.mapOf(TuplesKt.to("menu_code", String.valueOf(menuCode)), TuplesKt.to("module_name", title)));
            Router.open(SmartDetailAdapter.this.getHostView(), link);
          }
      }
    }
}

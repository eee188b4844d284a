/*
 * Tab header view inflated from its own layout, with a label, a badge and an indicator.
 * setSelected shows the indicator and switches the label to the heading colour and bold when
 * selected; otherwise it hides the indicator and uses the subtitle colour and normal weight. The
 * badge and the label text are set separately.
 */
package com.sankuai.ngboss.mainfeature.main.report.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ColorCompat;
import unnamed.ColorRes;
import unnamed.LayoutRes;
import com.sankuai.ngboss.R;

public final class ReportTabItemView extends LinearLayout {

  @NotNull private TextView tabLabelView;
  @NotNull private View badgeView;
  @NotNull private View indicatorView;

  public ReportTabItemView(@Nullable Context context) {
    super(context);
    LayoutInflater.from(context).inflate(LayoutRes.ng_report_tab_item, this, true);
    tabLabelView = findViewById(R.id.tv_tab_label);
    badgeView = findViewById(R.id.badge);
    indicatorView = findViewById(R.id.indicator);
  }

  @Override
  public void setSelected(boolean isSelected) {
    indicatorView.setVisibility(isSelected ? VISIBLE : GONE);
    tabLabelView.setTextColor(
        ColorCompat.getColor(
            getContext(),
            isSelected ? ColorRes.NGTextHeadingColor : ColorRes.NGSubTitleColor));
    // Deriving from the current typeface keeps its family and changes only the style.
    tabLabelView.setTypeface(
        Typeface.create(tabLabelView.getTypeface(), isSelected ? Typeface.BOLD : Typeface.NORMAL));
  }

  public final void setShowBadge(boolean isShowBadge) {
    // GONE also takes the badge out of layout, so it uses no space when hidden.
    badgeView.setVisibility(isShowBadge ? VISIBLE : GONE);
  }

  public final void setTabLabel(@NotNull String tabLabel) {
    tabLabelView.setText(tabLabel);
  }
}

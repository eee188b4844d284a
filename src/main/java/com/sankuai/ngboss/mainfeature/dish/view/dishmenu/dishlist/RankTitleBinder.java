/*
 * Extends the category header binding with a rank title link, shown only when the category holds
 * more than one dish and the flag allows it. Tapping the link logs a statistics event and forwards
 * the category to the inherited callback, but only when the user holds the checked permission.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist;

import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.CategoryViewBinder;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishCategoryItemVO;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;

public class RankTitleBinder extends CategoryViewBinder {

    private boolean showRankTitle = true;

    @Override
    protected void bindItem(CategoryViewHolder holder, DishCategoryItemVO category) {
        super.bindItem(holder, category);
        // Example: a category with 1 dish, or the flag turned off, hides the title with GONE so it
        // takes no space.
        if (category.getDishCount() > 1 && showRankTitle) {
            holder.binding.rankTitle.setVisibility(View.VISIBLE);
            holder.binding.rankTitle.setText(
                    ResourceUtils.getString(R.string.ng_dish_rank_title));
        } else {
            holder.binding.rankTitle.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so a recycled holder's listener always refers to
        // the current category.
        holder.binding.rankTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionManager.getInstance().hasPermission(10019)) {
                    StatisticTracker.logEvent("b_eco_ng010357_mc",
                            "c_eco_ng010115");
                } else {
                    return;
                }
                if (callback != null) {
                    callback.onItemClicked(category);
                }
            }
        }
        );
    }

    public void setShowRankTitle(boolean showRankTitle) {
        this.showRankTitle = showRankTitle;
    }
}

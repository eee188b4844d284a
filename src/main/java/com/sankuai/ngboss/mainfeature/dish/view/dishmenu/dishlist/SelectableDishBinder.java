/*
 * Binds dish rows for select or search lists, hiding the audit icon, showing the link icon, and
 * sending row taps to the dish callback when one is set.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist;

import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.DishMenuBinder;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

public class SelectableDishBinder extends DishMenuBinder {

  boolean selectOrSearch = false;

  public SelectableDishBinder(boolean isSelectOrSearch) {
    this.selectOrSearch = isSelectOrSearch;
  }

  @Override
  protected void bindItem(DishViewHolder holder, DishItemVO vo) {
    // This is written before super.bindItem so the base binding already sees the mode.
    vo.selectOrSearchMode = selectOrSearch;
    super.bindItem(holder, vo);
    holder.binding.auditFailIcon.setVisibility(View.GONE);
    holder.binding.ngIvDishMenuItemLink.setVisibility(View.VISIBLE);
    holder.itemView.setOnClickListener(v -> onItemClick(vo, v));
  }

  private void onItemClick(DishItemVO vo, View v) {
    if (this.dishCallback != null) {
      this.dishCallback.onItemClicked(vo);
    }
  }

}

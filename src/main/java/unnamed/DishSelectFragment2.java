/*
 * Dish selection screen backed by BaseDishSelectViewModelV2. It relabels the base layout's next
 * button and builds a single-selection menu adapter. createMenuSelectAdapter wires both the
 * right-hand selector and the left group list to one DishMenuSelectAdapter, and also stores that
 * adapter in mDishMenuSelectAdapter for the base class.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.dishselect.AbstractDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;

public class DishSelectFragment2 extends AbstractDishSelectFragment <BaseDishSelectViewModelV2> {
   @NonNull
   @Override
   protected BaseDishSelectViewModelV2 obtainViewModel() {
      // ViewModelProviders scopes the instance to this fragment, so it survives configuration
      // changes and repeated calls return the same object.
      return ViewModelProviders.of(this).get(BaseDishSelectViewModelV2.class);
   }

   @NotNull
   @Override
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      View view = super.onInitBusinessView(inflater, container);
      // Runs after the base inflation so that mCommonBinding is already set.
      mCommonBinding.ngNext.setText(StringRes3.ng_next_step);
      return view;
   }

   @Override
   protected DishItemAdapter createMenuSelectAdapter() {
      mDishMenuSelectAdapter = new DishMenuSelectAdapter(
              getViewModel(),
              getMaxSelectCount(),
              getMaxSelectCountText(),
              getAllSelectCountText());
      SingleDishSelector rightSelector = new SingleDishSelector(mDishMenuSelectAdapter, getSelectConfig());
      rightSelector.setPermissionKey(getPermissionKey());
      // The select-all box is kept in step with the adapter after every selection change by the
      // base class (its selected-count observer), so the selector needs no listener here.
      DishGroupItemAdapter leftAdapter = new DishGroupItemAdapter(mDishMenuSelectAdapter);
      leftAdapter.setClickEnabled(true);
      mDishMenuSelectAdapter.setSingleSelector(rightSelector, leftAdapter);
      // Preselects the configured ids only when the filter type is not FILTER; in FILTER mode this
      // call preselects nothing.
      if (getSelectConfig().getFilterType() != FilterType.FILTER) {
         mDishMenuSelectAdapter.setDefaultSelectItems2(getSelectConfig().getIds());
      }
      return mDishMenuSelectAdapter;
   }
}

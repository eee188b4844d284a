package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.dishselect.AbstractDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;

public class DishSelectFragment2 extends AbstractDishSelectFragment <BaseDishSelectViewModelV2> {
   @NonNull
   @Override
   protected BaseDishSelectViewModelV2 obtainViewModel() {
      return ViewModelProviders.of(this).get(BaseDishSelectViewModelV2.class);
   }

   @NotNull
   @Override
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      View view = super.onInitBusinessView(inflater, container);
      commonBinding.confirmButton.setText(StringRes3.ng_next_step);
      return view;
   }

   /**
    * Builds the right-hand dish adapter, wires its single selector to the left group adapter, and
    * seeds the default selections.
    */
   @Override
   protected DishItemAdapter createMenuSelectAdapter() {
      // Stored in the field as well as returned, because the listener below reads
      // menuSelectAdapter.
      menuSelectAdapter = new DishMenuSelectAdapter(
              getViewModel(),
              getMaxSelectCount(),
              getMaxSelectCountText(),
              getAllSelectCountText());
      DishSelector rightSelector = new DishSelector(menuSelectAdapter, getRequestProvider());
      rightSelector.setPermissionKey(getPermissionKey());
      rightSelector.setListener(new DishSelector.Listener() {
         @Override
         public void onSelectionChanged() {
            // Keeps the select-all box in step with the adapter after every selection change.
            commonBinding.selectAllCheckBox.setChecked(menuSelectAdapter.areAllSelected());
         }
      });
      DishGroupItemAdapter leftAdapter = new DishGroupItemAdapter(menuSelectAdapter);
      leftAdapter.setClickEnabled(true);
      menuSelectAdapter.setSingleSelector(rightSelector, leftAdapter);
      // Default selections are applied only when the filter type is not FILTER.
      if (getRequestProvider().getFilterType() != FilterType2.FILTER) {
         menuSelectAdapter.setDefaultSelectItems2(getRequestProvider().getDefaultSelectItems());
      }
      return menuSelectAdapter;
   }
}

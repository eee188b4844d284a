/*
 * Lets the user choose table areas, pre-selecting those whose ids were given in advance, and
 * returns the chosen ids. onInitBusinessView inflates the binding, setupViews wires the title, the
 * notice button, the confirm button and the region view, and starts observing the view model's
 * table areas; initData then requests a load. Each delivered list goes through
 * onTableAreasChanged, which shows status 4 when it is null or empty, or stores the areas in the
 * shared selection state, selects those matching selectedIds and refreshes the view.
 * getSelectedIds reads the current choice from that state, and confirming calls the listener and
 * then closes the page.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel.TableAreaViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FragmentTableRegionSelectBinding;
import unnamed.OnRegionConfirmListener;
import unnamed.PriceSyncSelectState;
import kotlin.jvm.internal.Intrinsics;

public final class TableRegionSelectFragment extends BaseStateFragment<TableAreaViewModel> {
   @NotNull
   private final PriceSyncSelectState<TableArea> adapter = new PriceSyncSelectState();
   private FragmentTableRegionSelectBinding binding;
   /**
    * Ids to pre-select, read only when a new area list arrives; null means nothing is
    * pre-selected.
    */
   @Nullable
   private List<Integer> selectedIds;
   /**
    * Optional; when it is null, confirming just closes the page.
    */
   @Nullable
   private OnRegionConfirmListener listener;

   private final void setupViews() {
      this.setTitle("选择区域");
      // The notice button reloads the areas, so the user can retry after an empty result.
      this.setNoticeButtonListener((v) -> {
         onNoticeClicked(this, v);
      });
      FragmentTableRegionSelectBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         currentBinding = null;
      }

      currentBinding.confirmButton.setOnClickListener((v) -> {
         onConfirmClicked(this, v);
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         currentBinding = null;
      }

      currentBinding.regionSelectView.setSelectState(this.adapter);
      ((TableAreaViewModel)this.getViewModel()).getTableAreas().observe(this, (item) -> {
         onTableAreasChanged(this, item);
      });
   }

   /**
    * The listener runs before finishPage, so it can still call getSelectedIds while the fragment
    * is alive.
    */
   private static final void onConfirmClicked(TableRegionSelectFragment fragment, View view) {
      OnRegionConfirmListener confirmListener = fragment.listener;
      if (confirmListener != null) {
         confirmListener.onConfirm();
      }

      fragment.finishPage();
   }

   private static final void onNoticeClicked(TableRegionSelectFragment fragment, View view) {
      fragment.initData();
   }

   private static final void onTableAreasChanged(TableRegionSelectFragment fragment, List items) {
      // A null or empty list only switches the page status; earlier adapter data and selections
      // are left untouched.
      if (!(items != null && !items.isEmpty())) {
         fragment.showStatus(4);
      } else {
         fragment.adapter.setData(items);
         Iterable data = fragment.adapter.getData();
         Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
         // pre-select every area whose id is in the given id list
         for (TableArea region : (Iterable<TableArea>) data) {
            // Example: selectedIds [3, 7] with areas whose ids are 3, 5 and 7 selects areas 3 and
            // 7; an area with a null id is never matched.
            Iterable ids = fragment.selectedIds;
            if (ids != null) {
               for (Number id : (Iterable<Number>) ids) {
                  Integer regionId;
                  // Ids are compared as int values, so equal Integer objects match even when they
                  // are distinct instances.
                  if (region != null && (regionId = region.getId()) != null && id.intValue() == regionId.intValue()) {
                     fragment.adapter.select(region);
                  }
               }
            }
         }

         FragmentTableRegionSelectBinding currentBinding = fragment.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            currentBinding = null;
         }

         // Refresh after the data and selections are set, so the view draws the new list with its
         // checked items.
         currentBinding.regionSelectView.refresh();
      }
   }

   private final void initData() {
      ((TableAreaViewModel)this.getViewModel()).loadTableAreas();
   }

   /**
    * Stores the list reference only; it takes effect when the next area list is delivered, so call
    * it before the load completes.
    */
   public final void setSelectedIds(@Nullable List<Integer> list) {
      this.selectedIds = list;
   }

   public final void setListener(@NotNull OnRegionConfirmListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   @NotNull
   public final List<Integer> getSelectedIds() {
      // Ids come out in the order getSelectedItems returns the areas.
      List<Integer> result = new ArrayList<>();
      Iterable selectedItems = this.adapter.getSelectedItems();
      Intrinsics.checkNotNullExpressionValue(selectedItems, "getSelectedItems(...)");
      for (TableArea area : (Iterable<TableArea>) selectedItems) {
         Integer id = area.getId();
         // A selected area with a null id makes this check throw a NullPointerException.
         Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
         result.add(id);
      }

      return result;
   }

   @Override
   @NotNull
   protected String getNoticeText() {
      // Notice text supplied to the base class for the no-areas case.
      return "当前暂无可选桌台区域";
   }

   @Override
   @NotNull
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      FragmentTableRegionSelectBinding currentBinding = FragmentTableRegionSelectBinding.inflate(inflater, container, false);
      this.binding = currentBinding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         currentBinding = null;
      }

      currentBinding.setLifecycleOwner(this);
      // setupViews runs before initData, so the observer is attached before the load is requested.
      this.setupViews();
      this.initData();
      FragmentTableRegionSelectBinding rootBinding = this.binding;
      if (rootBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         rootBinding = null;
      }

      View root = rootBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   @NotNull
   protected TableAreaViewModel obtainViewModel() {
      // The table-area view model is scoped to this fragment, so each instance loads its own area
      // list.
      ViewModel viewModel = ViewModelProviders.of(this).get(TableAreaViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
      return (TableAreaViewModel)viewModel;
   }
}

/*
 * Single-choice picker that lists classifications so the edit page can choose a parent. The caller
 * must call initSelection right after startPage, because the options observer fills and preselects
 * that RadioState. Options are requested when the fragment is added, and again from the notice
 * button. Tapping an item runs the confirm listener and then closes the page, so the caller reads
 * the selection from the shared state.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.view;

import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BanquetClassificationSelectBinding;
import unnamed.NGSelectHelper;
import unnamed.RadioState;
import unnamed.OnRegionConfirmListener;

public final class BanquetClassificationSelectFragment extends BaseStateFragment<BanquetClassificationViewModel> implements NGSelectView.OnItemClickListener {
   private BanquetClassificationSelectBinding binding;
   private RadioState<BanquetClassificationTO> radioState;
   @Nullable
   private OnRegionConfirmListener confirmListener;
   @Nullable
   private BanquetClassificationTO selectedItem;

   /**
    * With a null or empty list, status 3 is shown and radioState is left untouched. Otherwise the
    * items and the preselected entry are written into the shared state before the view is redrawn.
    */
   private static final void onItemsLoaded(BanquetClassificationSelectFragment banquetClassificationSelectFragment, List items) {
      if (items == null || items.isEmpty()) {
         banquetClassificationSelectFragment.showStatus(3);
      } else {
         banquetClassificationSelectFragment.showStatus(1);
         banquetClassificationSelectFragment.radioState.setItems(items);
         banquetClassificationSelectFragment.radioState.setSelected(banquetClassificationSelectFragment.selectedItem);
         NGSelectView selectView = banquetClassificationSelectFragment.binding.selectView;
         selectView.setSelectState(banquetClassificationSelectFragment.radioState);
         banquetClassificationSelectFragment.binding.selectView.notifyDataChanged();
      }
   }

   /**
    * The listener runs before finishPage, while the RadioState still holds the selection made by
    * this tap.
    */
   @Override
   public void onItemClick(int index) {
      OnRegionConfirmListener listener = this.confirmListener;
      if (listener != null) {
         listener.onConfirm();
      }

      this.finishPage();
   }

   @NotNull
   @Override
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      this.binding = BanquetClassificationSelectBinding.inflate(inflater, container, false);
      this.binding.selectView.setOnItemClickListener(this);
      // The empty layout starts hidden and is never shown again in this page.
      this.binding.emptyLayout.setVisibility(8);
      this.setNoticeButtonListener(view -> onReloadClick(this, view));
      this.getViewModel().getOptions().observe(this, list -> onItemsLoaded(this, list));
      this.setTitle(this.getString(R.string.ng_banquet_classification_select_parent));
      return this.binding.getRoot();
   }

   /**
    * radioState is dereferenced in onItemsLoaded, so this must be called before the options
    * arrive.
    */
   public final void initSelection(@NotNull RadioState<BanquetClassificationTO> radioState, @Nullable BanquetClassificationTO selectedItem) {
      this.radioState = radioState;
      this.selectedItem = selectedItem;
   }

   private static final void onReloadClick(BanquetClassificationSelectFragment fragment, View view) {
      fragment.getViewModel().reload();
   }

   @Override
   public void onItemChanged(int index) {
      NGSelectHelper.handleItemChange(this, index);
   }

   @Override
   public boolean isIntercept() {
      return NGSelectHelper.shouldIntercept(this);
   }

   @Override
   public void onItemSelected(int index) {
      NGSelectHelper.handleItemSelect(this, index);
   }

   @NotNull
   @Override
   protected BanquetClassificationViewModel obtainViewModel() {
      return ViewModelProviders.of(this).get(BanquetClassificationViewModel.class);
   }

   /**
    * Options are requested once when the fragment is added; onReloadClick repeats the request.
    */
   @Override
   public void onFragmentAdd() {
      this.getViewModel().reload();
   }

   /**
    * The listener is held and called from onItemClick; with none set, a tap only closes the page.
    */
   public final void setOnConfirmListener(@NotNull OnRegionConfirmListener onConfirmListener) {
      this.confirmListener = onConfirmListener;
   }
}
